/*
 * Info screen for the "about_extra" text that returns to game-mode selection. It adds a top-right
 * button that opens a fixed store page through Gdx.net.openURI.
 */
package yio.tro.achikaps_bug.menu.scenes.info;

import com.badlogic.gdx.Gdx;

import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.elements.ButtonYio;

public class SceneAboutExtra extends AbstractInfoScene {


    private Reaction rbOpen;
    private ButtonYio openGpButton;


    public SceneAboutExtra() {
        initReactions();
    }


    private void initReactions() {
        // The reaction is built once in the constructor and reused by every create.
        rbOpen = new Reaction() {
            @Override
            protected void reaction() {
                Gdx.net.openURI("https://play.google.com/store/apps/details?id=yio.tro.achikaps_pro");
            }
        };
    }


    @Override
    public void create() {
        // Ids 220 and 221 go to the back button and panel; the extra button uses 224.
        createInfoMenu("about_extra", Reaction.rbChooseGameModeMenu, 16, 220, 1);
        openGpButton = buttonFactory.getButton(generateRectangle(0.55, 0.9, 0.4, 0.07), 224
                , languagesManager.getString("choose_game_mode_load"));
        openGpButton.setReaction(rbOpen);
        openGpButton.setAnimation(1);
    }
}
