/*
 * Base of the level generators, with the steps run by generate() in a fixed order. Only begin has
 * an empty default; subclasses must supply the other four. Units are placed on planets, and
 * minerals on planets or units, so each step relies on the ones before it. The two public helpers
 * walk the player planets and are for calling after the planets exist.
 */
package yio.tro.achikaps_bug.game.loading;

import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.game_objects.planets.PalacePlanet;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_objects.planets.PlanetsManager;

/**
 * Base of the level generators. generate() runs the steps in a fixed order: begin, planets, units,
 * minerals, end. Units are placed on planets and minerals on planets or units, so the order
 * matters.
 */
public abstract class LevelGenerator {

    public GameController gameController;
    public PlanetsManager planetsManager;


    public LevelGenerator(GameController gameController) {
        this.gameController = gameController;
        // Cached from the controller at construction, so the generator works on whatever
        // PlanetsManager the controller held at that time.
        planetsManager = gameController.planetsManager;
    }


    public void generate() {
        // Runs first so a subclass can set up state that the later steps read.
        begin();
        createPlanets();
        createUnits();
        createMinerals();
        end();
    }


    /**
     * Optional hook with an empty default, unlike the abstract steps below.
     */
    protected void begin() {

    }


    protected abstract void createPlanets();


    protected abstract void createUnits();


    protected abstract void createMinerals();


    protected abstract void end();


    /**
     * Palaces are built before the level sets its palace rules, so their sacrifice timers are
     * restarted with the final rules.
     */
    public void updatePalaces() {
        for (Planet planet : planetsManager.playerPlanets) {
            // Only palace planets are restarted; every other planet is skipped.
            if (!(planet instanceof PalacePlanet)) continue;
            ((PalacePlanet) planet).createRepeatCheckForSacrifice();
        }
    }


    /**
     * Planets placed by the level are not freshly built by the player, so none of them can be
     * deleted as a just-built planet.
     */
    public void cancelAllFastDeletionPhases() {
        for (Planet planet : planetsManager.playerPlanets) {
            // Called for every player planet, palaces included.
            planet.cancelFastDeletionPhase();
        }
    }
}
