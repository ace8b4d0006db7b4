/*
 * Draws every DebugTextSystem line in cyan on batchSolid, placing each label at its line position
 * and, unless the line is name-only, its value offset to the right by nameWidth. The font's
 * previous colour is copied before the change and restored afterwards. This render begins and ends
 * batchSolid itself.
 */
package yio.tro.achikaps_bug.game.game_renders.debug_renders.debug_text;

import com.badlogic.gdx.graphics.Color;

import yio.tro.achikaps_bug.Fonts;
import yio.tro.achikaps_bug.game.game_renders.GameRender;

public class DebugTextRender extends GameRender{


    @Override
    protected void loadTextures() {

    }


    @Override
    public void disposeTextures() {

    }


    @Override
    public void render() {

        // Because begin/end happen here, this must not be called while batchSolid is already
        // drawing; libGDX's SpriteBatch rejects a nested begin.
        batchSolid.begin();

        // A copy is taken because the Color returned by the font may be the same object that
        // setColor changes, which would lose the original.
        Color c = new Color(Fonts.gameFont.getColor());
        Fonts.gameFont.setColor(Color.CYAN);

        DebugTextLine textLine;

        for (int i = 0; i < DebugTextSystem.getInstance().textLines.size(); i++) {
            textLine = DebugTextSystem.getInstance().textLines.get(i);
            Fonts.gameFont.draw(batchSolid, textLine.name, textLine.position.x, textLine.position.y);

            if (!textLine.nameOnly) {
                Fonts.gameFont.draw(batchSolid, textLine.getValue(), textLine.position.x + textLine.nameWidth, textLine.position.y);
            }
        }

        Fonts.gameFont.setColor(c);

        batchSolid.end();
    }
}
