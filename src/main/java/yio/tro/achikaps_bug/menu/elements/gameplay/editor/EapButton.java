/*
 * One tappable icon of the editor add panel, holding the action type and argument it triggers and
 * an offset from the panel. Each frame movePosition rebuilds its screen square from the panel, and
 * select starts a highlight that fades while moveSelection is called.
 */
package yio.tro.achikaps_bug.menu.elements.gameplay.editor;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;

public class EapButton {


    /**
     * Action types read by the panel's applyButtonAction; what actionArgument means depends on the
     * type.
     */
    public static final int ACTION_PLANET = 0;
    public static final int ACTION_MINERAL = 1;
    public static final int ACTION_MISC = 2;
    public static final int ACTION_OBSTACLE = 3;


    public TextureRegion textureRegion;
    public RectangleYio position;
    public int actionArgument;
    public int actionType;
    public FactorYio selectFactor;
    float size, touchOffset;
    EditorAddPanel editorAddPanel;
    PointYio delta; // relative to eap


    public EapButton(EditorAddPanel editorAddPanel) {
        this.editorAddPanel = editorAddPanel;
        position = new RectangleYio();
        delta = new PointYio();
        selectFactor = new FactorYio();
        actionArgument = -1;
        actionType = ACTION_PLANET;
        size = 0;
        touchOffset = 0;
        textureRegion = null;
    }


    void movePosition() {
        // Only x adds the panel's hook, so buttons scroll horizontally with the panel but not
        // vertically.
        position.x = editorAddPanel.position.x + delta.x + editorAddPanel.hook.x;
        position.y = editorAddPanel.position.y + delta.y;
        position.width = size;
        position.height = size;
    }


    void moveSelection() {
        selectFactor.move();
    }


    boolean isTouchInside(PointYio point) {
        // The hit area is a square of half-side touchOffset around the centre, independent of
        // size, so a button shrunk after its offset was set keeps its full-size hit area.
        if (point.x < position.x + position.width / 2 - touchOffset) return false;
        if (point.x > position.x + position.width / 2 + touchOffset) return false;
        if (point.y < position.y + position.height / 2 - touchOffset) return false;
        if (point.y > position.y + position.height / 2 + touchOffset) return false;
        return true;
    }


    public boolean isSelected() {
        return selectFactor.get() > 0;
    }


    void select() {
        // Jumps to 1 and then falls, so isSelected stays true until the fade reaches zero.
        selectFactor.setValues(1, 0);
        selectFactor.destroy(1, 2);
    }


    void shrink(float denominator) {
        // Keeps the centre fixed: size 60 with denominator 2 becomes 30, diff is 30, and delta
        // shifts by 15, so the centre stays at delta plus 30.
        float diff = size - size / denominator;
        size /= denominator;
        delta.x += diff / 2;
        delta.y += diff / 2;
    }


    public void setDelta(float x, float y) {
        delta.set(x, y);
    }


    public void setActionType(int actionType) {
        this.actionType = actionType;
    }


    public void setActionArgument(int actionArgument) {
        this.actionArgument = actionArgument;
    }


    public void setTextureRegion(TextureRegion textureRegion) {
        this.textureRegion = textureRegion;
    }


    public void setSize(float size) {
        this.size = size;
    }


    public float getTouchOffset() {
        return touchOffset;
    }


    public void setTouchOffset(float touchOffset) {
        this.touchOffset = touchOffset;
    }
}
