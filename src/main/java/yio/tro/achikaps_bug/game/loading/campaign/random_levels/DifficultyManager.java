/*
 * Picks an easy, normal or hard difficulty for a level number. Levels past the last campaign index
 * get a uniform choice, and a few campaign levels are fixed to HARD. The rest use a table of
 * phases: the phase with the largest starting index not above the level supplies three weights,
 * normalizePhase scales them to sum to one, and one random draw chooses. Every draw comes from the
 * Random passed to the constructor.
 */
package yio.tro.achikaps_bug.game.loading.campaign.random_levels;

import java.util.ArrayList;
import java.util.Random;

import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.YioGdxGame;
import yio.tro.achikaps_bug.menu.LanguagesManager;

public class DifficultyManager {

    ArrayList<Phase> phases;
    int levelNumber;
    Random random;
    public static final int EASY = 0;
    public static final int NORMAL = 1;
    public static final int HARD = 2;


    public DifficultyManager(int levelNumber, Random random) {
        this.levelNumber = levelNumber;
        this.random = random;

        initPhases();
    }


    /**
     * Weights are relative. At level 45 the phase starting at 40 applies, and its weights 0, 0.5
     * and 1 become 0, 1/3 and 2/3. Draws below 1/3 then give NORMAL and the rest give HARD.
     */
    private void initPhases() {
        phases = new ArrayList<>();
        addPhase(0, 1, 0.2, 0);
        addPhase(20, 0.4, 1, 0);
        addPhase(40, 0, 0.5, 1);
        addPhase(60, 0, 1, 1);
        addPhase(100, 0, 0.5, 1);
        addPhase(120, 0, 0.2, 1);
        addPhase(140, 0, 0, 1);
    }


    /**
     * Any value other than the three constants gets the custom label.
     */
    public static String getDifficultyName(int difficulty) {
        String res;
        switch (difficulty) {
            case EASY:
                res = LanguagesManager.getInstance().getString("difficulty_easy");
                break;
            case NORMAL:
                res = LanguagesManager.getInstance().getString("difficulty_normal");
                break;
            case HARD:
                res = LanguagesManager.getInstance().getString("difficulty_hard");
                break;
            default:
                res = LanguagesManager.getInstance().getString("difficulty_custom");
                break;
        }

        return res;
    }


    private void addPhase(int startingLevelIndex, double firstChance, double secondChance, double thirdChance) {
        Phase phase = new Phase();
        phase.startingLevelIndex = startingLevelIndex;
        phase.firstChance = firstChance;
        phase.secondChance = secondChance;
        phase.thirdChance = thirdChance;
        Yio.addByIterator(phases, phase);
    }


    public int getRandomDifficulty() {
        int result = -1;

        if (levelNumber > YioGdxGame.getIndexOfLastLevel()) {
            // adventure - random level
            result = random.nextInt(3);
            return result;
        }

        result = getCustomDifficulty();
        if (result != -1) return result;

        Phase phase = detectPhase();
        normalizePhase(phase);

        double r = random.nextDouble();
        if (r < phase.firstChance) {
            result = EASY;
        } else
        if (r < phase.firstChance + phase.secondChance) {
            result = NORMAL;
        } else
        if (r < phase.firstChance + phase.secondChance + phase.thirdChance) {
            result = HARD;
        }

        return result;
    }


    /**
     * Levels 35 to 37 and 39 to 44 are forced to HARD. Level 38 and every other level return -1
     * and fall through to the phase table.
     */
    private int getCustomDifficulty() {
        int difficulty;
        switch (levelNumber) {
            default:
                difficulty = -1;
                break;
            case 35:
            case 36:
            case 37:
            case 39:
            case 40:
            case 41:
            case 42:
            case 43:
            case 44:
                difficulty = HARD;
                break;
        }

        return difficulty;
    }


    /**
     * Divides in place, which changes the Phase object stored in phases.
     */
    private void normalizePhase(Phase phase) {
        double sum = 0;

        sum += phase.firstChance;
        sum += phase.secondChance;
        sum += phase.thirdChance;

        phase.firstChance /= sum;
        phase.secondChance /= sum;
        phase.thirdChance /= sum;
    }


    /**
     * A phase starts at 0, so the random fallback is reached only for negative level numbers.
     */
    private Phase detectPhase() {
        Phase bestPhase = null;

        for (Phase phase : phases) {
            if (phase.startingLevelIndex > levelNumber) continue;

            if (bestPhase == null || phase.startingLevelIndex > bestPhase.startingLevelIndex) {
                bestPhase = phase;
            }
        }

        if (bestPhase == null) {
            // then pick random
            bestPhase = phases.get(random.nextInt(phases.size()));
        }

        return bestPhase;
    }


    /**
     * Prints levels 0 to 149, each with a fresh unseeded Random, and indents the # by two spaces
     * per difficulty step. The output therefore shows the spread rather than a repeatable result.
     */
    public void showTestInConsole() {
        int n = 150;
        DifficultyManager difficultyManager;
        int result;
        StringBuilder builder;
        for (int i = 0; i < n; i++) {
            difficultyManager = new DifficultyManager(i, new Random());
            result = difficultyManager.getRandomDifficulty();

            builder = new StringBuilder();
            builder.append(i);
            if (i < 100) {
                builder.append(" ");
            }
            builder.append("|");
            for (int j = 0; j < result; j++) {
                builder.append("  ");
            }
            builder.append("#");

            System.out.println(builder.toString());
        }
    }
}
