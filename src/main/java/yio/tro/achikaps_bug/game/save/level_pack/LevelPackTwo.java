/*
 * Level pack with id 2 holding level 31, applied silently so perform() shows no notification.
 */
package yio.tro.achikaps_bug.game.save.level_pack;

public class LevelPackTwo extends AbstractLevelPack {
    @Override
    protected int getPackId() {
        return 2;
    }


    @Override
    protected int[] createLevels() {
        return new int[] {
                31,
        };
    }


    @Override
    public boolean isSilent() {
        return true;
    }
}
