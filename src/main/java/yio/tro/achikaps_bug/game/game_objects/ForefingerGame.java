/*
 * A pointer hint placed beside a target object that grows in and then fades when the player
 * touches near it. targetAt sets its position, size and touch zone and calls appear. move scales
 * viewRadius by the appear factor and hides the pointer once the factor reaches 0. touchDown
 * either ignores a distant touch or starts the fade-out.
 */
package yio.tro.achikaps_bug.game.game_objects;

import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;

public class ForefingerGame extends GameObject{

    FactorYio appearFactor;
    double touchRadius, viewAngle;
    boolean visible;
    GameObject targetObject = null;


    public ForefingerGame() {
        appearFactor = new FactorYio();

        visible = false;
    }


    @Override
    public void move() {
        if (!visible) return;

        // viewRadius is taken before the factor moves, so it trails the factor by one frame.
        viewRadius = appearFactor.get() * radius;
        if (appearFactor.move()) {
            if (appearFactor.get() == 0) {
                visible = false;
            }
        }
    }


    public void targetAt(GameObject targetObject) {
        this.targetObject = targetObject;
        position.setBy(targetObject.position);
        radius = 0.05f * GraphicsYio.width;
        touchRadius = 5 * radius;
        viewAngle = 1;
        // Moves the pointer one radius away from the target, opposite to the fixed 1-radian view
        // angle.
        position.relocateRadial(radius, viewAngle + Math.PI);

        appear();
    }


    public void appear() {
        visible = true;
        appearFactor.setValues(0, 0);
        appearFactor.appear(3, 1);
    }


    public void destroy() {
        appearFactor.setDy(0);
        appearFactor.destroy(1, 3);
    }


    public boolean touchDown(int x, int y) {
        double distance = Yio.distance(position.x, position.y, x, y);

        if (distance > touchRadius) {
            // A touch farther than touchRadius (5 radii, a quarter of the screen width) returns
            // true and leaves the pointer in place.
            return true;
        }

        destroy();
        return false;
    }


    @Override
    public boolean isVisible() {
        return visible;
    }


    public FactorYio getAppearFactor() {
        return appearFactor;
    }


    public double getViewAngle() {
        return viewAngle;
    }
}
