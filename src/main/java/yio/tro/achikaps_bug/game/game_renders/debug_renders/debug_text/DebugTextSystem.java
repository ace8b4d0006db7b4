/*
 * Keeps a lazily created, process-wide list of debug text lines and lays them out as a column in
 * the top-left of the screen. Lines are added, updated and removed by string id, and
 * DebugTextRender reads textLines directly to draw them. Layout uses Gdx.graphics sizes read at
 * each call.
 */
package yio.tro.achikaps_bug.game.game_renders.debug_renders.debug_text;

import com.badlogic.gdx.Gdx;

import java.util.ArrayList;
import java.util.ListIterator;

public class DebugTextSystem {

    private static DebugTextSystem instance;
    float lineHeight;
    ArrayList<DebugTextLine> textLines;

    public DebugTextSystem() {
        // The line spacing is 4% of the screen height, fixed when the instance is created.
        lineHeight = 0.04f * Gdx.graphics.getHeight();
        textLines = new ArrayList<>();
    }


    public static DebugTextSystem getInstance() {
        if (instance == null) instance = new DebugTextSystem();
        return instance;
    }


    /**
     * New lines start with value 0 and are appended after all existing lines. The whole column is
     * then re-laid out, so the new line sits at the bottom.
     */
    public void addTextLine(String id, String name) {
        DebugTextLine textLine = new DebugTextLine(id);
        textLine.setName(name);
        textLine.setValue(0);

        ListIterator<DebugTextLine> iterator = textLines.listIterator();

        while (iterator.hasNext()) iterator.next();

        iterator.add(textLine);

        updatePositions();
    }


    public void updatePositions() {
        // Lines are stacked downward from 99% of the height; with a height of 1000 they land at y
        // 990, 950, 910, and so on, all at x equal to 1% of the width.
        float y = 0.99f * Gdx.graphics.getHeight();
        DebugTextLine textLine;

        for (int i = 0; i < textLines.size(); i++) {
            textLine = textLines.get(i);

            textLine.position.x = 0.01f * Gdx.graphics.getWidth();
            textLine.position.y = y;

            y -= lineHeight;
        }
    }


    /**
     * Only the first line with a matching id is removed. The remaining lines keep their positions
     * until updatePositions runs again, and an unknown id only prints a message.
     */
    public void removeTextLine(String id) {
        DebugTextLine textLine;
        ListIterator<DebugTextLine> iterator = textLines.listIterator();
        while (iterator.hasNext()) {
            textLine = iterator.next();
            if (textLine.id.equals(id)) {
                iterator.remove();
                return;
            }
        }
        System.out.println("Can't remove debug text line :(");
    }


    /**
     * Only the first line with a matching id is updated, so duplicate ids beyond the first never
     * change; an unknown id prints a message and changes nothing.
     */
    public void updateValue(String id, double v) {
        for (DebugTextLine textLine : textLines) {
            if (textLine.id.equals(id)) {
                textLine.setValue(v);
                return;
            }
        }
        System.out.println("Can't update debug text line value :(");
    }
}
