/*
 * Shows a modal text message with an OK button and an optional secondary button, pausing the game
 * while it is shown. createMessage makes the buttons listed in buttonsToBlock untouchable, saves
 * the current speed and pauses, removes the previous message's elements, then builds the invisible
 * touch catcher, the text panel and the OK button. hide reverses this: it destroys the elements,
 * makes the blocked buttons touchable again, restores the saved speed and syncs the play/pause
 * button. addSecondaryButton has to be called after createMessage, because createMessage removes
 * any existing secondary button from the scene.
 */
package yio.tro.achikaps_bug.menu.scenes.gameplay;

import java.util.ArrayList;

import yio.tro.achikaps_bug.Fonts;
import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.elements.ButtonYio;
import yio.tro.achikaps_bug.menu.scenes.SceneYio;
import yio.tro.achikaps_bug.menu.scenes.Scenes;

public class SceneMessageDialog extends ModalSceneYio {

    ButtonYio invisibleCloseButton;
    public ButtonYio okButton;
    /**
     * Ids of buttons made untouchable while a message is shown and restored in hide; ids with no
     * matching button are skipped.
     */
    int[] buttonsToBlock = {30, 31, 32, 130, 131, 132};
    /**
     * Speed captured before the pause so hide can put it back.
     */
    int storeSpeed;
    ButtonYio textPanel;
    ButtonYio secondaryButton;


    @Override
    protected void initialization() {
        super.initialization();
        secondaryButton = null;
    }


    public void createMessage(String key) {
        String messageText = languagesManager.getString(key);
        // The localized text is split into lines before the shared list overload builds the panel.
        createMessage(SceneYio.convertStringToArray(messageText));
    }


    public void createMessage(ArrayList<String> lines) {
        setBlockButtonsTouchable(false);
        applyTacticalPause();
        // Clears the elements left from an earlier message, including a secondary button, so the
        // new message starts from an empty set.
        removeElementsFromScene();
        grabFocusForInvisiblieCloseButton();
        createTextPanel(lines);
        createOkButton();
    }


    private void createOkButton() {
        okButton = buttonFactory.getButton(generateRectangle(0.6, 0.1, 0.4, 0.07), 201, languagesManager.getString("end_game_ok"));
        okButton.setShadow(false);
        okButton.setReaction(Reaction.rbHideMessageDialog);
        okButton.setAnimation(7, true);
        okButton.getFactor().appear(3, 1.5);
    }


    private void createTextPanel(ArrayList<String> lines) {
        // Two blank lines are appended to the caller's list, and they count toward the estimated
        // panel height.
        for (int i = 0; i < 2; i++) {
            lines.add("");
        }
        // Created with a full-screen rectangle, then moved to a height that fits the text.
        textPanel = buttonFactory.getButton(generateRectangle(0, 0, 1, 1), 200, null);
        textPanel.setPosition(generateRectangle(0, 0.1, 1, getEstimatedHeight(lines)));
        textPanel.cleatText();
        textPanel.addManyLines(lines);
        buttonRenderer.renderButton(textPanel);
        textPanel.setTouchable(false);
        textPanel.setAnimation(7, true);
        textPanel.getFactor().appear(3, 1.5);
    }


    private void grabFocusForInvisiblieCloseButton() {
        // A full-screen button that does nothing and is never drawn, placed under the dialog.
        invisibleCloseButton = buttonFactory.getButton(generateRectangle(0, 0, 1, 1), 202, null);
        invisibleCloseButton.setReaction(Reaction.rbNothing);
        invisibleCloseButton.setAnimation(2);
        invisibleCloseButton.setRenderable(false);
    }


    private void removeElementsFromScene() {
        menuControllerYio.removeElementFromScene(textPanel);
        menuControllerYio.removeElementFromScene(okButton);
        menuControllerYio.removeElementFromScene(invisibleCloseButton);
        menuControllerYio.removeElementFromScene(secondaryButton);
    }


    public void addSecondaryButton(String secondaryKey, Reaction reaction) {
        secondaryButton = buttonFactory.getButton(generateRectangle(0, 0.1, 0.4, 0.07), 203, languagesManager.getString(secondaryKey));
        secondaryButton.setShadow(false);
        secondaryButton.setReaction(reaction);
        secondaryButton.setAnimation(2);
        secondaryButton.getFactor().appear(3, 1.5);
    }


    private void applyTacticalPause() {
        // The speed must be read before setPlayState(false), or the saved value would be the
        // paused state.
        storeSpeed = yioGdxGame.gameController.speedManager.getSpeed();
        yioGdxGame.gameController.speedManager.setPlayState(false);
    }


    private double getEstimatedHeight(ArrayList<String> list) {
        buttonRenderer.resetHorizontalOffset();
        // Height is 0.05 per parsed line, so text that parses into 6 lines gives a panel height of
        // 0.3.
        return 0.05 * buttonRenderer.parseText(list, Fonts.buttonFont).size();
    }


    public boolean isCurrentlyVisible() {
        // Null until the first message is created; counts as visible while the appear factor is
        // above zero.
        return textPanel != null && textPanel.getFactor().get() > 0;
    }


    private void setBlockButtonsTouchable(boolean state) {
        ButtonYio buttonYio;
        for (int i = 0; i < buttonsToBlock.length; i++) {
            buttonYio = getButtonById(buttonsToBlock[i]);
            if (buttonYio == null) continue;
            buttonYio.setTouchable(state);
        }
    }


    @Override
    public void create() {
        // Opening this scene directly shows the message for the key "Test".
        createMessage("Test");
    }


    @Override
    public void hide() {
        textPanel.destroy();
        okButton.destroy();
        invisibleCloseButton.destroy();

        // Each element is destroyed and its factor is set to animate out; the secondary button is
        // handled only if one was added.
        textPanel.getFactor().destroy(2, 2);
        okButton.getFactor().destroy(2, 2);
        invisibleCloseButton.getFactor().destroy(2, 2);
        if (secondaryButton != null) {
            secondaryButton.destroy();
            secondaryButton.getFactor().destroy(2, 2);
        }
        setBlockButtonsTouchable(true);
        // Restores the speed saved in applyTacticalPause and updates the play/pause button to
        // match it.
        yioGdxGame.gameController.speedManager.setSpeed(storeSpeed);
        Scenes.actionsMenu.syncPlayPauseButtonWithSpeed();
    }
}
