/*
 * Script action that shows the hello message with an extra skip button. Pressing skip marks every
 * goal completed and every script done, speeds up the completion check, and then hides the dialog
 * through the same behaviour as its OK button.
 */
package yio.tro.achikaps_bug.game.scenario.scripts.actions;

import yio.tro.achikaps_bug.game.scenario.Scenario;
import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.scenes.Scenes;

public class SaTutorialInvitation extends ScriptAction{

    @Override
    public void execute() {
        Scenes.messageDialog.createMessage("lvl_0_hello");
        Scenes.messageDialog.addSecondaryButton("skip_tutorial", new Reaction() {
            @Override
            protected void reaction() {
                Scenario scenario = gameController.scenario;
                scenario.markAllGoalsAsCompleted();
                // Once scripts are marked done, the manager's checks pass over them.
                scenario.markAllScriptsAsDone();
                scenario.forceFasterCompletionCheck();
                rbHideMessageDialog.perform(Scenes.messageDialog.okButton);
            }
        });
    }


    @Override
    protected void initType() {
        type = TYPE_TUTORIAL_INVITATION;
    }

}
