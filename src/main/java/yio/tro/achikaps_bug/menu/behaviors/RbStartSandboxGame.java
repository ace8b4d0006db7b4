/*
 * Starts a sandbox game from the sandbox menu's current widgets: it saves the chosen options,
 * copies each checkbox state and slider index into loading parameters, and hands them to the
 * loading manager with argument 0.
 */
package yio.tro.achikaps_bug.menu.behaviors;

import yio.tro.achikaps_bug.game.loading.LoadingParameters;
import yio.tro.achikaps_bug.menu.scenes.Scenes;

public class RbStartSandboxGame extends Reaction{

    @Override
    public void reaction() {
        // The options are stored before the parameters below read the same widgets.
        Scenes.sandboxMenu.saveSandboxOptions();

        LoadingParameters loadingParameters = new LoadingParameters();
        // Palace is always false and electricity always true here, whatever the menu shows.
        loadingParameters.addParameter("palace", false);
        loadingParameters.addParameter("enemy_base", Scenes.sandboxMenu.chkEnemyBases.isChecked());
        loadingParameters.addParameter("enemies", Scenes.sandboxMenu.chkEnemies.isChecked());
        loadingParameters.addParameter("rich_deposits", Scenes.sandboxMenu.chkRichDeposits.isChecked());
        // Sliders pass their value index, not a displayed value, so the third step gives 2.
        loadingParameters.addParameter("level_size", Scenes.sandboxMenu.mapSizeSlider.getValueIndex());
        loadingParameters.addParameter("difficulty", Scenes.sandboxMenu.difficultySlider.getValueIndex());
        loadingParameters.addParameter("resources", Scenes.sandboxMenu.startingResourcesSlider.getValueIndex());
        loadingParameters.addParameter("electricity", true);
        loadingParameters.addParameter("tasks", Scenes.sandboxMenu.chkTasks.isChecked());

        yioGdxGame.loadingManager.startLoading(0, loadingParameters);
    }
}
