/*
 * Maps one side to a half-width, half-height cell of playZone. setPosition(i, j) picks the cell
 * and isTouched tests a point against it.
 */
package yio.tro.achikaps_bug.menu.elements.udav;

import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;

/**
 * The quarter of the play zone where one side's taps and drags count. Quarter (0, 0) is the
 * bottom left one.
 */
public class UdavTouchArea {

    UdavElement udavElement;
    public UdavColor color;
    public RectangleYio position;


    public UdavTouchArea(UdavElement udavElement) {
        this.udavElement = udavElement;
        color = null;
        position = new RectangleYio();
    }


    public void setColor(UdavColor color) {
        this.color = color;
    }


    public void setPosition(int i, int j) {
        RectangleYio zone = udavElement.playZone;
        // Example: zone at 0, 0, sized 480 by 800, with i 1 and j 0 gives x 240, y 0, size 240 by
        // 400; the zone is read once, so later zone changes are not followed.
        position.set(zone.x + i * zone.width / 2, zone.y + j * zone.height / 2, zone.width / 2, zone.height / 2);
    }


    public boolean isTouched(PointYio touchPoint) {
        return position.isPointInside(touchPoint);
    }

}
