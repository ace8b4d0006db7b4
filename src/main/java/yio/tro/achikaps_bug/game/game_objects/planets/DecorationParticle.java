/*
 * Places a small decoration on an orbit around its owning planet. polarPosition holds the distance
 * in x and the angle in y. Each move turns that into a screen point relative to the planet's view
 * position, eases the drawn size toward the target radius and aligns the view angle with the
 * orbit. Owners set the distance, call setRadius, then change the angle and call move each frame.
 */
package yio.tro.achikaps_bug.game.game_objects.planets;

import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;

public class DecorationParticle {

    Planet base;
    public PointYio polarPosition;
    public PointYio viewPosition;
    public PointYio speed;
    public FactorYio factorYio;
    boolean needsToUpdateViewRadius;
    double radius;
    public double viewRadius;
    boolean updateViewAngleAllowed;
    public double viewAngle;
    public double da;
    public float maxDistance;


    public DecorationParticle(Planet base) {
        this.base = base;
        polarPosition = new PointYio();
        speed = new PointYio();
        factorYio = new FactorYio();
        viewPosition = new PointYio();
        needsToUpdateViewRadius = false;
        radius = 0;
        viewRadius = 0;
        updateViewAngleAllowed = true;
        da = 0;
    }


    void move() {
        updateViewPosition();
        updateViewRadius();
        updateViewAngle();

        factorYio.move();
    }


    void updateViewAngle() {
        if (!updateViewAngleAllowed) return;

        // Subtracting a quarter turn from the polar angle makes the view angle point along the
        // orbit's tangent rather than outward.
        viewAngle = polarPosition.y - Math.PI / 2;
    }


    void updateViewRadius() {
        if (!needsToUpdateViewRadius) return;

        // Closes 10% of the remaining gap per call, so the gap shrinks by a factor of 0.9 each
        // time. Easing from 0 toward 5 takes 16 calls to get within 1. Easing then stops, which
        // leaves viewRadius just short of radius.
        viewRadius += 0.1f * (radius - viewRadius);

        if (Math.abs(radius - viewRadius) < 1) {
            needsToUpdateViewRadius = false;
        }
    }


    void updateViewPosition() {
        viewPosition.x = (float) (base.viewPosition.x + polarPosition.x * Math.cos(polarPosition.y));
        viewPosition.y = (float) (base.viewPosition.y + polarPosition.x * Math.sin(polarPosition.y));
    }


    public void setRadius(double newRadius) {
        radius = newRadius;
        needsToUpdateViewRadius = true;
    }


    public void setUpdateViewAngleAllowed(boolean updateViewAngleAllowed) {
        this.updateViewAngleAllowed = updateViewAngleAllowed;
    }


    /**
     * Stays false until setRadius has been given a positive value and at least one move has run.
     */
    public boolean isVisible() {
        return viewRadius > 0;
    }
}
