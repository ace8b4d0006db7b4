/*
 * Rebuilds goal objects from saved tree nodes by mapping an integer goal type to a concrete goal
 * class. createGoalFromNode reads the type and asks createGoalByType for a blank instance built
 * with zero or default arguments. That instance's loadFrom then fills in its fields from the same
 * node.
 */
package yio.tro.achikaps_bug.game.scenario.goals;

import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;

public class GoalFactory {

    public static AbstractGoal createGoalFromNode(NodeYio<String, String> node) {
        // The node must contain a goal_type child; its integer is the value each goal's
        // initGoalType assigns, for example 11 for GoalDoSpecificAction and 2 for
        // GoalSacrificeMinerals.
        int type = node.getChild("goal_type").getIntValue();
        AbstractGoal result = createGoalByType(type);
        // An unrecognized type yields null, and the node's structure is printed to the console to
        // show what was read.
        if (result == null) node.showVerticalStructureInConsole();
        result.loadFrom(node);
        return result;
    }


    /**
     * Returns a new goal for types 1 through 19 and null for any other value; in the goal classes
     * shown here, loadFrom overwrites each placeholder constructor argument.
     */
    public static AbstractGoal createGoalByType(int type) {
        AbstractGoal goal;
        switch (type) {
            case 1:
                goal = new GoalBuildPlanets(0);
                break;
            case 2:
                goal = new GoalSacrificeMinerals(0, 0);
                break;
            case 3:
                goal = new GoalBuildSpecificPlanet(0);
                break;
            case 4:
                goal = new GoalDiscoverMonuments(0);
                break;
            case 5:
                goal = new GoalBuildUnits(0);
                break;
            case 6:
                goal = new GoalCaptureDeposits(0);
                break;
            case 7:
                goal = new GoalSurviveWaves(0);
                break;
            case 8:
                goal = new GoalKillEnemies(0);
                break;
            case 9:
                goal = new GoalProduceMinerals(0, 0);
                break;
            case 10:
                goal = new GoalBurnMineral(0, 0);
                break;
            case 11:
                goal = new GoalDoSpecificAction(0);
                break;
            case 12:
                goal = new GoalKillEnemySpawners(0);
                break;
            case 13:
                goal = new GoalSacrificeUnits(0);
                break;
            case 14:
                goal = new GoalDestroyEnemyBase();
                break;
            case 15:
                goal = new GoalDecreasePopulation(0);
                break;
            case 16:
                goal = new GoalSaveUp(0, 0);
                break;
            case 17:
                goal = new GoalMakeFriends();
                break;
            case 18:
                goal = new GoalQuarrel();
                break;
            case 19:
                goal = new GoalSurviveMosquitoes(0);
                break;
            default:
                goal = null;
                break;
        }
        return goal;
    }
}
