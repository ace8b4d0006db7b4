/*
 * Loads campaign levels 0 to 99 one after another and runs 300 game ticks on each. After each
 * load, it checks that RandomizeYio.savedSeed equals the level index. It also records the level
 * whenever its goals include a GoalSurviveMosquitoes. The collected list is printed at the end,
 * and a single result of 1 is stored.
 */
package yio.tro.achikaps_bug.game.debug;

import java.util.ArrayList;
import java.util.Arrays;

import yio.tro.achikaps_bug.YioGdxGame;
import yio.tro.achikaps_bug.game.RandomizeYio;
import yio.tro.achikaps_bug.game.loading.LoadingParameters;
import yio.tro.achikaps_bug.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps_bug.game.scenario.goals.GoalSurviveMosquitoes;

public class TestCheckCampaign extends TestManyGames{


    public static final int NUMBER_OF_LEVELS_TO_CHECK = 100;
    private int countDown;
    private int currentLevel;


    public TestCheckCampaign(YioGdxGame yioGdxGame) {
        super(yioGdxGame);
    }


    @Override
    public void perform() {
        begin(NUMBER_OF_LEVELS_TO_CHECK);
        ArrayList<Integer> mosquitoeLevels = new ArrayList<>();

        for (int i = 0; i < totalGames; i++) {
            currentLevel = i;
            countDown = 300;

            startGame();

            // A mismatch is only printed; the level is still inspected and run.
            if (RandomizeYio.savedSeed != currentLevel) {
                System.out.println("CAMPAIGN SEED NOT RIGHT");
            }

            checkToAddMosquitoeLevel(mosquitoeLevels);

            while(countDown > 0) {
                gameController.move();
                countDown--;
            }
        }

        System.out.println("mosquitoes found in: " + Arrays.toString(mosquitoeLevels.toArray()));
        results.add(1);
        end();
    }


    private void checkToAddMosquitoeLevel(ArrayList<Integer> mosquitoeLevels) {
        for (AbstractGoal abstractGoal : gameController.scenario.getGoals()) {
            if (!(abstractGoal instanceof GoalSurviveMosquitoes)) continue;
            // One entry is added per matching goal, so a level with two such goals is listed
            // twice.
            mosquitoeLevels.add(currentLevel);
        }
    }


    @Override
    protected void startGame() {
        LoadingParameters parameters = new LoadingParameters();
        parameters.addParameter("level", currentLevel);
        yioGdxGame.loadingManager.startLoading(1, parameters);
    }


    @Override
    protected void analyzeLoss(int loss) {

    }
}
