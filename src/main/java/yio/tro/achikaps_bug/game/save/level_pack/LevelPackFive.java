/*
 * Level pack with id 5 holding level 36, applied silently so perform() shows no notification.
 */
package yio.tro.achikaps_bug.game.save.level_pack;

public class LevelPackFive extends AbstractLevelPack {
    @Override
    protected int getPackId() {
        return 5;
    }


    @Override
    protected int[] createLevels() {
        return new int[] {
                36,
        };
    }


    @Override
    public boolean isSilent() {
        return true;
    }
}
