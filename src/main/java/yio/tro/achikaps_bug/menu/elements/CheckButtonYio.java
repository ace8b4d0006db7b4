/*
 * Runs a menu check box from three rectangles: position is where it rests, viewPosition is the
 * animated copy that move() rebuilds each tick from the appear factor and animation kind, and
 * touchPosition is a separate hit area that is never animated. A touchDown inside the hit area
 * sets touched and starts viewFactor. The matching touchUp flips checked, which drives
 * selectionFactor, plays a sound and fires the reaction. getCheckButton is the usual entry point:
 * it finds or creates the element and makes it appear. textHeight is measured from font only when
 * setTitle runs.
 */
package yio.tro.achikaps_bug.menu.elements;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import yio.tro.achikaps_bug.Fonts;
import yio.tro.achikaps_bug.SoundManagerYio;
import yio.tro.achikaps_bug.menu.LanguagesManager;
import yio.tro.achikaps_bug.menu.MenuControllerYio;
import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.menu_renders.MenuRender;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;

/**
 * Check box with a title at the left of its touch area. A tap anywhere in the touch area toggles
 * it and then runs the optional reaction.
 */
public class CheckButtonYio extends InterfaceElement {

    RectangleYio position;
    public RectangleYio viewPosition;
    /**
     * Starts equal to position and can be widened through setTouchPosition. Because it is copied,
     * later changes to the caller's rectangle do not move it.
     */
    RectangleYio touchPosition;
    public PointYio titlePosition;
    public String title;
    public BitmapFont font;
    FactorYio appearFactor;
    public FactorYio selectionFactor;
    FactorYio viewFactor;
    Reaction reaction;
    boolean checked;
    boolean touchable;
    /**
     * Set by touchDown and cleared by touchUp or destroy, so a release only counts after a press
     * on this element.
     */
    boolean touched;
    int animType;
    boolean fastAnimation;
    /**
     * Stays 0 until setTitle runs, so the title point then sits at the vertical centre.
     */
    float textHeight;


    /**
     * Each rectangle gets its own copy, so changing the caller's rectangle or one of the three
     * never moves the others.
     */
    public CheckButtonYio(RectangleYio position, int id, MenuControllerYio menuControllerYio) {
        super(id);
        this.menuControllerYio = menuControllerYio;
        this.position = new RectangleYio();
        this.position.setBy(position);
        viewPosition = new RectangleYio();
        viewPosition.setBy(position);
        touchPosition = new RectangleYio();
        touchPosition.setBy(position);
        titlePosition = new PointYio();
        title = null;
        font = Fonts.gameFont;
        appearFactor = new FactorYio();
        selectionFactor = new FactorYio();
        viewFactor = new FactorYio();
        reaction = null;
        checked = false;
        touchable = true;
        touched = false;
        animType = Animation.DEFAULT;
        fastAnimation = false;
        textHeight = 0;
    }


    /**
     * Reuses the check button registered under this id (another kind of element may share the id),
     * or creates and adds one.
     */
    public static CheckButtonYio getCheckButton(MenuControllerYio menuControllerYio, RectangleYio position, int id) {
        CheckButtonYio checkButton = null;
        for (InterfaceElement element : menuControllerYio.getInterfaceElements()) {
            if (element instanceof CheckButtonYio && element.id == id) {
                checkButton = (CheckButtonYio) element;
                break;
            }
        }
        if (checkButton == null) {
            checkButton = new CheckButtonYio(position, id, menuControllerYio);
            menuControllerYio.addElementToScene(checkButton);
        }
        // Runs for found and new buttons alike, so a hidden button shows again; its checked state,
        // title and reaction carry over.
        checkButton.setTouchable(true);
        checkButton.appear();
        return checkButton;
    }


    @Override
    public void move() {
        appearFactor.move();
        selectionFactor.move();
        viewFactor.move();
        // applyAnimation resets viewPosition from position first, so errors never build up across
        // ticks.
        applyAnimation(viewPosition, position, animType, appearFactor.get());
        updateTitlePosition();
    }


    private void updateTitlePosition() {
        // Follows the horizontal slide: touch left edge plus 3% of screen width, shifted as far as
        // viewPosition is. For example, with width 1000, touch x 100 and the view 50 left of rest,
        // this gives 100 + 30 - 50 = 80.
        titlePosition.x = touchPosition.x + 0.03f * GraphicsYio.width + (viewPosition.x - position.x);
        // BitmapFont draws downward from y, so putting y half the text height above the middle
        // centres the title vertically.
        titlePosition.y = viewPosition.y + viewPosition.height / 2 + textHeight / 2;
    }


    @Override
    public FactorYio getFactor() {
        return appearFactor;
    }


    public FactorYio getViewFactor() {
        return viewFactor;
    }


    @Override
    public RectangleYio getPosition() {
        return position;
    }


    @Override
    public void destroy() {
        appearFactor.setDy(0);
        // fastAnimation only switches the second argument from 2 to 3.
        appearFactor.destroy(1, fastAnimation ? 3 : 2);
        // A release after hiding must not toggle the box.
        touched = false;
    }


    @Override
    public void appear() {
        appearFactor.setDy(0);
        appearFactor.appear(3, fastAnimation ? 1.5 : 1);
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
        return touchable;
    }


    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Ignores presses while the appear factor's gravity is negative.
        if (appearFactor.getGravity() < 0) return false;
        if (!isTouchInsideRectangle(screenX, screenY, touchPosition)) return false;

        touched = true;
        // viewFactor jumps to 1 and is started back toward 0 on each press; getViewFactor exposes
        // it to the renderer.
        viewFactor.setValues(1, 0);
        viewFactor.destroy(1, 1);
        return true;
    }


    @Override
    public boolean touchDrag(int screenX, int screenY, int pointer) {
        return false;
    }


    /**
     * Toggles only when the touch both started and ended inside the touch area.
     */
    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        if (!touched) return false;
        touched = false;
        // touched is cleared before this check, so a release outside the area still ends the press
        // without toggling.
        if (!isTouchInsideRectangle(screenX, screenY, touchPosition)) return false;

        setChecked(!checked);
        SoundManagerYio.playSound(SoundManagerYio.pressButton);
        if (reaction != null) {
            // The reaction always gets null as its argument.
            reaction.perform(null);
        }
        return true;
    }


    @Override
    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }


    @Override
    public boolean isButton() {
        return false;
    }


    @Override
    public MenuRender getRenderSystem() {
        return MenuRender.renderCheckButton;
    }


    public boolean isChecked() {
        return checked;
    }


    /**
     * Also animates selectionFactor, but plays no sound and fires no reaction; only touchUp does
     * those.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        if (checked) {
            selectionFactor.appear(3, 2);
        } else {
            selectionFactor.destroy(1, 3);
        }
    }


    /**
     * Takes a language key; the title shows its text.
     */
    public void setTitle(String key) {
        title = LanguagesManager.getInstance().getString(key);
        textHeight = GraphicsYio.getTextHeight(font, title);
        updateTitlePosition();
    }


    public void setReaction(Reaction reaction) {
        this.reaction = reaction;
    }


    public void setTouchPosition(RectangleYio touchPosition) {
        this.touchPosition.setBy(touchPosition);
    }


    /**
     * Same as setTouchPosition; the rectangle is copied, not kept.
     */
    public void setTouchRectangle(RectangleYio touchRectangle) {
        setTouchPosition(touchRectangle);
    }


    public RectangleYio getTouchPosition() {
        return touchPosition;
    }


    /**
     * Leaves fastAnimation as it was.
     */
    public void setAnimation(int animType) {
        this.animType = animType;
    }


    public void setAnimation(int animType, boolean fastAnimation) {
        this.animType = animType;
        this.fastAnimation = fastAnimation;
    }
}
