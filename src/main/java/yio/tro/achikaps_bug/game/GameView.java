/*
 * Holds the camera, sprite batches, textures and atlases for drawing a match, and draws the game
 * world through GameRender's static renderers in a fixed order inside one batchMovable begin/end.
 * A single factor controls show and hide transitions. appear and destroy draw the world into an
 * off-screen frame buffer through updateAnimationTexture. render then draws nothing, draws that
 * snapshot scaled and faded around the screen center, or draws the live world once the factor
 * reaches 1. moveFactors advances the factor. moveInsideStuff picks a zoom quality by comparing
 * the tracker zoom with the two levels set through setZoomLevels.
 */
package yio.tro.achikaps_bug.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import yio.tro.achikaps_bug.YioGdxGame;
import yio.tro.achikaps_bug.game.game_renders.GameRender;
import yio.tro.achikaps_bug.game.game_renders.decorations.DecorationRender;
import yio.tro.achikaps_bug.stuff.AtlasLoader;
import yio.tro.achikaps_bug.stuff.FrameBufferYio;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;

/**
 * Виджет игры.
 */

public class GameView {

    YioGdxGame yioGdxGame;
    public GameController gameController;
    public int w, h; //screen width and height
    public FactorYio factorModel; //model for appear-destroy effect
    TextureRegion backgroundRegion;
    public TextureRegion blackCircleTexture;
    public TextureRegion blackPixel, whitePixel;
    FrameBuffer frameBuffer;
    TextureRegion animationTextureRegion;
    public SpriteBatch batchMovable;
    public SpriteBatch batchSolid;
    public ShapeRenderer shapeRenderer;

    public OrthographicCamera orthoCam;
    public int currentZoomQuality;
    double zoomLevelOne, zoomLevelTwo;
    public AtlasLoader atlasLoader;
    public AtlasLoader particleAtlas;
    public AtlasLoader decorationAtlas;
    public AtlasLoader enemiesAtlas;


    public GameView(YioGdxGame yioGdxGame) {
        this.yioGdxGame = yioGdxGame;
        gameController = yioGdxGame.gameController;
        w = Gdx.graphics.getWidth();
        h = Gdx.graphics.getHeight();

        factorModel = new FactorYio();
        // Screen-sized RGB565 off-screen target that holds the snapshot shown while the view
        // appears or disappears.
        frameBuffer = FrameBufferYio.getInstance(Pixmap.Format.RGB565, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
        Texture texture = frameBuffer.getColorBufferTexture();
        animationTextureRegion = new TextureRegion(texture);
        // Frame buffer textures are stored upside down relative to SpriteBatch coordinates, so the
        // region is flipped vertically to draw upright.
        animationTextureRegion.flip(false, true);

        batchMovable = new SpriteBatch();
        // batchSolid is the game's shared batch and gets no camera here, so it draws in screen
        // pixels, while batchMovable follows orthoCam.
        batchSolid = yioGdxGame.batch;
        shapeRenderer = new ShapeRenderer();

        createOrthoCam();
        loadTextures();
        initAtlas();

        // Runs only after the textures and atlases above are loaded.
        GameRender.updateGameRenders(this);
        DecorationRender.initializeAllRenders(GameRender.renderPlanets);
    }


    void createOrthoCam() {
        orthoCam = new OrthographicCamera(yioGdxGame.w, yioGdxGame.h);
        // Centering the camera on half the viewport puts world point (0,0) at the bottom-left
        // corner of the screen.
        orthoCam.position.set(orthoCam.viewportWidth / 2, orthoCam.viewportHeight / 2, 0);
        // After any camera change this must run so that batchMovable's projection matches the
        // camera.
        updateCam();
    }


    void loadTextures() {
        backgroundRegion = GraphicsYio.loadTextureRegion("game/game_background.png", true);
        blackCircleTexture = GraphicsYio.loadTextureRegion("black_circle.png", true);
        blackPixel = GraphicsYio.loadTextureRegion("pixels/black_pixel.png", false);
        whitePixel = GraphicsYio.loadTextureRegion("pixels/white_pixel.png", false);
    }


    private void initAtlas() {
        atlasLoader = new AtlasLoader("atlas/atlas_texture.png", "atlas/atlas_structure.txt", true);
        particleAtlas = new AtlasLoader("game/particle_atlas/atlas_texture.png", "game/particle_atlas/atlas_structure.txt", false);
        decorationAtlas = new AtlasLoader("game/planets/particles/atlas_texture.png", "game/planets/particles/atlas_structure.txt", true);
        enemiesAtlas = new AtlasLoader("game/enemies/atlas_texture.png", "game/enemies/atlas_structure.txt", true);
    }


    void updateCam() {
        orthoCam.update();
        batchMovable.setProjectionMatrix(orthoCam.combined);
    }


    public void defaultValues() {
        // Resets to the middle of the three quality values (0, 1, 2) that moveInsideStuff chooses
        // between.
        currentZoomQuality = 1;
    }


    public void appear() {
        // The factor restarts from a small value and the snapshot is refreshed, so the growing
        // frame shows the current world.
        this.factorModel.setValues(0.02, 0);
        this.factorModel.appear(2, 1.3);
        updateAnimationTexture();
    }


    public void destroy() {
        // While paused the whole hide is skipped, including the snapshot refresh.
        if (yioGdxGame.gamePaused) return;
        // A hide starts only from a fully shown view; if the view is still appearing the factor is
        // left as it is, though the snapshot is still refreshed.
        if (factorModel.get() >= 1) {
            factorModel.setValues(1, 0);
            factorModel.destroy(1, 5);
        }
        updateAnimationTexture();
    }


    public void updateAnimationTexture() {
        frameBuffer.begin();
        // The black fill covers the whole buffer first, so nothing left over from an earlier
        // snapshot shows through where the world does not draw.
        batchSolid.begin();
        batchSolid.draw(blackPixel, 0, 0, w, h);
        batchSolid.end();
        renderInternals();
        frameBuffer.end();
    }


    public void onPause() {
        // Game render textures are released on pause and rebuilt by onResume.
        GameRender.disposeAllTextures();
    }


    public void onResume() {
        GameRender.updateAllTextures();
    }


    void renderInternals() {
        batchMovable.begin();
        // The background is stretched over the game bounds in world units, so it moves with the
        // camera.
        batchMovable.draw(backgroundRegion, 0, 0, gameController.boundWidth, gameController.boundHeight);

        // Later calls draw on top of earlier ones. Explosions are drawn twice: the first pass goes
        // under links and planets, and renderSecondLayer goes above the planets.
        GameRender.renderBackgroundParticles.render();
        GameRender.renderGrid.render();
        GameRender.renderBuildAreas.render();
        GameRender.renderExplosions.render();
        GameRender.renderLinks.render();
        GameRender.renderPlans.render();
        GameRender.renderEnemyLinks.render();
        GameRender.renderFriendlyLinks.render();
        GameRender.renderPlanets.render();
        GameRender.renderExplosions.renderSecondLayer();
        GameRender.renderBullets.render();
        GameRender.renderUnits.render();
        GameRender.renderCargoDrones.render();
        GameRender.renderFriendlyDrones.render();
        GameRender.renderEnemies.render();
        GameRender.renderWorms.render();
        GameRender.renderBombingObjects.render();
        GameRender.renderMosquitoes.render();
        GameRender.renderInfoPlates.render();
        GameRender.renderBorders.render();
        GameRender.renderLongTapStuff.render();
        GameRender.renderSelection.render();
        GameRender.renderDebug.render();

        batchMovable.end();
    }


    public void render() {
        // Below 0.01 nothing is drawn. From there up to but not including 1, only the scaled
        // snapshot is drawn. At 1 the live world is drawn.
        if (factorModel.get() < 0.01) return;
        if (factorModel.get() < 1) { // vfx
            renderTransitionFrame();
            return;
        }

        // draw game normally
        if (gameController.backgroundVisible) {
            batchSolid.begin();
            batchSolid.draw(blackPixel, 0, 0, w, h);
            batchSolid.end();
        }

        renderInternals();
    }


    void renderTransitionFrame() {
        batchSolid.begin();

        // A copy of the batch color is taken because setColor changes the shared batch; restoring
        // it afterwards keeps later draws with batchSolid at their own alpha.
        Color c = new Color(batchSolid.getColor());

        float cx = w / 2;
        float cy = h / 2;
        // Half-size grows with the factor. On a 1080x1920 screen with factor 0.5: cx 540, cy 960,
        // fw 270, fh 480, so a 540x960 quad is drawn at (270,480) with alpha 0.5. Note that w / 2
        // is integer division.
        float fw = factorModel.get() * cx;
        float fh = factorModel.get() * cy;
        batchSolid.setColor(c.r, c.g, c.b, factorModel.get());
        batchSolid.draw(animationTextureRegion, cx - fw, cy - fh, 2 * fw, 2 * fh);

        batchSolid.setColor(c.r, c.g, c.b, c.a);

        batchSolid.end();
    }


    public void moveInsideStuff() {
        // A smaller zoom gives a higher value: below zoomLevelOne gives 2, below zoomLevelTwo
        // gives 1, anything else gives 0. With levels 0.8 and 1.5, a zoom of 1.0 gives 1. The
        // middle band exists only if zoomLevelOne is below zoomLevelTwo.
        if (gameController.getTrackerZoom() < zoomLevelOne) {
            currentZoomQuality = 2;
        } else if (gameController.getTrackerZoom() < zoomLevelTwo) {
            currentZoomQuality = 1;
        } else {
            currentZoomQuality = 0;
        }
    }


    public void setZoomLevels(double[][] zoomValues, int levelsSize) {
        // levelsSize is used as a row index, so it must be inside zoomValues, and that row needs
        // at least two entries.
        zoomLevelOne = zoomValues[levelsSize][0];
        zoomLevelTwo = zoomValues[levelsSize][1];
    }


    public void moveFactors() {
        factorModel.move();
    }


    public boolean coversAllScreen() {
        // True only when the factor is exactly 1, the same value at which render switches to live
        // drawing.
        return factorModel.get() == 1;
    }


    public boolean isInMotion() {
        // True strictly between 0 and 1, which is the range in which render may draw the
        // transition snapshot.
        return factorModel.get() > 0 && factorModel.get() < 1;
    }
}
