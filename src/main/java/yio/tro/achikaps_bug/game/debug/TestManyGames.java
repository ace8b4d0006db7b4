/*
 * Base for tests that run many games in a row. The subclasses here call begin(n) first, then start
 * their games through startGame and record outcomes in results, and call end() last. begin mutes
 * sound and turns off EditorManager.expensiveOptimizationsEnabled; end restores the sound setting
 * and sets the flag back to true. end then prints the elapsed time, the average match time, the
 * results and a filtered mean. checkForProblems runs DebugProblemsDetector through a repeat.
 */
package yio.tro.achikaps_bug.game.debug;

import java.util.ArrayList;
import java.util.Arrays;

import yio.tro.achikaps_bug.SettingsManager;
import yio.tro.achikaps_bug.SoundManagerYio;
import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.YioGdxGame;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.MatchStatistics;
import yio.tro.achikaps_bug.game.editor.EditorManager;
import yio.tro.achikaps_bug.game.game_objects.Link;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_objects.planets.PlanetsManager;
import yio.tro.achikaps_bug.stuff.RepeatYio;

public abstract class TestManyGames{

    YioGdxGame yioGdxGame;
    int totalGames;
    ArrayList<Integer> matchTimes;
    long startTime;
    ArrayList<Integer> results;
    protected int lost;
    protected int withMine;
    boolean mineConnected;
    boolean sound;
    GameController gameController;
    PlanetsManager planetsManager;
    /**
     * Cleared in begin and reported by end.
     */
    public boolean problemWithSupplyCount;
    RepeatYio<TestManyGames> repeatCheckReferences;


    public TestManyGames(YioGdxGame yioGdxGame) {
        this.yioGdxGame = yioGdxGame;
        gameController = yioGdxGame.gameController;
        planetsManager = gameController.planetsManager;

        init();
    }


    private void init() {
        repeatCheckReferences = new RepeatYio<TestManyGames>(this, 300) {
            @Override
            public void performAction() {
                parent.checkReferences();
            }
        };
    }


    void begin(int totalCount) {
        System.out.println("Total games: " + totalCount);
        totalGames = totalCount;
        results = new ArrayList<>();
        matchTimes = new ArrayList<>();
        // muteSound saves the current setting in sound before turning it off, and end relies on
        // begin having run first to restore that saved value.
        muteSound();
        startTime = System.currentTimeMillis();
        problemWithSupplyCount = false;
        EditorManager.expensiveOptimizationsEnabled = false;
        lost = 0;
        withMine = 0;
        mineConnected = false;
    }


    void end() {
        returnSoundBack();
        // The sound plays after the setting is restored, so it is heard only if sound was enabled
        // before the test.
        playSound();
        System.out.println("");
        EditorManager.expensiveOptimizationsEnabled = true;

        long sec = (System.currentTimeMillis() - startTime) / 1000;
        System.out.println("Test finished in " + sec + " sec");
        System.out.println("Average match time: " + Yio.convertTime(getAverageMatchTime()));
        System.out.println("Results: " + Arrays.toString(results.toArray()));
        if (gameController.bugDetected) System.out.println("Bug was detected!");
        // Mean of only the results above 3, using integer division. Results [5, 2, 7] give (5 + 7)
        // / 2 = 6; when no result is above 3, it prints 0.
        int medium = 0;
        int n = 0;
        for (int i=0; i<results.size(); i++) {
            if (results.get(i) > 3) {
                medium += results.get(i);
                n++;
            }
        }
        if (n > 0) {
            medium /= n;
        } else {
            medium = 0;
        }
        System.out.println("Medium (filtered) = " + medium);
        if (problemWithSupplyCount) System.out.println("Detected problem with supply count");
        System.out.println("");
    }


    protected void checkForProblems() {
        repeatCheckReferences.move();
    }


    private void checkReferences() {
        DebugProblemsDetector.getInstance().detectAndPrintProblems(gameController);
    }


    private int getAverageMatchTime() {
        if (matchTimes.size() == 0) return 0;

        int result = 0;
        for (Integer matchTime : matchTimes) {
            result += matchTime;
        }

        // Integer mean of the match times; an empty list returns 0 before the division.
        return result / matchTimes.size();
    }


    protected void addResult(int result) {
        results.add(result);
        // Only addResult records match times. Subclasses that add to results directly, as the
        // build-queue and campaign tests do, leave matchTimes empty, so their average time prints
        // as 0.
        matchTimes.add((int) MatchStatistics.gameTimePassed);
        System.out.println("result = " + result);
    }


    void returnSoundBack() {
        SettingsManager.getInstance().soundEnabled = sound;
    }


    void muteSound() {
        sound = SettingsManager.getInstance().soundEnabled;
        SettingsManager.getInstance().soundEnabled = false;
    }


    protected void showMoreInfo() {
        System.out.println("More info:");
        System.out.println("lost = " + lost);
        System.out.println("with mine = " + withMine);
        System.out.println("");
    }


    protected boolean hasAtLeastOneMineConnectedToDeposit() {
        for (Planet playerPlanet : gameController.planetsManager.playerPlanets) {
            // Returns true as soon as any type-3 player planet has a link whose other end is type
            // 2.
            if (playerPlanet.isNot(3)) continue;
            for (Link adjoinedLink : playerPlanet.adjoinedLinks) {
                Planet opposite = adjoinedLink.getOpposite(playerPlanet);
                if (opposite.getType() == 2) return true;
            }
        }
        return false;
    }


    protected void playSound() {
        SoundManagerYio.playSound(SoundManagerYio.spawnWave);
    }


    protected abstract void startGame();


    public abstract void perform();


    protected abstract void analyzeLoss(int loss);
}
