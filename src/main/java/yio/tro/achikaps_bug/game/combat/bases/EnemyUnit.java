/*
 * Small enemy dot that travels once along a straight path, usually an enemy link, and then stops
 * being alive. beginMovement sets the start point and the travel vector. Each moveVisually call
 * then advances a 0-to-1 progress value by game speed and places the unit along the path.
 */
package yio.tro.achikaps_bug.game.combat.bases;

import yio.tro.achikaps_bug.game.SpeedManager;
import yio.tro.achikaps_bug.game.combat.EnemiesManager;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;

public class EnemyUnit {

    EnemiesManager enemiesManager;
    public PointYio position;
    /**
     * Progress along delta, from 0 to 1; with moveDelta 0.01 at speed 1, a trip takes 100
     * moveVisually calls.
     */
    float moveValue;
    float moveDelta;
    PointYio delta;
    public float radius;
    PointYio hook;
    boolean alive;
    private final SpeedManager speedManager;
    public EnemyLink currentLink;


    public EnemyUnit(EnemiesManager enemiesManager) {
        this.enemiesManager = enemiesManager;
        speedManager = enemiesManager.gameController.speedManager;
        position = new PointYio();
        moveValue = 0;
        moveDelta = 0.01f;
        delta = new PointYio();
        hook = new PointYio();
        defaultValues();
    }


    public boolean isAlive() {
        return alive;
    }


    public boolean isVisible() {
        return enemiesManager.gameController.isPosInViewFrame(position, radius);
    }


    public void move() {
        // Logic ticks do nothing; all motion happens in moveVisually.
        return;
    }


    public void moveVisually() {
        if (!alive) return;
        updateMoveValue();
        updatePosition();
        checkToDie();
    }


    private void updateMoveValue() {
        moveValue += moveDelta * speedManager.getSpeed();
        // Progress is clamped at 1 so the final position lands exactly on the offset end point.
        if (moveValue > 1) {
            moveValue = 1;
            alive = false;
        }
    }


    public void defaultValues() {
        hook.reset();
        position.reset();
        delta.reset();
        alive = false;
        radius = 0.006f * GraphicsYio.width;
        currentLink = null;
    }


    private void checkToDie() {
        if (moveValue == 1) {
            alive = false;
        }
    }


    private void updatePosition() {
        position.x = hook.x + moveValue * delta.x;
        position.y = hook.y + moveValue * delta.y;
    }


    public void beginMovement(EnemyLink link, boolean forward) {
        currentLink = link;
        if (forward) {
            beginMovement(link.one.position, link.two.position);
        } else {
            beginMovement(link.two.position, link.one.position);
        }
    }


    public void beginMovement(PointYio start, PointYio end) {
        alive = true;
        moveValue = 0;
        hook.setBy(start);
        double angle = start.angleTo(end);
        // The start is pushed sideways by 1.5 radii. Reversing the direction flips the angle by
        // PI, so units going each way travel on opposite sides of the line.
        hook.relocateRadial(1.5 * radius, angle - Math.PI / 2);
        delta.x = end.x - start.x;
        delta.y = end.y - start.y;
    }

}
