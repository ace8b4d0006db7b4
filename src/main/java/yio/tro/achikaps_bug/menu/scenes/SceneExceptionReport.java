/*
 * Builds a back button and one large text panel that takes no touches. It lists a heading, the
 * stored exception's description and at most MAX_TRACE_LINES stack frames. createReport stores the
 * exception before building, so a plain create reuses the last one, or shows only the heading if
 * none was ever given.
 */
package yio.tro.achikaps_bug.menu.scenes;

import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.elements.ButtonYio;

/**
 * Shown when loading a slot failed: the error and the first lines of its stack trace, with a way
 * back to the main menu.
 */
public class SceneExceptionReport extends SceneYio {

    public static final int MAX_TRACE_LINES = 8;
    private Exception exception;


    public SceneExceptionReport() {
        exception = null;
    }


    public void createReport(Exception exception) {
        this.exception = exception;
        create();
    }


    @Override
    public void create() {
        beginMenuCreation();
        yioGdxGame.beginBackgroundChange(3);

        spawnBackButton(1570, Reaction.rbMainMenu);

        ButtonYio textPanel = buttonFactory.getButton(generateRectangle(0.05, 0.1, 0.9, 0.7), 1571, null);
        textPanel.cleatText();
        textPanel.addTextLine(languagesManager.getString("error_report"));
        textPanel.addTextLine(" ");
        if (exception != null) {
            textPanel.addTextLine(exception.toString());
            StackTraceElement[] stackTrace = exception.getStackTrace();
            for (int i = 0; i < stackTrace.length && i < MAX_TRACE_LINES; i++) {
                textPanel.addTextLine(stackTrace[i].toString());
            }
        }
        // The panel is padded to at least 16 lines: heading, blank line, message and 8 frames make
        // 11, so five blank lines are added.
        while (textPanel.text.size() < 16) {
            textPanel.addTextLine(" ");
        }
        // Rendered only after every line is added, so the panel shows the full text.
        buttonRenderer.renderButton(textPanel);
        textPanel.setTouchable(false);
        textPanel.setAnimation(5);

        endMenuCreation();
    }
}
