/*
 * Pushes type-18 spawners out from the pusher's spawn point in phase 1, to distances spread over
 * the outer 30% of detectMaxDistance. Makes no links. Success ignores positions: satisfied only
 * counts applyRules calls.
 */
package yio.tro.achikaps_bug.game.loading.campaign.random_levels.push_rules;

import java.util.ArrayList;

import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;

public class PushRulesEnemySpawners extends PushRules{

    /**
     * satisfied first becomes true on the 51st call to applyRules.
     */
    public static final int NUMBER_OF_ITERATIONS = 50;
    private int numberOfSpawners;
    ArrayList<Integer> distances;
    private int currentIndex;
    int iterations;


    public PushRulesEnemySpawners(GameController gameController) {
        super(gameController);
        numberOfSpawners = 0;
        iterations = 0;
        resetIndex();
    }


    @Override
    public void applyRules() {
        checkToInitDistances();
        iterations++;

        resetIndex();
        for (Planet planet : planets) {
            if (!filter(planet)) continue;

            pusher.pushPlanetFromPointByDistance(planet, pusher.spawnPoint, getNextDistance());
        }
    }


    private double getNextDistance() {
        int result = distances.get(currentIndex);
        currentIndex++;
        return result;
    }


    private void resetIndex() {
        currentIndex = 0;
    }


    /**
     * Built once. Like the deposit list, it starts with a repeated value: maxDistance 1000 and 3
     * spawners give a start of 700, a step of 100 and entries 700, 700, 800, 900.
     */
    private void checkToInitDistances() {
        if (distances != null) return;

        updateNumberOfSpawners();
        distances = new ArrayList<>();
        double maxDistance = detectMaxDistance();
        double startingDistance = 0.7 * maxDistance;

        double delta = (maxDistance - startingDistance) / numberOfSpawners;
        double currentDistance = startingDistance;
        distances.add((int) currentDistance);
        for (Planet planet : planets) {
            if (!filter(planet)) continue;
            distances.add((int) currentDistance);
            currentDistance += delta;
        }
    }


    private void updateNumberOfSpawners() {
        numberOfSpawners = 0;
        for (Planet planet : planets) {
            if (planet.getType() != 18) continue;
            numberOfSpawners++;
        }
    }


    @Override
    public boolean satisfied() {
        return iterations > NUMBER_OF_ITERATIONS;
    }


    @Override
    public void linkPlanets() {

    }


    @Override
    protected boolean filter(Planet planet) {
        return planet.getType() == 18;
    }


    @Override
    public boolean isActive(int phase) {
        return phase == 1;
    }
}
