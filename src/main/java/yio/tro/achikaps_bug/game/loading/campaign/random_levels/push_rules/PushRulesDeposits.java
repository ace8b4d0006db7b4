/*
 * Spreads type-2 deposits outward from the pusher's spawn point in phase 1, each at a larger
 * distance than the last. The first deposit is drawn toward a type-3 planet if one exists,
 * otherwise toward a type-0 planet. The distance list and first deposit are computed on the first
 * applyRules call and reused after that. currentIndex is reset before each pass, so entries are
 * read in planet order.
 */
package yio.tro.achikaps_bug.game.loading.campaign.random_levels.push_rules;

import java.util.ArrayList;

import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.game_objects.planets.MinePlanet;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;

public class PushRulesDeposits extends PushRules{

    /**
     * Stays null while there are no deposits; applyRules then does nothing and satisfied returns
     * true.
     */
    Planet firstDeposit;
    int numberOfDeposits;
    ArrayList<Integer> distances;
    int currentIndex;
    boolean hasMinePlanet;


    public PushRulesDeposits(GameController gameController) {
        super(gameController);
        firstDeposit = null;
        numberOfDeposits = 0;
        hasMinePlanet = false;
    }


    @Override
    public void applyRules() {
        checkToInitDistances();
        checkToInit();
        if (firstDeposit == null) return;

        resetIndex();
        for (Planet planet : planets) {
            if (!filter(planet)) continue;
            // The first deposit takes no entry here, so the other deposits read the list from
            // index 0; pushFirstDeposit places it separately.
            if (planet == firstDeposit) continue;

            pusher.pushPlanetFromPointByDistance(planet, pusher.spawnPoint, getNextDistance());
        }

        pushFirstDeposit();
    }


    private void checkToInit() {
        if (firstDeposit != null) return;

        firstDeposit = findFirstDeposit();
        updateNumberOfDeposits();
        updateHasMinePlanet();
    }


    private void resetIndex() {
        currentIndex = 0;
    }


    private int getNextDistance() {
        int result = distances.get(currentIndex);
        currentIndex++;
        return result;
    }


    private void checkToInitDistances() {
        if (distances != null) return;

        // The list holds one entry more than the deposit count, and its first two entries are
        // equal. maxDistance 1000 gives a start of 100; with 3 deposits the step is 300, so the
        // list is 100, 100, 400, 700.
        updateNumberOfDeposits();
        distances = new ArrayList<>();
        double maxDistance = detectMaxDistance();
        double startingDistance = 0.1 * maxDistance;

        double delta = (maxDistance - startingDistance) / numberOfDeposits;
        double currentDistance = startingDistance;
        distances.add((int) currentDistance);
        for (Planet planet : planets) {
            if (!filter(planet)) continue;
            distances.add((int) currentDistance);
            currentDistance += delta;
        }
    }


    private void updateHasMinePlanet() {
        hasMinePlanet = false;
        for (Planet planet: planets) {
            if (planet.getType() == 3) {
                hasMinePlanet = true;
                break;
            }
        }
    }


    private void pushFirstDeposit() {
        // When a type-3 planet exists, a first deposit that is closer to its closest platform than
        // minDistance plus half of MinePlanet.REACH_RADIUS is nudged away by a tenth of the push
        // distance. It is then pulled toward the closest type-3 planet.
        if (hasMinePlanet) {
            Planet closestPlatform = findClosestPlanet(firstDeposit, 0);
            if (closestPlatform.distanceTo(firstDeposit) < pusher.minDistance + 0.5*MinePlanet.REACH_RADIUS) {
                firstDeposit.position.relocateRadial(0.1*pusher.pushDistance, closestPlatform.angleTo(firstDeposit));
            }

            pullPlanetToOther(firstDeposit, 3);
        } else {
            pullPlanetToOther(firstDeposit, 0);
        }
    }


    private void updateNumberOfDeposits() {
        numberOfDeposits = 0;
        for (Planet planet : planets) {
            if (planet.getType() != 2) continue;
            numberOfDeposits++;
        }
    }


    private Planet findFirstDeposit() {
        for (Planet planet: planets) {
            if (!filter(planet)) continue;
            return planet;
        }
        return null;
    }


    @Override
    public boolean satisfied() {
        // Fails if the first deposit is too far from its anchor (type 3 or type 0). Also fails if
        // any deposit lies farther from its closest platform than its list entry, read from index
        // 0.
        if (firstDeposit == null) return true;
        if (hasMinePlanet) {
            Planet minePlanet = findClosestPlanet(firstDeposit, 3);
            if (isTooFarFrom(firstDeposit, minePlanet)) return false;
        } else {
            Planet platform = findClosestPlanet(firstDeposit, 0);
            if (isTooFarFrom(firstDeposit, platform)) return false;
        }

        resetIndex();
        for (Planet planet : planets) {
            if (!filter(planet)) continue;
            Planet closestPlatform = findClosestPlanet(planet, 0);
            if (closestPlatform.distanceTo(planet) > getNextDistance()) return false;
        }

        return true;
    }


    @Override
    public void linkPlanets() {
        // Calls onBuilt on the closest type-3 planet of each deposit within its reach.
        if (hasMinePlanet) {
            for (Planet planet : planets) {
                if (!filter(planet)) continue;
                Planet minePlanet = findClosestPlanet(planet, 3);
                if (isTooFarFrom(planet, minePlanet)) continue;

                minePlanet.onBuilt();
            }
        }
    }


    @Override
    protected boolean filter(Planet planet) {
        return planet.getType() == 2;
    }


    @Override
    public boolean isActive(int phase) {
        return phase == 1;
    }
}
