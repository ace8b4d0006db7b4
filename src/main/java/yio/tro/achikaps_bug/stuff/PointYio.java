/*
 * A mutable 2D point with float storage and double arithmetic, used throughout the game for
 * positions and offsets. Its methods change the point in place instead of returning a new one.
 * saveTo and loadFrom store it in a NodeYio tree.
 */
package yio.tro.achikaps_bug.stuff;

import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;

/**
 * A mutable point. Angles are in radians, counted from the x axis.
 */
public class PointYio {

    public float x, y;


    public PointYio() {
        this(0, 0);
    }


    public PointYio(double x, double y) {
        set(x, y);
    }


    public void set(double x, double y) {
        // Coordinates are stored as float, so doubles passed in lose precision.
        this.x = (float) x;
        this.y = (float) y;
    }


    public void setBy(PointYio pointYio) {
        x = pointYio.x;
        y = pointYio.y;
    }


    public void reset() {
        set(0, 0);
    }


    public void add(PointYio pointYio) {
        x += pointYio.x;
        y += pointYio.y;
    }


    /**
     * Example: from (0, 0), distance 2 and angle PI / 2 move the point to about (0, 2).
     */
    public void relocateRadial(double distance, double angle) {
        x += distance * Math.cos(angle);
        y += distance * Math.sin(angle);
    }


    /**
     * Turns the point around the origin (0, 0).
     */
    public void rotate(double angle) {
        double cos = Math.cos(angle);
        double sin = Math.sin(angle);
        set(x * cos - y * sin, x * sin + y * cos);
    }


    public double angleTo(PointYio pointYio) {
        // Radians in (-PI, PI], measured from this point towards the other.
        return Math.atan2(pointYio.y - y, pointYio.x - x);
    }


    public float distanceTo(PointYio pointYio) {
        return (float) Math.sqrt((pointYio.x - x) * (pointYio.x - x) + (pointYio.y - y) * (pointYio.y - y));
    }


    /**
     * Distance without a square root: the larger axis gap plus 0.41 of the smaller one, which
     * stays within a few percent of the true distance.
     */
    public float fastDistanceTo(PointYio pointYio) {
        float dx = Math.abs(pointYio.x - x);
        float dy = Math.abs(pointYio.y - y);
        // Example: gaps of 3 and 4 give 4 + 1.23 = 5.23, against a true distance of 5.
        return Math.max(dx, dy) + 0.41f * Math.min(dx, dy);
    }


    public void saveTo(NodeYio<String, String> node) {
        node.addChild("x", x);
        node.addChild("y", y);
    }


    public void loadFrom(NodeYio<String, String> node) {
        // Reads the same child keys that saveTo writes.
        x = node.getChild("x").getFloatValue();
        y = node.getChild("y").getFloatValue();
    }


    @Override
    public String toString() {
        return "(" + x + ", " + y + ")";
    }
}
