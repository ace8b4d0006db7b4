/*
 * Keeps the scripts in list order and, on a repeating timer ticked by move(), runs the first
 * script that is neither done nor ready to be skipped. At most one script runs per check. A check
 * does nothing while the message dialog, the planet description dialog or the minerals help panel
 * is visible, so scripts wait until those close.
 */
package yio.tro.achikaps_bug.game.scenario.scripts;

import java.util.ArrayList;

import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.menu.scenes.Scenes;
import yio.tro.achikaps_bug.stuff.RepeatYio;

public class ScriptsManager {

    ArrayList<ScriptYio> scripts;
    RepeatYio<ScriptsManager> repeatCheckToExecute;


    public ScriptsManager() {
        scripts = new ArrayList<>();
        // Each time this timer fires it calls checkToExecute; move() is what advances it.
        repeatCheckToExecute = new RepeatYio<ScriptsManager>(this, 30) {
            @Override
            public void performAction() {
                parent.checkToExecute();
            }
        };
    }


    public void addScript(ScriptYio scriptYio) {
        Yio.addToEndByIterator(scripts, scriptYio);
    }


    public void move() {
        repeatCheckToExecute.move();
    }


    private void checkToExecute() {
        if (Scenes.messageDialog.isCurrentlyVisible()) return;
        if (Scenes.planetDescriptionDialog.isCurrentlyVisible()) return;
        if (Scenes.mineralsHelpPanel.isCurrentlyVisible()) return;

        for (ScriptYio script : scripts) {
            if (script.isDone()) continue;
            if (!script.isReady()) continue;

            script.execute();
            // Stopping after one execution means that when several scripts are ready at once, they
            // run one per check in list order.
            break;
        }
    }


    public ArrayList<ScriptYio> getScripts() {
        return scripts;
    }


    public void forceScriptsToFasterExecution() {
        // Sets the repeat timer's countdown directly to 25, changing when the next check happens.
        repeatCheckToExecute.setCountDown(25);
    }
}
