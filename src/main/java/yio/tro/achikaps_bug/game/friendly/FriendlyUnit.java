/*
 * A pooled marker that slides from one point to another along a lane parallel to the segment
 * between them. beginMovement records an offset start point (hook) and the travel vector (delta)
 * and marks the unit alive. Each call to moveVisually then advances progress by moveDelta scaled
 * by game speed, places position at hook plus progress times delta, and kills the unit once
 * progress reaches 1. reset returns every field to the idle state so the object can be reused.
 */
package yio.tro.achikaps_bug.game.friendly;

import yio.tro.achikaps_bug.game.SpeedManager;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.object_pool.ReusableYio;

public class FriendlyUnit implements ReusableYio{

    /**
     * moveValue is progress from 0 to 1 along delta; moveDelta is the step per frame at speed 1,
     * so with 0.01 a trip takes 100 frames.
     */
    float moveValue, moveDelta;
    public float radius;
    boolean alive;
    public PointYio position;
    PointYio delta, hook;
    public FriendlyLink currentLink;
    FriendlyBaseManager friendlyBaseManager;
    private final SpeedManager speedManager;


    public FriendlyUnit(FriendlyBaseManager friendlyBaseManager) {
        this.friendlyBaseManager = friendlyBaseManager;
        speedManager = friendlyBaseManager.gameController.speedManager;
        position = new PointYio();
        delta = new PointYio();
        hook = new PointYio();
        reset();
    }


    public boolean isAlive() {
        return alive;
    }


    @Override
    public void reset() {
        hook.reset();
        position.reset();
        delta.reset();
        alive = false;
        radius = 0.006f * GraphicsYio.width;
        currentLink = null;
        moveValue = 0;
        moveDelta = 0.01f;
    }


    public boolean isVisible() {
        return friendlyBaseManager.gameController.isPosInViewFrame(position, radius);
    }


    public void moveVisually() {
        if (!alive) return;
        updateMoveValue();
        updatePosition();
        checkToDie();
    }


    private void updateMoveValue() {
        moveValue += moveDelta * speedManager.getSpeed();
        // Clamping keeps the final position exactly at the lane's end instead of overshooting; the
        // unit dies in the same frame.
        if (moveValue > 1) {
            moveValue = 1;
            alive = false;
        }
    }


    private void checkToDie() {
        // Catches the case where the step lands exactly on 1, which the strict check above lets
        // through.
        if (moveValue == 1) {
            alive = false;
        }
    }


    private void updatePosition() {
        position.x = hook.x + moveValue * delta.x;
        position.y = hook.y + moveValue * delta.y;
    }


    public void beginMovement(FriendlyLink link, boolean direction) {
        currentLink = link;
        // true travels from link.one to link.two, false the reverse.
        if (direction) {
            beginMovement(link.one.position, link.two.position);
        } else {
            beginMovement(link.two.position, link.one.position);
        }
    }


    public void beginMovement(PointYio startPoint, PointYio endPoint) {
        alive = true;
        moveValue = 0;

        hook.setBy(startPoint);

        double angle = startPoint.angleTo(endPoint);
        // The start is pushed 2 * radius to the side of the travel direction, so units going
        // opposite ways along one link run on opposite sides of it.
        hook.relocateRadial(2 * radius, angle - Math.PI / 2);

        // delta is taken from the unshifted points, so the path is the original segment moved
        // sideways by the same offset.
        delta.x = endPoint.x - startPoint.x;
        delta.y = endPoint.y - startPoint.y;
    }
}
