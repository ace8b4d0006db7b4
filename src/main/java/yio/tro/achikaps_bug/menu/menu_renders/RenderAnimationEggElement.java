/*
 * Meets the MenuRender contract with empty bodies: it loads no textures and draws nothing in any
 * of the three layers.
 */
package yio.tro.achikaps_bug.menu.menu_renders;

import yio.tro.achikaps_bug.menu.elements.InterfaceElement;

/**
 * Registered in MenuRender, but no element of the program is drawn by it, so it draws nothing.
 */
public class RenderAnimationEggElement extends MenuRender {

    @Override
    public void loadTextures() {

    }


    @Override
    public void renderFirstLayer(InterfaceElement element) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement element) {

    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {

    }
}
