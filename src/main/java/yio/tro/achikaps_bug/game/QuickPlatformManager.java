/*
 * Places platform plans (type 0) with taps while quick-platform mode is on. onClick skips a tap
 * that lands too close to the previous build, except the first tap after onModeBegin. Otherwise it
 * reads the maximum build distance from sample 0 and gathers type-0 planets and type-0 plans
 * within that distance through the two position maps. When any are found, the nearest becomes the
 * parent of a new plan, and the plan gets normal links to every other nearby real planet. When
 * none are found, the nearest type-0 player planet or plan anywhere becomes the parent; if there
 * is none, nothing is built. onClickModeReset then has the planets manager update its plans and
 * remove the ones marked for deletion.
 */
package yio.tro.achikaps_bug.game;

import java.util.ArrayList;

import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.game.game_objects.Link;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_objects.planets.PlanetPlan;
import yio.tro.achikaps_bug.game.game_objects.planets.PlanetsManager;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.containers.posmap.PmSectorIndex;
import yio.tro.achikaps_bug.stuff.containers.posmap.PosMapLooper;
import yio.tro.achikaps_bug.stuff.containers.posmap.PosMapObjectYio;

public class QuickPlatformManager {

    /**
     * Mixes real planets and PlanetPlan objects, both of type 0, filled by the two loopers for one
     * tap.
     */
    ArrayList<Planet> nearbyPlanets;
    Planet parentPlanet;
    PointYio selectPosition;
    PmSectorIndex sectorIndex;
    /**
     * Refreshed from sample 0 on every processed tap. The loopers filter by it, so it must be set
     * before updateNearbyPlanets.
     */
    double platformMaxBuildDistance;
    GameController gameController;
    PosMapLooper looperAddNearbyPlanets;
    PosMapLooper looperAddNearbyPlans;
    /**
     * True from onModeBegin until the first tap that passes the distance check, so that first tap
     * is never compared with a stale lastBuildPosition.
     */
    boolean firstTouch;
    PointYio lastBuildPosition;
    /**
     * Taps closer than 15% of the screen width to the last build are ignored.
     */
    double cutBuildDistance;



    public QuickPlatformManager(GameController gameController) {
        this.gameController = gameController;
        nearbyPlanets = new ArrayList<>();
        parentPlanet = null;
        selectPosition = new PointYio();
        sectorIndex = new PmSectorIndex();
        lastBuildPosition = new PointYio();
        cutBuildDistance = 0.15f * GraphicsYio.width;
        firstTouch = false;

        initLoopers();
    }


    private void initLoopers() {
        looperAddNearbyPlanets = new PosMapLooper<QuickPlatformManager>(this, 2) {
            @Override
            public void performAction(ArrayList<PosMapObjectYio> arrList) {
                parent.addToNearbyPlanets(arrList);
            }
        };

        looperAddNearbyPlans = new PosMapLooper<QuickPlatformManager>(this, 2) {
            @Override
            public void performAction(ArrayList<PosMapObjectYio> arrList) {
                parent.addToNearbyPlans(arrList);
            }
        };
    }


    private void addToNearbyPlans(ArrayList<PosMapObjectYio> arrList) {
        PlanetPlan planetPlan;
        for (PosMapObjectYio posMapObjectYio : arrList) {
            planetPlan = (PlanetPlan) posMapObjectYio;
            // Only plans of type 0 and within the build distance of the tap qualify.
            if (planetPlan.getType() != 0) continue;
            if (planetPlan.position.distanceTo(selectPosition) > platformMaxBuildDistance) continue;
            Yio.addByIterator(nearbyPlanets, planetPlan);
        }
    }


    private void addToNearbyPlanets(ArrayList<PosMapObjectYio> arrList) {
        Planet planet;
        for (PosMapObjectYio posMapObjectYio : arrList) {
            planet = (Planet) posMapObjectYio;
            // Planets for which isNot(0) holds are skipped, leaving type-0 planets within the
            // build distance.
            if (planet.isNot(0)) continue;
            if (planet.position.distanceTo(selectPosition) > platformMaxBuildDistance) continue;
            Yio.addByIterator(nearbyPlanets, posMapObjectYio);
        }
    }


    public void onModeBegin() {
        firstTouch = true;
    }


    public void onClick(PointYio touchPoint) {
        parentPlanet = null;
        selectPosition.setBy(touchPoint);
        // A skipped tap returns before lastBuildPosition is updated, so the next tap is still
        // measured from the last real build. With width 1000, a tap 100 units from it is ignored
        // and one 160 units away is processed.
        if (checkToCutBuild()) return;
        updateMaxBuildDistance();
        updateNearbyPlanets();
        if (nearbyPlanets.size() > 0) {
            finishWhenNearbyPlanetsFound();
        } else {
            finishWhenNothingNear();
        }
        // This runs even when finishWhenNothingNear found no parent and built nothing, so that
        // position still counts for the next distance check.
        lastBuildPosition.setBy(selectPosition);
        firstTouch = false;
        gameController.cameraController.forgetAboutLastTap();
    }


    boolean checkToCutBuild() {
        if (firstTouch) return false;

        return selectPosition.distanceTo(lastBuildPosition) < cutBuildDistance;
    }


    private void finishWhenNothingNear() {
        Planet closestPlatform = findClosestPlatformFromAllPlanets();
        if (closestPlatform == null) return;
        buildPlatform(closestPlatform);
    }


    /**
     * Scans every player planet and then every plan, keeping the single nearest type-0 candidate;
     * a plan wins only when it is strictly closer than the best planet so far.
     */
    private Planet findClosestPlatformFromAllPlanets() {
        Planet result = null;
        double resultDistance = 0;
        Planet currentPlanet;
        double currentDistance;
        PlanetPlan currentPlan;

        for (int i = 0; i < gameController.planetsManager.playerPlanets.size(); i++) {
            currentPlanet = gameController.planetsManager.playerPlanets.get(i);
            if (currentPlanet.isNot(0)) continue;
            currentDistance = currentPlanet.position.distanceTo(selectPosition);
            if (result == null || currentDistance < resultDistance) {
                result = currentPlanet;
                resultDistance = currentDistance;
            }
        }

        for (int i = 0; i < gameController.planetsManager.planetPlans.size(); i++) {
            currentPlan = gameController.planetsManager.planetPlans.get(i);
            if (currentPlan.getType() != 0) continue;
            currentDistance = currentPlan.position.distanceTo(selectPosition);
            if (result == null || currentDistance < resultDistance) {
                result = currentPlan;
                resultDistance = currentDistance;
            }
        }

        return result;
    }


    /**
     * The parent is skipped because buildPlatform already passes it to buildPlanet. Nearby plans
     * are skipped, so links are only made to existing planets.
     */
    private void finishWhenNearbyPlanetsFound() {
        parentPlanet = findClosestNearbyPlanet();
        PlanetPlan planetPlan = buildPlatform(parentPlanet);
        for (int i = 0; i < nearbyPlanets.size(); i++) {
            Planet planet = nearbyPlanets.get(i);
            if (planet == parentPlanet) continue;
            if (planet instanceof PlanetPlan) continue;
            gameController.planetsManager.buildLink(planetPlan, planet, Link.TYPE_NORMAL);
        }
    }


    /**
     * Places a type-0 plan at the tap position with the given parent and returns it.
     */
    private PlanetPlan buildPlatform(Planet parent) {
        PlanetPlan planetPlan = gameController.planetsManager.buildPlanet(selectPosition, 0, parent);
        return planetPlan;
    }


    public void onClickModeReset() {
        PlanetsManager planetsManager = gameController.planetsManager;
        planetsManager.updateAllPlanetPlans();
        planetsManager.updateAllPlanetPlansGonnaBeDeletedStatus();
        planetsManager.checkToDeletePlanetPlans();
    }


    /**
     * Nearest entry of nearbyPlanets to the tap; on equal distances the earlier entry wins. Only
     * called when the list is non-empty.
     */
    private Planet findClosestNearbyPlanet() {
        Planet result = null;
        double resultDistance = 0;
        Planet currentPlanet;
        double currentDistance;
        for (int i = 0; i < nearbyPlanets.size(); i++) {
            currentPlanet = nearbyPlanets.get(i);
            if (result == null) {
                result = currentPlanet;
                resultDistance = currentPlanet.position.distanceTo(selectPosition);
            } else {
                currentDistance = currentPlanet.position.distanceTo(selectPosition);
                if (currentDistance < resultDistance) {
                    result = currentPlanet;
                    resultDistance = currentDistance;
                }
            }
        }
        return result;
    }


    private void updateMaxBuildDistance() {
        platformMaxBuildDistance = gameController.sampleManager.getSample(0).maxBuildDistance;
    }


    /**
     * The sector index from the tap is used for both maps. The list is cleared between computing
     * the index and running the loopers, because both loopers append to it.
     */
    private void updateNearbyPlanets() {
        gameController.planetsManager.posMapPlanets.transformCoorToIndex(selectPosition, sectorIndex);
        nearbyPlanets.clear();
        looperAddNearbyPlanets.forNearbySectors(gameController.planetsManager.posMapPlanets, sectorIndex);
        looperAddNearbyPlans.forNearbySectors(gameController.planetsManager.posMapPlans, sectorIndex);
    }
}
