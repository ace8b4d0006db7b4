package yio.tro.achikaps_bug.game.game_objects.planets;

import java.util.ArrayList;
import java.util.HashSet;

import yio.tro.achikaps_bug.game.game_objects.Link;

/**
 * Keeps isGraphLinked up to date: true when units can walk from any linked player planet to every
 * other one. Non-walkable planets can be reached but are not walked through. Updates are held
 * back while a level is loading.
 */
public class GraphChecker {

    PlanetsManager planetsManager;
    public boolean isGraphLinked;
    boolean loading;
    ArrayList<Planet> propagationList;
    HashSet<Planet> reached;


    public GraphChecker(PlanetsManager planetsManager) {
        this.planetsManager = planetsManager;
        isGraphLinked = true;
        loading = false;
        propagationList = new ArrayList<>();
        reached = new HashSet<>();
    }


    public void onLoadingBegin() {
        loading = true;
    }


    public void onLoadingEnd() {
        loading = false;
        updateLinkedState();
    }


    public void updateLinkedState() {
        if (loading) return;

        Planet start = findStartPlanet();
        if (start == null) {
            isGraphLinked = true;
            return;
        }

        propagate(start);

        for (Planet planet : planetsManager.playerPlanets) {
            if (!planet.isLinked()) continue;
            if (reached.contains(planet)) continue;

            isGraphLinked = false;
            return;
        }

        isGraphLinked = true;
    }


    private Planet findStartPlanet() {
        for (Planet planet : planetsManager.playerPlanets) {
            if (!planet.isLinked()) continue;
            if (!planet.isWalkable()) continue;
            return planet;
        }
        return null;
    }


    private void propagate(Planet start) {
        reached.clear();
        propagationList.clear();
        reached.add(start);
        propagationList.add(start);

        while (propagationList.size() > 0) {
            Planet planet = propagationList.remove(0);
            for (Link link : planet.adjoinedLinks) {
                if (link.isCollapsing()) continue;
                Planet opposite = link.getOpposite(planet);
                if (opposite == null) continue;
                if (reached.contains(opposite)) continue;

                reached.add(opposite);
                if (opposite.isWalkable()) {
                    propagationList.add(opposite);
                }
            }
        }
    }
}
