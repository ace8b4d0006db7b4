/*
 * Owns the list of friendly drones and hands them work. Three repeating timers drive it: one sends
 * a regular present to a player trading post while an entity is in friend status, one sends candy
 * to a valid player planet while an entity is crazy, and one kills drones flagged readyToDie.
 * Requests take the nearest drone without a task, and drones report back through onDroneDeath,
 * which removes them from the list and spawns an explosion. moveActually advances the present and
 * candy timers and every drone, while the kill timer advances only from moveVisually.
 */
package yio.tro.achikaps_bug.game.friendly;

import java.util.ArrayList;

import yio.tro.achikaps_bug.YioGdxGame;
import yio.tro.achikaps_bug.game.game_objects.Mineral;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_objects.planets.StoragePlanet;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RepeatYio;

public class FriendlyDroneManager {

    FriendlyBaseManager friendlyBaseManager;
    public ArrayList<FriendlyDrone> drones;
    public RepeatYio<FriendlyDroneManager> repeatKillDrones;
    public RepeatYio<FriendlyDroneManager> repeatRegularPresents;
    public RepeatYio<FriendlyDroneManager> repeatSendCandies;
    public static final int REGULAR_PRESENT_FREQUENCY = 1200;


    public FriendlyDroneManager(FriendlyBaseManager friendlyBaseManager) {
        this.friendlyBaseManager = friendlyBaseManager;
        drones = new ArrayList<>();

        initRepeats();
    }


    private void initRepeats() {
        // A period of 600 ticks is the fallback; a drone that finished its initial present cuts
        // the countdown to 1.
        repeatKillDrones = new RepeatYio<FriendlyDroneManager>(this, 600) {
            @Override
            public void performAction() {
                parent.killDroneThatAreReadyToDie();
            }
        };
        repeatRegularPresents = new RepeatYio<FriendlyDroneManager>(this, REGULAR_PRESENT_FREQUENCY) {
            @Override
            public void performAction() {
                parent.sendRegularPresent();
            }
        };
        repeatSendCandies = new RepeatYio<FriendlyDroneManager>(this, 120) {
            @Override
            public void performAction() {
                parent.sendCandies();
            }
        };
    }


    void sendRegularPresent() {
        // Regular presents go out only while some entity is in friend status and a trading post
        // has room.
        if (!friendlyBaseManager.isAtLeastOneEntityInFriendStatus()) return;
        StoragePlanet tradingPost = findTradingPostWithFreeSpace();
        if (tradingPost == null) return;
        FriendlyDrone freeDrone = getFreeDrone(tradingPost.position, false);
        if (freeDrone == null) return;

        freeDrone.giveRegularPresent(tradingPost);
    }


    void sendCandies() {
        if (!friendlyBaseManager.isAtLeastOneEntityCrazy()) return;
        Planet destinationPlanet = findPlanetForCandy();
        if (destinationPlanet == null) return;
        // Candy passes true, so the first drone in the list is never picked for it.
        FriendlyDrone freeDrone = getFreeDrone(destinationPlanet.position, true);
        if (freeDrone == null) return;

        freeDrone.giveCandy(destinationPlanet);
    }


    Planet findPlanetForCandy() {
        // The do-while below retries random player planets until one is valid, so it is entered
        // only after a scan has found at least one valid planet.
        if (!isThereAtLeastOnePlanetValidForCandy()) return null;

        Planet planet;
        do {
            planet = friendlyBaseManager.gameController.planetsManager.getRandomPlayerPlanet();
        } while (!isPlanetValidForCandy(planet));

        return planet;
    }


    private boolean isThereAtLeastOnePlanetValidForCandy() {
        for (Planet planet : friendlyBaseManager.gameController.planetsManager.playerPlanets) {
            if (isPlanetValidForCandy(planet)) return true;
        }

        return false;
    }


    private boolean isPlanetValidForCandy(Planet planet) {
        // Types 13 and 37 are excluded, and the planet must still have room for minerals.
        return planet.getType() != 13 && planet.getType() != 37 && planet.canFitMoreMinerals();
    }


    StoragePlanet findTradingPostWithFreeSpace() {
        for (Planet planet : friendlyBaseManager.gameController.planetsManager.playerPlanets) {
            if (planet.isNot(8)) continue;
            // The cast relies on every planet that passes the isNot(8) check being a
            // StoragePlanet.
            StoragePlanet storagePlanet = (StoragePlanet) planet;
            if (!storagePlanet.isTradingPost()) continue;
            if (!storagePlanet.canFitMoreMinerals()) continue;
            return storagePlanet;
        }

        return null;
    }


    void killDroneThatAreReadyToDie() {
        // kill removes the drone from this list through onDroneDeath, so the loop walks backwards
        // to keep the unvisited indices valid.
        for (int i = drones.size() - 1; i >= 0; i--) {
            FriendlyDrone friendlyDrone = drones.get(i);
            if (!friendlyDrone.readyToDie) continue;

            friendlyDrone.kill();
        }
    }


    public void onEndCreation() {
    }


    public FriendlyDrone makeDrone(AbstractFriendlyPlanet friendlyPlanet) {
        FriendlyDrone cargoDrone = new FriendlyDrone(this);
        cargoDrone.setPosition(friendlyPlanet.position);
        // The view position is synced to the spawn point so the new drone is not eased in from
        // elsewhere.
        cargoDrone.setViewPositionByRealPosition();
        drones.add(cargoDrone);
        return cargoDrone;
    }


    void onEntityWantsMineral(FriendlyEntity fe, Mineral mineral) {
        FriendlyDrone freeDrone = getFreeDrone(mineral.position, false);
        if (freeDrone == null) return;

        // The mineral is given to the drone before the task is set, and nothing happens if no
        // drone is free.
        mineral.setOwner(freeDrone);
        freeDrone.setTask(fe, mineral);
    }


    AbstractFriendlyPlanet getRandomFriendlyPlanet() {
        ArrayList<AbstractFriendlyPlanet> planets = friendlyBaseManager.planets;
        int realNumberOfFBases = planets.size();
        if (realNumberOfFBases == 0) return null;
        // Up to 50 random picks are made, skipping dead planets; if every pick hits a dead planet,
        // null is returned even when a live one exists.
        int badOperations = 50;
        AbstractFriendlyPlanet friendlyPlanet;
        while (badOperations > 0) {
            badOperations--;
            int index = YioGdxGame.random.nextInt(realNumberOfFBases);
            friendlyPlanet = planets.get(index);
            if (!friendlyPlanet.isAlive()) continue;
            return friendlyPlanet;
        }
        return null;
    }


    public void increaseNumberOfDrones(int numberOfDrones) {
        if (drones.size() >= numberOfDrones) return;

        while (drones.size() < numberOfDrones) {
            AbstractFriendlyPlanet friendlyPlanet = getRandomFriendlyPlanet();
            // Without a live friendly planet, fewer drones than requested are made.
            if (friendlyPlanet == null) break;
            makeDrone(friendlyPlanet);
        }
    }


    public void decreaseNumberOfDrones(int numberOfDrones) {
        if (drones.size() <= numberOfDrones) return;
        while (drones.size() > numberOfDrones) {
            // Each call shrinks the list by one only because kill reaches onDroneDeath, which
            // removes the drone.
            killRandomDrone();
        }
    }


    public void killRandomDrone() {
        if (drones.size() == 0) return;
        int index = YioGdxGame.random.nextInt(drones.size());
        FriendlyDrone cargoDrone = drones.get(index);
        cargoDrone.kill();
    }


    public FriendlyDrone getFreeDrone(PointYio position, boolean orderMatters) {
        // order matters means we don't take first drone in drones array

        FriendlyDrone bestDrone = null;
        // The starting distance is never compared, because the first free drone is taken
        // unconditionally through the null check.
        double bestDistance = 0;
        for (FriendlyDrone friendlyDrone : drones) {
            if (friendlyDrone.hasTask) continue;
            // indexOf scans the list for each drone; only the drone at index 0 is skipped.
            if (orderMatters && drones.indexOf(friendlyDrone) == 0) continue;
            float distance = friendlyDrone.position.distanceTo(position);
            if (bestDrone == null || distance < bestDistance) {
                bestDrone = friendlyDrone;
                bestDistance = distance;
            }
        }
        return bestDrone;
    }


    public void onDroneDeath(FriendlyDrone drone) {
        // Removal happens before the explosion, and the explosion uses the drone's drawn position
        // and twice its drawn radius.
        drones.remove(drone);
        friendlyBaseManager.gameController.explosionManager.makeExplosion(
                drone.viewPosition.x,
                drone.viewPosition.y,
                drone.viewRadius * 2f,
                0.5f,
                10,
                3
        );
    }


    public void moveVisually() {
        // Drones flagged readyToDie are killed on the visual tick, outside the drone iteration in
        // moveActually.
        repeatKillDrones.move();
    }


    public void moveActually() {
        repeatRegularPresents.move();
        repeatSendCandies.move();
        // Timers run first, so a drone assigned a task this tick starts its task logic in the same
        // tick.
        moveDrones();
    }


    private void moveDrones() {
        for (FriendlyDrone friendlyDrone : drones) {
            friendlyDrone.move();
        }
    }

}
