/*
 * Removes a planet from the level. A plan goes away together with its whole tree of descendant
 * plans. A built planet goes through a fixed sequence: its links are detached from neighbours,
 * units on those links are rescued or killed, a held bomb is handled, and quests, units and
 * neighbours are notified while its stored minerals are burned. The planet is then killed, plans
 * parented to it are deleted, its links collapse, it leaves the manager's arrays, and mineral
 * requests aimed at it are cleared. unitToDelete is scratch storage that each rescue pass reuses.
 */
package yio.tro.achikaps_bug.game;

import java.util.ArrayList;

import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.game.game_objects.Link;
import yio.tro.achikaps_bug.game.game_objects.LinkPlan;
import yio.tro.achikaps_bug.game.game_objects.Mineral;
import yio.tro.achikaps_bug.game.game_objects.Unit;
import yio.tro.achikaps_bug.game.game_objects.planets.InvisibleLinkPlanet;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_objects.planets.PlanetPlan;
import yio.tro.achikaps_bug.game.game_objects.planets.PlanetsManager;
import yio.tro.achikaps_bug.game.game_objects.planets.RequesterPlanet;

public class DeletePlanetManager {

    PlanetsManager planetsManager;
    GameController gameController;
    private ArrayList<Unit> unitToDelete;


    public DeletePlanetManager(GameController gameController, PlanetsManager planetsManager) {
        this.gameController = gameController;
        this.planetsManager = planetsManager;

        unitToDelete = new ArrayList<>();
    }


    public void deletePlanet(Planet delPlanet) {
        if (delPlanet instanceof PlanetPlan) {
            deletePlanetPlan((PlanetPlan) delPlanet);
            return;
        }

        clearPointers(delPlanet);
        decorativeExplosion(delPlanet);
        saveNearbyUnits(delPlanet);
        // Must run before notifyEverybody, which burns every stored mineral; after that the bomb
        // check would find nothing.
        checkForBombInside(delPlanet);
        notifyEverybody(delPlanet);
        delPlanet.kill();
        // Runs after kill and deletes every plan whose parent is this planet, together with their
        // descendants.
        deleteChildrenPlans(delPlanet);
        collapseAdjoinedLinks(delPlanet);
        planetsManager.removePlanetFromArrays(delPlanet, true);
        // Resets minerals applied to this planet if it is a requester, then has every remaining
        // requester re-check its requests.
        updateRequestChecks(delPlanet);

        planetsManager.onPlanetDeleted(delPlanet);
    }


    private void checkForBombInside(Planet delPlanet) {
        // Skipped in the editor; otherwise only a planet holding mineral type 10 hands off to the
        // bombing manager and warns the player.
        if (gameController.gameMode == GameMode.EDITOR) return;
        if (!delPlanet.containsMineral(10)) return;

        gameController.bombingManager.onPlanetWithBombDeleted(delPlanet);
        gameController.problemNotificationManager.notifyPlayerAboutProblem("problem_bomb_self_detonation");
    }


    private void updateRequestChecks(Planet delPlanet) {
        if (delPlanet instanceof RequesterPlanet) {
            resetApplicants((RequesterPlanet) delPlanet);
        }

        for (Planet playerPlanet : planetsManager.playerPlanets) {
            if (!(playerPlanet instanceof RequesterPlanet)) continue;

            ((RequesterPlanet) playerPlanet).checkRequestsRelevance();
        }
    }


    /**
     * Resets the applicant on each mineral that points at the deleted requester, whether the
     * mineral sits on a player planet or is carried by a unit.
     */
    private void resetApplicants(RequesterPlanet filter) {
        for (Planet playerPlanet : planetsManager.playerPlanets) {
            for (Mineral mineral : playerPlanet.getStoredMinerals()) {
                if (!mineral.hasApplicant()) continue;
                if (mineral.getApplicant() != filter) continue;

                mineral.resetApplicant();
            }
        }

        for (Unit unit : gameController.unitsManager.units) {
            if (!unit.hasMineral()) continue;

            Mineral storedMineral = unit.getStoredMineral();
            if (!storedMineral.hasApplicant()) continue;
            if (storedMineral.getApplicant() != filter) continue;

            storedMineral.resetApplicant();
        }
    }


    private void deleteChildrenPlans(Planet delPlanet) {
        // deletePlanetPlan can remove several plans at once and shift indices, so after each
        // deletion i is set to the list size and the next pass restarts at size - 1; with three
        // plans left, the scan restarts at index 2.
        for (int i = planetsManager.planetPlans.size() - 1; i >= 0; i--) {
            PlanetPlan planetPlan = planetsManager.planetPlans.get(i);
            if (planetPlan.getParentPlanet() != delPlanet) continue;

            deletePlanetPlan(planetPlan);
            i = planetsManager.planetPlans.size();
        }
    }


    /**
     * Works through a queue seeded with the given plan: each plan taken from the front adds the
     * plans parented to it, and is then removed, reported to quests and exploded, so the whole
     * subtree goes.
     */
    public void deletePlanetPlan(PlanetPlan planetPlan) {
        ArrayList<PlanetPlan> planetsToDelete = new ArrayList<>();
        planetsToDelete.add(planetPlan);

        while (planetsToDelete.size() > 0) {
            PlanetPlan delPlan = planetsToDelete.get(0);
            planetsToDelete.remove(0);

            for (PlanetPlan plan : planetsManager.planetPlans) {
                if (plan.getParentPlanet() != delPlan) continue;
                planetsToDelete.add(plan);
            }

            planetsManager.removePlanetPlan(delPlan);
            notifySomeoneAboutPlanDeletion(delPlan);
            decorativeExplosion(delPlan);
        }
    }


    private void notifyEverybody(Planet delPlanet) {
        gameController.questController.notifyAboutPlanetDeletion(delPlanet);

        for (Unit unit : gameController.unitsManager.units) {
            unit.notifyAboutPlanetDeletion(delPlanet);
        }

        // Keeps taking the first stored mineral until the list is empty, which relies on
        // burnMineral taking the mineral off the list.
        while (delPlanet.getStoredMinerals().size() > 0) {
            Mineral mineral = delPlanet.getStoredMinerals().get(0);
            delPlanet.burnMineral(mineral);
        }

        for (Link adjoinedLink : delPlanet.adjoinedLinks) {
            Planet opposite = adjoinedLink.getOpposite(delPlanet);
            // Links that have no opposite planet are skipped.
            if (opposite == null) continue;
            opposite.onNearbyPlanetDeleted(delPlanet);
        }
    }


    /**
     * Takes the link plan off both the planet's adjoined links and the manager's link-plan list.
     */
    public void removeLinkPlanFromArrays(Planet planet, LinkPlan linkPlan) {
        Yio.removeByIterator(planet.adjoinedLinks, linkPlan);
        Yio.removeByIterator(planetsManager.linkPlans, linkPlan);
    }


    private void notifySomeoneAboutPlanDeletion(PlanetPlan planetPlan) {
        gameController.questController.notifyAboutPlanetDeletion(planetPlan);
    }


    private void saveNearbyUnits(Planet delPlanet) {
        // Units on a link touching the planet move to the far end. If the far planet has no link
        // but the unit's own (clearPointers has already taken that one off it), it has no other
        // way out and the unit is killed.
        unitToDelete.clear();

        for (Unit unit : gameController.unitsManager.units) {
            if (unit.currentLink.isConnectedTo(delPlanet)) {
                Planet rescuePlanet = unit.currentLink.getOpposite(delPlanet);
                Link rescueLink = rescuePlanet.getAnyAdjoinedLinkExceptOne(unit.currentLink);

                if (rescueLink == null) {
                    unitToDelete.add(unit);
                    continue;
                }

                unit.teleportToPlanet(rescuePlanet, rescueLink);
            }
        }

        // Kills wait until the scan over units has finished, so nothing happens to the list during
        // that scan.
        for (Unit unit : unitToDelete) {
            unit.kill();
        }
    }


    private void clearPointers(Planet delPlanet) {
        for (Link adjoinedLink : delPlanet.adjoinedLinks) {
            Planet adjoinedPlanet = adjoinedLink.getOpposite(delPlanet);
            // Collapsing links are left alone. For the other links only the neighbour drops the
            // link, and delPlanet keeps it so that later steps can still walk its adjoinedLinks.
            if (adjoinedLink.isCollapsing()) continue;
            adjoinedPlanet.removeLink(adjoinedLink);
        }

        gameController.planetsManager.buildAreaManager.removeBuildArea(delPlanet);
    }


    private void collapseAdjoinedLinks(Planet delPlanet) {
        for (Link adjoinedLink : delPlanet.adjoinedLinks) {
            // Invisible planets along each link are removed with false as the flag, unlike the
            // true used for the deleted planet itself.
            for (InvisibleLinkPlanet invisibleLinkPlanet : adjoinedLink.getInvisiblePlanets()) {
                planetsManager.removePlanetFromArrays(invisibleLinkPlanet, false);
            }

            adjoinedLink.collapse(delPlanet);
        }
    }


    private void decorativeExplosion(Planet delPlanet) {
        planetsManager.makePlanetExplosion(delPlanet, 1);
    }


}
