/*
 * Draws and handles a bar holding a play/pause button and a fast-forward button, laid out inside
 * one rectangle. setPosition places both buttons. touchDown claims touches inside the rectangle
 * and highlights the button under the finger, and touchDrag and touchUp keep feeding a
 * ClickDetector. A click recognised on touchUp goes to the game's SpeedManager, chosen by button
 * type. The appear factor drives the element, and the alpha factor starts only once that appear
 * animation ends.
 */
package yio.tro.achikaps_bug.menu.elements.gameplay.speed_controls;

import java.util.ArrayList;

import yio.tro.achikaps_bug.game.SpeedManager;
import yio.tro.achikaps_bug.menu.MenuControllerYio;
import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.menu_renders.MenuRender;
import yio.tro.achikaps_bug.stuff.ClickDetector;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;

public class SpeedControlsElement extends InterfaceElement {


    private SceItem ppItem, ffItem;
    public ArrayList<SceItem> items;
    MenuControllerYio menuControllerYio;
    public FactorYio appearFactor, alphaFactor;
    RectangleYio position;
    /**
     * True from a touchDown that landed inside the rectangle until the next touchUp; it gates drag
     * and release handling and freezes item highlights.
     */
    boolean touched;
    PointYio currentTouch;
    ClickDetector clickDetector;


    public SpeedControlsElement(int id, MenuControllerYio menuControllerYio) {
        super(id);
        this.menuControllerYio = menuControllerYio;
        appearFactor = new FactorYio();
        alphaFactor = new FactorYio();
        createItems();
        position = new RectangleYio();
        touched = false;
        currentTouch = new PointYio();
        clickDetector = new ClickDetector();
    }


    private void createItems() {
        items = new ArrayList<>();

        ppItem = new SceItem(SceItem.PLAY_PAUSE);
        items.add(ppItem);

        ffItem = new SceItem(SceItem.FAST_FORWARD);
        items.add(ffItem);
    }


    /**
     * Builds the element with id -1 and registers it with the menu controller's scene before
     * returning it.
     */
    public static SpeedControlsElement getInstance(MenuControllerYio menuControllerYio) {
        SpeedControlsElement speedControlsElement = new SpeedControlsElement(-1, menuControllerYio);
        menuControllerYio.addElementToScene(speedControlsElement);
        return speedControlsElement;
    }


    @Override
    public void move() {
        // Alpha starts appearing only on the frame the appear animation finishes, so the contents
        // fade in after the element has fully arrived.
        if (appearFactor.move()) {
            if (appearFactor.isInAppearState() && appearFactor.get() == 1) {
                alphaFactor.appear(3, 0.3);
            }
        }
        moveItems();
        alphaFactor.move();
    }


    private void moveItems() {
        // Highlights are not advanced while a finger is down, so a selected button stays lit until
        // release.
        if (touched) return;
        for (SceItem item : items) {
            item.move();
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
        appearFactor.destroy(1, 7);
        alphaFactor.setValues(0, 0);
        alphaFactor.destroy(1, 1);
    }


    @Override
    public void appear() {
        appearFactor.appear(3, 0.8);
        // Stopping alpha here leaves it for move() to restart once the appear animation completes.
        alphaFactor.stop();
    }


    @Override
    public boolean isVisible() {
        // Only a fully appeared element counts as visible; any value partway through the animation
        // reports false.
        return appearFactor.get() == 1;
    }


    public void setPosition(RectangleYio position) {
        this.position.setBy(position);
        onPositionChanged();
    }


    private void onPositionChanged() {
        updateItemMetrics();
    }


    /**
     * Both buttons get a drawing radius of a third of the height and a hit half-size of half the
     * height, centred at a quarter and at three quarters of the width. For a rectangle at (0, 0)
     * sized 400 by 90, the radii are 30 and 45 and the centres are (100, 45) and (300, 45).
     */
    private void updateItemMetrics() {
        ppItem.setRadius(position.height / 3);
        ffItem.setRadius(position.height / 3);

        ppItem.setTouchRadius(position.height / 2);
        ffItem.setTouchRadius(position.height / 2);

        ppItem.position.set(position.x + 0.25 * position.width, position.y + position.height / 2);
        ffItem.position.set(position.x + 0.75 * position.width, position.y + position.height / 2);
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
    public boolean isButton() {
        return false;
    }


    @Override
    public MenuRender getRenderSystem() {
        return MenuRender.renderSpeedControlsElement;
    }


    @Override
    public void setTouchable(boolean touchable) {

    }


    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        currentTouch.set(screenX, screenY);
        // A touch outside the rectangle makes this return false, which leaves it for other
        // elements.
        touched = isTouchInsideRectangle(currentTouch, position);

        if (touched) {
            checkToSelectItems();
            clickDetector.onTouchDown(currentTouch);
        }

        return touched;
    }


    private void checkToSelectItems() {
        for (SceItem item : items) {
            if (item.isTouched(currentTouch)) {
                item.select();
            }
        }
    }


    @Override
    public boolean touchDrag(int screenX, int screenY, int pointer) {
        currentTouch.set(screenX, screenY);

        if (touched) {
            clickDetector.onTouchDrag(currentTouch);
        }

        return touched;
    }


    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        boolean result = false;
        currentTouch.set(screenX, screenY);

        // Clearing touched lets moveItems resume, so the highlight started on touchDown begins to
        // fade after release.
        if (touched) {
            touched = false;
            result = true;

            clickDetector.onTouchUp(currentTouch);
            if (clickDetector.isClicked()) {
                onClick();
            }
        }

        return result;
    }


    private void onClick() {
        for (SceItem item : items) {
            // Hit tests use the release point, so a button is clicked only if the finger is lifted
            // over it.
            if (item.isTouched(currentTouch)) {
                onItemClicked(item);
            }
        }
    }


    private void onItemClicked(SceItem item) {
        SpeedManager speedManager = menuControllerYio.yioGdxGame.gameController.speedManager;
        // Types other than the two constants fall through with no effect.
        switch (item.type) {
            case SceItem.PLAY_PAUSE:
                speedManager.onPlayPauseButtonPressed();
                break;
            case SceItem.FAST_FORWARD:
                speedManager.onFastForwardButtonPressed();
                break;
        }
    }
}
