/*
 * Repeats a build-queue debug game 25 times, stepping each one directly with
 * gameController.move(). A game ends when it has no planet plans left or when a budget of 36000
 * moves runs out. A drained game records 0; an exhausted budget records -1, prints debug output
 * and stops the whole run early.
 */
package yio.tro.achikaps_bug.game.debug;

import yio.tro.achikaps_bug.YioGdxGame;
import yio.tro.achikaps_bug.game.loading.LoadingParameters;

public class TestBuildQueueMany extends TestManyGames{

    private int count;


    public TestBuildQueueMany(YioGdxGame yioGdxGame) {
        super(yioGdxGame);
    }


    @Override
    public void perform() {
        begin(25);

        for (int i = 0; i < totalGames; i++) {
            startGame();

            // startGame resets count to 36000 for each game.
            while (count > 0 && planetsManager.planetPlans.size() > 0) {
                gameController.move();
                count--;
            }

            if (count <= 0) {
                results.add(-1);
                onProblemDetected();
                break;
            } else {
                results.add(0);
            }
        }

        end();
    }


    private void onProblemDetected() {
        System.out.println("Detected problem. Stopping test early.");
        gameController.debugController.debugActions();
    }


    @Override
    protected void analyzeLoss(int loss) {

    }


    @Override
    protected void startGame() {
        count = 36000;
        LoadingParameters loadingParameters = new LoadingParameters();
        loadingParameters.addParameter("debug_type", 3);
        yioGdxGame.loadingManager.startLoading(3, loadingParameters);
    }
}
