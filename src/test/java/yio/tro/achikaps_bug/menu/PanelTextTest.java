/*
 * Checks where button text is drawn by putting a recording SpriteBatch in place of the menu
 * ButtonRenderer's batch. The batch opens a new list on every begin and stores the highest y of
 * each glyph quad drawn into it. The filter panel's title, which runs over several lines, must
 * start at the panel's top less the renderer's vertical offset, and a one-line button's text must
 * sit in its middle, both within half a cap height.
 */
package yio.tro.achikaps_bug.menu;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import yio.tro.achikaps_bug.Fonts;
import yio.tro.achikaps_bug.TestGame;
import yio.tro.achikaps_bug.game.save.CampaignProgressManager;
import yio.tro.achikaps_bug.menu.elements.ButtonYio;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PanelTextTest {

    /** For each button drawn, the top of each line's glyphs. */
    static class GlyphTops extends SpriteBatch {

        /**
         * One inner list per begin call; each begin is read as one button's text.
         */
        final ArrayList<ArrayList<Float>> buttons = new ArrayList<>();


        @Override
        public void begin() {
            buttons.add(new ArrayList<Float>());
            super.begin();
        }


        @Override
        public void draw(Texture texture, float[] spriteVertices, int offset, int count) {
            // Starts at the lowest float, so the first vertex always raises it.
            float top = -Float.MAX_VALUE;
            // A SpriteBatch quad holds five floats per corner (x, y, colour, u, v), so the y
            // values are at offset + 1 and every fifth float after it.
            for (int i = offset + 1; i < offset + count; i += 5) top = Math.max(top, spriteVertices[i]);
            buttons.get(buttons.size() - 1).add(top);
            super.draw(texture, spriteVertices, offset, count);
        }
    }


    /** The user level filters' title stands at the panel's top, a one-line button's text in its middle. */
    @Test
    public void severalLinesStartAtTheTopOneLineIsCentred() {
        TestGame t = TestGame.start();
        CampaignProgressManager.getInstance().markLevelAsCompleted(0); // user levels open after level 0
        t.tapButton(3);
        t.tapButton(74);
        GlyphTops glyphTops = new GlyphTops();
        ButtonRenderer renderer = t.game.menuControllerYio.buttonRenderer;
        // Swapped in before the panel opens, so the first two begins recorded are the panel's
        // title and the one-line button.
        renderer.batch = glyphTops;
        t.tapButton(783);

        // Half a cap height allows for the difference between the tallest glyph and the font's cap
        // height.
        float tolerance = Fonts.buttonFont.getCapHeight() / 2;
        ButtonYio panel = t.button(871);
        assertEquals(panel.position.height - renderer.verticalOffset, glyphTops.buttons.get(0).get(0), tolerance);
        ButtonYio oneLine = t.button(874);
        // For a one-line button of height h and cap height c, the glyph tops are centred at (h +
        // c) / 2; for h = 100 and c = 20 that is 60, which puts the text 10 above and 10 below the
        // middle.
        assertEquals((oneLine.position.height + Fonts.buttonFont.getCapHeight()) / 2, glyphTops.buttons.get(1).get(0), tolerance);
    }
}
