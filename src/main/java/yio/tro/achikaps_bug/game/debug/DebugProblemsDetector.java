/*
 * DebugProblemsDetector is a lazily created singleton that scans a game state for broken links
 * between objects and returns the first problem as text, or null if it finds none. detectProblems
 * first binds the controller, because the helper checks read the stored controller and planets
 * manager. The checks run in a set order. First, minerals held by requester planets' request
 * checks must exist in the level. Next, every mineral stored on a player planet must have valid
 * applicant, owner and task references. Then units with a non-idle task must not exceed their
 * debug time limit. Last, valid minerals in the global request queue must pass the same mineral
 * checks and exist in the level.
 */
package yio.tro.achikaps_bug.game.debug;

import java.util.Iterator;

import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.game_objects.GameObject;
import yio.tro.achikaps_bug.game.game_objects.Mineral;
import yio.tro.achikaps_bug.game.game_objects.Unit;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_objects.planets.PlanetsManager;
import yio.tro.achikaps_bug.game.game_objects.planets.RequestCheck;
import yio.tro.achikaps_bug.game.game_objects.planets.RequesterPlanet;
import yio.tro.achikaps_bug.game.quests.Quest;
import yio.tro.achikaps_bug.game.tasks.Task;
import yio.tro.achikaps_bug.game.tasks.TaskIdling;
import yio.tro.achikaps_bug.game.workgroups.RequestQueue;

public class DebugProblemsDetector {

    private static DebugProblemsDetector instance;
    GameController gameController;
    private PlanetsManager planetsManager;


    public static DebugProblemsDetector getInstance() {
        // The instance is created on the first call and reused afterward, so its controller fields
        // hold whatever the last detectProblems call bound.
        if (instance == null) instance = new DebugProblemsDetector();
        return instance;
    }


    // public

    public void detectAndPrintProblems(GameController gameController) {
        String report = detectProblems(gameController);
        // Output is printed only when a problem was found.
        if (report != null) {
            System.out.println(report);
        }
    }


    public String detectProblems(GameController gameController) {
        // This must run first, because isObjectValid and the other helpers read the fields it
        // sets.
        begin(gameController);

        String result;

        // find planets that have broken references

        for (Planet planet : planetsManager.playerPlanets) {
            if (planet instanceof RequesterPlanet) {
                RequesterPlanet requesterPlanet = (RequesterPlanet) planet;
                result = checkReferencesForRequesterPlanet(requesterPlanet);
                // The scan stops at the first problem, so later checks never run once one is
                // found.
                if (result != null) return result;
            }
        }

        // find minerals that have broken references

        for (Planet planet : planetsManager.playerPlanets) {
            Iterator<Mineral> iterator = planet.getStoredMinerals().iterator();
            while (iterator.hasNext()) {
                Mineral mineral = iterator.next();
                result = checkReferencesForMineral(mineral);
                if (result != null) return result;
            }
        }

        // find tasks that are not valid

        result = detectUnitTaskProblems(gameController);
        if (result != null) return result;

        // find problems with request queue

        result = detectRequestQueueProblems();
        if (result != null) return result;

        return null;
    }


    // private


    String detectRequestQueueProblems() {
        String result;
        for (Mineral mineral : RequestQueue.getInstance().minerals) {
            // Minerals that RequestQueue.isValid rejects are skipped, not reported.
            if (!RequestQueue.isValid(mineral)) continue;

            result = checkReferencesForMineral(mineral);
            if (result != null) return result;

            if (!isObjectValid(mineral)) {
                result = "Request queue problem: " + mineral + " is not valid (can't find in level)";
                return result;
            }
        }
        return null;
    }


    protected String detectUnitTaskProblems(GameController gameController) {
        String result;
        for (Unit unit : gameController.unitsManager.units) {
            if (unit.getTask() == null) continue;
            if (unit.getTask() instanceof TaskIdling) continue;
            // Elapsed wall-clock time is compared to the unit's own limit; for example, a task
            // that started 5000 ms ago with a 3000 ms limit is reported.
            if (System.currentTimeMillis() - unit.debugTaskStartTime > unit.debugMaxTaskTime) {
                result = "Unit task problem: Too long. Unit = " + unit;
                return result;
            }
        }
        return null;
    }


    /**
     * Only minerals with an applicant are checked, and the first failing link wins. The applicant
     * must exist in the level, then the applicant must be valid, then any owner must exist.
     * Finally, if the owner is a requester planet that the mineral is not lying on, some unit's
     * task must need the mineral.
     */
    private String checkReferencesForMineral(Mineral mineral) {
        String result = null;

        if (mineral.hasApplicant()) {
            RequesterPlanet applicant = mineral.getApplicant();
            if (!isObjectValid(applicant)) {
                result = "Reference problem: " + mineral + " applicant " + mineral.getApplicant() + " not found in level";
            } else {
                if (!isApplicantValid(mineral, applicant)) {
                    result = "Reference problem: " + mineral + " lying on " + mineral.getBase() + " applicant " + applicant + " is not valid";
                } else {
                    GameObject owner = mineral.getOwner();
                    if (owner != null) {
                        if (!isObjectValid(owner)) {
                            result = "Reference problem: " + mineral + " owner " + owner + " not found in level";
                        } else {
                            if (owner instanceof RequesterPlanet && mineral.getBase() != owner) {
                                if (!isThereTaskForThisMineral(mineral)) {
                                    result = "Reference problem: " + mineral + " task not found";
                                }
                            }
                        }
                    }
                }
            }
        }

        return result;
    }


    private boolean isThereTaskForThisMineral(Mineral mineral) {
        for (Unit unit : gameController.unitsManager.units) {
            Task task = unit.getTask();
            if (task == null) continue;

            if (task.needsMineral(mineral)) {
                return true;
            }
        }

        return false;
    }


    /**
     * A mineral lying on its applicant is accepted at once. Otherwise the applicant must hold a
     * request check with any mineral whose applicant is that planet; that mineral does not have to
     * be srcMineral.
     */
    private boolean isApplicantValid(Mineral srcMineral, RequesterPlanet applicant) {
        if (srcMineral.getBase() != applicant) {
            for (RequestCheck requestCheck : applicant.getRequestChecks()) {
                if (!requestCheck.hasMineral()) continue;

                Mineral mineral = requestCheck.getMineral();

                if (mineral.getApplicant() == applicant) return true;
            }

            return false;
        }

        return true;
    }


    /**
     * Matching is by reference and returns on the first hit. The search covers quests, player and
     * other planets, units, the minerals units carry, and minerals stored on player planets only.
     * It is a linear scan, and it runs once per mineral checked.
     */
    private boolean isObjectValid(GameObject gameObject) {
        for (Quest quest : gameController.questController.getQuests()) {
            if (quest == gameObject) return true;
        }

        for (Planet planet : planetsManager.playerPlanets) {
            if (planet == gameObject) return true;
        }

        for (Planet planet : planetsManager.otherPlanets) {
            if (planet == gameObject) return true;
        }

        for (Unit unit : gameController.unitsManager.units) {
            if (unit == gameObject) return true;
            if (unit.hasMineral()) {
                if (unit.getStoredMineral() == gameObject) return true;
            }
        }

        for (Planet planet : planetsManager.playerPlanets) {
            for (Mineral mineral : planet.getStoredMinerals()) {
                if (mineral == gameObject) return true;
            }
        }

        return false;
    }


    private String checkReferencesForRequesterPlanet(RequesterPlanet requesterPlanet) {
        String result;
        for (RequestCheck requestCheck : requesterPlanet.getRequestChecks()) {
            // Request checks without a mineral have nothing to verify and are skipped.
            if (!requestCheck.hasMineral()) continue;

            Mineral mineral = requestCheck.getMineral();

            if (!isObjectValid(mineral)) {
                result = "Reference problem: req planet = " + requesterPlanet +
                        ". request check = " + requestCheck + " mineral not found in level";
                return result;
            }
        }

        return null;
    }


    private void begin(GameController gameController) {
        this.gameController = gameController;
        this.planetsManager = gameController.planetsManager;
    }
}
