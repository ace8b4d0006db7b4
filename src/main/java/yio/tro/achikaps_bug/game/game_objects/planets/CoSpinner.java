/*
 * A small decorative circle, 0.008 of the screen width in radius, that orbits a cottage. On each
 * move it recentres on the cottage, shifts outward by the cottage's internal radius at the cottage
 * angle plus its own fixed offset, and spins its own angle with game speed.
 */
package yio.tro.achikaps_bug.game.game_objects.planets;

import yio.tro.achikaps_bug.stuff.CircleYio;
import yio.tro.achikaps_bug.stuff.GraphicsYio;

public class CoSpinner {

    Cottage cottage;
    public CircleYio viewPosition;
    double deltaAngle;


    public CoSpinner(Cottage cottage) {
        this.cottage = cottage;

        // init
        viewPosition = new CircleYio();
        viewPosition.setRadius(0.008f * GraphicsYio.width);
    }


    void move() {
        viewPosition.center.setBy(cottage.viewPosition);
        viewPosition.center.relocateRadial(cottage.getInternalRadius(), cottage.angle + deltaAngle);
        viewPosition.angle += 0.01 * cottage.getGameSpeed();
    }


    public void setDeltaAngle(double deltaAngle) {
        this.deltaAngle = deltaAngle;
    }
}
