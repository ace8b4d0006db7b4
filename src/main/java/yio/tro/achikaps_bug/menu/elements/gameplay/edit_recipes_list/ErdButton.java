/*
 * A text button placed at a fixed offset (delta) from the dialog's animated viewPosition, with its
 * label centered inside it and a selection factor that flashes on touch. setText resolves the key
 * through LanguagesManager and measures it with the dialog's bFont, so that font must already be
 * set. move() repositions the button, recenters the text and advances the selection on each frame.
 */
package yio.tro.achikaps_bug.menu.elements.gameplay.edit_recipes_list;

import yio.tro.achikaps_bug.menu.LanguagesManager;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;

public class ErdButton {

    EditRecipesListDialog editRecipesListDialog;
    public RectangleYio position;
    /**
     * Offset from viewPosition's corner, set by the dialog's updateButtonDeltas.
     */
    PointYio delta;
    public String textString;
    float textWidth, textHeight;
    public PointYio textPosition;
    public String key;
    public FactorYio selectionFactor;


    public ErdButton(EditRecipesListDialog editRecipesListDialog) {
        this.editRecipesListDialog = editRecipesListDialog;
        position = new RectangleYio();
        delta = new PointYio();
        textWidth = 0;
        textHeight = 0;
        textPosition = new PointYio();
        selectionFactor = new FactorYio();
    }


    void move() {
        updatePosition();
        updateTextPosition();
        moveSelection();
    }


    void select() {
        // Sets the factor to 1 and then starts its destroy motion, so isSelected stays true until
        // the factor falls back to 0.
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
        // Centers the text: x is shifted left by half its width and y up by half its height,
        // because BitmapFont draws from the top of the text.
        textPosition.x = position.x + position.width / 2 - textWidth / 2;
        textPosition.y = position.y + position.height / 2 + textHeight / 2;
    }


    void setText(String key) {
        this.key = key;
        textString = LanguagesManager.getInstance().getString(key);
        textWidth = GraphicsYio.getTextWidth(editRecipesListDialog.bFont, textString);
        textHeight = GraphicsYio.getTextHeight(editRecipesListDialog.bFont, textString);
    }


    void setSize(double width, double height) {
        position.width = (float) width;
        position.height = (float) height;
    }


    private void updatePosition() {
        position.x = editRecipesListDialog.viewPosition.x + delta.x;
        position.y = editRecipesListDialog.viewPosition.y + delta.y;
    }

}
