/*
 * Holds a mineral type, a screen rectangle and an active flag. The no-argument constructor leaves
 * position null and the type at zero.
 */
package yio.tro.achikaps_bug.menu.elements.gameplay;

import yio.tro.achikaps_bug.stuff.RectangleYio;

public class RpBlock {

    public RectangleYio position;
    public boolean active;
    public int mineralType;

    public RpBlock() {

    }


    public RpBlock(int mineralType, RectangleYio position) {
        this.mineralType = mineralType;
        this.position = position;
    }
}
