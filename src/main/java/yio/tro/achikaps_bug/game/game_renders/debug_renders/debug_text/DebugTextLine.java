/*
 * Holds one debug text entry: an id used for lookup, a label drawn with ": " appended, and a
 * numeric value stored as a rounded string. The drawn position is assigned by DebugTextSystem.
 */
package yio.tro.achikaps_bug.game.game_renders.debug_renders.debug_text;

import com.badlogic.gdx.Gdx;

import yio.tro.achikaps_bug.Fonts;
import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;

public class DebugTextLine {

    public PointYio position;
    String id;
    String name;
    private String value;
    float nameWidth;
    boolean nameOnly;


    public DebugTextLine(String id) {
        this.id = id;
        position = new PointYio();
        setNameOnly(false);
    }


    public void setName(String name) {
        // The stored label gets ": " appended, but the width below is measured on the raw name and
        // padded by 2% of the screen width so the value clears the separator.
        this.name = name + ": ";
        nameWidth =  GraphicsYio.getTextWidth(Fonts.gameFont, name) + 0.02f * Gdx.graphics.getWidth();
    }


    public String getValue() {
        return value;
    }


    public void setValue(double value) {
        // The value is kept as text rounded by Yio.roundUp to two places, so the renderer draws it
        // without formatting each frame.
        this.value = "" + Yio.roundUp(value, 2);
    }


    public void setNameOnly(boolean nameOnly) {
        this.nameOnly = nameOnly;
    }
}
