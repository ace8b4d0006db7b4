/*
 * Picks a mineral for a carrying unit to fetch. When graphChecker reports the planet graph as
 * linked, it takes the nearest mineral among the highest-priority valid entries of the shared
 * RequestQueue. Otherwise it runs a breadth-first search from the unit's closest planet over
 * non-collapsing links. Visited planets are marked through their wayPointer field, and the search
 * keeps the stored mineral whose applicant has the highest priority. The search can stop early
 * after maxCount expansions once some mineral is found.
 */
package yio.tro.achikaps_bug.game.workgroups;

import java.util.ArrayList;

import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.game_objects.Link;
import yio.tro.achikaps_bug.game.game_objects.Mineral;
import yio.tro.achikaps_bug.game.game_objects.Unit;
import yio.tro.achikaps_bug.game.game_objects.planets.GraphChecker;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.stuff.PointYio;

public class CarryMineralFinder {

    ArrayList<Planet> propagationList;
    Mineral bestMineral;
    private boolean complete;
    private int count;
    private GameController gameController;
    private int maxCount;
    private GraphChecker graphChecker;

    public CarryMineralFinder() {
        propagationList = new ArrayList<>();
    }


    /**
     * Returns null when no suitable mineral exists in either search.
     */
    Mineral unitAsksForCarryTask(Unit unit) {
        checkToInitGameController(unit);

        if (graphChecker.isGraphLinked) {
            return performRequestQueueSearch(unit.position);
        } else {
            return performWaveAlgorithm(unit);
        }
    }


    /**
     * Caches the game controller and graph checker from the first unit that asks; later calls
     * reuse them.
     */
    private void checkToInitGameController(Unit unit) {
        if (gameController != null) return;
        gameController = unit.gameController;
        graphChecker = gameController.planetsManager.graphChecker;
    }


    /**
     * RequestQueue keeps minerals in descending priority order. The first valid entry gives the
     * top priority, and the scan breaks at the first lower one. Among equal top-priority minerals,
     * the one with the smallest fastDistanceTo from position wins, and ties keep the earlier
     * entry.
     */
    public Mineral performRequestQueueSearch(PointYio position) {
        int highestQueuePriority = detectHighestQueuePriority();
        if (highestQueuePriority == -1) return null;

        double minDistance = 0;
        Mineral bestMineral = null;
        for (Mineral mineral : RequestQueue.getInstance().minerals) {
            if (!RequestQueue.isValid(mineral)) continue;
            if (mineral.getApplicantPriority() < highestQueuePriority) break;

            double distance = position.fastDistanceTo(mineral.position);
            if (bestMineral == null || distance < minDistance) {
                minDistance = distance;
                bestMineral = mineral;
            }
        }

        return bestMineral;
    }


    private int detectHighestQueuePriority() {
        for (Mineral mineral : RequestQueue.getInstance().minerals) {
            if (!RequestQueue.isValid(mineral)) continue;

            return mineral.getApplicantPriority();
        }

        return -1;
    }


    /**
     * Resets the search state, seeds it with the start planet's own minerals, then expands planets
     * in FIFO order, so nearer planets (by link count) are examined first.
     */
    private Mineral performWaveAlgorithm(Unit unit) {
        init(unit.getClosestPlanet());

        propagationCycle();

        return bestMineral;
    }


    private void propagationCycle() {
        while (!complete && propagationList.size() > 0) {
            Planet planet = propagationList.get(0);

            propagationList.remove(0);

            propagatePlanet(planet);

            checkToSoftStop();
        }
    }


    /**
     * The stop applies only once a candidate exists, so with no mineral in range the search runs
     * through every reachable planet.
     */
    private void checkToSoftStop() {
        count++;
        if (count >= maxCount && bestMineral != null) {
            complete = true;
        }
    }


    private void propagatePlanet(Planet planet) {
        for (Link adjoinedLink : planet.adjoinedLinks) {
            if (adjoinedLink.isCollapsing()) continue;

            Planet linkedPlanet = adjoinedLink.getOpposite(planet);
            // Tagged planets are skipped, so each planet is queued and its minerals checked at
            // most once per search.
            if (isTagged(linkedPlanet)) continue;

            // check minerals
            for (Mineral mineral : linkedPlanet.getStoredMinerals()) {
                applyMineral(mineral);
            }

            // propagate
            tagPlanet(linkedPlanet);
            propagationList.add(linkedPlanet);
        }
    }


    private boolean isTagged(Planet linkedPlanet) {
        return linkedPlanet.wayPointer != null;
    }


    private void initPropagationList(Planet start) {
        propagationList.clear();
        propagationList.add(start);
        tagPlanet(start);
    }


    /**
     * A mineral qualifies only if unowned, its applicant is not its current base, and the
     * applicant can take more. It replaces the current best only on strictly higher applicant
     * priority, so equal priority keeps the mineral found earlier, which is the closer one.
     */
    private boolean applyMineral(Mineral mineral) {
        boolean applied = false;

        if (!mineral.isOwned()) {
            if (mineral.hasApplicant() && mineral.getApplicant() != mineral.getBase()) {
                if (mineral.getApplicant().canFitMoreMinerals()) {
                    if (bestMineral == null) {
                        bestMineral = mineral;
                        applied = true;
                    } else {
                        if (isFirstMineralBetter(mineral, bestMineral)) {
                            bestMineral = mineral;
                            applied = true;
                        }
                    }
                }
            }
        }

        return applied;
    }


    private boolean isFirstMineralBetter(Mineral one, Mineral two) {
        return one.getApplicantPriority() > two.getApplicantPriority();
    }


    /**
     * Any non-null value marks the planet as visited; clearWayPointers resets the marks before
     * each search.
     */
    private void tagPlanet(Planet planet) {
        planet.wayPointer = planet; // just to make it not null
    }


    private void init(Planet start) {
        complete = false;
        bestMineral = null;
        count = 0;

        // Replaces the controller cached by checkToInitGameController with the start planet's
        // controller.
        gameController = start.gameController;

        // Must run before tagging the start planet, since marks left over from the previous search
        // would otherwise block propagation.
        clearWayPointers();
        initPropagationList(start);

        for (Mineral mineral : start.getStoredMinerals()) {
            applyMineral(mineral);
        }
    }


    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }


    private void clearWayPointers() {
        for (Planet planet : gameController.planetsManager.playerPlanets) {
            planet.wayPointer = null;
        }
    }

}
