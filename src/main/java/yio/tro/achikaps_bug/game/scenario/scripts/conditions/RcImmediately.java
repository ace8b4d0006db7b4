/*
 * Ready on every check, so its script can run as soon as the scenario evaluates it; only the type
 * is saved.
 */
package yio.tro.achikaps_bug.game.scenario.scripts.conditions;

import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.scenario.Scenario;

public class RcImmediately extends ReadyCondition {

    public RcImmediately(Scenario scenario) {
        super(scenario);
    }


    @Override
    public boolean isReadyToExecute(GameController gameController) {
        return true;
    }


    @Override
    protected void initType() {
        type = ReadyCondition.TYPE_IMMEDIATELY;
    }
}
