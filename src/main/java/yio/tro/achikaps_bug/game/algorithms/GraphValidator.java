/*
 * Checks that every linked player planet can be reached from a start planet, using a breadth-first
 * flood over non-collapsing links. A single shared instance reuses its queue and reached set, and
 * both are cleared at the start of every call.
 */
package yio.tro.achikaps_bug.game.algorithms;

import java.util.ArrayList;
import java.util.HashSet;

import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.game_objects.Link;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;

/**
 * Valid when units starting at the given planet can reach every linked player planet by walking
 * links that are not collapsing. Non-walkable planets can be reached but are not walked through.
 */
public class GraphValidator {

    private static GraphValidator instance = null;
    ArrayList<Planet> propagationList;
    HashSet<Planet> reached;


    private GraphValidator() {
        propagationList = new ArrayList<>();
        reached = new HashSet<>();
    }


    public static GraphValidator getInstance() {
        if (instance == null) {
            instance = new GraphValidator();
        }
        return instance;
    }


    public boolean isGraphValid(GameController gameController, Planet start) {
        reached.clear();
        propagationList.clear();
        reached.add(start);
        // The start planet is always expanded, even when it is not walkable itself.
        propagationList.add(start);

        while (propagationList.size() > 0) {
            Planet planet = propagationList.remove(0);
            for (Link link : planet.adjoinedLinks) {
                if (link.isCollapsing()) continue;
                Planet opposite = link.getOpposite(planet);
                if (opposite == null) continue;
                if (reached.contains(opposite)) continue;

                reached.add(opposite);
                // Non-walkable planets count as reached but are never queued, so nothing beyond
                // them is reached through them. Example: A, then non-walkable B, then C; from A, B
                // is reached and C is not, so the graph is invalid if C is linked.
                if (opposite.isWalkable()) {
                    propagationList.add(opposite);
                }
            }
        }

        for (Planet planet : gameController.planetsManager.playerPlanets) {
            // Unlinked player planets are ignored.
            if (!planet.isLinked()) continue;
            if (!reached.contains(planet)) return false;
        }

        return true;
    }
}
