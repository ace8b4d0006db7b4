/*
 * DebugController is the base for debug modes, which are chosen by the integer type constants.
 * Each subclass advances its state in move and reports text through getDebugString. getDebugPoint
 * and debugActions are optional hooks that return null or do nothing unless a subclass overrides
 * them. The constructor caches the game, the menu controller and an FPS meter for subclasses to
 * use.
 */
package yio.tro.achikaps_bug.game.debug;

import yio.tro.achikaps_bug.YioGdxGame;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.menu.MenuControllerYio;
import yio.tro.achikaps_bug.stuff.PointYio;

public abstract class DebugController {

    // Debug types

    public static final int DEBUG_TYPE_GENERATOR = 0;
    public static final int DEBUG_TYPE_TEST_REQUESTS = 1;
    public static final int DEBUG_TYPE_TEST_BUILD_AND_CANCEL = 2;
    public static final int DEBUG_TYPE_TEST_BUILD_QUEUE = 3;
    public static final int DEBUG_TYPE_INFO = 4;
    public static final int DEBUG_TYPE_MANY_UNITS = 5;
    public static final int DEBUG_TYPE_TEST_STORAGE = 6;

    GameController gameController;
    YioGdxGame yioGdxGame;
    MenuControllerYio menuControllerYio;
    MediumFPS mediumFPS;

    public DebugController(GameController gameController) {
        this.gameController = gameController;
        this.yioGdxGame = gameController.yioGdxGame;
        menuControllerYio = yioGdxGame.menuControllerYio;
        // The meter is built once here, and the subclasses that want it (the info and optimization
        // modes) advance it in their own move.
        mediumFPS = new MediumFPS(20);
    }


    public abstract void move();


    public abstract String getDebugString();


    /**
     * Null means this mode has no point to show; the generator mode overrides this to return its
     * spawn point.
     */
    public PointYio getDebugPoint() {
        return null;
    }


    public void debugActions() {
        // some implementations perform debug actions here
    }
}
