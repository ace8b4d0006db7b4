/*
 * Offers a capture-deposits goal while at least one planet that passes the isNot(2) filter, cast
 * to DepositPlanet, is not linked. The goal's target is drawn at random from the number of such
 * unlinked deposits.
 */
package yio.tro.achikaps_bug.game.scenario.sandbox_tasks;

import yio.tro.achikaps_bug.game.game_objects.planets.DepositPlanet;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps_bug.game.scenario.goals.GoalCaptureDeposits;

public class StaDeposits extends AbstractStAction{

    public StaDeposits(SandboxTasksManager sandboxTasksManager) {
        super(sandboxTasksManager);
    }


    @Override
    boolean condition() {
        for (Planet p : gameController.planetsManager.otherPlanets) {
            if (p.isNot(2)) continue;

            DepositPlanet depositPlanet = (DepositPlanet) p;
            if (!depositPlanet.isLinked()) return true;
        }

        return false;
    }


    @Override
    AbstractGoal getGoal() {
        int numberOfFreeDeposits = getNumberOfFreeDeposits();
        // nextInt(n) gives 0..n-1 and the max raises 0 to 1, e.g. 5 free deposits give a target of
        // 1..4. It relies on condition having found at least one, since nextInt throws for a bound
        // of 0.
        return new GoalCaptureDeposits(Math.max(1, getRandom().nextInt(numberOfFreeDeposits)));
    }


    private int getNumberOfFreeDeposits() {
        // Uses the same filter as condition, so the two agree on what counts as free.
        int c = 0;

        for (Planet p : gameController.planetsManager.otherPlanets) {
            if (p.isNot(2)) continue;

            DepositPlanet depositPlanet = (DepositPlanet) p;
            if (!depositPlanet.isLinked()) c++;
        }

        return c;
    }
}
