/*
 * Sometimes adds a survive-mosquitoes goal. When the level has no friendly bases, it also lists
 * three minerals of type 15 to be supplied.
 */
package yio.tro.achikaps_bug.game.loading.campaign.random_levels.adventures;

import java.util.ArrayList;

import yio.tro.achikaps_bug.game.loading.campaign.random_levels.AdvGenController;
import yio.tro.achikaps_bug.game.scenario.Scenario;
import yio.tro.achikaps_bug.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps_bug.game.scenario.goals.GoalSurviveMosquitoes;

public class AdventureMosquitoes extends Adventure{
    public AdventureMosquitoes(AdvGenController advGenController) {
        super(advGenController);
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public void applyGameRules() {

    }

    @Override
    public void initNeededPlanets() {

    }

    @Override
    public void addGoals(ArrayList<AbstractGoal> goals) {
        // Returns on draws above 0.6, so the goal appears about 60% of the time.
        if (random.nextDouble() > 0.6) return;

        // nextInt(4) + 15 gives 15..18.
        int sliderIndex = random.nextInt(4) + 15;
        goals.add(new GoalSurviveMosquitoes(sliderIndex));
    }

    @Override
    public void addScripts(Scenario scenario) {

    }

    boolean areThereAnyFriendlyBasesOnLevel() {
        return advGenController.getGameController().friendlyBaseManager.planets.size() > 0;
    }

    @Override
    public void initNeededMinerals() {
        // The result depends on the friendly base planets present when this is called.
        if (areThereAnyFriendlyBasesOnLevel()) return;
        for (int i = 0; i < 3; i++) {
            neededMinerals.add(15);
        }
    }
}
