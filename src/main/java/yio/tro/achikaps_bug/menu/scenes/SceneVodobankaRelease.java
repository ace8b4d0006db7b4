/*
 * Announcement screen with a non-touchable localized text panel, a button that opens an external
 * store page through Gdx.net.openURI, and a back button to the main menu.
 */
package yio.tro.achikaps_bug.menu.scenes;

import com.badlogic.gdx.Gdx;

import yio.tro.achikaps_bug.menu.LanguagesManager;
import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.elements.ButtonYio;
import yio.tro.achikaps_bug.stuff.GraphicsYio;

public class SceneVodobankaRelease extends SceneYio{

    private ButtonYio panel;
    private ButtonYio loadButton;

    @Override
    public void create() {
        beginMenuCreation();
        yioGdxGame.beginBackgroundChange(2);
        spawnBackButton(831, getBackReaction());
        createPanel();
        createLoadButton();
        endMenuCreation();
    }


    private void createPanel() {
        panel = buttonFactory.getButton(generateRectangle(0.05, 0.23, 0.9, 0.45), 830, null);
        // Clears any text left from an earlier visit before adding the message lines.
        panel.cleatText();
        panel.addManyLines(convertStringToArray(LanguagesManager.getInstance().getString("vodobanka_release")));
        // Pads the text to at least eight lines, leaving blank space at the bottom where
        // loadButton overlaps the panel.
        while (panel.text.size() < 8) {
            panel.addTextLine(" ");
        }
        // Rendered only after the text is final, so the padding lines are included.
        buttonRenderer.renderButton(panel);
        panel.setTouchable(false);
        panel.setAnimation(7, true);
    }


    private void createLoadButton() {
        String text = LanguagesManager.getInstance().getString("choose_game_mode_load");
        loadButton = buttonFactory.getButton(generateRectangle(0.25, 0.25, 0.5, 0.05), 833, text);
        // Enlarges the tap area by 10% of screen width around the button.
        loadButton.setTouchOffset(0.1f * GraphicsYio.width);
        loadButton.setShadow(false);
        loadButton.setReaction(getLoadReaction());
        loadButton.setAnimation(7, true);
    }


    private Reaction getLoadReaction() {
        return new Reaction() {
            @Override
            protected void reaction() {
                Gdx.net.openURI("https://play.google.com/store/apps/details?id=yio.tro.vodobanka");
            }
        };
    }


    private Reaction getBackReaction() {
        return new Reaction() {
            @Override
            protected void reaction() {
                Scenes.mainMenu.create();
            }
        };
    }

}
