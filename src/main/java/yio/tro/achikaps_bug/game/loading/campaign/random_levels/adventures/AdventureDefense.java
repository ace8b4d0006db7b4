/*
 * Turns on enemies and sets wave timing by difficulty, and asks for planets of type 10 and
 * possibly type 18. It adds a survive-waves goal, plus a destroy-base goal when type-18 planets
 * were requested. Afterwards it tops up units and sets deposit metal. The spawners count set in
 * initNeededPlanets and the waves count set in addGoals are read later, so initNeededPlanets,
 * addGoals and guaranteeCompletion must run in that order.
 */
package yio.tro.achikaps_bug.game.loading.campaign.random_levels.adventures;

import java.util.ArrayList;

import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.game_objects.planets.DepositPlanet;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.loading.campaign.random_levels.AdvGenController;
import yio.tro.achikaps_bug.game.scenario.Scenario;
import yio.tro.achikaps_bug.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps_bug.game.scenario.goals.GoalDestroyEnemyBase;
import yio.tro.achikaps_bug.game.scenario.goals.GoalSurviveWaves;

public class AdventureDefense extends Adventure{

    private int waves;
    private int spawners;


    public AdventureDefense(AdvGenController advGenController) {
        super(advGenController);
    }


    @Override
    public int getPriority() {
        return 6;
    }


    @Override
    public void applyGameRules() {
        GameRules.enemiesEnabled = true;
        final int sec = 60;
        // i is 60 * sec = 3600, so on difficulty 0 the delays run from 7200 to 14400 with a
        // waveDelta of 1800.
        int i = 60 * sec;

        switch (difficulty) {

            case 0:
                GameRules.maxWaveDelay = i*4;
                GameRules.minWaveDelay = i*2;
                GameRules.waveDelta = sec * 30;
                break;

            case 1:
                GameRules.maxWaveDelay = i*3;
                // Integer math gives 3600 * 3 / 2 = 5400.
                GameRules.minWaveDelay = i*3/2;
                GameRules.waveDelta = sec * 30;
                break;

            case 2:
                GameRules.maxWaveDelay = i*3;
                GameRules.minWaveDelay = i;
                GameRules.waveDelta = sec * 30;
                break;
        }
    }


    @Override
    public void initNeededPlanets() {
        int quantity = 0;
        spawners = 0;
        switch (difficulty) {

            case 0:
                quantity = random.nextInt(2) + 2;
                break;

            case 1:
                quantity = 2;
                spawners = random.nextInt(1);
                break;

            case 2:
                quantity = random.nextInt(2) + 2;
                // Difficulty 2 requests zero or one type-18 planet.
                spawners = random.nextInt(2);
                break;
        }

        for (int i = 0; i< quantity; i++) {
            neededPlanets.add(10);
        }

        for (int i = 0; i< spawners; i++) {
            neededPlanets.add(18);
        }
    }


    @Override
    public void addGoals(ArrayList<AbstractGoal> goals) {
        waves = 0;
        // Waves are 3..5 on difficulty 0, 5..8 on 1 and 8..14 on 2.
        switch (difficulty) {

            case 0:
                waves = random.nextInt(3) + 3;
                break;

            case 1:
                waves = random.nextInt(4) + 5;
                break;

            case 2:
                waves = random.nextInt(7) + 8;
                break;
        }

        boolean palaceAdventureEnabled = isPalaceAdventureEnabled();

        // Without a palace adventure, the count is multiplied by a factor in [1, 2.5) and
        // truncated to int; for example, 6 * 1.9 = 11.4 becomes 11.
        if (!palaceAdventureEnabled) {
            waves *= 1 + 1.5 * random.nextDouble();
        }

        goals.add(new GoalSurviveWaves(waves));

        // Reads spawners from initNeededPlanets; if that has not run since construction, the value
        // is 0 and no base goal is added.
        if (spawners > 0) {
            goals.add(new GoalDestroyEnemyBase());
        }
    }


    boolean isPalaceAdventureEnabled() {
        // Scans the controller's whole adventure list, so the result depends on which adventures
        // were chosen for this level, not on their order.
        for (Adventure adventure : advGenController.adventures) {
            if (adventure instanceof AdventurePalace) return true;
        }

        return false;
    }


    @Override
    public void addScripts(Scenario scenario) {

    }


    @Override
    public void initNeededMinerals() {

    }


    @Override
    public void guaranteeCompletion() {
        // The unit count starts at waves, is doubled when spawners exist and it is under 15, and
        // is never below 20. For example, 8 waves with a spawner gives 16, then 20, while 12 waves
        // with a spawner gives 24.
        int units = waves;
        if (spawners > 0 && units < 15) units *= 2;
        if (units < 20) units = 20;
        advGenController.fillUpUnits(units);

        // metal = 250
        for (Planet otherPlanet : advGenController.getGameController().planetsManager.otherPlanets) {
            // Passes a fixed 250 to every DepositPlanet among otherPlanets, unlike
            // AdventureDeposits, which adds to getResource().
            if (otherPlanet instanceof DepositPlanet) {
                DepositPlanet depositPlanet = (DepositPlanet) otherPlanet;
                depositPlanet.setResource(250);
            }
        }
    }
}
