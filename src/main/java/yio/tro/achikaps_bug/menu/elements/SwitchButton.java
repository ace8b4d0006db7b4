/*
 * A touchable button that flips a public boolean on each press and is drawn by the switch-button
 * render. getButton reuses the scene element with the given id or creates and registers a new one.
 * It then makes the button visible, without shadow or border, and makes it appear; appear also
 * turns touch back on.
 */
package yio.tro.achikaps_bug.menu.elements;

import yio.tro.achikaps_bug.menu.MenuControllerYio;
import yio.tro.achikaps_bug.menu.menu_renders.MenuRender;
import yio.tro.achikaps_bug.stuff.RectangleYio;

public class SwitchButton extends ButtonYio {

    /**
     * Only SWITCH_TYPE_PLAY_PAUSE is defined here; the value is read back through getSwitchType.
     */
    int switchType;
    public boolean state;
    public boolean underlayEnabled;
    public final static int SWITCH_TYPE_PLAY_PAUSE = 0;


    public SwitchButton(RectangleYio position, int id, MenuControllerYio menuControllerYio) {
        super(position, id, menuControllerYio);
        debugName = "SwitchButton";
        underlayEnabled = false;
    }


    public static SwitchButton getButton(MenuControllerYio menuControllerYio, RectangleYio position, int id) {
        // The element found by id is cast, so an id passed here must belong to a SwitchButton.
        SwitchButton button = (SwitchButton) menuControllerYio.getElementById(id);
        if (button == null) {
            button = new SwitchButton(position, id, menuControllerYio);
            menuControllerYio.addElementToScene(button);
        }
        // These calls also run for reused buttons, so a button taken back from the scene looks the
        // same as a new one.
        button.setVisible(true);
        button.setShadow(false);
        button.setBorder(false);
        button.appear();

        return button;
    }


    @Override
    public void appear() {
        super.appear();

        setTouchable(true);
    }


    @Override
    void press(int touchX, int touchY) {
        super.press(touchX, touchY);
        state = !state;
    }


    public void setSwitchType(int switchType) {
        this.switchType = switchType;
    }


    public void setState(boolean state) {
        this.state = state;
    }


    @Override
    public void onResume() {

    }


    @Override
    public void onPause() {

    }


    @Override
    public MenuRender getRenderSystem() {
        return MenuRender.renderSwitchButton;
    }


    public void setUnderlayEnabled(boolean underlayEnabled) {
        this.underlayEnabled = underlayEnabled;
    }


    public int getSwitchType() {
        return switchType;
    }

}
