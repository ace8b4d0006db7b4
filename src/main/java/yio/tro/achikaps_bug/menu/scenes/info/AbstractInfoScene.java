/*
 * Builds a standard text screen: a back button, then a non-touchable panel filled from a language
 * key and padded to a fixed line count. Subclasses call createInfoMenu from create and add their
 * own buttons. getPanelSourceString can be overridden to change where the text comes from.
 */
package yio.tro.achikaps_bug.menu.scenes.info;

import java.util.ArrayList;

import yio.tro.achikaps_bug.Fonts;
import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.elements.ButtonYio;
import yio.tro.achikaps_bug.menu.scenes.SceneYio;

public abstract class AbstractInfoScene extends SceneYio {


    protected ButtonYio createInfoMenu(String panelKey, Reaction rbBack,
                                       int countLines, int id, int background_id) {
        beginMenuCreation();
        yioGdxGame.beginBackgroundChange(background_id);
        spawnBackButton(id, rbBack);
        // The panel always takes id + 1, so each caller reserves two ids in a row.
        ButtonYio infoPanel = buttonFactory.getButton(generateRectangle(0.05, 0.1, 0.9, 0.7), id + 1, null);
        updateInfoPanelText(panelKey, countLines, infoPanel);
        // Rendered after the text is filled, so the rendered texture holds the final lines.
        buttonRenderer.renderButton(infoPanel);
        infoPanel.setReaction(Reaction.rbNothing);
        infoPanel.setTouchable(false);
        infoPanel.setAnimation(7, true);
        endMenuCreation();
        return infoPanel;
    }


    private void updateInfoPanelText(String panelKey, int countLines, ButtonYio infoPanel) {
        infoPanel.cleatText();
        ArrayList<String> list = convertStringToArray(getPanelSourceString(panelKey));
        infoPanel.addManyLines(list);
        ArrayList<String> parsed = buttonRenderer.parseText(list, Fonts.buttonFont);
        // Padding uses the line count returned by parseText. For example, 16 wanted lines and 10
        // parsed lines give 6 blank lines. If the parsed text already exceeds countLines, the loop
        // adds nothing.
        int addedEmptyLines = countLines - parsed.size();
        for (int i = 0; i < addedEmptyLines; i++) {
            infoPanel.addTextLine(" ");
        }
    }


    protected String getPanelSourceString(String panelKey) {
        return languagesManager.getString(panelKey);
    }
}
