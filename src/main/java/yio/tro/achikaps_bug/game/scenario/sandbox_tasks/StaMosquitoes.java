/*
 * Offers a survive-mosquitoes goal when a friendly planet exists and more than 25 planets are
 * linked.
 */
package yio.tro.achikaps_bug.game.scenario.sandbox_tasks;

import yio.tro.achikaps_bug.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps_bug.game.scenario.goals.GoalSurviveMosquitoes;

public class StaMosquitoes extends AbstractStAction{

    public StaMosquitoes(SandboxTasksManager sandboxTasksManager) {
        super(sandboxTasksManager);
    }


    @Override
    boolean condition() {
        return gameController.friendlyBaseManager.hasAtLeastOneFriendlyPlanet() &&
                gameController.planetsManager.numberOfLinkedPlanets() > 25;
    }


    @Override
    AbstractGoal getGoal() {
        // Slider indices 12..15 map to convertMap delays of 100..180 times DELTA.
        int sliderIndex = getRandom().nextInt(4) + 12;
        // Floor of 15 minus linked planets divided by 5, e.g. 30 linked planets give 15 - 6 = 9,
        // so the random index stands.
        sliderIndex = Math.max(sliderIndex, 15 - gameController.planetsManager.numberOfLinkedPlanets() / 5);
        return new GoalSurviveMosquitoes(sliderIndex);
    }
}
