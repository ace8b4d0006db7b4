/*
 * Positions the relation bar of the friendly entity dialog, where a relation of 0.5 is the
 * midpoint and the indicator grows right for higher values and left for lower ones.
 */
package yio.tro.achikaps_bug.menu.elements.gameplay.friendly_bases;

import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;

public class FedRelationItem {

    FriendlyEntityDialog dialog;
    public RectangleYio viewPosition;
    public PointYio delta;
    public boolean positive;
    public RectangleYio indicatorPosition;


    public FedRelationItem(FriendlyEntityDialog dialog) {
        this.dialog = dialog;
        viewPosition = new RectangleYio();
        delta = new PointYio();
        positive = false;
        indicatorPosition = new RectangleYio();
    }


    public void move() {
        updateViewPosition();
        updatePositive();
        // Runs after updatePositive because the indicator's direction reads positive.
        updateIndicator();
    }


    private void updateIndicator() {
        // Length is the distance from 0.5 times the bar width: on a 200-wide bar, relation 0.8 or
        // 0.2 both give 60, anchored at the centre and shifted left by that width when not
        // positive.
        float lineWidth = (float) (Math.abs(dialog.entity.relation - 0.5) * viewPosition.width);
        indicatorPosition.x = viewPosition.x + viewPosition.width / 2;
        indicatorPosition.y = viewPosition.y;
        indicatorPosition.width = lineWidth;
        indicatorPosition.height = viewPosition.height;
        if (!positive) indicatorPosition.x -= lineWidth;
    }


    private void updatePositive() {
        positive = dialog.entity.relation >= 0.5;
    }


    private void updateViewPosition() {
        viewPosition.x = dialog.viewPosition.x + delta.x;
        viewPosition.y = dialog.viewPosition.y + delta.y;
    }
}
