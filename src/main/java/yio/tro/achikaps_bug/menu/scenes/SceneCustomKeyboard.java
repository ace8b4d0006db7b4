/*
 * Modal scene around one KeyboardElement. The first create constructs it and adds it to the menu
 * controller; every create makes it appear and lifts it above the other elements. Hide destroys
 * that same element, which is kept and reused next time.
 */
package yio.tro.achikaps_bug.menu.scenes;

import yio.tro.achikaps_bug.menu.elements.keyboard.KeyboardElement;
import yio.tro.achikaps_bug.menu.scenes.gameplay.ModalSceneYio;

/**
 * Shows the game's own keyboard over the current screen. The element is built on the first create,
 * so it stays null until a keyboard was asked for.
 */
public class SceneCustomKeyboard extends ModalSceneYio {

    public KeyboardElement keyboardElement;


    public SceneCustomKeyboard() {
        keyboardElement = null;
    }


    @Override
    public void create() {
        checkToInitKeyboardElement();
        keyboardElement.appear();
        forceToTop(keyboardElement);
    }


    private void checkToInitKeyboardElement() {
        if (keyboardElement != null) return;
        keyboardElement = new KeyboardElement(menuControllerYio);
        menuControllerYio.addElementToScene(keyboardElement);
    }


    @Override
    public void hide() {
        // Hiding before any create does nothing.
        if (keyboardElement == null) return;
        keyboardElement.destroy();
    }
}
