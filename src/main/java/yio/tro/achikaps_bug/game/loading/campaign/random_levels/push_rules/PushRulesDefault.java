/*
 * Spreads all planets apart and keeps them inside the level. Once every type-0 planet is within
 * reach of another, it pulls the type-0 planets toward their mean position until they form one
 * connected group. Connectivity comes from a breadth-first walk that overwrites wayPointer on
 * every planet. Active in every phase and makes no links.
 */
package yio.tro.achikaps_bug.game.loading.campaign.random_levels.push_rules;

import java.util.ArrayList;

import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.stuff.PointYio;

public class PushRulesDefault extends PushRules{

    /**
     * Queue for the walk in arePlatformsLinked; cleared at the start of each walk.
     */
    ArrayList<Planet> propagationList;
    /**
     * Reused point holding the mean type-0 position, recomputed before each pull.
     */
    PointYio geometricalPlatformCenter;


    public PushRulesDefault(GameController gameController) {
        super(gameController);
        propagationList = new ArrayList<>();
        geometricalPlatformCenter = new PointYio();
    }


    @Override
    public void applyRules() {
        // Walks the list from its end. Each planet is pushed away from its closest planet of any
        // type (-1), then moved back inside the level bounds.
        for (int i = planets.size() - 1; i >= 0; i--) {
            Planet planet = planets.get(i);

            pushPlanetFromOther(planet, -1);
            pusher.keepPlanetInsideLevelBounds(planet);
        }

        checkToMakeGraphLinked();
    }


    private void checkToMakeGraphLinked() {
        if (!everyPlatformHasNeighbour()) return; // all platforms must have neighbours (at least one) first
        // The pull happens only when every platform has a close neighbour yet the platforms split
        // into separate groups.
        if (arePlatformsLinked()) return;

        // otherwise we need to pull platforms in order to have a linked graph
        updateGeometricalPlatformCenter();
        pullAllPlatformsToGeometricalCenter();
    }


    private void pullAllPlatformsToGeometricalCenter() {
        for (Planet planet : planets) {
            if (!filter(planet)) continue;
            pusher.pullPlanetToPoint(planet, geometricalPlatformCenter);
        }
    }


    @Override
    public boolean satisfied() {
        for (Planet planet : planets) {
            if (planet.isInsideLevelBounds()) continue;
            return false; // this planet is outside level bounds
        }

        boolean neighbourIsTooClose = false;
        for (Planet planet : planets) {
            Planet closestPlanet = findClosestPlanet(planet, -1);
            if (isTooCloseTo(planet, closestPlanet)) {
                neighbourIsTooClose = true;
                break;
            }
        }

        if (neighbourIsTooClose) {
            return false;
        }

        boolean result = everyPlatformHasNeighbour() && arePlatformsLinked();
        return result;
    }


    private void updateGeometricalPlatformCenter() {
        // Mean of the type-0 positions. Platforms at (0, 0), (200, 0) and (100, 300) give (100,
        // 100).
        geometricalPlatformCenter.set(0, 0);
        double n = 0;

        for (Planet planet: planets) {
            if (!filter(planet)) continue;
            geometricalPlatformCenter.x += planet.position.x;
            geometricalPlatformCenter.y += planet.position.y;
            n++;
        }

        geometricalPlatformCenter.x /= n;
        geometricalPlatformCenter.y /= n;
    }


    private boolean arePlatformsLinked() {
        // wayPointer serves as the visited mark. It is cleared on every planet, the first platform
        // seeds the queue, and each dequeued planet not yet marked is set to point at that first
        // platform.
        propagationList.clear();
        for (Planet planet1 : planets) {
            planet1.wayPointer = null;
        }

        Planet firstPlatform = findFirstPlatform();
        if (firstPlatform == null) return true;
        propagationList.add(firstPlatform);
        while (propagationList.size() > 0) {
            Planet currentPlanet = propagationList.get(0);
            propagationList.remove(0);
            if (currentPlanet.wayPointer != null) continue;

            currentPlanet.wayPointer = firstPlatform;
            // A dequeued planet adds every other planet within reach, of any type, but only when
            // it is itself a platform. A non-platform gets marked but adds nothing.
            for (Planet nPlanet : planets) {
                if (!filter(currentPlanet)) continue;
                if (nPlanet == currentPlanet) continue;
                if (isTooFarFrom(currentPlanet, nPlanet)) continue;

                propagationList.add(nPlanet);
            }
        }

        // True only if the walk reached every platform. With no platforms at all, the method
        // already returned true above.
        return areAllPlatformsMarked();
    }


    private boolean areAllPlatformsMarked() {
        for (Planet planet : planets) {
            if (!filter(planet)) continue;
            if (planet.wayPointer == null) return false;
        }
        return true;
    }


    private Planet findFirstPlatform() {
        for (Planet planet : planets) {
            if (filter(planet)) return planet;
        }
        return null;
    }


    /**
     * True with no platforms. Otherwise each platform's closest type-0 planet must not be too far
     * away.
     */
    private boolean everyPlatformHasNeighbour() {
        for (Planet planet : planets) {
            if (!filter(planet)) continue;
            Planet closestPlatform = findClosestPlanet(planet, 0);
            if (isTooFarFrom(planet, closestPlatform)) return false;
        }
        return true;
    }


    @Override
    public void linkPlanets() {

    }


    @Override
    protected boolean filter(Planet planet) {
        return planet.getType() == 0;
    }


    @Override
    public boolean isActive(int phase) {
        return true;
    }
}
