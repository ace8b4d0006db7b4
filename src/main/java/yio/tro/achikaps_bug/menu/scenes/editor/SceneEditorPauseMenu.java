/*
 * Shows the editor pause menu: a background change followed by three stacked buttons for resume,
 * save and return to the editor menu. The buttons are 0.1 apart vertically, and each calls an
 * EditorActions reaction.
 */
package yio.tro.achikaps_bug.menu.scenes.editor;

import yio.tro.achikaps_bug.menu.behaviors.editor.EditorActions;
import yio.tro.achikaps_bug.menu.elements.ButtonYio;
import yio.tro.achikaps_bug.menu.scenes.SceneYio;

public class SceneEditorPauseMenu extends SceneYio {

    @Override
    public void create() {
        beginMenuCreation();
        yioGdxGame.beginBackgroundChange(3);

        ButtonYio resumeButton = buttonFactory.getButton(generateRectangle(0.1, 0.55, 0.8, 0.08), 314, languagesManager.getString("pause_menu_resume"));
        resumeButton.setReaction(EditorActions.rbResumeEditor);
        resumeButton.setAnimation(7);

        ButtonYio saveButton = buttonFactory.getButton(generateRectangle(0.1, 0.45, 0.8, 0.08), 313, languagesManager.getString("pause_menu_save"));
        saveButton.setReaction(EditorActions.rbEditorSaveMenu);
        saveButton.setAnimation(7);

        ButtonYio editorMenuButton = buttonFactory.getButton(generateRectangle(0.1, 0.35, 0.8, 0.08), 312, languagesManager.getString("editor_menu"));
        editorMenuButton.setReaction(EditorActions.rbEditorMenu);
        editorMenuButton.setAnimation(7);
        // The editor menu button is the one tagged as the back button.
        editorMenuButton.tagAsBackButton();

        endMenuCreation();
    }
}
