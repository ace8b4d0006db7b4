/*
 * Places platforms in two stages, switched by gotToSpawn. In the first stage each matching planet
 * is pulled toward the spawn point and toward type-0 planets. After each pass, updateGotToSpawn
 * checks whether to switch. In the second stage, the planet nearest the spawn, if it is of type 0,
 * is passed to pushPlanetFromPointByDistance with chainOuterRadius, while matching planets keep
 * being pulled toward type-0 planets. satisfied is false until the switch and true after it.
 */
package yio.tro.achikaps_bug.game.loading.campaign.random_levels.push_rules;

import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.debug.DebugFlags;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.stuff.GraphicsYio;

public class PushRulesPlatformsChain extends PushRulesPlatforms {

    boolean gotToSpawn;
    double chainOuterRadius;

    public PushRulesPlatformsChain(GameController gameController) {
        super(gameController);

        gotToSpawn = false;
        // Based on the screen width from GraphicsYio, not the controller's bound width.
        chainOuterRadius = 0.9 * GraphicsYio.width;
    }


    @Override
    public void applyRules() {
        if (!gotToSpawn) {
            for (Planet planet : planets) {
                if (!filter(planet)) continue;
                pusher.pullPlanetToPoint(planet, pusher.spawnPoint);
                pullPlanetToOther(planet, 0);
            }

            updateGotToSpawn();
        } else {
            Planet closestPlanetToSpawn = findClosestPlanetToSpawn();
            // findClosestPlanetToSpawn searches every planet, not only those passing filter, so
            // this type check keeps other types from being pushed.
            if (closestPlanetToSpawn.getType() == 0) {
                pusher.pushPlanetFromPointByDistance(closestPlanetToSpawn, pusher.spawnPoint, chainOuterRadius);
            }

            for (Planet planet : planets) {
                if (!filter(planet)) continue;
                pullPlanetToOther(planet, 0);
            }
        }
    }


    /**
     * The flag changes only from false to true, so once set, applyRules stays in the second stage.
     */
    private void updateGotToSpawn() {
        Planet closestPlanetToSpawn = findClosestPlanetToSpawn();

        // The first stage cannot end until the spawn point lies within the radius of the planet
        // nearest to it.
        if (closestPlanetToSpawn.position.distanceTo(pusher.spawnPoint) > closestPlanetToSpawn.getRadius()) {
            return;
        }

        for (Planet planet : planets) {
            if (!filter(planet)) continue;
            Planet closestPlanet = findClosestPlanet(planet, 0);
            // Any matching planet still too far from its closest type-0 planet keeps the first
            // stage running for another pass.
            if (isTooFarFrom(planet, closestPlanet)) {
                return;
            }
        }

        if (DebugFlags.logEnabled) System.out.println("got to spawn");
        gotToSpawn = true;
    }


    private Planet findClosestPlanetToSpawn() {
        Planet result = null;
        // d starts at 0, but the result == null test makes the first planet win, so the unset
        // value is never compared. An empty list gives null.
        double d = 0;

        for (Planet planet : planets) {
            double distance = planet.position.distanceTo(pusher.spawnPoint);
            if (result == null || distance < d) {
                result = planet;
                d = distance;
            }
        }

        return result;
    }


    @Override
    public boolean satisfied() {
        if (!gotToSpawn) return false;

        Planet closestPlanetToSpawn = findClosestPlanetToSpawn();
        if (closestPlanetToSpawn.getType() == 0) {
            if (closestPlanetToSpawn.position.distanceTo(pusher.spawnPoint) > chainOuterRadius) {
            }
        }

        return true;
    }
}
