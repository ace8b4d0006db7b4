/*
 * Builds the editor's on-screen controls: a menu button at the top right and a bottom strip with
 * an options button on the right and add, select and erase buttons on the left. Each button
 * triggers an EditorActions reaction. All the elements use ids 300 to 305, which fall inside the
 * 300–309 range that destroy removes.
 */
package yio.tro.achikaps_bug.menu.scenes.editor;

import yio.tro.achikaps_bug.menu.behaviors.editor.EditorActions;
import yio.tro.achikaps_bug.menu.elements.ButtonYio;
import yio.tro.achikaps_bug.menu.scenes.SceneYio;
import yio.tro.achikaps_bug.stuff.GraphicsYio;

public class SceneEditorOverlay extends SceneYio {

    public ButtonYio addButton;
    public ButtonYio optionsButton;
    double iconWidth;
    double touchOffset;
    public ButtonYio pauseMenuButton;

    @Override
    public void create() {
        beginMenuCreation();

        // A square whose side is 0.07 of the screen width, placed flush against the right edge,
        // with its bottom at 0.93 of the screen height.
        pauseMenuButton = buttonFactory.getButton(generateSquare(1 - GraphicsYio.convertToWidth(0.07), 0.93, GraphicsYio.convertToWidth(0.07)), 300, null);
        loadButtonOnce(pauseMenuButton,"menu_icon.png");
        pauseMenuButton.setReaction(EditorActions.rbEditorPauseMenu);
        pauseMenuButton.setAnimation(1);
        pauseMenuButton.setShadow(false);
        pauseMenuButton.setBorder(false);
        pauseMenuButton.tagAsBackButton();

        createStrip();

        endMenuCreation();
    }


    private void createStrip() {
        iconWidth = 0.08;
        // touchOffset is a screen-width fraction. It is multiplied by GraphicsYio.width to give
        // the pixel touch offsets below.
        touchOffset = 0.02;

        double x = touchOffset;

        // The strip is as tall as one icon (iconWidth converted to a height fraction). It is only
        // a backdrop and does not react to touch.
        ButtonYio stripButton = buttonFactory.getButton(generateRectangle(0, 0, 1, GraphicsYio.convertToHeight(iconWidth)), 301, null);
        loadButtonOnce(stripButton, "pixels/editor_strip.png");
        stripButton.setTouchable(false);
        stripButton.setShadow(false);
        stripButton.setBorder(false);
        stripButton.setAnimation(2);

        // The options button sits flush right, starting at x = 1 - 0.08 = 0.92.
        optionsButton = buttonFactory.getButton(generateSquare(1 - iconWidth, 0, iconWidth), 302, null);
        loadButtonOnce(optionsButton, "menu/editor/options.png");
        optionsButton.setReaction(EditorActions.rbShowEditorOptions);
        optionsButton.setTouchOffset(0.05f * GraphicsYio.width);
        optionsButton.setAnimation(2);
        optionsButton.setShadow(false);
        optionsButton.setBorder(false);

        addButton = buttonFactory.getButton(generateSquare(x, 0, iconWidth), 303, null);
        loadButtonOnce(addButton,"menu/editor/plus.png");
        addButton.setReaction(EditorActions.rbShowEditorAddPanel);
        addButton.setTouchOffset((float) touchOffset * GraphicsYio.width);
        addButton.setAnimation(2);
        addButton.setShadow(false);
        addButton.setBorder(false);
        // Each step is iconWidth + 2 * touchOffset = 0.12, so the add, select and erase buttons
        // start at 0.02, 0.14 and 0.26. Each gap equals the touch offsets of the two neighbouring
        // buttons combined.
        x += iconWidth + 2 * touchOffset;

        ButtonYio selectButton = buttonFactory.getButton(generateSquare(x, 0, iconWidth), 304, null);
        loadButtonOnce(selectButton,"menu/editor/select.png");
        selectButton.setReaction(EditorActions.rbEditorSelectMode);
        selectButton.setTouchOffset((float) touchOffset * GraphicsYio.width);
        selectButton.setAnimation(2);
        selectButton.setShadow(false);
        selectButton.setBorder(false);
        x += iconWidth + 2 * touchOffset;

        ButtonYio eraseButton = buttonFactory.getButton(generateSquare(x, 0, iconWidth), 305, null);
        loadButtonOnce(eraseButton,"menu/editor/erase.png");
        eraseButton.setReaction(EditorActions.rbEditorEraseMode);
        eraseButton.setTouchOffset((float) touchOffset * GraphicsYio.width);
        eraseButton.setAnimation(2);
        eraseButton.setShadow(false);
        eraseButton.setBorder(false);
    }


    public void destroy() {
        destroyByIndex(300, 309);
    }

}
