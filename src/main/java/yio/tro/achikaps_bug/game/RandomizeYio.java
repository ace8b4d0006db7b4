/*
 * Holds a general Random and a separately seedable one; initPredictableRandom reseeds the latter
 * and records the seed in savedSeed.
 */
package yio.tro.achikaps_bug.game;

import java.util.Random;

public class RandomizeYio {

    public static Random random;
    public static Random predictableRandom;
    public static int savedSeed;


    public static void init() {
        random = new Random();
        predictableRandom = new Random();
    }


    public static void initPredictableRandom(int seed) {
        predictableRandom = new Random(seed);
        savedSeed = seed;
    }


}
