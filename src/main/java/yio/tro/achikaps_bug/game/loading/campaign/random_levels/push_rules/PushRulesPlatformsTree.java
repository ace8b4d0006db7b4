/*
 * Grows platforms outward from the spawn point, placing one platform per applyRules call. On the
 * first call, the first matching planet is set onto the spawn point and recorded in
 * readyPlatforms. Each later call takes the next unready matching planet and moves it along the
 * angle to the nearest ready platform, leaving a gap halfway between the pusher's min and max
 * platform spacing, then marks it ready. setPlanets must run before applyRules, because it builds
 * the finder for ready platforms. satisfied is true once getPlatform has nothing left to place.
 */
package yio.tro.achikaps_bug.game.loading.campaign.random_levels.push_rules;

import java.util.ArrayList;

import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.algorithms.FindClosestGameObject;
import yio.tro.achikaps_bug.game.game_objects.GameObject;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;

public class PushRulesPlatformsTree extends PushRulesPlatforms{

    /**
     * Null until setPlanets creates it. It only returns planets that pass filter and are already
     * in readyPlatforms.
     */
    FindClosestGameObject findClosestReadyPlatform;

    Planet firstPlatform;
    /**
     * Platforms already placed. tagPlatformAsReady refuses duplicates, so each appears at most
     * once.
     */
    ArrayList<Planet> readyPlatforms;

    public PushRulesPlatformsTree(GameController gameController) {
        super(gameController);

        firstPlatform = null;
        readyPlatforms = new ArrayList<>();
    }


    @Override
    public void applyRules() {
        checkToUpdateFirstPlatform();
        // The call that places the first platform does nothing else, so the tree starts growing on
        // the next call.
        if (checkAboutFirstPlatform()) return;

        Planet platform = getPlatform();
        if (platform == null) return;

        GameObject gameObject = findClosestReadyPlatform.execute(platform.position);
        // The cast works because the finder searches the same planet list given to setPlanets.
        Planet closestReadyPlatform = (Planet) gameObject;
        double angle = platform.angleTo(closestReadyPlatform);

        // place the platform halfway between min and max allowed distance from the closest ready one
        double optimalDistance = pusher.maxDistancePlatforms - (pusher.maxDistancePlatforms - pusher.minDistancePlatforms) / 2.0;
        // With min 2 and max 6 the optimal distance is 4. A platform 10 away then moves 6 toward
        // the ready one, leaving 4.
        double distance = platform.distanceTo(closestReadyPlatform) - optimalDistance;

        platform.position.relocateRadial(distance, angle);
        tagPlatformAsReady(platform);
    }


    private boolean checkAboutFirstPlatform() {
        // Returns true only on the call that moves the first platform onto the spawn point.
        if (firstPlatform == null || isPlatformReady(firstPlatform)) return false;

        firstPlatform.position.setBy(pusher.spawnPoint);
        tagPlatformAsReady(firstPlatform);
        return true;
    }


    private boolean isPlatformReady(Planet platform) {
        // Compares by reference, so two distinct planets at the same position are not confused.
        for (Planet readyPlatform : readyPlatforms) {
            if (platform == readyPlatform) return true;
        }
        return false;
    }


    private void tagPlatformAsReady(Planet planet) {
        if (isPlatformReady(planet)) {
            System.out.println("Possible error in PushRulesPlatformsTree.tagPlatformAsReady");
            return;
        }

        Yio.addByIterator(readyPlatforms, planet);
    }


    private void checkToUpdateFirstPlatform() {
        if (firstPlatform == null) {
            firstPlatform = findFirstPlatform();
        }
    }


    private Planet getPlatform() {
        // The first platform is offered only while it is unready and farther from the spawn than
        // its own radius. Otherwise the remaining matching planets are scanned in list order.
        if (firstPlatform != null && !isPlatformReady(firstPlatform)) {
            if (firstPlatform.position.distanceTo(pusher.spawnPoint) > firstPlatform.getRadius()) {
                return firstPlatform;
            }
        }

        for (Planet planet : planets) {
            if (filter(planet) && planet != firstPlatform && !isPlatformReady(planet)) {
                return planet;
            }
        }

        return null;
    }


    private Planet findFirstPlatform() {
        for (Planet planet : planets) {
            if (filter(planet)) return planet;
        }
        return null;
    }


    @Override
    public boolean satisfied() {
        // The tree is finished once every matching planet is ready.
        return (getPlatform() == null);
    }


    @Override
    public void setPlanets(ArrayList<Planet> planets) {
        super.setPlanets(planets);

        // Rebuilt whenever the planet list changes, so the finder never searches a list it was not
        // given.
        findClosestReadyPlatform = new FindClosestGameObject(planets) {
            @Override
            protected boolean objectSatisfiesConditions(GameObject gameObject) {
                Planet planet = (Planet) gameObject;
                return PushRulesPlatformsTree.this.filter(planet) && PushRulesPlatformsTree.this.isPlatformReady(planet);
            }
        };
    }
}
