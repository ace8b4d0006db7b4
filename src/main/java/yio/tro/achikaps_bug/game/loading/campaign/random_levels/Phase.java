/*
 * Starting level plus three relative weights for outcomes 0, 1 and 2.
 */
package yio.tro.achikaps_bug.game.loading.campaign.random_levels;

public class Phase {

    int startingLevelIndex;
    double firstChance;
    double secondChance;
    double thirdChance;
}
