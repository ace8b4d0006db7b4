/*
 * Acts as the libGDX application. create loads fonts, settings, sounds, statistics and menu
 * backgrounds, then builds the game controller, view, menu and helpers, each handed this object,
 * and finally installs itself as the input processor. Every render first advances the menu, waits
 * and background cells, and the match only while unpaused. It then clears the screen and draws the
 * menu background (unless the game view covers the screen), then the game view, then the menu on
 * top. Touches are flipped to a bottom-left origin and offered to the menu first; the match gets
 * only the ones the menu leaves.
 */
package yio.tro.achikaps_bug;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.Random;

import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.GameView;
import yio.tro.achikaps_bug.game.GlobalStatistics;
import yio.tro.achikaps_bug.game.WaitManager;
import yio.tro.achikaps_bug.game.loading.LoadingManager;
import yio.tro.achikaps_bug.game.save.SaveSystem;
import yio.tro.achikaps_bug.game.save.level_pack.LevelPackFive;
import yio.tro.achikaps_bug.game.save.level_pack.LevelPackFour;
import yio.tro.achikaps_bug.game.save.level_pack.LevelPackOne;
import yio.tro.achikaps_bug.game.save.level_pack.LevelPackThree;
import yio.tro.achikaps_bug.game.save.level_pack.LevelPackTwo;
import yio.tro.achikaps_bug.menu.MenuControllerYio;
import yio.tro.achikaps_bug.menu.MenuViewYio;
import yio.tro.achikaps_bug.menu.scenes.Scenes;
import yio.tro.achikaps_bug.stuff.GraphicsYio;

/**
 * The libGDX application: owns the game and the menu, moves and draws them once per frame and
 * hands input to the menu first, then to the running match.
 */
public class YioGdxGame extends ApplicationAdapter implements InputProcessor {

    public static final int INDEX_OF_LAST_LEVEL = 150;
    public static final int BACKGROUNDS = 5;
    public static int platform;
    /**
     * A single shared generator used by helpers such as Yio.getRandomAngle and the AI, so random
     * choices all come from one sequence.
     */
    public static Random random = new Random();
    public SpriteBatch batch;
    public float w, h;
    public GameController gameController;
    public GameView gameView;
    public MenuControllerYio menuControllerYio;
    public MenuViewYio menuViewYio;
    public LoadingManager loadingManager;
    public WaitManager waitManager;
    public OnKeyReactions onKeyReactions;
    /**
     * While true, move skips the match simulation and the touch and wheel handlers do not forward
     * to the game controller.
     */
    public boolean gamePaused;
    public boolean startedExitProcess;
    SaveSystem saveSystem;
    TextureRegion[] backgrounds;
    TextureRegion[] cellTextures;
    int currentBackgroundIndex, lastBackgroundIndex;
    /**
     * One cell per grid square over the screen, indexed [column][row].
     */
    BckElement[][] bckElements;


    @Override
    public void create() {
        w = Gdx.graphics.getWidth();
        h = Gdx.graphics.getHeight();
        batch = new SpriteBatch();
        // The match starts paused, so nothing reaches the game controller until something unpauses
        // it.
        gamePaused = true;
        startedExitProcess = false;

        // Fonts, settings, sounds, statistics and backgrounds are all loaded before any controller
        // or view is built.
        Fonts.initFonts();
        SettingsManager.getInstance().loadMainSettings();
        SettingsManager.getInstance().loadMoreSettings();
        SoundManagerYio.loadSounds();
        GlobalStatistics.initialize();
        OneTimeInfo.getInstance().load();
        loadBackgrounds();

        gameController = new GameController(this);
        // SaveSystem and LoadingManager take the game controller in their constructors, so it has
        // to exist first.
        saveSystem = new SaveSystem(gameController);
        gameView = new GameView(this);
        loadingManager = new LoadingManager(gameController);
        waitManager = new WaitManager(this);
        menuControllerYio = new MenuControllerYio(this);
        menuViewYio = new MenuViewYio(this);
        onKeyReactions = new OnKeyReactions(this);

        // Level packs run only after every controller exists, followed by the save sync and the
        // one-time scene.
        performLevelPacks();
        saveSystem.checkToSyncProAndFree();
        checkToShowVodobankaRelease();

        Gdx.input.setInputProcessor(this);
        // Catching key code 4 keeps the system from acting on it itself, so it arrives in keyDown.
        Gdx.input.setCatchKey(4, true);
    }


    private void performLevelPacks() {
        new LevelPackOne().perform();
        new LevelPackTwo().perform();
        new LevelPackThree().perform();
        new LevelPackFour().perform();
        new LevelPackFive().perform();
    }


    private void checkToShowVodobankaRelease() {
        OneTimeInfo oneTimeInfo = OneTimeInfo.getInstance();
        if (oneTimeInfo.vodobankaRelease) return;
        // The flag is saved before the scene is created, so the scene shows on a single launch
        // only.
        oneTimeInfo.vodobankaRelease = true;
        oneTimeInfo.save();
        Scenes.vodobankaRelease.create();
    }


    private void loadBackgrounds() {
        backgrounds = new TextureRegion[BACKGROUNDS];
        for (int i = 0; i < BACKGROUNDS; i++) {
            backgrounds[i] = GraphicsYio.loadTextureRegion("menu_backgrounds/background_" + i + ".png", false);
        }
        cellTextures = new TextureRegion[4];
        for (int i = 0; i < cellTextures.length; i++) {
            cellTextures[i] = GraphicsYio.loadTextureRegion("menu_backgrounds/cell_" + i + ".png", false);
        }
        // One extra column and one extra row let the grid cover a screen that is not an exact
        // multiple of the cell size; with w = 1080 and cells of 100 this gives 11 columns.
        int columns = (int) (w / BckElement.size) + 1;
        int rows = (int) (h / BckElement.size) + 1;
        bckElements = new BckElement[columns][rows];
        for (int i = 0; i < columns; i++) {
            for (int j = 0; j < rows; j++) {
                bckElements[i][j] = new BckElement();
            }
        }
        currentBackgroundIndex = 0;
        lastBackgroundIndex = 0;
    }


    /**
     * Switches the menu background; the cells of the grid flash over it while it changes.
     */
    public void beginBackgroundChange(int index) {
        // An index out of range, or the one already shown, leaves the grid alone and starts no
        // flash.
        if (index < 0 || index >= BACKGROUNDS) return;
        if (index == currentBackgroundIndex) return;
        lastBackgroundIndex = currentBackgroundIndex;
        currentBackgroundIndex = index;
        for (int i = 0; i < bckElements.length; i++) {
            for (int j = 0; j < bckElements[i].length; j++) {
                // Each cell restarts from its own grid coordinates.
                bckElements[i][j].resurrect(i, j);
            }
        }
    }


    @Override
    public void render() {
        move();

        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // There is no point painting the menu background when the game view fills the screen
        // anyway.
        if (!gameView.coversAllScreen()) {
            renderBackground();
        }
        gameView.render();
        // The menu is drawn last, so it sits over both the background and the game.
        menuViewYio.renderAll(true, true);
    }


    private void move() {
        waitManager.move();
        menuControllerYio.move();
        gameView.moveFactors();
        for (BckElement[] column : bckElements) {
            for (BckElement bckElement : column) {
                bckElement.move();
            }
        }
        // Only the match and its inner view motion stop while paused; the menu, waits, view
        // factors and background cells keep moving.
        if (!gamePaused) {
            gameController.move();
            gameView.moveInsideStuff();
        }
    }


    private void renderBackground() {
        batch.begin();
        batch.draw(backgrounds[currentBackgroundIndex], 0, 0, w, h);
        for (BckElement[] column : bckElements) {
            for (BckElement bckElement : column) {
                if (!bckElement.visible) continue;
                // Each cell carries its own alpha, set on the shared batch before its draw.
                GraphicsYio.setBatchAlpha(batch, bckElement.alphaFactor.get());
                // The cell is scaled inside its square and kept centred: a width of 100 with
                // sizeFactor 0.5 draws 50 wide, offset by 25 on each side.
                float size = bckElement.sizeFactor.get() * bckElement.viewPosition.width;
                batch.draw(
                        cellTextures[bckElement.viewIndex],
                        bckElement.viewPosition.x + (bckElement.viewPosition.width - size) / 2,
                        bckElement.viewPosition.y + (bckElement.viewPosition.height - size) / 2,
                        size,
                        size
                );
            }
        }
        // Alpha stays set on the batch after this loop, so it is put back to full before the batch
        // is used again.
        GraphicsYio.setBatchAlpha(batch, 1);
        batch.end();
    }


    public void setGamePaused(boolean gamePaused) {
        // onGamePaused fires only when a running game becomes paused, not on a repeated pause or
        // on unpausing.
        if (gamePaused && !this.gamePaused) {
            gameController.onGamePaused();
        }
        this.gamePaused = gamePaused;
    }


    public SaveSystem getSaveSystem() {
        return saveSystem;
    }


    public static int getIndexOfLastLevel() {
        return INDEX_OF_LAST_LEVEL;
    }


    @Override
    public void resize(int width, int height) {
    }


    @Override
    public void pause() {
        gameController.onPause();
        gameView.onPause();
        menuControllerYio.onPause();
    }


    @Override
    public void resume() {
        gameController.onResume();
        gameView.onResume();
        menuControllerYio.onResume();
    }


    @Override
    public void dispose() {
        batch.dispose();
    }


    @Override
    public boolean keyDown(int keycode) {
        onKeyReactions.keyDown(keycode);
        // Every key is reported as handled.
        return true;
    }


    @Override
    public boolean keyUp(int keycode) {
        return false;
    }


    @Override
    public boolean keyTyped(char character) {
        return false;
    }


    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // libGDX reports y from the top; h - y turns it into a bottom-left origin, so with h =
        // 1920 a touch at y = 100 becomes 1820.
        screenY = (int) (h - screenY);
        // A touch the menu claims never reaches the match.
        if (menuControllerYio.touchDown(screenX, screenY, pointer, button)) return true;
        if (!gamePaused) {
            gameController.touchDown(screenX, screenY, pointer, button);
        }
        return true;
    }


    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        screenY = (int) (h - screenY);
        if (menuControllerYio.touchUp(screenX, screenY, pointer, button)) return true;
        if (!gamePaused) {
            gameController.touchUp(screenX, screenY, pointer, button);
        }
        return true;
    }


    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        screenY = (int) (h - screenY);
        // Drags go to the menu and, when unpaused, to the match as well, whatever the menu does
        // with them.
        menuControllerYio.touchDragged(screenX, screenY, pointer);
        if (!gamePaused) {
            gameController.touchDragged(screenX, screenY, pointer);
        }
        return true;
    }


    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }


    @Override
    public boolean scrolled(float amountX, float amountY) {
        // Only the sign of the vertical scroll is kept: 2.5 becomes 1, -0.3 becomes -1, and
        // horizontal scrolling is ignored.
        int amount = (int) Math.signum(amountY);
        if (menuControllerYio.onMouseWheelScrolled(amount)) return true;
        if (!gamePaused) {
            gameController.mouseWheelScroll(amount);
        }
        return true;
    }
}
