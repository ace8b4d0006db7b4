/*
 * Keeps a fixed list of campaign level numbers and, on its first perform() call, marks those
 * levels as not completed if the player has finished any of them. A per-pack "checked" flag in
 * preferences stops any later run, and subclasses supply the pack id, the levels and whether a
 * notification is shown.
 */
package yio.tro.achikaps_bug.game.save.level_pack;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import yio.tro.achikaps_bug.game.save.CampaignProgressManager;
import yio.tro.achikaps_bug.menu.scenes.Scenes;

public abstract class AbstractLevelPack {

    protected int[] levels;


    /**
     * init() runs inside this constructor, before any subclass field initializers, so createLevels
     * must not depend on subclass state.
     */
    public AbstractLevelPack() {
        init();
    }


    protected void init() {
        levels = createLevels();
    }


    protected abstract int getPackId();


    protected abstract int[] createLevels();


    public void perform() {
        // Each pack has its own preferences file, "achikaps.packs." plus the id, e.g.
        // "achikaps.packs.1".
        Preferences prefs = Gdx.app.getPreferences("achikaps.packs." + getPackId());
        boolean checked = prefs.getBoolean("checked", false);
        if (checked) return;

        // The flag is stored before the check, so a pack with no completed level at its first run
        // is never applied later.
        prefs.putBoolean("checked", true);
        prefs.flush();

        if (isAtLeastOneLevelComplete()) {
            if (!isSilent()) {
                Scenes.notification.show("added_new_levels");
            }
            CampaignProgressManager.getInstance().markSomeLevelsAsNotCompleted(levels);
        }
    }


    public boolean isSilent() {
        return false;
    }


    /**
     * Stops at the first completed level, e.g. with only level 50 complete in pack one it returns
     * true on the third entry.
     */
    public boolean isAtLeastOneLevelComplete() {
        for (int i = 0; i < levels.length; i++) {
            if (CampaignProgressManager.getInstance().isLevelComplete(levels[i])) {
                return true;
            }
        }
        return false;
    }


    public int[] getLevels() {
        return levels;
    }
}
