/*
 * Points one side's army at a stored target again and again through UdavElement.sendArmy.
 * setTarget copies the point and switches the sender on. move() must be called every tick and
 * advances repeatSend only while active; its action calls send(). setActive(false) pauses sending
 * but keeps the target.
 */
package yio.tro.achikaps_bug.menu.elements.udav;

import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RepeatYio;

/**
 * Keeps a side's army heading for its last target: once a second it sends the whole army there
 * again, so units raised since then join it.
 */
public class UdavArmySender {

    UdavElement udavElement;
    public UdavColor color;
    PointYio target;
    boolean active;
    RepeatYio<UdavArmySender> repeatSend;


    public UdavArmySender(UdavElement udavElement) {
        this.udavElement = udavElement;
        color = null;
        target = new PointYio();
        active = false;
        repeatSend = new RepeatYio<UdavArmySender>(this, 60) {
            @Override
            public void performAction() {
                parent.send();
            }
        };
    }


    public void setColor(UdavColor color) {
        this.color = color;
    }


    public void setActive(boolean active) {
        this.active = active;
    }


    public void setTarget(PointYio target) {
        // Copied, not kept by reference, so later changes to the caller's point do not move the
        // target.
        this.target.setBy(target);
        active = true;
    }


    void send() {
        udavElement.sendArmy(color, target);
    }


    public void move() {
        if (!active) return;
        repeatSend.move();
    }

}
