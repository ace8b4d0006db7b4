/*
 * Lays out a back button and five stacked mode buttons, the campaign one titled with a
 * completed-over-total level count. The count is rebuilt only when progressChanged is set. It
 * starts true and is set again by notifyAboutLevelCompletion, so visits without new progress keep
 * the title already rendered.
 */
package yio.tro.achikaps_bug.menu.scenes;

import yio.tro.achikaps_bug.YioGdxGame;
import yio.tro.achikaps_bug.game.save.CampaignProgressManager;
import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.behaviors.editor.EditorActions;
import yio.tro.achikaps_bug.menu.elements.ButtonYio;

/**
 * Mode chooser: campaign, sandbox, user levels, editor and load.
 */
public class SceneChooseGameMode extends SceneYio {

    /**
     * Public so other code can reach the sandbox button. It is null before the first create.
     */
    public ButtonYio sandboxButton;
    private Reaction rbUserLevels;
    private double y;
    private boolean progressChanged;


    public SceneChooseGameMode() {
        sandboxButton = null;
        // Starts true so the first create computes the count.
        progressChanged = true;
        initReactions();
    }


    private void initReactions() {
        rbUserLevels = new Reaction() {
            @Override
            protected void reaction() {
                Scenes.userLevels.create();
            }
        };
    }


    @Override
    public void create() {
        beginMenuCreation();
        yioGdxGame.beginBackgroundChange(1);

        spawnBackButton(70, Reaction.rbMainMenu);

        // The buttons step down by 0.1: campaign at 0.65, sandbox 0.55, user levels 0.45, editor
        // 0.35 and load 0.25. The ids follow creation, not position order.
        y = 0.65;
        ButtonYio campaignButton = addModeButton(71, "choose_game_mode_campaign", Reaction.rbCampaignMenu);
        checkToUpdateCampaignTitle(campaignButton);
        sandboxButton = addModeButton(72, "choose_game_mode_sandbox", Reaction.rbSandboxMenu);
        addModeButton(74, "choose_game_mode_user_levels", rbUserLevels);
        addModeButton(75, "choose_game_mode_editor", EditorActions.rbEditorMenu);
        // With no save slot the load reaction does nothing.
        addModeButton(73, "choose_game_mode_load", Reaction.rbLoadingMenu);

        endMenuCreation();
    }


    private ButtonYio addModeButton(int id, String key, Reaction reaction) {
        ButtonYio buttonYio = buttonFactory.getButton(generateRectangle(0.1, y, 0.8, 0.08), id, languagesManager.getString(key));
        buttonYio.setReaction(reaction);
        buttonYio.setAnimation(7);
        y -= 0.1;
        return buttonYio;
    }


    /**
     * The campaign button shows how many levels are completed. Its texture is redrawn only after
     * the progress changed.
     */
    private void checkToUpdateCampaignTitle(ButtonYio campaignButton) {
        if (!progressChanged) return;
        progressChanged = false;

        int completed = 0;
        // Level indices run from 0 to the last one, so the total is one more than the last index;
        // with last index 59 the title could read 12/60.
        int total = YioGdxGame.getIndexOfLastLevel() + 1;
        for (int i = 0; i < total; i++) {
            if (CampaignProgressManager.getInstance().isLevelComplete(i)) completed++;
        }
        campaignButton.cleatText();
        campaignButton.addTextLine(languagesManager.getString("choose_game_mode_campaign") + " " + completed + "/" + total);
        // The button is rendered again after the text change so the drawn title shows the new
        // count.
        buttonRenderer.renderButton(campaignButton);
    }


    public void notifyAboutLevelCompletion(int levelIndex) {
        // The index is not used. Any completion only marks the title stale for the next create.
        progressChanged = true;
    }
}
