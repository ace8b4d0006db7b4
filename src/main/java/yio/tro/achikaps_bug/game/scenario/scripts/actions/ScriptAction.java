/*
 * Base of all script actions. Each subclass sets its type code in initType, which this constructor
 * calls, and saveTo writes that code so ScriptActionFactory can rebuild the matching subclass.
 * setGameController must be called before execute, because subclasses read the controller fields
 * it fills.
 */
package yio.tro.achikaps_bug.game.scenario.scripts.actions;

import yio.tro.achikaps_bug.YioGdxGame;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.game_objects.RestorableYio;
import yio.tro.achikaps_bug.game.game_objects.SavableYio;
import yio.tro.achikaps_bug.menu.MenuControllerYio;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;

public abstract class ScriptAction implements SavableYio, RestorableYio {

    protected abstract void initType();
    public abstract void execute();
    GameController gameController;
    YioGdxGame yioGdxGame;
    MenuControllerYio menuController;
    public int type;

    /**
     * These codes are written into saves and matched in ScriptActionFactory, so each must stay
     * unique and unchanged.
     */
    public static final int TYPE_SHOW_MESSAGE = 1;
    public static final int TYPE_SPAWN_ALTAR = 2;
    public static final int TYPE_BUILD_DEBUG_PLANET = 3;
    public static final int TYPE_SPAWN_ENEMIES = 4;
    public static final int TYPE_GIVE_MINERALS = 5;
    public static final int TYPE_GIVE_UNITS = 6;
    public static final int TYPE_SHOW_MINERALS_HELP = 7;
    public static final int TYPE_TUTORIAL_INVITATION = 8;
    public static final int TYPE_SHOW_PLANET_DESCRIPTION = 9;


    public ScriptAction() {
        // initType runs from the base constructor, before subclass field initializers and
        // constructor bodies. It should therefore only assign type.
        initType();
    }


    public void setGameController(GameController gameController) {
        this.gameController = gameController;
        // The game and the menu controller are reached through the game controller and cached for
        // subclasses.
        yioGdxGame = gameController.yioGdxGame;
        menuController = yioGdxGame.menuControllerYio;
    }


    @Override
    public void loadFrom(NodeYio<String, String> root) {
        type = root.getChild("type").getIntValue();
    }


    @Override
    public void updateReferences() {

    }


    @Override
    public void saveTo(NodeYio<String, String> root) {
        root.addChild("type", type);
    }

}
