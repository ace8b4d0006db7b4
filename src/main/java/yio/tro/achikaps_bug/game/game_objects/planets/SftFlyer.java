/*
 * Moves a small circle, 0.4 of the Softener's default radius, around the Softener's view position
 * at half its view radius. Each move lowers the angle by 0.005 times the game speed.
 */
package yio.tro.achikaps_bug.game.game_objects.planets;

import yio.tro.achikaps_bug.stuff.CircleYio;

public class SftFlyer {

    public CircleYio viewPosition;
    public int viewIndex;
    Softener softener;
    double flyAngle;


    public SftFlyer(Softener softener) {
        this.softener = softener;
        viewPosition = new CircleYio();
        flyAngle = 0;

        viewPosition.setRadius(0.4 * softener.getDefaultRadius());
    }


    void move() {
        flyAngle -= 0.005 * softener.getGameSpeed();
        updateViewPosition();
    }


    public void setViewIndex(int viewIndex) {
        this.viewIndex = viewIndex;
    }


    private void updateViewPosition() {
        viewPosition.center.setBy(softener.viewPosition);
        viewPosition.center.relocateRadial(0.5 * softener.viewRadius, flyAngle);
    }
}
