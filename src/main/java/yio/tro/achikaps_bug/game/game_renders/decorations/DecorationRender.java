/*
 * Abstract base for drawing the decoration particles that sit on a planet. Each subclass chooses
 * its textures in loadTextures, which the base constructor calls, and draws a planet in render.
 * initializeAllRenders builds one shared static instance per decoration kind, and callers reach
 * the renders through those static fields. defaultRender picks the texture variant for the current
 * zoom quality and draws every particle of the planet, centred on its view position and rotated by
 * its view angle.
 */
package yio.tro.achikaps_bug.game.game_renders.decorations;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps_bug.game.GameView;
import yio.tro.achikaps_bug.game.game_objects.planets.DecorationParticle;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_renders.GameRender;
import yio.tro.achikaps_bug.stuff.AtlasLoader;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.Storage3xTexture;

public abstract class DecorationRender {

    /**
     * Runs inside the base constructor, before the subclass constructor body. Subclass fields set
     * here must not have initializers in their declarations, because those run after super()
     * returns and would overwrite the loaded textures.
     */
    protected abstract void loadTextures();
    protected abstract void render(Planet planet);


    protected AtlasLoader decorationAtlasLoader;
    /**
     * Shared singleton renders, one per decoration kind. Each stays null until
     * initializeAllRenders has run.
     */
    public static RenderLaserDecoration renderLaserDecoration;
    public static RenderFactoryDecoration renderFactoryDecoration;
    public static RenderDefenseDecoration renderDefenseDecoration;
    public static RenderMeatGrinderDecoration renderMeatGrinderDecoration;
    public static RenderEmptyDecoration renderEmptyDecoration;
    public static RenderMineDecoration renderMineDecoration;
    public static RenderStorageDecoration renderStorageDecoration;
    public static RenderLabDecoration renderLabDecoration;
    public static RenderFarmDecoration renderFarmDecoration;
    public static RenderHomeDecoration renderHomeDecoration;
    public static RenderPalaceDecoration renderPalaceDecoration;
    public static RenderPowerStationDecoration renderPowerStationDecoration;
    public static RenderWindmillDecoration renderWindmillDecoration;
    public static RenderAirportDecoration renderAirportDecoration;
    public static RenderSmelteryDecoration renderSmelteryDecoration;
    public static RenderGarbageFactoryDecoration renderGarbageFactoryDecoration;
    public static RenderPacifierDecoration renderPacifierDecoration;
    protected SpriteBatch batch;
    protected GameView gameView;


    /**
     * The batch, view and atlas are assigned before loadTextures is called, because subclass
     * loaders read decorationAtlasLoader. Moving the call earlier would pass a null atlas to them.
     */
    public DecorationRender(GameRender gameRender) {
        batch = gameRender.getBatchMovable();
        gameView = gameRender.getGameView();
        decorationAtlasLoader = gameView.decorationAtlas;
        loadTextures();
    }


    /**
     * Replaces every static render with a fresh instance. Each constructor loads its textures from
     * gameView.decorationAtlas, so that atlas must be ready before this is called.
     */
    public static void initializeAllRenders(GameRender gameRender) {
        renderFactoryDecoration = new RenderFactoryDecoration(gameRender);
        renderEmptyDecoration = new RenderEmptyDecoration(gameRender);
        renderDefenseDecoration = new RenderDefenseDecoration(gameRender);
        renderMeatGrinderDecoration = new RenderMeatGrinderDecoration(gameRender);
        renderMineDecoration = new RenderMineDecoration(gameRender);
        renderStorageDecoration = new RenderStorageDecoration(gameRender);
        renderFarmDecoration = new RenderFarmDecoration(gameRender);
        renderLabDecoration = new RenderLabDecoration(gameRender);
        renderHomeDecoration = new RenderHomeDecoration(gameRender);
        renderPalaceDecoration = new RenderPalaceDecoration(gameRender);
        renderLaserDecoration = new RenderLaserDecoration(gameRender);
        renderPowerStationDecoration = new RenderPowerStationDecoration(gameRender);
        renderWindmillDecoration = new RenderWindmillDecoration(gameRender);
        renderAirportDecoration = new RenderAirportDecoration(gameRender);
        renderSmelteryDecoration = new RenderSmelteryDecoration(gameRender);
        renderGarbageFactoryDecoration = new RenderGarbageFactoryDecoration(gameRender);
        renderPacifierDecoration = new RenderPacifierDecoration(gameRender);
    }


    /**
     * Centres the texture on the particle's view position, sized by viewRadius and rotated by
     * viewAngle.
     */
    protected void drawParticle(DecorationParticle particle, TextureRegion textureRegion) {


        GraphicsYio.drawFromCenterRotated(batch, textureRegion, particle.viewPosition.x, particle.viewPosition.y,
                particle.viewRadius, particle.viewAngle);
    }


    /**
     * Resolves the variant for gameView.currentZoomQuality once per call, so every particle on the
     * planet shares one region.
     */
    protected void defaultRender(Planet planet, Storage3xTexture texture3x) {
        defaultRender(planet, texture3x.getTexture(gameView.currentZoomQuality));
    }


    /**
     * A planet with an empty particle list draws nothing.
     */
    protected void defaultRender(Planet planet, TextureRegion textureRegion) {
        for (DecorationParticle particle : planet.getParticles()) {
            drawParticle(particle, textureRegion);
        }
    }
}
