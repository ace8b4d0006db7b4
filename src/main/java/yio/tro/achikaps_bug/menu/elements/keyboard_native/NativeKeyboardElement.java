/*
 * Opens the platform text dialog through Gdx.input.getTextInput and acts as its listener: input
 * stores the text and canceled sets a flag, and the next move applies either one. While visible,
 * the element covers the whole screen and swallows touches unless its factor's gravity is
 * negative. The reaction gets the text once, after hiding has started.
 */
package yio.tro.achikaps_bug.menu.elements.keyboard_native;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;

import yio.tro.achikaps_bug.menu.LanguagesManager;
import yio.tro.achikaps_bug.menu.MenuControllerYio;
import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.elements.keyboard.AbstractKbReaction;
import yio.tro.achikaps_bug.menu.menu_renders.MenuRender;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;

/**
 * Text input through the system's own keyboard dialog. While the dialog is open this element dims
 * the screen and takes every touch; it closes itself when the dialog returns.
 */
public class NativeKeyboardElement extends InterfaceElement implements Input.TextInputListener {

    FactorYio appearFactor;
    RectangleYio position;
    /**
     * Text last given to setValue or received from the dialog.
     */
    public String value;
    AbstractKbReaction reaction;
    /**
     * The dialog answers on another thread, so its result is kept here until the next move.
     */
    String receivedText;
    /**
     * Set by canceled and consumed on the next move.
     */
    boolean inputCanceled;


    public NativeKeyboardElement(MenuControllerYio menuControllerYio) {
        super(-1);
        this.menuControllerYio = menuControllerYio;
        appearFactor = new FactorYio();
        // Spans the whole screen, matching the touches it swallows.
        position = new RectangleYio(0, 0, GraphicsYio.width, GraphicsYio.height);
        value = "";
        reaction = null;
        receivedText = null;
        inputCanceled = false;
    }


    public void setReaction(AbstractKbReaction reaction) {
        this.reaction = reaction;
    }


    /**
     * Opens the system dialog, filled with the given text.
     */
    public void setValue(String value) {
        this.value = value == null ? "" : value;
        // Clears results left over from an earlier dialog before opening a new one.
        receivedText = null;
        inputCanceled = false;
        String title = LanguagesManager.getInstance().getString("change_string");
        // The empty string is the hint shown when the field is empty.
        Gdx.input.getTextInput(this, title, this.value, "");
    }


    @Override
    public void input(String text) {
        receivedText = text;
    }


    @Override
    public void canceled() {
        inputCanceled = true;
    }


    @Override
    public void move() {
        appearFactor.move();
        // Results are applied here on the frame loop, not inside the listener methods.
        checkToApplyResult();
    }


    private void checkToApplyResult() {
        if (inputCanceled) {
            inputCanceled = false;
            // There is no return here: if text has also arrived, it is still applied below.
            destroy();
        }
        if (receivedText == null) return;
        String text = receivedText;
        // Cleared before the reaction runs, so each reply is delivered once even if the reaction
        // opens the dialog again.
        receivedText = null;
        value = text;
        // Hiding starts before the reaction runs, as in the on-screen keyboard.
        destroy();
        if (reaction != null) {
            reaction.onInputFromKeyboardReceived(text);
        }
    }


    /**
     * Keys reach the system dialog directly; back or escape only closes this element.
     */
    public void onPcKeyPressed(int keycode) {
        // Unlike KeyboardElement, this reports nothing back and ignores every other key.
        if (keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE) {
            destroy();
        }
    }


    @Override
    public FactorYio getFactor() {
        return appearFactor;
    }


    @Override
    public RectangleYio getPosition() {
        return position;
    }


    @Override
    public void destroy() {
        appearFactor.setDy(0);
        appearFactor.destroy(1, 2);
    }


    @Override
    public void appear() {
        appearFactor.setDy(0);
        appearFactor.appear(3, 1.5);
    }


    @Override
    public boolean isVisible() {
        return appearFactor.get() > 0;
    }


    @Override
    public boolean checkToPerformAction() {
        return false;
    }


    @Override
    public boolean isTouchable() {
        return true;
    }


    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Takes the touch unless the factor's gravity is negative.
        return appearFactor.getGravity() >= 0;
    }


    @Override
    public boolean touchDrag(int screenX, int screenY, int pointer) {
        return false;
    }


    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }


    @Override
    public void setTouchable(boolean touchable) {

    }


    @Override
    public boolean isButton() {
        return false;
    }


    @Override
    public MenuRender getRenderSystem() {
        return MenuRender.renderNativeKeyboard;
    }
}
