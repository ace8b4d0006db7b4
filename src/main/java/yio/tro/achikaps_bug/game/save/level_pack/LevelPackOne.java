/*
 * Level pack with id 1 holding eighteen campaign levels in no sorted order; it is not silent, so
 * perform() shows the new-levels notification when it applies.
 */
package yio.tro.achikaps_bug.game.save.level_pack;

public class LevelPackOne extends AbstractLevelPack {
    @Override
    protected int getPackId() {
        return 1;
    }


    @Override
    protected int[] createLevels() {
        return new int[] {
                34,
                41,
                50,
                63,
                91,
                130,
                67,
                102,
                71,
                109,
                123,
                141,
                113,
                82,
                134,
                117,
                137,
                150,
        };
    }
}
