/*
 * Sets up a level with electricity switched on, where the goal is to produce minerals with
 * arguments 5 and 1. Four messages show at once and 15 units are spawned, with no starting
 * minerals. A type-17 planet is kept as a PowerStation so that end can set its fuel after the base
 * setup finishes.
 */
package yio.tro.achikaps_bug.game.loading.campaign.levels;

import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.game_objects.planets.PowerStation;
import yio.tro.achikaps_bug.game.loading.campaign.Level;
import yio.tro.achikaps_bug.game.scenario.goals.GoalProduceMinerals;

public class Level20 extends Level{

    private PowerStation powerStation;


    @Override
    public void begin() {

    }


    @Override
    public void setupGameRules() {
        GameRules.electricityEnabled = true;
    }


    @Override
    public void setupMapSize() {
        mapSize = 1;
    }


    @Override
    public void addGoals() {
        beginGoals(1);
        goals[0] = new GoalProduceMinerals(5, 1);
        endGoals();
    }


    @Override
    public void addScripts() {
        addShowMessageScript("lvl_20_hello", immediately());
        addShowMessageScript("lvl_20_production_demands", immediately());
        addShowMessageScript("lvl_20_power_station_demands", immediately());
        addShowMessageScript("lvl_20_come_on", immediately());
    }


    @Override
    public void addPlanets() {
        spawnPlanet(2, 49, 44);
        spawnPlanet(0, 50, 50);
        spawnPlanet(0, 55, 47);
        spawnPlanet(0, 44, 49);
        // The cast holds only while type 17 yields a PowerStation; any other result throws
        // ClassCastException.
        powerStation = (PowerStation) spawnPlanet(17, 50, 51);
        spawnPlanet(1, 57, 49);
        spawnPlanet(3, 51, 46);
        spawnPlanet(19, 42, 50);
        spawnPlanet(5, 42, 47);
        spawnPlanet(6, 46, 47);
        spawnPlanet(9, 56, 45);
    }


    /**
     * Runs super.end first, so the fuel value of 1 is applied after whatever the base end does.
     * This needs addPlanets to have set powerStation.
     */
    @Override
    public void end() {
        super.end();
        powerStation.setFuel(1);
    }


    @Override
    public void addUnits() {
        spawnUnits(15);
    }


    @Override
    public void addMinerals() {

    }
}
