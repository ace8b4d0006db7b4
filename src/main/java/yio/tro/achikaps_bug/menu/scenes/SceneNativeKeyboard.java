/*
 * Modal scene around one NativeKeyboardElement. The first create constructs it and adds it to the
 * menu controller, and each create makes it appear and raises it to the top. Hide destroys it but
 * keeps the reference, so the same element is reused.
 */
package yio.tro.achikaps_bug.menu.scenes;

import yio.tro.achikaps_bug.menu.elements.keyboard_native.NativeKeyboardElement;
import yio.tro.achikaps_bug.menu.scenes.gameplay.ModalSceneYio;

/**
 * Holds the element that waits for the system's text dialog. It is built on the first create, so
 * it stays null until a keyboard was asked for.
 */
public class SceneNativeKeyboard extends ModalSceneYio {

    public NativeKeyboardElement nativeKeyboardElement;


    public SceneNativeKeyboard() {
        nativeKeyboardElement = null;
    }


    @Override
    public void create() {
        checkToInitElement();
        nativeKeyboardElement.appear();
        forceToTop(nativeKeyboardElement);
    }


    private void checkToInitElement() {
        if (nativeKeyboardElement != null) return;
        nativeKeyboardElement = new NativeKeyboardElement(menuControllerYio);
        menuControllerYio.addElementToScene(nativeKeyboardElement);
    }


    @Override
    public void hide() {
        // Hiding before any create does nothing.
        if (nativeKeyboardElement == null) return;
        nativeKeyboardElement.destroy();
    }
}
