/*
 * Describes one labelled button drawn inside the friendly entity dialog. The dialog sets its size,
 * text and delta; each move call then places the rectangle at the dialog's viewPosition plus
 * delta, centres the label in it and advances a selection highlight that select starts at full
 * strength and then fades out.
 */
package yio.tro.achikaps_bug.menu.elements.gameplay.friendly_bases;

import yio.tro.achikaps_bug.menu.LanguagesManager;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;

public class FedButton {

    FriendlyEntityDialog friendlyEntityDialog;
    public RectangleYio position;
    /**
     * Offset from the dialog's viewPosition, assigned by the dialog rather than by this class.
     */
    PointYio delta;
    public String key;
    public String textString;
    float textWidth, textHeight;
    public PointYio textPosition;
    public boolean visible;
    public FactorYio selectionFactor;


    public FedButton(FriendlyEntityDialog friendlyEntityDialog) {
        this.friendlyEntityDialog = friendlyEntityDialog;

        position = new RectangleYio();
        delta = new PointYio();
        textWidth = 0;
        textHeight = 0;
        textPosition = new PointYio();
        visible = false;
        selectionFactor = new FactorYio();
    }


    void move() {
        updatePosition();
        updateTextPosition();
        moveSelection();
    }


    void select() {
        // Jumps the highlight straight to 1 and starts it fading, so isSelected stays true only
        // until the factor returns to 0.
        selectionFactor.setValues(1, 0);
        selectionFactor.destroy(1, 3);
    }


    public boolean isSelected() {
        return selectionFactor.get() > 0;
    }


    private void moveSelection() {
        selectionFactor.move();
    }


    private void updateTextPosition() {
        textPosition.x = position.x + position.width / 2 - textWidth / 2;
        // Horizontal centring subtracts half the measured text width; vertically the point sits
        // half the text height above the middle, e.g. a 40-high button at y 100 with 10-high text
        // gives 125.
        textPosition.y = position.y + position.height / 2 + textHeight / 2;
    }


    void setText(String key) {
        this.key = key;
        textString = LanguagesManager.getInstance().getString(key);
        // Measurement uses the dialog's bFont, so that font must already be assigned when this
        // runs.
        textWidth = GraphicsYio.getTextWidth(friendlyEntityDialog.bFont, textString);
        textHeight = GraphicsYio.getTextHeight(friendlyEntityDialog.bFont, textString);
    }


    void setSize(double width, double height) {
        position.width = (float) width;
        position.height = (float) height;
    }


    private void updatePosition() {
        position.x = friendlyEntityDialog.viewPosition.x + delta.x;
        position.y = friendlyEntityDialog.viewPosition.y + delta.y;
    }
}
