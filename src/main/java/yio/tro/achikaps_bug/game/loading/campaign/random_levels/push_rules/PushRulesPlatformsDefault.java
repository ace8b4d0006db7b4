/*
 * Keeps matching platforms near the spawn point and near one another. applyRules walks matching
 * planets in list order. The first is pulled toward the spawn point while it is more than two of
 * its radii away. Each later one is stepped pushDistance along the angle toward the previous
 * matching planet whenever isTooFarFrom reports them apart. satisfied requires the first platform
 * to be within two radii of the spawn and every matching planet to be close enough to its closest
 * type-0 planet.
 */
package yio.tro.achikaps_bug.game.loading.campaign.random_levels.push_rules;

import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;

public class PushRulesPlatformsDefault extends PushRulesPlatforms{

    public PushRulesPlatformsDefault(GameController gameController) {
        super(gameController);
    }


    @Override
    public void applyRules() {
        Planet lastPlatform = null;
        for (Planet planet : planets) {
            if (!filter(planet)) continue;

            if (lastPlatform == null) {
                // For a radius of 1, the pull happens only while the planet is more than 2 from
                // the spawn point.
                if (planet.position.distanceTo(pusher.spawnPoint) > 2 * planet.getRadius()) {
                    pusher.pullPlanetToPoint(planet, pusher.spawnPoint);
                }
            } else if (isTooFarFrom(planet, lastPlatform)) {
                planet.position.relocateRadial(pusher.pushDistance, planet.angleTo(lastPlatform));
            }

            // The chain is always the list order, so each platform is measured against the one
            // before it, not against its nearest one.
            lastPlatform = planet;
        }
    }


    private Planet getFirstPlatform() {
        for (Planet planet : planets) {
            if (filter(planet)) return planet;
        }
        return null;
    }


    @Override
    public boolean satisfied() {
        Planet firstPlatform = getFirstPlatform();
        // With no matching platforms there is nothing to place, so the rule counts as met.
        if (firstPlatform == null) return true;
        if (firstPlatform.position.distanceTo(pusher.spawnPoint) > 2 * firstPlatform.getRadius()) return false;

        for (Planet planet : planets) {
            if (!filter(planet)) continue;

            // Measured against the closest type-0 planet, which need not be the previous platform
            // that applyRules used.
            Planet closestPlanet = findClosestPlanet(planet, 0);
            if (isTooFarFrom(planet, closestPlanet)) return false;
        }

        return true;
    }
}
