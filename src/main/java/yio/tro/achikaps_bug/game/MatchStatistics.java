/*
 * Keeps counters for the current match in static fields, so every instance reads and writes the
 * same values. An instance exists to save them into and load them from a NodeYio tree. Kills, unit
 * deaths and waves also feed GlobalStatistics; modules built and depleted deposits count only for
 * the match. move advances both time counters once per call.
 */
package yio.tro.achikaps_bug.game;

import yio.tro.achikaps_bug.game.game_objects.RestorableYio;
import yio.tro.achikaps_bug.game.game_objects.SavableYio;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;

public class MatchStatistics implements SavableYio, RestorableYio {

    public static int wavesSurvived;
    public static int enemiesKilled;
    public static int unitsDied;
    public static long realTimePassed;
    public static int modulesBuilt;
    public static long gameTimePassed;
    public static int depletedDeposits;

    @Override
    public void saveTo(NodeYio<String, String> node) {
        node.addChild("wavesSurvived", wavesSurvived);
        node.addChild("enemiesKilled", enemiesKilled);
        node.addChild("unitsDied", unitsDied);
        // realTimePassed is stored under "timePassed", and loadFrom must read that same key.
        node.addChild("timePassed", realTimePassed);
        node.addChild("modulesBuilt", modulesBuilt);
        node.addChild("gameTimePassed", gameTimePassed);
        node.addChild("depleted_deposits", depletedDeposits);
    }


    @Override
    public void loadFrom(NodeYio<String, String> node) {
        // Keys must match saveTo exactly, including "timePassed" and "depleted_deposits".
        wavesSurvived = node.getChild("wavesSurvived").getIntValue();
        enemiesKilled = node.getChild("enemiesKilled").getIntValue();
        unitsDied = node.getChild("unitsDied").getIntValue();
        realTimePassed = node.getChild("timePassed").getLongValue();
        modulesBuilt = node.getChild("modulesBuilt").getIntValue();
        gameTimePassed = node.getChild("gameTimePassed").getLongValue();
        depletedDeposits = node.getChild("depleted_deposits").getIntValue();
    }


    @Override
    public void updateReferences() {

    }


    public static void defaultValues() {
        wavesSurvived = 0;
        enemiesKilled = 0;
        unitsDied = 0;
        realTimePassed = 0;
        modulesBuilt = 0;
        gameTimePassed = 0;
        depletedDeposits = 0;
    }



    public static void onModuleBuilt() {
        modulesBuilt++;
    }


    public static void onUnitDied() {
        unitsDied++;
        GlobalStatistics.addUnitsDied(1);
    }


    public static void onEnemyKilled() {
        enemiesKilled++;
        GlobalStatistics.addEnemiesKilled(1);
    }


    /**
     * A wave is counted when it spawns, not when it ends.
     */
    public static void onWaveSpawned() {
        wavesSurvived++;
        GlobalStatistics.addWavesSurvived(1);
    }


    public static void decreaseWavesSurvived(int value) {
        wavesSurvived -= value;
        GlobalStatistics.decreaseWavesSurvived(value);
    }


    public static void onDepositDepleted() {
        depletedDeposits++;
    }


    public static void move(int currentUps) {
        // realTimePassed counts calls while gameTimePassed adds the ups value each time; for
        // example, three calls with currentUps 2 add 3 and 6.
        realTimePassed++;
        gameTimePassed += currentUps;
        GlobalStatistics.addRealTime(1);
        GlobalStatistics.addGameTime(currentUps);
    }
}
