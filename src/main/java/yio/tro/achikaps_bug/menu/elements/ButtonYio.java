/*
 * Holds a button's geometry, texture, text and flags, and drives it through two factors.
 * appearFactor animates viewPosition from position while the button slides in or out, and
 * selectionFactor gives the flash of a press. A touch inside touchRectangle presses a button that
 * has a reaction and sets readyToReact. checkToPerformAction later runs the reaction and tells the
 * menu controller, once the flash has faded a little. appear and destroy clear readyToReact and
 * are passed on to the internal button, and onResume redraws a text texture through the
 * controller's ButtonRenderer.
 */
package yio.tro.achikaps_bug.menu.elements;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;

import java.util.ArrayList;

import yio.tro.achikaps_bug.SoundManagerYio;
import yio.tro.achikaps_bug.menu.MenuControllerYio;
import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.menu_renders.MenuRender;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;

/**
 * Menu button: a texture (loaded from a file or rendered from its text lines by ButtonRenderer)
 * that slides in by its animation and performs its reaction shortly after a tap.
 */
public class ButtonYio extends InterfaceElement {

    /**
     * Rest position of the button; move derives viewPosition from it, and onPositionChanged makes
     * touchRectangle and lastPosition follow it.
     */
    public RectangleYio position;
    /**
     * Animated rectangle, recomputed from position, animType and the appear value;
     * pressArtificially aims at its centre.
     */
    public RectangleYio viewPosition;
    public RectangleYio touchRectangle;
    /**
     * Position at the last onPositionChanged, used to shift a custom touch rectangle by the same
     * distance.
     */
    RectangleYio lastPosition;
    public FactorYio appearFactor;
    public FactorYio selectionFactor;
    public TextureRegion textureRegion;
    /**
     * Holds the texture rendered from the text, null for a texture loaded from a file.
     */
    public FrameBuffer frameBuffer;
    public ArrayList<String> text;
    public String debugName;
    public boolean hasShadow;
    public boolean onlyShadow;
    /**
     * Passed with touchRectangle to the touch test in touchDown; setTouchOffset sets both to the
     * same value.
     */
    public float horizontalTouchOffset;
    public float verticalTouchOffset;
    Reaction reaction;
    boolean touchable;
    boolean visible;
    boolean renderable;
    boolean selectable;
    boolean border;
    boolean solidOnTouch;
    boolean silent;
    boolean grayBackgroundForced;
    boolean returningBackButton;
    boolean touchRectangleModified;
    /**
     * Set by a press and cleared when the reaction runs or when the button appears or dies, so a
     * press fires its reaction at most once.
     */
    boolean readyToReact;
    boolean fastAnimation;
    int animType;
    /**
     * Another button that appears and dies together with this one.
     */
    ButtonYio internalButton;


    public ButtonYio(RectangleYio position, int id, MenuControllerYio menuControllerYio) {
        super(id);
        this.menuControllerYio = menuControllerYio;
        // Each rectangle is a separate object, so the touch and view rectangles can later differ
        // from position.
        this.position = new RectangleYio();
        this.position.setBy(position);
        viewPosition = new RectangleYio();
        viewPosition.setBy(position);
        touchRectangle = new RectangleYio();
        touchRectangle.setBy(position);
        lastPosition = new RectangleYio();
        lastPosition.setBy(position);
        appearFactor = new FactorYio();
        selectionFactor = new FactorYio();
        text = new ArrayList<>();
        textureRegion = null;
        frameBuffer = null;
        debugName = "ButtonYio";
        hasShadow = true;
        onlyShadow = false;
        horizontalTouchOffset = 0;
        verticalTouchOffset = 0;
        reaction = null;
        touchable = true;
        visible = true;
        renderable = true;
        selectable = true;
        border = true;
        solidOnTouch = false;
        silent = false;
        grayBackgroundForced = false;
        returningBackButton = false;
        touchRectangleModified = false;
        readyToReact = false;
        fastAnimation = false;
        animType = Animation.DEFAULT;
        internalButton = null;
    }


    @Override
    public void move() {
        appearFactor.move();
        selectionFactor.move();
        // The view rectangle is recomputed on every step from the rest position and the current
        // appear value.
        applyAnimation(viewPosition, position, animType, appearFactor.get());
    }


    public void onPositionChanged() {
        // Example: with a custom touch rectangle at x = 50, moving the button from x = 100 to x =
        // 130 shifts the rectangle to x = 80; an unmodified one simply copies position.
        if (touchRectangleModified) {
            // A custom touch rectangle moves along with the button.
            touchRectangle.x += position.x - lastPosition.x;
            touchRectangle.y += position.y - lastPosition.y;
        } else {
            touchRectangle.setBy(position);
        }
        lastPosition.setBy(position);
        // Applied at once, so the view rectangle matches the new position without waiting for
        // move.
        applyAnimation(viewPosition, position, animType, appearFactor.get());
    }


    public void setPosition(RectangleYio position) {
        this.position.setBy(position);
        onPositionChanged();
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
    public void appear() {
        appearFactor.setDy(0);
        // Fast buttons pass 1.5 instead of 1 as the second argument; destroy likewise passes 3
        // instead of 2.
        appearFactor.appear(3, fastAnimation ? 1.5 : 1);
        // A press made before the button appears again is dropped.
        readyToReact = false;
        if (internalButton != null) internalButton.appear();
    }


    @Override
    public void destroy() {
        appearFactor.setDy(0);
        appearFactor.destroy(1, fastAnimation ? 3 : 2);
        readyToReact = false;
        if (internalButton != null) internalButton.destroy();
    }


    @Override
    public boolean isVisible() {
        // Hidden either by the flag or while the appear value is 0, as after a finished destroy.
        return visible && appearFactor.get() > 0;
    }


    public void setVisible(boolean visible) {
        this.visible = visible;
    }


    /**
     * The reaction fires once the press flash has started to fade, so the press shows first.
     */
    @Override
    public boolean checkToPerformAction() {
        if (!readyToReact) return false;
        // Example: right after a press the selection value is 1, above 0.99, so nothing happens
        // until destroy has lowered it.
        if (selectionFactor.get() > 0.99) return false;

        readyToReact = false;
        if (reaction != null) {
            // The reaction runs before the controller hears of the press.
            reaction.perform(this);
        }
        menuControllerYio.onButtonPressed(this);
        return true;
    }


    @Override
    public boolean isTouchable() {
        return touchable;
    }


    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Dying buttons ignore touches.
        if (appearFactor.getGravity() < 0) return false;
        // A touch outside the touch area is left for other elements.
        if (!isTouchInsideRectangle(screenX, screenY, touchRectangle, horizontalTouchOffset, verticalTouchOffset)) {
            return false;
        }
        // A button without a reaction still takes the touch, so panels block what lies below.
        if (reaction != null) {
            press(screenX, screenY);
        }
        return true;
    }


    void press(int touchX, int touchY) {
        // The flash starts at full strength and fades, and checkToPerformAction waits for that
        // fade.
        selectionFactor.setValues(1, 0);
        selectionFactor.destroy(1, 3);
        readyToReact = true;
        if (!silent) {
            // Back buttons play their own sound.
            SoundManagerYio.playSound(returningBackButton ? SoundManagerYio.pressButtonBack : SoundManagerYio.pressButton);
        }
    }


    @Override
    public void pressArtificially() {
        // Presses the centre of the animated rectangle, where a tap would land.
        press((int) (viewPosition.x + viewPosition.width / 2), (int) (viewPosition.y + viewPosition.height / 2));
    }


    @Override
    public boolean touchDrag(int screenX, int screenY, int pointer) {
        // Drags and releases are never consumed; the action depends only on the press.
        return false;
    }


    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }


    @Override
    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }


    @Override
    public boolean isButton() {
        return true;
    }


    @Override
    public MenuRender getRenderSystem() {
        return MenuRender.renderButton;
    }


    /**
     * The rendered text texture is lost with the GL context, so it is drawn again.
     */
    @Override
    public void onResume() {
        // A texture loaded from a file has no frame buffer and is left as it is.
        if (frameBuffer == null) return;
        menuControllerYio.buttonRenderer.renderButton(this);
    }


    public void loadTexture(String path) {
        textureRegion = GraphicsYio.loadTextureRegion(path, true);
    }


    public boolean notRendered() {
        // Also true for a button whose texture is loaded from a file later, which getButton makes
        // by passing null text.
        return textureRegion == null;
    }


    public void addTextLine(String line) {
        text.add(line);
    }


    public void addManyLines(ArrayList<String> lines) {
        text.addAll(lines);
    }


    public void setTextLine(String line) {
        text.clear();
        // Replaces all lines with one; the texture changes only when the button is rendered again.
        text.add(line);
    }


    public void cleatText() {
        text.clear();
    }


    public ArrayList<String> getText() {
        return text;
    }


    public void setAnimation(int animType) {
        this.animType = animType;
    }


    public void setAnimation(int animType, boolean fastAnimation) {
        this.animType = animType;
        this.fastAnimation = fastAnimation;
    }


    public void setReaction(Reaction reaction) {
        this.reaction = reaction;
    }


    public void setShadow(boolean hasShadow) {
        this.hasShadow = hasShadow;
    }


    public void setBorder(boolean border) {
        this.border = border;
    }


    public boolean hasBorder() {
        return border;
    }


    public void setRenderable(boolean renderable) {
        this.renderable = renderable;
    }


    public boolean isRenderable() {
        return renderable;
    }


    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }


    public boolean isSelectable() {
        return selectable;
    }


    public void setSolidOnTouch(boolean solidOnTouch) {
        this.solidOnTouch = solidOnTouch;
    }


    /**
     * Unless solid on touch, the shadow slides under the button while it is pressed.
     */
    public boolean leanTowardsShadow() {
        return !solidOnTouch;
    }


    public void setSilent(boolean silent) {
        this.silent = silent;
    }


    public void setGrayBackgroundForced(boolean grayBackgroundForced) {
        this.grayBackgroundForced = grayBackgroundForced;
    }


    public boolean isGrayBackgroundForced() {
        return grayBackgroundForced;
    }


    public void tagAsBackButton() {
        returningBackButton = true;
    }


    public boolean isReturningBackButton() {
        return returningBackButton;
    }


    public void setTouchOffset(float touchOffset) {
        horizontalTouchOffset = touchOffset;
        verticalTouchOffset = touchOffset;
    }


    public void setVerticalTouchOffset(float verticalTouchOffset) {
        this.verticalTouchOffset = verticalTouchOffset;
    }


    public void setTouchRectangle(RectangleYio touchRectangle) {
        this.touchRectangle.setBy(touchRectangle);
        // Marks the rectangle as custom, so onPositionChanged shifts it instead of resetting it to
        // position.
        touchRectangleModified = true;
    }


    public RectangleYio getTouchRectangle() {
        return touchRectangle;
    }


    public boolean isTouchRectangleModified() {
        return touchRectangleModified;
    }


    public boolean isCurrentlyTouched() {
        // True from a press until the flash has fully faded.
        return selectionFactor.get() > 0;
    }


    public void setInternalButton(ButtonYio internalButton) {
        this.internalButton = internalButton;
    }


    @Override
    public String toString() {
        String firstLine = text.size() > 0 ? text.get(0) : "";
        // Example: id 5 with first line "Play" gives "[ButtonYio 5: Play]"; with no text, nothing
        // follows the colon.
        return "[" + debugName + " " + id + ": " + firstLine + "]";
    }
}
