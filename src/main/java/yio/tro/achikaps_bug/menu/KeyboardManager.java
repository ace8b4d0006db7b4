/*
 * Gives the caller text input through one keyboard scene. apply reads the systemKeyboard setting
 * on every call and creates either the native or the custom keyboard scene, then hands it the
 * reaction and the starting text. The single instance holds no state of its own.
 */
package yio.tro.achikaps_bug.menu;

import yio.tro.achikaps_bug.SettingsManager;
import yio.tro.achikaps_bug.menu.elements.keyboard.AbstractKbReaction;
import yio.tro.achikaps_bug.menu.elements.keyboard.KeyboardElement;
import yio.tro.achikaps_bug.menu.elements.keyboard_native.NativeKeyboardElement;
import yio.tro.achikaps_bug.menu.scenes.Scenes;

/**
 * Opens a keyboard for text input: the system one when the "system keyboard" setting is on,
 * otherwise the game's own.
 */
public class KeyboardManager {

    private static KeyboardManager instance = null;


    public static KeyboardManager getInstance() {
        if (instance == null) {
            instance = new KeyboardManager();
        }
        return instance;
    }


    /**
     * The keyboard starts with defaultValue; the reaction gets the text once it is submitted.
     */
    public void apply(String defaultValue, AbstractKbReaction reaction) {
        if (SettingsManager.getInstance().systemKeyboard) {
            // The scene is created first and its element read only afterwards; the element then
            // gets the reaction before the starting value.
            Scenes.nativeKeyboard.create();
            NativeKeyboardElement nativeKeyboardElement = Scenes.nativeKeyboard.nativeKeyboardElement;
            nativeKeyboardElement.setReaction(reaction);
            nativeKeyboardElement.setValue(defaultValue);
        } else {
            Scenes.customKeyboard.create();
            KeyboardElement keyboardElement = Scenes.customKeyboard.keyboardElement;
            keyboardElement.setReaction(reaction);
            keyboardElement.setValue(defaultValue);
        }
    }
}
