/*
 * Shows the editor's add panel (id 741) with a close button (id 740) that runs
 * EditorActions.rbHideEditorAddPanel. The panel is created once, made to appear on each create and
 * brought to the top. Ids 740 to 749 mark this scene's elements for filtering and destruction.
 */
package yio.tro.achikaps_bug.menu.scenes.editor;

import yio.tro.achikaps_bug.menu.behaviors.editor.EditorActions;
import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.elements.gameplay.editor.EditorAddPanel;
import yio.tro.achikaps_bug.menu.scenes.gameplay.GamePanelSceneYio;

public class SceneEditorAddPanel extends GamePanelSceneYio {


    EditorAddPanel editorAddPanel;


    @Override
    protected void initialization() {
        super.initialization();
        editorAddPanel = null;
    }


    @Override
    protected void initBaseMetrics() {

    }


    @Override
    public void create() {
        createCloseButton(740, EditorActions.rbHideEditorAddPanel);
        checkToInitPanel();
        editorAddPanel.appear();

        forceElementsToTop();
    }


    @Override
    protected boolean filterElement(InterfaceElement element) {
        // Ownership is decided by id range alone, which matches the range hide destroys.
        if (element.id >= 740 && element.id <= 749) return true;
        return false;
    }


    private void checkToInitPanel() {
        // Built and added to the scene only once.
        if (editorAddPanel == null) {
            editorAddPanel = new EditorAddPanel(menuControllerYio, 741);
            menuControllerYio.addElementToScene(editorAddPanel);
        }
    }


    @Override
    public void hide() {
        destroyByIndex(740, 749);
    }
}
