/*
 * Picks a map size of 0, 1 or 2 for a level number, the same way DifficultyManager picks a
 * difficulty. Levels past the last campaign index get a uniform choice. Other levels use the
 * weights of the latest phase whose start is not above the level, normalized and sampled with one
 * draw.
 */
package yio.tro.achikaps_bug.game.loading.campaign.random_levels;

import java.util.ArrayList;
import java.util.Random;

import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.YioGdxGame;

public class MapSizeGenerator {

    ArrayList<Phase> phases;
    int levelNumber;
    Random random;


    public MapSizeGenerator(int levelNumber, Random random) {
        this.levelNumber = levelNumber;
        this.random = random;

        initPhases();
    }


    /**
     * At level 50 the phase starting at 30 applies, and its weights 0, 1 and 0.5 normalize to 0,
     * 2/3 and 1/3. Size 0 then never comes up, and size 2 comes up about one time in three.
     */
    private void initPhases() {
        phases = new ArrayList<>();
        addPhase(0, 0.1, 1, 0.1);
        addPhase(30, 0, 1, 0.5);
        addPhase(80, 0, 1, 1);
        addPhase(120, 0, 0.4, 1);
    }


    private void addPhase(int startingLevelIndex, double firstChance, double secondChance, double thirdChance) {
        Phase phase = new Phase();
        phase.startingLevelIndex = startingLevelIndex;
        phase.firstChance = firstChance;
        phase.secondChance = secondChance;
        phase.thirdChance = thirdChance;
        Yio.addByIterator(phases, phase);
    }


    /**
     * A campaign level takes one nextDouble from the shared Random, and an adventure level takes
     * one nextInt.
     */
    public int getRandomMapSize() {
        int result = -1;

        if (levelNumber > YioGdxGame.getIndexOfLastLevel()) {
            // adventure - random level
            result = random.nextInt(3);
            return result;
        }

        Phase phase = detectPhase();
        normalizePhase(phase);

        double r = random.nextDouble();
        if (r < phase.firstChance) {
            result = 0;
        } else
        if (r < phase.firstChance + phase.secondChance) {
            result = 1;
        } else
        if (r < phase.firstChance + phase.secondChance + phase.thirdChance) {
            result = 2;
        }

        return result;
    }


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
     * Console check of the size spread over levels 0 to 149, using an unseeded Random for each
     * level.
     */
    public void showTestInConsole() {
        int n = 150;
        MapSizeGenerator mapSizeGenerator;
        int result;
        StringBuilder builder;
        for (int i = 0; i < n; i++) {
            mapSizeGenerator = new MapSizeGenerator(i, new Random());
            result = mapSizeGenerator.getRandomMapSize();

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
