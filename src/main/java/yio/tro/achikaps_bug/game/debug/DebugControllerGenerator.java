/*
 * DebugControllerGenerator runs the random level generator step by step so it can be watched.
 * Construction zooms the camera out, builds a difficulty from a seeded DifficultyManager,
 * initializes the generator and starts adding planets. Each move then runs a speed-up hack and a
 * repeater that iterates the generator. This continues until the generator reports it is satisfied
 * or 300 iterations have passed, and then adding planets is ended exactly once.
 */
package yio.tro.achikaps_bug.game.debug;

import yio.tro.achikaps_bug.YioGdxGame;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.RandomizeYio;
import yio.tro.achikaps_bug.game.loading.campaign.random_levels.AdvGenController;
import yio.tro.achikaps_bug.game.loading.campaign.random_levels.DifficultyManager;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RepeatYio;

public class DebugControllerGenerator extends DebugController {

    public int numberOfIterations;
    AdvGenController advGenController;
    /**
     * The seed starts as a random value, but getSeed overwrites it before the generator reads it.
     */
    private static int seed = YioGdxGame.random.nextInt();
    RepeatYio<DebugControllerGenerator> repeatIterate;
    boolean finishActionsDone;
    SpeedUpHack speedUpHack;


    public DebugControllerGenerator(GameController gameController) {
        super(gameController);
        speedUpHack = new SpeedUpHack(gameController, 3);
        initialization();
    }


    public static int getSeed() {
        // getSeed always sets the seed to 2262 and returns it, so every generator run uses the
        // same difficulty whatever random value the field held before.
        seed = 2262;
        return seed;
    }


    private void initialization() {
        gameController.cameraController.setTargetZoomToMax();
        numberOfIterations = 0;
        finishActionsDone = false;

        advGenController = new AdvGenController(gameController);
        DifficultyManager difficultyManager = new DifficultyManager(getSeed(), RandomizeYio.predictableRandom);
        advGenController.setDifficulty(difficultyManager.getRandomDifficulty());
        advGenController.init();

        // Each time the repeater fires, it counts one iteration and advances the generator by one
        // step; the count drives both the 300-iteration cap and the debug string.
        repeatIterate = new RepeatYio<DebugControllerGenerator>(this, 5) {
            @Override
            public void performAction() {
                numberOfIterations++;
                advGenController.iterate();
            }
        };

        advGenController.beginAddingPlanets();

        // This random reassignment is overwritten the next time getSeed is called.
        seed = YioGdxGame.random.nextInt();
    }


    @Override
    public void move() {
        // After finishing, move returns at once, so neither the speed-up nor further iterations
        // run again.
        if (finishActionsDone) return;

        speedUpHack.move();
        repeatIterate.move();

        checkToFinish();
    }


    private void checkToFinish() {
        if (finishActionsDone) return;
        // The 300-iteration cap stops the run even if the generator never becomes satisfied.
        if (advGenController.satisfied() || numberOfIterations >= 300) {
            // The flag is set before endAddingPlanets, so that call happens only once.
            finishActionsDone = true;
            advGenController.endAddingPlanets();
        }
    }


    @Override
    public PointYio getDebugPoint() {
        return advGenController.getSpawnPoint();
    }


    @Override
    public String getDebugString() {
        return "" + numberOfIterations;
    }


    @Override
    public void debugActions() {
        advGenController.showWhoIsNotSatisfied();
    }
}
