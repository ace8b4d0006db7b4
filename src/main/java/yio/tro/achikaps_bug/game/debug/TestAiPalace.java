/*
 * Plays 15 palace games driven by the AI at mode 1 and records how many minerals each game
 * sacrificed. After loading, each game gets a fresh sacrifice goal added to its scenario. The game
 * is stepped until units drop to three or fewer or the count reaches 100. Scores of five or less
 * are printed as bad, and the run stops early when the controller reports a bug.
 */
package yio.tro.achikaps_bug.game.debug;

import yio.tro.achikaps_bug.YioGdxGame;
import yio.tro.achikaps_bug.game.ArtificialIntelligence;
import yio.tro.achikaps_bug.game.RandomizeYio;
import yio.tro.achikaps_bug.game.loading.LoadingParameters;
import yio.tro.achikaps_bug.game.scenario.Scenario;
import yio.tro.achikaps_bug.game.scenario.goals.GoalSacrificeMinerals;

public class TestAiPalace extends TestManyGames {

    public static final int NUMBER_OF_GAMES = 15;
    private GoalSacrificeMinerals goal;


    public TestAiPalace(YioGdxGame yioGdxGame) {
        super(yioGdxGame);
    }


    @Override
    public void perform() {
        begin(NUMBER_OF_GAMES);

        for (int i = 0; i < totalGames; i++) {
            startGame();
            initGame();

            // A game ends either at 100 sacrifices or when the units drop to three or fewer; the
            // sacrifice count at that moment is the score.
            while (gameController.unitsManager.units.size() > 3 && goal.getCurrentSacrificeCount() < 100) {
                gameController.move();
                checkForProblems();
            }

            int result = goal.getCurrentSacrificeCount();
            addResult(result);
            analyzeLoss(result);
            if (gameController.bugDetected) break;
        }

        end();
        showMoreInfo();
    }


    @Override
    protected void analyzeLoss(int result) {
        // A score of 0 to 5 is counted as a loss and its seed is printed.
        if (result <= 5) {
            lost++;
            System.out.println("Bad result. Seed: " + RandomizeYio.savedSeed);
            if (mineConnected) {
                System.out.println("Looks like it has glitched (maybe not)");
                withMine++;
            }
        }
    }


    private void initGame() {
        Scenario scenario = gameController.scenario;
        // A new goal is created for each game, after loading, so the sacrifice count starts fresh
        // every game.
        goal = new GoalSacrificeMinerals(5, 300);
        scenario.addGoal(goal);
        gameController.artificialIntelligence = new ArtificialIntelligence(gameController, false, 1);
    }


    @Override
    protected void startGame() {
        // Sets up a small map with a palace, no enemies and no electricity, then loads it with
        // mode 0 like the enemy test.
        LoadingParameters loadingParameters = new LoadingParameters();

        loadingParameters.addParameter("palace", true);
        loadingParameters.addParameter("enemy_base", false);
        loadingParameters.addParameter("enemies", false);
        loadingParameters.addParameter("rich_deposits", false);
        loadingParameters.addParameter("level_size", 1);
        loadingParameters.addParameter("difficulty", 2);
        loadingParameters.addParameter("resources", 2);
        loadingParameters.addParameter("electricity", false);
        loadingParameters.addParameter("tasks", false);

        yioGdxGame.loadingManager.startLoading(0, loadingParameters);
    }

}
