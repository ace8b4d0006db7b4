/*
 * Offers a discover-monuments goal while at least one planet among playerPlanets that passes the
 * isNot(12) filter, cast to MonumentPlanet, is undiscovered. The target is drawn at random from
 * the count of such undiscovered monuments.
 */
package yio.tro.achikaps_bug.game.scenario.sandbox_tasks;

import yio.tro.achikaps_bug.game.game_objects.planets.MonumentPlanet;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps_bug.game.scenario.goals.GoalDiscoverMonuments;

public class StaMonuments extends AbstractStAction{

    public StaMonuments(SandboxTasksManager sandboxTasksManager) {
        super(sandboxTasksManager);
    }


    @Override
    boolean condition() {
        for (Planet p : gameController.planetsManager.playerPlanets) {
            if (p.isNot(12)) continue;

            MonumentPlanet monument = (MonumentPlanet) p;
            if (!monument.isDiscovered()) return true;
        }

        return false;
    }


    @Override
    AbstractGoal getGoal() {
        int numberOfFreeMonuments = getNumberOfFreeMonuments();
        // nextInt(n) gives 0..n-1, floored at 1, e.g. 3 undiscovered monuments give 1..2. It
        // relies on condition having found at least one, since nextInt throws for a bound of 0.
        return new GoalDiscoverMonuments(Math.max(1, getRandom().nextInt(numberOfFreeMonuments)));
    }


    private int getNumberOfFreeMonuments() {
        // Uses the same filter as condition, so both agree on which monuments count.
        int c = 0;

        for (Planet p : gameController.planetsManager.playerPlanets) {
            if (p.isNot(12)) continue;

            MonumentPlanet monument = (MonumentPlanet) p;
            if (!monument.isDiscovered()) c++;
        }

        return c;
    }
}
