/*
 * Runs Dijkstra's search over planets with a priority queue ordered by walking time. It records
 * each planet's best predecessor and rebuilds the path backwards from the finish. The maps and the
 * queue are fields reused by every call and cleared at its start.
 */
package yio.tro.achikaps_bug.game.algorithms;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.PriorityQueue;

import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.game_objects.Link;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;

/**
 * Shortest way along links between two planets, measured in walking time (link length divided
 * by the link's speed). Units may start and stop on any planet but only pass through walkable
 * ones, and collapsing links are not used.
 */
public class PathFinder {

    GameController gameController;
    HashMap<Planet, Double> distances;
    HashMap<Planet, Planet> previous;
    PriorityQueue<PfNode> queue;


    public PathFinder(GameController gameController) {
        this.gameController = gameController;
        distances = new HashMap<>();
        previous = new HashMap<>();
        queue = new PriorityQueue<>();
    }


    /**
     * Fills way with the planets to visit after start, ending with finish. Returns false, leaving
     * way empty, when there is no way.
     */
    public boolean findWay(ArrayList<Planet> way, Planet start, Planet finish) {
        way.clear();
        if (start == null || finish == null) return false;
        // The same planet counts as success with an empty way.
        if (start == finish) return true;

        distances.clear();
        previous.clear();
        queue.clear();
        distances.put(start, 0d);
        queue.add(new PfNode(start, 0));

        while (queue.size() > 0) {
            PfNode node = queue.poll();
            if (node.distance > distances.get(node.planet)) continue; // outdated entry
            // The finish is final once polled, because every entry still queued is at least as
            // long, so the search can stop here.
            if (node.planet == finish) break;
            // A non-walkable planet keeps the time it was reached with and can be a finish, but
            // its links are never expanded.
            if (node.planet != start && !node.planet.isWalkable()) continue;

            for (Link link : node.planet.adjoinedLinks) {
                if (link.isCollapsing()) continue;

                Planet opposite = link.getOpposite(node.planet);
                if (opposite == null) continue;

                // Example: A to B of length 10 and B to C of 10, both at multiplier 1, cost 20. A
                // direct A to C of 30 at multiplier 2 costs 15, so the way is just C.
                double distance = node.distance + node.planet.distanceTo(opposite) / link.getLinkSpeedMultiplier();
                Double known = distances.get(opposite);
                if (known != null && known <= distance) continue;

                distances.put(opposite, distance);
                previous.put(opposite, node.planet);
                queue.add(new PfNode(opposite, distance));
            }
        }

        // Every planet except the start gets a predecessor when it is first reached, so an absent
        // key means the finish was never reached.
        if (!previous.containsKey(finish)) return false;

        for (Planet planet = finish; planet != start; planet = previous.get(planet)) {
            way.add(0, planet);
        }
        return true;
    }


    /**
     * Queue entry pairing a planet with a time it was reached in. A planet may be queued several
     * times, and only the entry matching its best time is expanded.
     */
    static class PfNode implements Comparable<PfNode> {

        Planet planet;
        double distance;


        PfNode(Planet planet, double distance) {
            this.planet = planet;
            this.distance = distance;
        }


        @Override
        public int compareTo(PfNode another) {
            return Double.compare(distance, another.distance);
        }
    }
}
