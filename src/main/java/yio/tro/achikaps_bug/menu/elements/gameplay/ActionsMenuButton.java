/*
 * Drives a gameplay button that slides up into place, shows a press highlight and, while a
 * next-wave timer reports warning time, flashes a warning light. Each frame, move advances the
 * appear factor, and only while visible it also advances the select factor, the view rectangle and
 * the warning logic. A touch inside the view rectangle, widened by touchOffset, starts the select
 * factor. checkToPerformAction later runs the reaction once that factor has fallen to 0.99 or
 * less. The timer and the reaction must be set before use.
 */
package yio.tro.achikaps_bug.menu.elements.gameplay;

import yio.tro.achikaps_bug.game.combat.NextWaveTimer;
import yio.tro.achikaps_bug.menu.MenuControllerYio;
import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.menu_renders.MenuRender;
import yio.tro.achikaps_bug.stuff.RectangleYio;
import yio.tro.achikaps_bug.stuff.RepeatYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;

public class ActionsMenuButton extends InterfaceElement{

    MenuControllerYio menuControllerYio;
    Reaction reaction;
    RectangleYio position;
    RectangleYio viewPosition;
    FactorYio appearFactor;
    FactorYio selectFactor;
    FactorYio warningFactor;
    boolean readyToReact;
    float touchOffset; // for easy touch
    NextWaveTimer nextWaveTimer;
    RepeatYio<ActionsMenuButton> repeatWarningLight;
    /**
     * This is changed only by checkToChangeWarningState or setInWarningState; while it is true,
     * the warning light and its factor advance.
     */
    boolean inWarningState;
    RepeatYio<ActionsMenuButton> repeatCheckToChangeWarningState;


    public ActionsMenuButton(MenuControllerYio menuControllerYio, int id) {
        super(id);
        this.menuControllerYio = menuControllerYio;
        appearFactor = new FactorYio();
        selectFactor = new FactorYio();
        warningFactor = new FactorYio();
        position = new RectangleYio();
        viewPosition = new RectangleYio();
        readyToReact = false;
        initRepeats();
    }


    /**
     * Both repeats call back into this button through parent: one relights the warning, and the
     * other re-reads the timer state.
     */
    private void initRepeats() {
        repeatWarningLight = new RepeatYio<ActionsMenuButton>(this, 60) {
            @Override
            public void performAction() {
                parent.lightUpWarning();
            }
        };

        repeatCheckToChangeWarningState = new RepeatYio<ActionsMenuButton>(this, 20) {
            @Override
            public void performAction() {
                parent.checkToChangeWarningState();
            }
        };
    }


    @Override
    public void move() {
        appearFactor.move();
        if (isVisible()) {
            selectFactor.move();
            updateViewPosition();
            moveWarning();
        }
    }


    /**
     * Restarts the warning factor from zero so each call begins a fresh flash.
     */
    private void lightUpWarning() {
        warningFactor.setValues(0, 0);
        warningFactor.appear(1, 1);
    }


    /**
     * The state check always ticks, so both entering and leaving warning time are caught; the
     * light ticks only while warning.
     */
    private void moveWarning() {
        repeatCheckToChangeWarningState.move();
        if (inWarningState) {
            repeatWarningLight.move();
            warningFactor.move();
        }
    }


    /**
     * The flag flips only when it disagrees with the timer, so repeated checks leave a matching
     * state untouched.
     */
    private void checkToChangeWarningState() {
        if (!inWarningState && nextWaveTimer.warningTime()) {
            setInWarningState(true);
        } else if (inWarningState && !nextWaveTimer.warningTime()) {
            setInWarningState(false);
        }
    }


    /**
     * The view sits below its target by the unshown fraction of its height: with appear 0.5 and
     * height 100 it is drawn 50 lower, and at 1 it matches position.
     */
    private void updateViewPosition() {
        viewPosition.x = position.x;
        viewPosition.y = position.y - (1 - appearFactor.get()) * position.height;
        viewPosition.width = position.width;
        viewPosition.height = position.height;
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
        appearFactor.destroy(3, 2);
    }


    @Override
    public void appear() {
        appearFactor.setDy(0);
        appearFactor.appear(2, 2);
    }


    @Override
    public boolean isVisible() {
        return appearFactor.get() > 0;
    }


    /**
     * Fires at most once per press, because readyToReact is cleared after the reaction runs and
     * the controller is notified; firing waits until the select factor drops to 0.99 or below.
     */
    @Override
    public boolean checkToPerformAction() {
        boolean result = false;
        if (readyToReact && !(selectFactor.get() > 0.99)) {
            reaction.perform(null);
            menuControllerYio.onButtonPressed(this);
            readyToReact = false;
            result = true;
        }
        return result;
    }


    @Override
    public boolean isTouchable() {
        return true;
    }


    /**
     * A touch is accepted only when no highlight is running, meaning the select factor is at 0; it
     * arms readyToReact and starts the highlight from 1.
     */
    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        boolean result = false;
        if (isTouchInsideRectangle(screenX, screenY, viewPosition, touchOffset, touchOffset)) {
            if (!(selectFactor.get() > 0)) {
                readyToReact = true;
                selectFactor.setValues(1, 0);
                selectFactor.destroy(1, 3);
                result = true;
            }
        }
        return result;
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


    public boolean isSelected() {
        return selectFactor.get() > 0;
    }


    public void setPosition(RectangleYio position) {
        this.position.setBy(position);
    }


    public RectangleYio getViewPosition() {
        return viewPosition;
    }


    @Override
    public MenuRender getRenderSystem() {
        return MenuRender.renderActionsMenuButton;
    }


    public FactorYio getSelectFactor() {
        return selectFactor;
    }


    public void setReaction(Reaction reaction) {
        this.reaction = reaction;
    }


    @Override
    public boolean touchDrag(int screenX, int screenY, int pointer) {
        return false;
    }


    public void setTouchOffset(float touchOffset) {
        this.touchOffset = touchOffset;
    }


    public boolean isInWarningState() {
        return inWarningState;
    }


    public void setInWarningState(boolean inWarningState) {
        this.inWarningState = inWarningState;
    }


    /**
     * Simulates a tap at the center of the view rectangle through the normal touchDown path, so it
     * is ignored while a highlight is running.
     */
    @Override
    public void pressArtificially() {
        int x = (int) (viewPosition.x + viewPosition.width / 2);
        int y = (int) (viewPosition.y + viewPosition.height  / 2);
        touchDown(x, y, 0, 0);
    }


    public FactorYio getWarningFactor() {
        return warningFactor;
    }


    public void setNextWaveTimer(NextWaveTimer nextWaveTimer) {
        this.nextWaveTimer = nextWaveTimer;
    }
}
