/*
 * Enables electricity and contributes nothing else: no planets, goals, scripts or minerals, with
 * priority 0.
 */
package yio.tro.achikaps_bug.game.loading.campaign.random_levels.adventures;

import java.util.ArrayList;

import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.loading.campaign.random_levels.AdvGenController;
import yio.tro.achikaps_bug.game.scenario.Scenario;
import yio.tro.achikaps_bug.game.scenario.goals.AbstractGoal;

public class AdventureElectricity extends Adventure{
    public AdventureElectricity(AdvGenController advGenController) {
        super(advGenController);
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public void applyGameRules() {
        // Sets a static flag on GameRules rather than per-adventure state, so it affects the whole
        // level.
        GameRules.electricityEnabled = true;
    }

    @Override
    public void initNeededPlanets() {

    }

    @Override
    public void addGoals(ArrayList<AbstractGoal> goals) {

    }

    @Override
    public void addScripts(Scenario scenario) {

    }

    @Override
    public void initNeededMinerals() {

    }
}
