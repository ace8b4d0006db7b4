/*
 * Fetches a button from the menu controller by id, or makes one and adds it to the current scene,
 * and then readies it to show. Text is drawn into the texture by the shared ButtonRenderer, which
 * other code can also reach through the public field.
 */
package yio.tro.achikaps_bug.menu;

import yio.tro.achikaps_bug.menu.elements.ButtonYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;

/**
 * Makes menu buttons and reuses them by id, so a scene created again gets its old buttons back.
 */
public class ButtonFactory {

    MenuControllerYio menuControllerYio;
    public ButtonRenderer buttonRenderer;


    public ButtonFactory(MenuControllerYio menuControllerYio) {
        this.menuControllerYio = menuControllerYio;
        buttonRenderer = new ButtonRenderer();
    }


    /**
     * A button not rendered yet gets the text as its only line and is rendered at once; a null
     * text leaves it unrendered, for a texture loaded later. A reused button keeps its position,
     * text and texture. Either way it is made visible, touchable and starts to appear.
     */
    public ButtonYio getButton(RectangleYio position, int id, String text) {
        ButtonYio buttonYio = menuControllerYio.getButtonById(id);

        // Only a missing id creates a button, so a second call with the same id never adds a
        // second element.
        if (buttonYio == null) {
            buttonYio = new ButtonYio(position, id, menuControllerYio);
            menuControllerYio.addElementToScene(buttonYio);
        }
        if (text != null && buttonYio.notRendered()) {
            buttonYio.setTextLine(text);
            buttonRenderer.renderButton(buttonYio);
        }

        buttonYio.setVisible(true);
        buttonYio.setTouchable(true);
        // appear restarts the slide-in animation and drops any press still waiting to react.
        buttonYio.appear();

        return buttonYio;
    }
}
