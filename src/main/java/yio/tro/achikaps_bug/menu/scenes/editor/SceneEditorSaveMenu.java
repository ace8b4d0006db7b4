/*
 * Fills in the hooks that SceneSavingMenu asks for, for the level editor: the preferences key for
 * its slots, its first element id, what follows a save and where back leads.
 */
package yio.tro.achikaps_bug.menu.scenes.editor;

import yio.tro.achikaps_bug.game.save.SaveSystem;
import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.behaviors.editor.EditorActions;
import yio.tro.achikaps_bug.menu.scenes.SceneSavingMenu;
import yio.tro.achikaps_bug.menu.scenes.Scenes;

/**
 * Saves the edited level into a new slot or over an existing one of
 * "achikaps.editor_slot_prefs"; slots can be renamed and deleted here. After saving, the editor
 * pause menu returns.
 */
public class SceneEditorSaveMenu extends SceneSavingMenu {

    @Override
    protected String getPrefs() {
        return SaveSystem.EDITOR_SLOT_PREFS;
    }


    @Override
    protected int getFirstId() {
        // Element ids count up from 1640, above the 1630..1639 that the invalid import notice
        // uses.
        return 1640;
    }


    @Override
    protected void onSaved() {
        Scenes.editorPauseMenu.create();
    }


    @Override
    protected Reaction getBackReaction() {
        // Back leaves without saving through the shared editor reaction that opens the pause menu.
        return EditorActions.rbEditorPauseMenu;
    }
}
