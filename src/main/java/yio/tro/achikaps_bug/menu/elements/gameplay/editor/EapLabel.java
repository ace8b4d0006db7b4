/*
 * Text caption placed over a group of panel buttons; move places it each frame from the panel's
 * position and hook, the same way the buttons are placed.
 */
package yio.tro.achikaps_bug.menu.elements.gameplay.editor;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import yio.tro.achikaps_bug.stuff.PointYio;

public class EapLabel {

    EditorAddPanel editorAddPanel;
    public BitmapFont font;
    PointYio delta;
    public PointYio textPosition;
    public String textString;


    public EapLabel(EditorAddPanel editorAddPanel) {
        this.editorAddPanel = editorAddPanel;
        delta = new PointYio();
        textString = "";
        textPosition = new PointYio();
        // The font is taken at construction, so the panel must set its own font before creating
        // labels.
        font = editorAddPanel.font;
    }


    void move() {
        textPosition.x = editorAddPanel.position.x + delta.x + editorAddPanel.hook.x;
        textPosition.y = editorAddPanel.position.y + delta.y;
    }


    public void setDelta(float x, float y) {
        delta.set(x, y);
    }


    public void setTextString(String textString) {
        this.textString = textString;
    }
}
