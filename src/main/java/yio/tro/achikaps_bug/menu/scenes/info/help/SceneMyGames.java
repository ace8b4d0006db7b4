/*
 * Shows an info panel and, below it, a column of buttons that each open a fixed web address
 * through libGDX's Gdx.net.openURI. The rectangle pos is a layout cursor. create resets it, and
 * each createInternalButton places a button at pos and then moves pos.y down by 0.08, so the
 * buttons appear in call order.
 */
package yio.tro.achikaps_bug.menu.scenes.info.help;

import com.badlogic.gdx.Gdx;

import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.elements.ButtonYio;
import yio.tro.achikaps_bug.menu.scenes.info.AbstractInfoScene;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;

public class SceneMyGames extends AbstractInfoScene{

    RectangleYio pos;


    public SceneMyGames() {
        pos = new RectangleYio();
        pos.set(0.15, 0.57, 0.7, 0.05);
    }


    @Override
    public void create() {
        createInfoMenu("topic_my_games", Reaction.rbHelpMenuFromTopic,16, 840, 1);
        // Reset here as well as in the constructor so that every create starts at 0.57 instead of
        // where the last run stopped. The fifth button ends up at 0.57 - 4 * 0.08 = 0.25.
        pos.set(0.15, 0.57, 0.7, 0.05);

        createInternalButton("Antiyoy", 842, "https://play.google.com/store/apps/details?id=yio.tro.antiyoy.android");
        createInternalButton("Bleentoro", 843, "https://play.google.com/store/apps/details?id=yio.tro.bleentoro");
        createInternalButton("Shmatoosto", 844, "https://play.google.com/store/apps/details?id=yio.tro.shmatoosto");
        createInternalButton("Opacha-mda", 845, "https://play.google.com/store/apps/details?id=yio.tro.opacha");
        createInternalButton("Vodobanka", 846, "https://play.google.com/store/apps/details?id=yio.tro.vodobanka_pro");
    }


    private void createInternalButton(String name, int id, final String url) {
        // The button is requested with null text. Its label is set afterwards and drawn with an
        // explicit renderButton call.
        ButtonYio inputButton = buttonFactory.getButton(generateRectangle(
                pos.x,
                pos.y,
                pos.width,
                pos.height
        ), id, null);
        inputButton.setGrayBackgroundForced(true);
        inputButton.setTextLine(name);
        // Rendering comes after setTextLine so the drawn texture shows the name.
        buttonRenderer.renderButton(inputButton);
        inputButton.setSolidOnTouch(true);
        inputButton.setAnimation(7, true);
        inputButton.setBorder(false);

        inputButton.setReaction(new Reaction() {
            @Override
            protected void reaction() {
                Gdx.net.openURI(url);
            }
        });
        // Touch offset scales with the screen: 1% of GraphicsYio.height.
        inputButton.setTouchOffset(0.01f * GraphicsYio.height);

        // The 0.08 step against a 0.05 height leaves a gap of 0.03 between buttons.
        pos.y -= 0.08;
    }


    @Override
    protected String getPanelSourceString(String key) {
        return super.getPanelSourceString(key);
    }
}
