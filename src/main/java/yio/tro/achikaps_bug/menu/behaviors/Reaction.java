/*
 * Base for button reactions: each subclass implements reaction(), and callers run it through
 * perform or performWithoutButton, which first fill the shared context fields. perform takes its
 * context from the pressed button's menu controller, then its game and game controller;
 * performWithoutButton walks the same chain from a game controller instead. One instance of each
 * reaction is kept in a public static field, so every button using, say, rbExit shares one object
 * and its context fields. Those fields therefore hold whatever the most recent perform call set,
 * and reaction() reads them.
 */
package yio.tro.achikaps_bug.menu.behaviors;

import yio.tro.achikaps_bug.YioGdxGame;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.menu.MenuControllerYio;
import yio.tro.achikaps_bug.menu.behaviors.menu_creation.RbAboutExtra;
import yio.tro.achikaps_bug.menu.behaviors.menu_creation.RbAboutGame;
import yio.tro.achikaps_bug.menu.behaviors.menu_creation.RbCampaignMenu;
import yio.tro.achikaps_bug.menu.behaviors.menu_creation.RbCheatsMenu;
import yio.tro.achikaps_bug.menu.behaviors.menu_creation.RbChooseGameModeMenu;
import yio.tro.achikaps_bug.menu.behaviors.menu_creation.RbCreateConfirmRestart;
import yio.tro.achikaps_bug.menu.behaviors.menu_creation.RbDebugTestsMenu;
import yio.tro.achikaps_bug.menu.behaviors.menu_creation.RbExitMoreSettings;
import yio.tro.achikaps_bug.menu.behaviors.menu_creation.RbExitSettings;
import yio.tro.achikaps_bug.menu.behaviors.menu_creation.RbGlobalStatistics;
import yio.tro.achikaps_bug.menu.behaviors.menu_creation.RbHelpMenuFromGame;
import yio.tro.achikaps_bug.menu.behaviors.menu_creation.RbHelpMenuFromMenu;
import yio.tro.achikaps_bug.menu.behaviors.menu_creation.RbHelpMenuFromTopic;
import yio.tro.achikaps_bug.menu.behaviors.menu_creation.RbMainMenu;
import yio.tro.achikaps_bug.menu.behaviors.menu_creation.RbMainMenuFromPause;
import yio.tro.achikaps_bug.menu.behaviors.menu_creation.RbMoreSettings;
import yio.tro.achikaps_bug.menu.behaviors.menu_creation.RbPauseMenu;
import yio.tro.achikaps_bug.menu.behaviors.menu_creation.RbSandboxMenu;
import yio.tro.achikaps_bug.menu.behaviors.menu_creation.RbSettingsMenu;
import yio.tro.achikaps_bug.menu.behaviors.menu_creation.RbSpecialThanks;
import yio.tro.achikaps_bug.menu.elements.ButtonYio;

public abstract class Reaction {
    /**
     * Initialised when Reaction is first loaded; the fields are not final, so any code can replace
     * an instance and every later lookup gets the replacement.
     */
    public static RbExit rbExit = new RbExit();
    public static RbAboutGame rbAboutGame = new RbAboutGame();
    public static RbMainMenu rbMainMenu = new RbMainMenu();
    public static RbCampaignMenu rbCampaignMenu = new RbCampaignMenu();
    public static RbStartSandboxGame rbStartSandboxGame = new RbStartSandboxGame();
    public static RbPauseMenu rbPauseMenu = new RbPauseMenu();
    public static RbResumeGame rbResumeGame = new RbResumeGame();
    public static RbHideMessageDialog rbHideMessageDialog = new RbHideMessageDialog();
    public static RbNothing rbNothing = new RbNothing();
    public static RbDebugActions rbDebugActions = new RbDebugActions();
    public static RbChooseGameModeMenu rbChooseGameModeMenu = new RbChooseGameModeMenu();
    public static RbSandboxMenu rbSandboxMenu = new RbSandboxMenu();
    public static RbRestartGame rbRestartGame = new RbRestartGame();
    public static RbSecretMenu rbSecretMenu = new RbSecretMenu();
    public static RbSavingMenu rbSavingMenu = new RbSavingMenu();
    public static RbLoadingMenu rbLoadingMenu = new RbLoadingMenu();
    public static RbSettingsMenu rbSettingsMenu = new RbSettingsMenu();
    public static RbExitSettings rbExitSettings = new RbExitSettings();
    public static RbNextLevel rbNextLevel = new RbNextLevel();
    public static RbAboutExtra rbAboutExtra = new RbAboutExtra();
    public static RbHelpMenuFromMenu rbHelpMenuFromMenu = new RbHelpMenuFromMenu();
    public static RbActivateSmallPriceCheat rbActivateSmallPriceCheat = new RbActivateSmallPriceCheat();
    public static RbDebugTestsMenu rbDebugTestsMenu = new RbDebugTestsMenu();
    public static RbMoreSettings rbMoreSettings = new RbMoreSettings();
    public static RbExitMoreSettings rbExitMoreSettings = new RbExitMoreSettings();
    public static RbActivateCheatUnlockLevels rbActivateCheatUnlockLevels = new RbActivateCheatUnlockLevels();
    public static RbHelpMenuFromGame rbHelpMenuFromGame = new RbHelpMenuFromGame();
    public static RbHelpMenuFromTopic rbHelpMenuFromTopic = new RbHelpMenuFromTopic();
    public static RbSpecialThanks rbSpecialThanks = new RbSpecialThanks();
    public static RbCreateConfirmRestart rbCreateConfirmRestart = new RbCreateConfirmRestart();
    public static RbActivateTestLevel rbActivateTestLevel = new RbActivateTestLevel();
    public static RbLanguageMenu rbLanguageMenu = new RbLanguageMenu();
    public static RbMainMenuFromPause rbMainMenuFromPause = new RbMainMenuFromPause();
    public static RbActivateCheats rbActivateCheats = new RbActivateCheats();
    public static RbCheatsMenu rbCheatsMenu = new RbCheatsMenu();
    public static RbGlobalStatistics rbGlobalStatistics = new RbGlobalStatistics();
    public static RbAskToResetProgress rbAskToResetProgress = new RbAskToResetProgress();
    /**
     * Context read by subclasses; each is null until the first perform with a button or the first
     * performWithoutButton call.
     */
    protected MenuControllerYio menuControllerYio;
    protected ButtonYio buttonYio;
    protected YioGdxGame yioGdxGame;
    protected GameController gameController;

    /**
     * Fills the context from the button, then runs reaction(). With a null button the fields keep
     * what the previous call set, so on a first call with null all four are still null, and a
     * subclass that dereferences them, such as RbDebugActions, throws NullPointerException.
     */
    public void perform(ButtonYio buttonYio) {
        if (buttonYio != null) {
            this.buttonYio = buttonYio;
            // Order matters: each lookup reads the field set on the line before, going from button
            // to menu controller to game to game controller.
            menuControllerYio = buttonYio.menuControllerYio;
            yioGdxGame = menuControllerYio.yioGdxGame;
            gameController = yioGdxGame.gameController;
        }

        reaction();
    }

    /**
     * Same as perform but starting from a game controller; buttonYio is not touched, so it keeps
     * the last button set by perform, or null.
     */
    public void performWithoutButton(GameController gameController) {
        this.gameController = gameController;
        yioGdxGame = gameController.yioGdxGame;
        menuControllerYio = yioGdxGame.menuControllerYio;
        reaction();
    }

    /**
     * Subclass hook; it runs after the context fields are set and may use any of them, for example
     * RbExit reaches the game through menuControllerYio.
     */
    protected abstract void reaction();
}
