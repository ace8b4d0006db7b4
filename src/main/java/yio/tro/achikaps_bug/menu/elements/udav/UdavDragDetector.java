/*
 * Tracks one finger for one side. Calls must come as onTouchDown, then onTouchDrag, then
 * onTouchUp. Down arms the detector and clears all flags, drags set dragging once the threshold is
 * passed, and up turns dragging into detected. detected stays set until the next down, so the
 * element can read isDetected after the release. move() eases viewTargetPoint toward targetPoint
 * only while a drag is on.
 */
package yio.tro.achikaps_bug.menu.elements.udav;

import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;

/**
 * Tells a drag from a tap for one side. While a drag is on, the aim (viewTargetPoint) follows
 * the finger; a drag that ends is detected, and its targetPoint is where the finger lifted.
 */
public class UdavDragDetector {

    UdavElement udavElement;
    public UdavColor color;
    public PointYio targetPoint;
    public PointYio viewTargetPoint;
    PointYio startPoint;
    boolean touched;
    boolean dragging;
    boolean detected;
    public float thickness;
    public float targetRadius;


    public UdavDragDetector(UdavElement udavElement) {
        this.udavElement = udavElement;
        color = null;
        targetPoint = new PointYio();
        viewTargetPoint = new PointYio();
        startPoint = new PointYio();
        touched = false;
        dragging = false;
        detected = false;
        thickness = 0.004f * GraphicsYio.width;
        targetRadius = 0.03f * GraphicsYio.width;
    }


    public void setColor(UdavColor color) {
        this.color = color;
    }


    public void onTouchDown(PointYio touchPoint) {
        touched = true;
        dragging = false;
        detected = false;
        startPoint.setBy(touchPoint);
        targetPoint.setBy(touchPoint);
        viewTargetPoint.setBy(touchPoint);
    }


    /**
     * Moving farther than 5% of the screen width from the start makes it a drag.
     */
    public void onTouchDrag(PointYio touchPoint) {
        // Drags with no matching down are ignored.
        if (!touched) return;
        targetPoint.setBy(touchPoint);
        // Once set, dragging stays on for the rest of the gesture even if the finger returns near
        // the start; the threshold is 24 px on a 480 px wide screen.
        if (startPoint.distanceTo(touchPoint) > 0.05f * GraphicsYio.width) {
            dragging = true;
        }
    }


    public void onTouchUp(PointYio touchPoint) {
        if (touched) {
            targetPoint.setBy(touchPoint);
        }
        // A tap that never passed the threshold leaves detected false; an up with no down also
        // clears it.
        detected = dragging;
        touched = false;
        dragging = false;
    }


    public void move() {
        if (!dragging) return;
        // Closes 30% of the remaining gap per tick: a gap of 100 px shrinks to 70, then 49.
        viewTargetPoint.x += 0.3f * (targetPoint.x - viewTargetPoint.x);
        viewTargetPoint.y += 0.3f * (targetPoint.y - viewTargetPoint.y);
    }


    public boolean isActive() {
        return dragging;
    }


    public boolean isDetected() {
        return detected;
    }

}
