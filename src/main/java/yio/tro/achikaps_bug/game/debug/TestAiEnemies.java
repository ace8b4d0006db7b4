/*
 * Plays 10 games against enemy waves with the AI at mode 0 and records the wave number each game
 * reached. Each game steps the controller until the player has three or fewer planets, runs
 * problem checks, and every 60 steps updates flags for a connected mine and a type 10 planet. The
 * loop stops early when the controller reports a bug. Totals and extra info are printed at the
 * end.
 */
package yio.tro.achikaps_bug.game.debug;

import yio.tro.achikaps_bug.YioGdxGame;
import yio.tro.achikaps_bug.game.ArtificialIntelligence;
import yio.tro.achikaps_bug.game.RandomizeYio;
import yio.tro.achikaps_bug.game.game_objects.Unit;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.loading.LoadingParameters;
import yio.tro.achikaps_bug.stuff.RepeatYio;

public class TestAiEnemies extends TestManyGames {

    public static final int NUMBER_OF_GAMES = 10;
    boolean builtDefense;
    /**
     * Fires once every 60 steps of the game loop in perform().
     */
    RepeatYio<TestAiEnemies> repeatUpdateFlags = new RepeatYio<TestAiEnemies>(this,60) {
        @Override
        public void performAction() {
            parent.updateFlags();
        }
    };


    public TestAiEnemies(YioGdxGame yioGdxGame) {
        super(yioGdxGame);
    }


    @Override
    public void perform() {
        begin(NUMBER_OF_GAMES);
        // builtDefense is reset once per run, while mineConnected is reset for each game.
        builtDefense = false;

        for (int i = 0; i < totalGames; i++) {
            startGame();

            mineConnected = false;
            gameController.artificialIntelligence = new ArtificialIntelligence(gameController, false, 0);

            // The only exit is the player dropping to three or fewer planets, so a game that never
            // loses keeps the loop running.
            while (planetsManager.playerPlanets.size() > 3) {
                gameController.move();
                checkForProblems();
                repeatUpdateFlags.move();
            }

            // The wave number reached is the score recorded for the game.
            int result = gameController.enemiesManager.getWaveNumber();
            addResult(result);
            analyzeLoss(result);
            if (gameController.bugDetected) break;
        }

        end();
        showMoreInfo();
    }


    private void updateFlags() {
        if (!mineConnected && hasAtLeastOneMineConnectedToDeposit()) {
            mineConnected = true;
        }

        if (!builtDefense && gameController.planetsManager.countPlanets(10) > 0) {
            builtDefense = true;
        }
    }


    @Override
    protected void analyzeLoss(int result) {
        // Updating the flags again here means state from the final steps, after the last 60-step
        // update, is also counted.
        updateFlags();

        // Losing at wave 2 counts as a loss and is counted again as withMine if a mine was
        // connected; ending at waves 3 to 5 is only printed as a bad result.
        if (result == 2) {
            lost++;
            System.out.println("Lost. Seed: " + RandomizeYio.savedSeed);
            if (mineConnected) {
                System.out.println("Looks like it has glitched (maybe not)");
                withMine++;
            }
        }

        if (result > 2 && result < 6) {
            System.out.println("Bad result (" + result + "). Seed: " + RandomizeYio.savedSeed);
        }
    }


    private void showFullLevelInfo() {
        for (Unit unit:gameController.unitsManager.units) {
            System.out.println("unit = " + unit);
        }

        for (Planet planet:gameController.planetsManager.playerPlanets) {
            planet.showPlanetInConsole();
        }

        gameController.questController.showAllQuestsInConsole();
    }


    /**
     * Sets up a small map with enemies on and no palace, enemy base, rich deposits, electricity or
     * tasks, then loads it with mode 0.
     */
    @Override
    protected void startGame() {
        LoadingParameters loadingParameters = new LoadingParameters();

        loadingParameters.addParameter("palace", false);
        loadingParameters.addParameter("enemy_base", false);
        loadingParameters.addParameter("enemies", true);
        loadingParameters.addParameter("rich_deposits", false);
        loadingParameters.addParameter("level_size", 1);
        loadingParameters.addParameter("difficulty", 2);
        loadingParameters.addParameter("resources", 2);
        loadingParameters.addParameter("electricity", false);
        loadingParameters.addParameter("tasks", false);

        yioGdxGame.loadingManager.startLoading(0, loadingParameters);
    }

}
