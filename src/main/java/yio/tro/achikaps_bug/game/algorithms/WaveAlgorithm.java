/*
 * Runs a breadth-first search over the link graph from a start planet, with subclasses deciding
 * which visited planets count and, optionally, which candidate is better. The queue and tagged set
 * are fields that each execute reuses and clears. maxCount, set beforehand, limits how far the
 * search runs once a result exists.
 */
package yio.tro.achikaps_bug.game.algorithms;

import java.util.ArrayList;
import java.util.HashSet;

import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.game_objects.Link;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;

/**
 * Breadth-first wave over linked planets, starting at a planet and spreading the way units walk.
 * Each reached planet is offered to returnPlanetIfSuits. Without a comparison the first suitable
 * planet (the nearest by links) wins. With isFirstPlanetBetter overridden, the wave keeps going
 * until maxCount planets were visited and returns the best suitable one.
 */
public abstract class WaveAlgorithm {

    protected GameController gameController;
    public Object methodProvider;
    int maxCount;
    ArrayList<Planet> propagationList;
    HashSet<Planet> tagged;


    public WaveAlgorithm(GameController gameController, Object methodProvider) {
        this.gameController = gameController;
        this.methodProvider = methodProvider;
        maxCount = 0;
        propagationList = new ArrayList<>();
        tagged = new HashSet<>();
    }


    public abstract Planet returnPlanetIfSuits(Planet planet);


    public boolean isFirstPlanetBetter(Planet first, Planet second) {
        return false;
    }


    public Planet execute(Planet start) {
        if (start == null) return null;

        propagationList.clear();
        tagged.clear();
        propagationList.add(start);
        // Planets are tagged when queued rather than when visited, so each one enters the queue at
        // most once.
        tagged.add(start);

        Planet result = null;
        int count = 0;
        while (propagationList.size() > 0) {
            Planet planet = propagationList.remove(0);

            Planet candidate = returnPlanetIfSuits(planet);
            // The returned candidate need not be the visited planet itself. With the default
            // isFirstPlanetBetter, an earlier candidate is never replaced.
            if (candidate != null && (result == null || isFirstPlanetBetter(candidate, result))) {
                result = candidate;
            }

            count++;
            // The count includes unsuitable planets, and nothing stops the wave before a result
            // exists. Example: with maxCount 5 and the first suitable planet at visit 2, visits 3
            // to 5 still run and may replace it. With the default 0, the first suitable planet
            // ends the wave.
            if (result != null && count >= maxCount) break;

            // units can stop on a non-walkable planet, but not pass through it
            if (planet != start && !planet.isWalkable()) continue;
            propagate(planet);
        }

        return result;
    }


    private void propagate(Planet planet) {
        for (Link link : planet.adjoinedLinks) {
            if (link.isCollapsing()) continue;

            Planet opposite = link.getOpposite(planet);
            if (opposite == null) continue;
            if (tagged.contains(opposite)) continue;

            tagged.add(opposite);
            propagationList.add(opposite);
        }
    }


    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }
}
