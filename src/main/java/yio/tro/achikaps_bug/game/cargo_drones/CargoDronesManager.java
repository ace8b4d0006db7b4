/*
 * Owns every cargo drone and drives them from moveActually: each drone moves every call, and three
 * repeats run task progress, task assignment and the drone cap at separate rates. Drones register
 * themselves here through onDroneBecameBusy, onDroneBecameFree and onDroneDeath, so freeDrones
 * holds only the drones in drones that have no task. The cap grows with the count of one kind of
 * living player planet, and the speed upgrade is pushed to existing drones and read by new ones.
 */
package yio.tro.achikaps_bug.game.cargo_drones;

import java.util.ArrayList;

import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.game_objects.Mineral;
import yio.tro.achikaps_bug.game.game_objects.RestorableYio;
import yio.tro.achikaps_bug.game.game_objects.SavableYio;
import yio.tro.achikaps_bug.game.game_objects.planets.CargoStation;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.workgroups.CarryMineralFinder;
import yio.tro.achikaps_bug.game.workgroups.Workgroup;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RepeatYio;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;

public class CargoDronesManager implements SavableYio, RestorableYio {

    /**
     * Updated by updateMaxDronesQuantity; before its first call it is 0 and canBuildMoreDrones is
     * false.
     */
    private int maxDronesQuantity;
    GameController gameController;
    public ArrayList<CargoDrone> drones;
    /**
     * Subset of drones with no task, kept in step by the drone callbacks; getFreeDrone searches
     * it.
     */
    public ArrayList<CargoDrone> freeDrones;
    RepeatYio<CargoDronesManager> repeatAskForTask;
    RepeatYio<CargoDronesManager> repeatMoveTasks;
    RepeatYio<CargoDronesManager> repeatUpdateMaxQuantity;
    boolean droneSpeedUpgradeActivated;


    public CargoDronesManager(GameController gameController) {
        this.gameController = gameController;
        drones = new ArrayList<>();
        freeDrones = new ArrayList<>();
        droneSpeedUpgradeActivated = false;
        
        initRepeats();
    }


    /**
     * Periods 10, 120 and 600 are passed to RepeatYio; each repeat is advanced once per
     * moveActually call.
     */
    private void initRepeats() {
        repeatMoveTasks = new RepeatYio<CargoDronesManager>(this, 10) {
            @Override
            public void performAction() {
                parent.moveDroneTasks();
            }
        };

        repeatAskForTask = new RepeatYio<CargoDronesManager>(this, 120) {
            @Override
            public void performAction() {
                parent.askForTask();
            }
        };

        repeatUpdateMaxQuantity = new RepeatYio<CargoDronesManager>(this, 600) {
            @Override
            public void performAction() {
                parent.updateMaxDronesQuantity();
            }
        };
    }


    /**
     * Skipped when gameMode is 3. Each idle drone asks for the mineral the carry finder picks from
     * its position and takes it to that mineral's applicant. A null result or a mineral without an
     * applicant ends the whole pass, so later idle drones wait for the next run.
     */
    private void askForTask() {
        if (gameController.gameMode == 3) return;
        for (CargoDrone drone: drones) {
            if (drone.hasTask) continue;

            CarryMineralFinder carryMineralFinder = Workgroup.workgroupCarry.carryMineralFinder;
            Mineral mineral = carryMineralFinder.performRequestQueueSearch(drone.position);
            if (mineral == null) return;
            if (!mineral.hasApplicant()) return; // sanity check
            drone.setTask(mineral, mineral.getApplicant());
        }
    }


    public boolean canBuildMoreDrones() {
        return drones.size() < maxDronesQuantity;
    }


    public int getMaxDronesQuantity() {
        return maxDronesQuantity;
    }


    /**
     * Base of 10 plus 5, 4, 3, 2 for the first four counted planets and 1 for each after. Example:
     * 3 planets give 10+5+4+3 = 22, and 6 give 10+5+4+3+2+1 = 25.
     */
    public void updateMaxDronesQuantity() {
        maxDronesQuantity = 10;

        int numberOfPalaces = countNumberOfPalaces();
        for (int i = 0; i < numberOfPalaces; i++) {
            maxDronesQuantity += Math.max(1, 5 - i);
        }
    }


    /**
     * Counts alive player planets whose isNot(13) check is false; returns 0 until the planets
     * manager exists.
     */
    private int countNumberOfPalaces() {
        if (gameController.planetsManager == null) return 0;

        int counter = 0;
        for (Planet playerPlanet : gameController.planetsManager.playerPlanets) {
            if (playerPlanet.isNot(13)) {
                continue;
            }
            if (!playerPlanet.isAlive()) {
                continue;
            }
            counter++;
        }

        return counter;
    }


    /**
     * New drones start at their parent's position and are listed as free.
     */
    public CargoDrone makeDrone(CargoStation parent) {
        CargoDrone cargoDrone = new CargoDrone(this);
        cargoDrone.setParent(parent);
        drones.add(cargoDrone);
        freeDrones.add(cargoDrone);
        return cargoDrone;
    }


    /**
     * Linear scan for the free drone nearest src; the bestDrone null check makes the first drone
     * win regardless of the initial minDistance.
     */
    public CargoDrone getFreeDrone(PointYio src) {
        if (freeDrones.size() == 0) return null;

        CargoDrone bestDrone = null;
        double minDistance = 0;
        for (CargoDrone drone : freeDrones) {
            float distance = drone.position.distanceTo(src);
            if (bestDrone != null && distance >= minDistance) continue;
            bestDrone = drone;
            minDistance = distance;
        }
        return bestDrone;
    }


    public void killDrones(CargoStation parent) {
        // Iterates backwards because each kill removes the drone from drones through onDroneDeath.
        for (int i = drones.size() - 1; i >= 0; i--) {
            CargoDrone cargoDrone = drones.get(i);
            if (cargoDrone.parent == parent) {
                cargoDrone.kill();
            }
        }
    }


    public void onDroneDeath(CargoDrone cargoDrone) {
        drones.remove(cargoDrone);
        freeDrones.remove(cargoDrone);

        // The explosion is centred on the drawn position with twice the drawn radius.
        gameController.explosionManager.makeExplosion(cargoDrone.viewPosition.x, cargoDrone.viewPosition.y, cargoDrone.viewRadius * 2, 0.5f, 10, 3);
    }


    public void onDroneBecameBusy(CargoDrone cargoDrone) {
        freeDrones.remove(cargoDrone);
    }

    public void onDroneBecameFree(CargoDrone drone) {
        freeDrones.add(drone);
    }


    public void moveVisually() {

    }


    public void moveActually() {
        // Drones move every call, while their task checks and task assignment run only when their
        // repeats fire.
        for (CargoDrone drone: drones) {
            drone.move();
        }
        repeatMoveTasks.move();
        repeatAskForTask.move();
        repeatUpdateMaxQuantity.move();
    }


    public int getNumberOfAliveDrones() {
        int counter = 0;
        for (CargoDrone cargoDrone : drones) {
            if (cargoDrone.isAlive()) {
                counter++;
            }
        }
        return counter;
    }


    public void onPalaceBuilt() {
        updateMaxDronesQuantity();
        notifyCargoStationsAboutPalace();
    }


    private void notifyCargoStationsAboutPalace() {
        for (Planet playerPlanet : gameController.planetsManager.playerPlanets) {
            if (playerPlanet.isNot(27)) continue;

            // The cast relies on planets that pass the isNot(27) check being CargoStation
            // instances.
            CargoStation cargoStation = (CargoStation) playerPlanet;
            cargoStation.onPalaceBuilt();
        }
    }


    void moveDroneTasks() {
        // moveTask may end tasks and change freeDrones, but never removes anything from drones.
        for (int i = drones.size() - 1; i >= 0; i--) {
            drones.get(i).moveTask();
        }
    }


    public void onEndCreation() {
        updateMaxDronesQuantity();
    }


    public void onDroneSpeedUpgradeResearched() {
        droneSpeedUpgradeActivated = true;
        // Existing drones recompute their step here; drones made later read the flag in their
        // constructor.
        for (CargoDrone drone: drones) {
            drone.updateMaxStepDelta();
        }
    }


    @Override
    public void saveTo(NodeYio<String, String> parent) {
        // Each drone is written under its own "w" child of the "drones" node.
        parent.addChild("nothing", 0);
        parent.addChild("speed_upgrade", droneSpeedUpgradeActivated);
        NodeYio<String, String> nodeDrones = parent.addChild("drones");
        for (CargoDrone drone: drones) {
            drone.saveTo(nodeDrones.addChild("w"));
        }
    }


    @Override
    public void loadFrom(NodeYio<String, String> parent) {
        // Only the speed flag is read back here; the drone nodes written by saveTo are not read in
        // this method.
        droneSpeedUpgradeActivated = parent.getChild("speed_upgrade").getBooleanValue();
    }


    @Override
    public void updateReferences() {

    }
}
