/*
 * Asks for planets of type 12 by difficulty and adds a discover-monuments goal sized from that
 * request. The goal is clamped to the type-12 planets the player actually holds. addGoals reads
 * quantity from initNeededPlanets and counts planetsManager.playerPlanets, so it must run after
 * both are set.
 */
package yio.tro.achikaps_bug.game.loading.campaign.random_levels.adventures;

import java.util.ArrayList;

import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.loading.campaign.random_levels.AdvGenController;
import yio.tro.achikaps_bug.game.scenario.Scenario;
import yio.tro.achikaps_bug.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps_bug.game.scenario.goals.GoalDiscoverMonuments;

public class AdventureMonuments extends Adventure{

    int quantity;

    public AdventureMonuments(AdvGenController advGenController) {
        super(advGenController);
    }

    @Override
    public int getPriority() {
        return 2;
    }

    @Override
    public void applyGameRules() {

    }

    @Override
    public void initNeededPlanets() {
        quantity = 0;
        // The counts are 1..3 at difficulty 0, 2..4 at 1 and 4..5 at 2.
        switch (difficulty) {

            case 0:
                quantity = random.nextInt(3) + 1;
                break;

            case 1:
                quantity = random.nextInt(3) + 2;
                break;

            case 2:
                quantity = random.nextInt(2) + 4;
                break;
        }

        for (int i = 0; i< quantity; i++) {
            neededPlanets.add(12);
        }
    }

    @Override
    public void addGoals(ArrayList<AbstractGoal> goals) {
        // Asks for the requested count or one fewer.
        int goalMonuments = quantity - random.nextInt(2);

        int numberOfMonuments = 0;
        for (Planet playerPlanet : advGenController.getGameController().planetsManager.playerPlanets) {
            if (playerPlanet.getType() == 12) numberOfMonuments++;
        }
        // With no type-12 player planets, no goal is added at all.
        if (numberOfMonuments == 0) return;

        // Clamping keeps the goal between 1 and the planets present. For example, a request of 1
        // minus 1 becomes 1, and a goal of 4 with 3 monuments becomes 3.
        if (goalMonuments < 1) goalMonuments = 1;
        if (goalMonuments > numberOfMonuments) goalMonuments = numberOfMonuments;
        goals.add(new GoalDiscoverMonuments(goalMonuments));
    }

    @Override
    public void addScripts(Scenario scenario) {

    }

    @Override
    public void initNeededMinerals() {

    }
}
