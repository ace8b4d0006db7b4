/*
 * Sets up a peaceful campaign level whose single goal is building units. Enemies and electricity
 * are switched off in the static GameRules, and the base layout is rebuilt by passing one
 * serialized string to restoreBase. addUnits needs a planet of type 1 from that layout, because
 * every starting unit is created at the planet getPlanetByType(1) returns.
 */
package yio.tro.achikaps_bug.game.loading.campaign.levels;

import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.game_objects.UnitFactory;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.loading.campaign.Level;
import yio.tro.achikaps_bug.game.scenario.goals.GoalBuildUnits;
import yio.tro.achikaps_bug.game.scenario.scripts.actions.SaShowPlanetDescription;

public class Level31 extends Level{
    @Override
    public void begin() {

    }


    @Override
    public void setupGameRules() {
        // GameRules fields are static, so each assignment here overwrites whatever value the field
        // held from earlier setup, including the wave and palace timings.
        GameRules.electricityEnabled = false;
        GameRules.enemiesEnabled = false;
        GameRules.firstWaveNumber = 0;
        GameRules.waveDelta = 720;
        GameRules.minWaveDelay = 1440;
        GameRules.maxWaveDelay = 2160;

        GameRules.palaceFirstCount = 0;
        GameRules.palaceDelta = 720;
        GameRules.palaceMinDelay = 1440;
        GameRules.palaceMaxDelay = 2160;
    }


    @Override
    public void setupMapSize() {
        mapSize = 1;
    }


    @Override
    public void addGoals() {
        beginGoals(1);
        // Exactly one slot is filled, matching the count given to beginGoals(1); a second
        // assignment here would need a larger count.
        goals[0] = new GoalBuildUnits(50);
        endGoals();
    }


    @Override
    public void addScripts() {
        addShowMessageScript("lvl_31_drones", immediately());
        // Both scripts use the immediately() trigger, and they are added message first, planet
        // description second.
        addScript(new SaShowPlanetDescription(27), immediately());
    }


    @Override
    public void addPlanets() {
        // The literal pieces are joined as they are, so breaking the line in source adds no
        // separator to the text restoreBase receives.
        String code = "2 15 61.3 48.8 500000 0,0 0 49.1 47.8 ,0 1 47.6 53.4 ,0 2 55.2 52.1 ,0 3 56.0 47.3 ," +
                "0 4 43.1 45.8 ,0 5 41.7 49.0 ,0 6 42.0 52.5 ,1 7 58.2 53.3 ,8 8 50.0 45.4 ,27 9 38.3 47.8 ," +
                "0 10 49.4 35.4 ,0 11 45.2 31.6 ,0 12 52.2 31.7 ,0 13 47.4 38.2 ,0 14 42.9 41.6 ," +
                "#13 14 0,4 14 0,10 13 0,0 1 0,1 2 1,0 3 1,0 4 0,4 5 0,5 6 0,5 0 0,6 1 0,2 3 1,2 7 0,0 8 0,5 9 0,10 11 0,10 12 0,11 12 0,#8>12 12 12 12 ,10>1 1 1 1 1 1 1 ,11>1 1 1 ,12>1 1 1 1 ,##";

        restoreBase(code);
    }


    @Override
    public void addUnits() {
        // All 12 units come from this one planet, so the loop bound alone sets the starting
        // workforce.
        Planet factory = getPlanetByType(1);
        for (int i = 0; i < 12; i++) {
            UnitFactory.createUnit(gameController, factory);
        }
    }


    @Override
    public void addMinerals() {

    }
}
