/*
 * Base class for game renderers that keeps a static registry of every instance. Each constructor
 * adds itself to gameRenders, and the static renderer fields create one instance each during class
 * initialization. updateGameRenders copies the shared view state (controller, both batches, atlas
 * loader, w, h) into every renderer and then calls its loadTextures. updateAllTextures and
 * disposeAllTextures reload or free textures across the whole registry. Subclasses draw in render
 * using the copied batches.
 */
package yio.tro.achikaps_bug.game.game_renders;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;
import java.util.ListIterator;

import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.GameView;
import yio.tro.achikaps_bug.game.game_renders.debug_renders.RenderConditionArea;
import yio.tro.achikaps_bug.game.game_renders.debug_renders.RenderDebug;
import yio.tro.achikaps_bug.game.game_renders.debug_renders.RenderDebugMotivatedStuff;
import yio.tro.achikaps_bug.game.game_renders.debug_renders.RenderPosMap;
import yio.tro.achikaps_bug.game.game_renders.debug_renders.debug_text.DebugTextRender;
import yio.tro.achikaps_bug.game.game_renders.decorations.RenderInfoPlates;
import yio.tro.achikaps_bug.game.game_renders.decorations.RenderPlanets;
import yio.tro.achikaps_bug.game.game_renders.planet_renders.RenderCottage;
import yio.tro.achikaps_bug.game.game_renders.planet_renders.RenderEatery;
import yio.tro.achikaps_bug.game.game_renders.planet_renders.RenderMotivator;
import yio.tro.achikaps_bug.game.game_renders.planet_renders.RenderScienceCenter;
import yio.tro.achikaps_bug.game.game_renders.planet_renders.RenderSoftener;
import yio.tro.achikaps_bug.game.game_renders.planet_renders.RenderTransmitter;
import yio.tro.achikaps_bug.stuff.AtlasLoader;
import yio.tro.achikaps_bug.stuff.Storage3xTexture;

public abstract class GameRender {


    protected GameController gameController;
    protected GameView gameView;
    protected SpriteBatch batchMovable;
    protected SpriteBatch batchSolid;
    protected AtlasLoader atlasLoader;
    float w;
    float h;
    /**
     * Declared before the renderer fields because Java runs static initializers in textual order.
     * The renderer constructors below add to this list, so it must exist first.
     */
    static ArrayList<GameRender> gameRenders = new ArrayList<GameRender>(); // used for reloading textures
    public static RenderExplosions renderExplosions = new RenderExplosions();
    public static RenderLinks renderLinks = new RenderLinks();
    public static RenderMineral renderMineral = new RenderMineral();
    public static RenderPlanets renderPlanets = new RenderPlanets();
    public static RenderUnits renderUnits = new RenderUnits();
    public static RenderPlans renderPlans = new RenderPlans();
    public static RenderPosMap renderPosMap = new RenderPosMap();
    public static DebugTextRender debugTextRender = new DebugTextRender();
    public static RenderBuildAreas renderBuildAreas = new RenderBuildAreas();
    public static RenderEnemies renderEnemies = new RenderEnemies();
    public static RenderBullets renderBullets = new RenderBullets();
    public static RenderBackgroundParticles renderBackgroundParticles = new RenderBackgroundParticles();
    public static RenderInfoPlates renderInfoPlates = new RenderInfoPlates();
    public static RenderDebug renderDebug = new RenderDebug();
    public static RenderBuffAreas renderBuffAreas = new RenderBuffAreas();
    public static RenderEnemyLinks renderEnemyLinks = new RenderEnemyLinks();
    public static RenderBombingObjects renderBombingObjects = new RenderBombingObjects();
    public static RenderConditionArea renderConditionArea = new RenderConditionArea();
    public static RenderWorms renderWorms = new RenderWorms();
    public static RenderBorders renderBorders = new RenderBorders();
    public static RenderLongTapStuff renderLongTapStuff = new RenderLongTapStuff();
    public static RenderSelection renderSelection = new RenderSelection();
    public static RenderCargoDrones renderCargoDrones = new RenderCargoDrones();
    public static RenderFriendlyLinks renderFriendlyLinks = new RenderFriendlyLinks();
    public static RenderFriendlyDrones renderFriendlyDrones = new RenderFriendlyDrones();
    public static RenderMosquitoes renderMosquitoes = new RenderMosquitoes();
    public static RenderMotivator renderMotivator = new RenderMotivator();
    public static RenderDebugMotivatedStuff renderDebugMotivatedStuff = new RenderDebugMotivatedStuff();
    public static RenderScienceCenter renderScienceCenter = new RenderScienceCenter();
    public static RenderGrid renderGrid = new RenderGrid();
    public static RenderTransmitter renderTransmitter = new RenderTransmitter();
    public static RenderSoftener renderSoftener = new RenderSoftener();
    public static RenderEatery renderEatery = new RenderEatery();
    public static RenderCottage renderCottage = new RenderCottage();


    public GameRender() {
        // A fresh list iterator sits at index 0, so add inserts each new renderer at the front.
        // The registry therefore ends in reverse creation order, with renderExplosions last.
        ListIterator<GameRender> iterator = gameRenders.listIterator();
        iterator.add(this);
    }


    public static void updateGameRenders(GameView gameView) {
        for (GameRender gameRender : gameRenders) {
            gameRender.update(gameView);
        }
    }


    /**
     * Must run before render or loadTextures, because batches, atlasLoader and gameView are null
     * until then.
     */
    void update(GameView gameView) { // values from game view
        this.gameView = gameView;
        gameController = gameView.gameController;
        batchMovable = gameView.batchMovable;
        batchSolid = gameView.batchSolid;
        atlasLoader = gameView.atlasLoader;
        w = gameView.w;
        h = gameView.h;
        // Called last so that subclass texture loading can use atlasLoader and gameView.
        loadTextures();
    }

    public static void updateAllTextures() {
        for (GameRender gameRender : gameRenders) {
            gameRender.loadTextures();
        }
    }


    public static void disposeAllTextures() {
        for (GameRender gameRender : gameRenders) {
            gameRender.disposeTextures();
        }
    }


    /**
     * Appends ".png" to the given base name.
     */
    protected Storage3xTexture load3xTexture(String name) {
        return new Storage3xTexture(atlasLoader, name + ".png");
    }


    protected TextureRegion getBlackPixel() {
        return gameView.blackPixel;
    }


    public abstract void render();
    protected abstract void loadTextures();
    public abstract void disposeTextures();


    /**
     * Subclasses pick texture quality from this value. RenderBackgroundParticles, for example,
     * compares it against 2.
     */
    public int getCurrentZoomQuality() {
        return gameView.currentZoomQuality;
    }


    public SpriteBatch getBatchMovable() {
        return batchMovable;
    }


    public GameView getGameView() {
        return gameView;
    }
}
