/*
 * A callback for element presses; returning true stops MenuControllerYio from passing the press to
 * later listeners.
 */
package yio.tro.achikaps_bug.menu;

import yio.tro.achikaps_bug.menu.elements.InterfaceElement;

public interface MenuControllerListener {

    public boolean onButtonPressed(InterfaceElement interfaceElement);
}
