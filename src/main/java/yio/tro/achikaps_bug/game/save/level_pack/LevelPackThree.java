/*
 * Level pack with id 3 holding level 28, applied silently so perform() shows no notification.
 */
package yio.tro.achikaps_bug.game.save.level_pack;

public class LevelPackThree extends AbstractLevelPack {
    @Override
    protected int getPackId() {
        return 3;
    }


    @Override
    protected int[] createLevels() {
        return new int[] {
                28,
        };
    }


    @Override
    public boolean isSilent() {
        return true;
    }
}
