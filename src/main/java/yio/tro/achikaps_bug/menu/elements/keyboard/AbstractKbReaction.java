/*
 * Callback that receives the text entered through the on-screen keyboard.
 */
package yio.tro.achikaps_bug.menu.elements.keyboard;

public abstract class AbstractKbReaction {

    public abstract void onInputFromKeyboardReceived(String msg);
}
