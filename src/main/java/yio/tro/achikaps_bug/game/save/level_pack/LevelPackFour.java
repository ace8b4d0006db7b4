/*
 * Level pack with id 4 holding level 29, applied silently so perform() shows no notification.
 */
package yio.tro.achikaps_bug.game.save.level_pack;

public class LevelPackFour extends AbstractLevelPack {
    @Override
    protected int getPackId() {
        return 4;
    }


    @Override
    protected int[] createLevels() {
        return new int[] {
                29,
        };
    }


    @Override
    public boolean isSilent() {
        return true;
    }
}
