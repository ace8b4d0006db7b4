/*
 * Places type-10 turrets in phase 1. Each round, a turret moves half the pusher's push distance
 * away from its closest turret, then is pulled toward its closest type-0 planet. Success and links
 * are judged against that closest type-0 planet.
 */
package yio.tro.achikaps_bug.game.loading.campaign.random_levels.push_rules;

import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;

public class PushRulesDefense extends PushRules{


    public PushRulesDefense(GameController gameController) {
        super(gameController);
    }


    @Override
    public void applyRules() {
        for (Planet planet : planets) {
            if (!filter(planet)) continue;
            pushAwayFromClosestTurret(planet);
            pullPlanetToOther(planet, 0);
        }
    }


    private void pushAwayFromClosestTurret(Planet turret) {
        Planet closestTurret = findClosestPlanet(turret, 10);
        // The push is skipped only when this turret and its closest turret both lie within reach
        // of a platform. Otherwise the turret moves along the direction from the other turret
        // toward itself.
        if (isTurretCloseToPlatforms(turret)) {
            if (isTurretCloseToPlatforms(closestTurret)) return;
        }

        turret.position.relocateRadial(pusher.pushDistance / 2.0, closestTurret.angleTo(turret));
    }


    /**
     * True when the closest type-0 planet is not too far away.
     */
    private boolean isTurretCloseToPlatforms(Planet turret) {
        Planet closestPlatform = findClosestPlanet(turret, 0);
        return !isTooFarFrom(turret, closestPlatform);
    }


    @Override
    public boolean satisfied() {
        for (Planet planet : planets) {
            if (!filter(planet)) continue;

            Planet closestPlatform = findClosestPlanet(planet, 0);
            if (isTooFarFrom(planet, closestPlatform)) return false;
        }
        return true;
    }


    @Override
    public void linkPlanets() {
        for (Planet planet : planets) {
            if (!filter(planet)) continue;
            Planet closestPlatform = findClosestPlanet(planet, 0);
            Planet.linkPlanets(planet, closestPlatform);
        }
    }


    @Override
    protected boolean filter(Planet planet) {
        return planet.getType() == 10;
    }


    @Override
    public boolean isActive(int phase) {
        return phase == 1;
    }
}
