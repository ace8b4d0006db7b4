/*
 * Restarts the current game by starting again from data kept in GameController and GameRules,
 * chosen by gameMode. Modes 1, 0, 5 and 4 go to campaign, sandbox, user level and custom game; any
 * other mode does nothing. Campaign and user level start the loading manager with a level index or
 * a slot key. A custom game is reloaded from its save slot, and is skipped when the stored key is
 * shorter than three characters. Sandbox rebuilds its full parameter set from the current rules,
 * the initial level size and whether a palace exists now.
 */
package yio.tro.achikaps_bug.game;

import yio.tro.achikaps_bug.game.loading.LoadingManager;
import yio.tro.achikaps_bug.game.loading.LoadingParameters;
import yio.tro.achikaps_bug.game.save.SaveSystem;

public class RestartController {

    GameController gameController;
    private final LoadingManager loadingManager;
    private final SaveSystem saveSystem;


    public RestartController(GameController gameController) {
        this.gameController = gameController;
        // Both collaborators are taken from the game object once, so the game's loadingManager and
        // save system must already exist when this is constructed.
        loadingManager = gameController.yioGdxGame.loadingManager;
        saveSystem = gameController.yioGdxGame.getSaveSystem();
    }


    public void restart() {
        switch (gameController.gameMode) {
            case 1:
                restartCampaign();
                break;
            case 0:
                restartSandbox();
                break;
            case 5:
                restartUserLevel();
                break;
            case 4:
                restartCustomGame();
                break;
        }
    }


    private void restartUserLevel() {
        LoadingParameters parameters = new LoadingParameters();
        parameters.addParameter("key", GameRules.loadedSlotKey);
        gameController.yioGdxGame.loadingManager.startLoading(8, parameters);
    }


    private void restartCustomGame() {
        if (GameRules.loadedSlotKey.length() < 3) return;
        saveSystem.loadGame(6, GameRules.loadedSlotKey);
    }


    private void restartCampaign() {
        LoadingParameters parameters = new LoadingParameters();
        parameters.addParameter("level", gameController.currentLevelIndex);
        loadingManager.startLoading(1, parameters);
    }


    private void restartSandbox() {
        LoadingParameters loadingParameters = new LoadingParameters();
        // Whether a palace exists is read from the live planets at restart time, not from the
        // settings the game started with.
        loadingParameters.addParameter("palace", gameController.planetsManager.hasPalace());
        loadingParameters.addParameter("enemy_base", GameRules.enemyBaseEnabled);
        loadingParameters.addParameter("enemies", GameRules.enemiesEnabled);
        loadingParameters.addParameter("rich_deposits", GameRules.richDeposits);
        loadingParameters.addParameter("level_size", gameController.initialLevelSize);
        loadingParameters.addParameter("difficulty", GameRules.difficulty);
        loadingParameters.addParameter("resources", GameRules.startingResources);
        loadingParameters.addParameter("electricity", GameRules.electricityEnabled);
        loadingParameters.addParameter("tasks", GameRules.sandboxTasks);
        loadingManager.startLoading(0, loadingParameters);
    }
}
