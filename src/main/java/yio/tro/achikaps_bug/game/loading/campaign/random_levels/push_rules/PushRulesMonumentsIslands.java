/*
 * Draws planets of type 12 toward one another during phase 1. applyRules calls the inherited
 * pullPlanetToOther with type 12 for each matching planet. satisfied holds only when no matching
 * planet is too far, by the inherited isTooFarFrom, from the type-12 planet that findClosestPlanet
 * returns for it.
 */
package yio.tro.achikaps_bug.game.loading.campaign.random_levels.push_rules;

import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;

public class PushRulesMonumentsIslands extends PushRules{


    public PushRulesMonumentsIslands(GameController gameController) {
        super(gameController);
    }


    @Override
    public void applyRules() {
        for (Planet planet : planets) {
            if (!filter(planet)) continue;

            pullPlanetToOther(planet, 12);
        }
    }


    @Override
    public boolean satisfied() {
        for (Planet monument : planets) {
            if (!filter(monument)) continue;

            Planet closestMonument = findClosestPlanet(monument, 12);
            // A single planet that fails the check ends the scan with false, so one more
            // applyRules pass will run on all of them.
            if (isTooFarFrom(monument, closestMonument)) return false;
        }
        return true;
    }


    @Override
    public void linkPlanets() {

    }


    @Override
    protected boolean filter(Planet planet)
    {
        return (planet.getType() == 12);
    }


    @Override
    public boolean isActive(int phase) {
        return (phase == 1);
    }
}
