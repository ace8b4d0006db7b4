/*
 * Turns an integer planet type code into a concrete planet object and then registers a placed
 * planet in the manager's collections. createPlanet maps each PlanetType constant to its matching
 * class, passing the controller and, for some classes, a fixed second number. addPlanetToArrays is
 * the second step: it files the planet into the player or other list, the build-area manager and
 * the position map, and refreshes the link graph. Both methods are static and keep no state of
 * their own.
 */
package yio.tro.achikaps_bug.game.game_objects.planets;

import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.combat.bases.EnemyLaser;
import yio.tro.achikaps_bug.game.combat.bases.EnemyMachineGun;
import yio.tro.achikaps_bug.game.combat.bases.EnemyPlatform;
import yio.tro.achikaps_bug.game.combat.bases.EnemySpawner;
import yio.tro.achikaps_bug.game.friendly.FriendlyFactory;
import yio.tro.achikaps_bug.game.friendly.FriendlyPlatform;
import yio.tro.achikaps_bug.game.friendly.FriendlyTurret;
import yio.tro.achikaps_bug.game.friendly.FriendlyWorkshop;
import yio.tro.achikaps_bug.game.game_objects.planets.transmitter.Transmitter;

public class PlanetFactory {

    /**
     * Picks the constructor with a switch on the type code. Each case ends in break, so exactly
     * one object is built, except for the cases noted below. The second int given to some
     * constructors (-1, 1, 2, 10) is passed through exactly as written here.
     */
    public static Planet createPlanet(GameController gameController, int type) {
        Planet planet;
        switch (type) {
            // The default label sits first and has no break, so an unknown code prints a warning
            // and then falls through into the PLATFORM case. For example, type 99 prints its
            // message and returns a PlatformPlanet, never null.
            default:
                System.out.println("Wrong result in Planet.createPlanetByType(). type = " + type);
            case PlanetType.PLATFORM:
                planet = new PlatformPlanet(gameController);
                break;
            case PlanetType.FACTORY:
                planet = new FactoryPlanet(gameController);
                break;
            case PlanetType.DEPOSIT:
                planet = new DepositPlanet(gameController);
                break;
            case PlanetType.MINE:
                planet = new MinePlanet(gameController);
                break;
            case PlanetType.INVISIBLE:
                planet = new InvisibleLinkPlanet(gameController);
                break;
            case PlanetType.FARM:
                planet = new FarmPlanet(gameController);
                break;
            case PlanetType.MEATGRINDER:
                planet = new MeatGrinderPlanet(gameController, -1);
                break;
            case PlanetType.HOME:
                planet = new HomePlanet(gameController, 2);
                break;
            case PlanetType.STORAGE:
                planet = new StoragePlanet(gameController);
                break;
            case PlanetType.LAB:
                planet = new LabPlanet(gameController, -1);
                break;
            case PlanetType.TURRET:
                planet = new TurretPlanet(gameController);
                break;
            case PlanetType.ALTAR:
                planet = new AltarPlanet(gameController, 10);
                break;
            case PlanetType.MONUMENT:
                planet = new MonumentPlanet(gameController);
                break;
            case PlanetType.PALACE:
                planet = new PalacePlanet(gameController, 1);
                break;
            case PlanetType.OBSTACLE:
                planet = new ObstaclePlanet(gameController);
                break;
            // LINK builds no object, so this is the one code for which createPlanet returns null;
            // callers must handle that.
            case PlanetType.LINK:
                planet = null;
                break;
            case PlanetType.LASER:
                planet = new LaserPlanet(gameController, 1);
                break;
            case PlanetType.POWER_STATION:
                planet = new PowerStation(gameController);
                break;
            case PlanetType.ENEMY_SPAWNER:
                planet = new EnemySpawner(gameController);
                break;
            case PlanetType.WINDMILL:
                planet = new Windmill(gameController);
                break;
            case PlanetType.AMMUNITION:
                planet = new Ammunition(gameController);
                break;
            case PlanetType.BIOREACTOR:
                planet = new Bioreactor(gameController);
                break;
            case PlanetType.ENEMY_MACHINE_GUN:
                planet = new EnemyMachineGun(gameController);
                break;
            case PlanetType.ENEMY_PLATFORM:
                planet = new EnemyPlatform(gameController);
                break;
            case PlanetType.AIRPORT:
                planet = new Airport(gameController, 1);
                break;
            case PlanetType.BOMB_WORKSHOP:
                planet = new BombWorkshop(gameController, -1);
                break;
            case PlanetType.LIMITER:
                planet = new Limiter(gameController);
                break;
            case PlanetType.CARGO_STATION:
                planet = new CargoStation(gameController, -1);
                break;
            case PlanetType.DRONE_ASSEMBLER:
                planet = new DroneAssembler(gameController, -1);
                break;
            case PlanetType.SMELTERY:
                planet = new Smeltery(gameController);
                break;
            case PlanetType.GARBAGE_FACTORY:
                planet = new GarbageFactory(gameController);
                break;
            case PlanetType.FRIEND_PLATFORM:
                planet = new FriendlyPlatform(gameController);
                break;
            case PlanetType.FRIEND_FACTORY:
                planet = new FriendlyFactory(gameController);
                break;
            case PlanetType.FRIEND_WORKSHOP:
                planet = new FriendlyWorkshop(gameController);
                break;
            case PlanetType.FRIEND_TURRET:
                planet = new FriendlyTurret(gameController);
                break;
            case PlanetType.BIOBAIT:
                planet = new Biobait(gameController);
                break;
            case PlanetType.MOTIVATOR:
                planet = new Motivator(gameController);
                break;
            case PlanetType.SCIENCE_CENTER:
                planet = new ScienceCenter(gameController);
                break;
            case PlanetType.PACIFIER:
                planet = new Pacifier(gameController, -1);
                break;
            case PlanetType.ENEMY_LASER:
                planet = new EnemyLaser(gameController);
                break;
            case PlanetType.TRANSMITTER:
                planet = new Transmitter(gameController);
                break;
            case PlanetType.SOFTENER:
                planet = new Softener(gameController);
                break;
            case PlanetType.EATERY:
                planet = new Eatery(gameController);
                break;
            case PlanetType.COTTAGE:
                planet = new Cottage(gameController);
                break;
        }
        return planet;
    }


    /**
     * Does nothing when the planet's position lies outside the level bounds (margin 0), so such a
     * planet ends up in no list, no build area and no position map.
     */
    public static void addPlanetToArrays(PlanetsManager objectsManager, Planet planet) {
        if (!objectsManager.gameController.isPointInsideBounds(planet.position, 0)) return; // don't add

        objectsManager.checkToOptimize();


        // Obstacles take a separate path. They register themselves in sectors through
        // addToManyPosMapSectors instead of posMapPlanets.addObject, and they never get a build
        // area or trigger a graph update.
        if (planet instanceof ObstaclePlanet) {
            ((ObstaclePlanet) planet).addToManyPosMapSectors();
            Yio.addByIterator(objectsManager.otherPlanets, planet);
        } else {

            // Player planets are appended at the end of playerPlanets. All other planets are added
            // to otherPlanets through addByIterator.
            if (planet.isPlayerPlanet()) {
                Yio.addToEndByIterator(objectsManager.playerPlanets, planet);
            } else {
                Yio.addByIterator(objectsManager.otherPlanets, planet);
            }

            if (planet.hasBuildArea()) {
                objectsManager.buildAreaManager.addBuildArea(planet);
            }

            // Registering the planet in the position map makes it visible to neighbour lookups
            // done over posMapPlanets, such as the nearby-planet scan that plans run.
            objectsManager.posMapPlanets.addObject(planet);

            // The linked state is recomputed only after the planet is already in playerPlanets and
            // the position map, and only when a player planet is added.
            if (planet.isPlayerPlanet()) {
                objectsManager.graphChecker.updateLinkedState();
            }
        }
    }

}
