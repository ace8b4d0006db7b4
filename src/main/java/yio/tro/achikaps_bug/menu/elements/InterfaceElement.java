/*
 * Defines what each menu element must provide: a per-tick move(), appear and destroy driven by the
 * FactorYio from getFactor(), a visibility test, touch handling, and the MenuRender that draws it.
 * It also gives empty default hooks for the wheel, pause, resume and artificial presses. Two kinds
 * of static helper are shared: hit tests that include the rectangle edges, and applyAnimation,
 * which derives an element's animated rectangle from its resting one.
 */
package yio.tro.achikaps_bug.menu.elements;

import yio.tro.achikaps_bug.menu.MenuControllerYio;
import yio.tro.achikaps_bug.menu.menu_renders.MenuRender;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;

/**
 * Base of every menu element. The controller moves, draws and touches elements only through
 * these methods.
 */
public abstract class InterfaceElement {

    /**
     * getCheckButton matches this together with the class, so elements of different kinds may
     * share a value.
     */
    public int id;
    /**
     * Not set here; left null unless a subclass assigns it, as ForefingerMenu does not.
     */
    public MenuControllerYio menuControllerYio;


    public InterfaceElement(int id) {
        this.id = id;
    }


    public abstract void move();


    public abstract FactorYio getFactor();


    public abstract RectangleYio getPosition();


    public abstract void destroy();


    public abstract void appear();


    public abstract boolean isVisible();


    /**
     * Returns true when the element performed its action this tick.
     */
    public abstract boolean checkToPerformAction();


    public abstract boolean isTouchable();


    public abstract boolean touchDown(int screenX, int screenY, int pointer, int button);


    public abstract boolean touchDrag(int screenX, int screenY, int pointer);


    public abstract boolean touchUp(int screenX, int screenY, int pointer, int button);


    public abstract void setTouchable(boolean touchable);


    public abstract boolean isButton();


    public abstract MenuRender getRenderSystem();


    /**
     * By default the scroll is not consumed.
     */
    public boolean onMouseWheelScrolled(int amount) {
        return false;
    }


    public void onPause() {

    }


    public void onResume() {

    }


    /**
     * No-op unless overridden.
     */
    public void pressArtificially() {

    }


    /**
     * Ends a running destroy animation at once, so the element is hidden from this frame on.
     */
    public void forceDestroyToEnd() {
        // Works through getFactor(), so it applies to any subclass. For the elements whose
        // isVisible tests get() > 0, the element reports invisible right after this.
        getFactor().setValues(0, 0);
        getFactor().stop();
    }


    public static boolean isTouchInsideRectangle(float touchX, float touchY, float x, float y, float width, float height) {
        // Edges are inclusive. With x 100 and width 50, touches at 100 and at 150 both count.
        return touchX >= x && touchX <= x + width && touchY >= y && touchY <= y + height;
    }


    public static boolean isTouchInsideRectangle(float touchX, float touchY, RectangleYio rectangle) {
        // Zero offsets give the plain rectangle.
        return isTouchInsideRectangle(touchX, touchY, rectangle, 0, 0);
    }


    /**
     * The offsets widen the rectangle on both sides: offset 10 adds 20 to the width.
     */
    public static boolean isTouchInsideRectangle(float touchX, float touchY, RectangleYio rectangle, float hOffset, float vOffset) {
        return isTouchInsideRectangle(
                touchX,
                touchY,
                rectangle.x - hOffset,
                rectangle.y - vOffset,
                rectangle.width + 2 * hOffset,
                rectangle.height + 2 * vOffset
        );
    }


    public static boolean isTouchInsideRectangle(PointYio touchPoint, RectangleYio rectangle) {
        return isTouchInsideRectangle(touchPoint.x, touchPoint.y, rectangle);
    }


    /**
     * Places viewPosition by the animation kind (see Animation) for an appear factor f: at f = 1
     * it equals position.
     */
    protected static void applyAnimation(RectangleYio viewPosition, RectangleYio position, int animType, float f) {
        // Always restarts from the resting rectangle, so repeated calls never accumulate offsets.
        viewPosition.setBy(position);
        // Any f of 1 or more, including overshoot, gives the exact resting rectangle.
        if (f >= 1) return;
        switch (animType) {
            // Unlisted kinds, DEFAULT among them, show the element at rest with no motion.
            default:
                break;
            case Animation.UP:
                // At f = 0 the bottom edge sits at the top of the screen. With height 800, y 100
                // and f 0.5, the shift is 0.5 * 700 = 350.
                viewPosition.y += (1 - f) * (GraphicsYio.height - position.y);
                break;
            case Animation.DOWN:
                // At f = 0 the top edge sits at y = 0, so the element starts just below the
                // screen.
                viewPosition.y -= (1 - f) * (position.y + position.height);
                break;
            case Animation.VER_FROM_CENTER:
                viewPosition.height = f * position.height;
                // The height grows about the centre line.
                viewPosition.y = position.y + (position.height - viewPosition.height) / 2;
                break;
            case Animation.FROM_CENTER:
                viewPosition.width = f * position.width;
                viewPosition.height = f * position.height;
                viewPosition.x = position.x + (position.width - viewPosition.width) / 2;
                viewPosition.y = position.y + (position.height - viewPosition.height) / 2;
                break;
            case Animation.COLLAPSE_DOWN:
                // The bottom edge stays put while the height grows upward.
                viewPosition.height = f * position.height;
                break;
            case Animation.DOWN_SHORT:
                // Starts 10% of the screen height below rest, whatever the element's size.
                viewPosition.y -= (1 - f) * 0.1f * GraphicsYio.height;
                break;
            case Animation.LEFT:
                // At f = 0 the right edge sits at x = 0, just off the left side.
                viewPosition.x -= (1 - f) * (position.x + position.width);
                break;
        }
    }
}
