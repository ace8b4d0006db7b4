/*
 * Recomputes isGraphLinked by finding the first player planet that is both linked and walkable and
 * asking GraphValidator whether the graph is valid from it. onLoadingBegin sets a flag that makes
 * updateLinkedState do nothing, and onLoadingEnd clears the flag and recomputes once. Changes made
 * while a level loads are therefore judged only at its end.
 */
package yio.tro.achikaps_bug.game.game_objects.planets;

import yio.tro.achikaps_bug.game.algorithms.GraphValidator;

/**
 * Keeps isGraphLinked up to date: true when units can walk from any linked player planet to every
 * other one (GraphValidator). Updates are held back while a level is loading.
 */
public class GraphChecker {

    PlanetsManager planetsManager;
    public boolean isGraphLinked;
    boolean loading;


    public GraphChecker(PlanetsManager planetsManager) {
        this.planetsManager = planetsManager;
        // Starts true, the same result given when no planet can serve as a start.
        isGraphLinked = true;
        loading = false;
    }


    public void onLoadingBegin() {
        loading = true;
    }


    public void onLoadingEnd() {
        loading = false;
        updateLinkedState();
    }


    public void updateLinkedState() {
        // Calls made during loading are ignored; onLoadingEnd makes up for them.
        if (loading) return;

        Planet start = findStartPlanet();
        // No linked, walkable player planet, e.g. an empty map or only isolated planets, counts as
        // linked.
        if (start == null) {
            isGraphLinked = true;
            return;
        }

        isGraphLinked = GraphValidator.getInstance().isGraphValid(planetsManager.gameController, start);
    }


    private Planet findStartPlanet() {
        for (Planet planet : planetsManager.playerPlanets) {
            if (!planet.isLinked()) continue;
            if (!planet.isWalkable()) continue;
            return planet;
        }
        return null;
    }
}
