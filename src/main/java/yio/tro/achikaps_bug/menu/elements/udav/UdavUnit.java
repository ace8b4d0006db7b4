/*
 * Pooled soldier. reset() restores defaults for reuse. setPosition and setTarget change only the
 * destination and clamp it to playZone. move() walks viewPosition toward it by speed each tick.
 * alive gates movement, and kill() clears it once before telling the element.
 */
package yio.tro.achikaps_bug.menu.elements.udav;

import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;
import yio.tro.achikaps_bug.stuff.containers.posmap.PosMapObjectYio;
import yio.tro.achikaps_bug.stuff.object_pool.ReusableYio;

/**
 * A soldier of one side. position is where it is heading, viewPosition where it is; it walks at a
 * constant speed and is filed in the element's posMap by viewPosition.
 */
public class UdavUnit extends PosMapObjectYio implements ReusableYio {

    UdavElement udavElement;
    public UdavColor color;
    public PointYio position;
    public PointYio viewPosition;
    public float radius;
    boolean alive;
    float speed;


    public UdavUnit(UdavElement udavElement) {
        this.udavElement = udavElement;
        position = new PointYio();
        viewPosition = new PointYio();
        reset();
    }


    @Override
    public void reset() {
        color = null;
        position.reset();
        viewPosition.reset();
        // Radius and speed are rescaled from the screen width on every reuse.
        radius = 0.006f * GraphicsYio.width;
        alive = true;
        speed = 0.003f * GraphicsYio.width;
    }


    public void setColor(UdavColor color) {
        this.color = color;
    }


    /**
     * Only the destination changes; viewPosition stays where it is.
     */
    public void setPosition(PointYio position) {
        this.position.setBy(position);
        limitByPlayZone();
    }


    public void setTarget(float x, float y) {
        position.set(x, y);
        limitByPlayZone();
    }


    private void limitByPlayZone() {
        RectangleYio zone = udavElement.playZone;
        // Only the centre is clamped, with no radius margin, unlike UdavModule.limitByPlayZone.
        if (position.x < zone.x) position.x = zone.x;
        if (position.x > zone.x + zone.width) position.x = zone.x + zone.width;
        if (position.y < zone.y) position.y = zone.y;
        if (position.y > zone.y + zone.height) position.y = zone.y + zone.height;
    }


    public void move() {
        if (!alive) return;
        float distance = viewPosition.distanceTo(position);
        // Also keeps the division below from dividing by zero.
        if (distance == 0) return;
        // Landing exactly when within one step stops the unit overshooting and jittering around
        // the target.
        if (distance <= speed) {
            viewPosition.setBy(position);
            return;
        }
        // Unit-length step times speed: with speed 1.44 px, distance 10 and dx 6, x grows by
        // 0.864.
        viewPosition.x += speed * (position.x - viewPosition.x) / distance;
        viewPosition.y += speed * (position.y - viewPosition.y) / distance;
    }


    public boolean isAlive() {
        return alive;
    }


    /**
     * The element takes the unit out of its posMap; the unit stays in unitList until the next
     * sweep of dead units.
     */
    public void kill() {
        if (!alive) return;
        alive = false;
        udavElement.onUnitDeath(this);
    }


    @Override
    protected void updatePosMapPosition() {
        // The posMap files the unit where it is now, not where it is heading.
        posMapPosition.setBy(viewPosition);
    }

}
