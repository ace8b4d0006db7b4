/*
 * Holds a bomb at a fixed logical position while drawing it sliding there from a start point and
 * growing to full size, then asks the bombing manager for an explosion at that position and kills
 * itself. reset restores the alive state and restarts growth, and appear arms the countdown and
 * places the bomb. encode and decode share a space-separated text form, and decode rebuilds a bomb
 * already in place and at full size.
 */
package yio.tro.achikaps_bug.game.combat.bombing;

import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.game.EncodeableYio;
import yio.tro.achikaps_bug.game.game_objects.GameObject;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;
import yio.tro.achikaps_bug.stuff.object_pool.ReusableYio;

public class ExplosiveBomb extends GameObject implements ReusableYio, EncodeableYio{

    int explosionCountDown;
    boolean readyToExplode;
    BombingManager bombingManager;
    FactorYio sizeFactor;

    public ExplosiveBomb(BombingManager bombingManager) {
        this.bombingManager = bombingManager;
        // The drawn radius is this base of 1% of screen width scaled by sizeFactor.
        radius = 0.01f * GraphicsYio.width;
        sizeFactor = new FactorYio();
    }


    @Override
    public void reset() {
        viewRadius = 0;
        explosionCountDown = 0;
        readyToExplode = false;
        alive = true;
        sizeFactor.setValues(0, 0);
        sizeFactor.appear(3, 0.5);
    }


    public void appear(PointYio start, PointYio pos) {
        // Counts move calls: 120 decrements, then the explosion happens on the 121st call.
        explosionCountDown = 120;
        readyToExplode = true;
        viewRadius = 0;
        setPosition(pos);
        // Only the drawn position starts at start; the logical position is already pos, and that
        // is where the explosion lands.
        viewPosition.setBy(start);
    }


    @Override
    public void move() {
        updateViewPosition();
        sizeFactor.move();
        updateViewRadius();
        checkToExplode();
    }


    private void checkToExplode() {
        if (!readyToExplode) return;

        if (explosionCountDown > 0) {
            explosionCountDown--;
            return;
        }

        readyToExplode = false;
        explode();
    }


    private void explode() {
        bombingManager.makeBombExplosion(position, true);
        kill();
    }


    private void updateViewRadius() {
        viewRadius = radius * sizeFactor.get();
    }


    private void updateViewPosition() {
        // Each call closes 10% of the remaining gap, e.g. a gap of 100 px becomes 90, then 81.
        double k = 0.1;
        viewPosition.x += k * (position.x - viewPosition.x);
        viewPosition.y += k * (position.y - viewPosition.y);
    }


    @Override
    public String encode() {
        // Both coordinates are divided by width, and decode multiplies both by width; two-decimal
        // rounding can move a reloaded bomb by up to a hundredth of the width.
        double normalX = Yio.roundUp(position.x / GraphicsYio.width, 2);
        double normalY = Yio.roundUp(position.y / GraphicsYio.width, 2);
        return "" + normalX + " " + normalY + " " + explosionCountDown;
    }


    @Override
    public void decode(String string) {
        // Expects the "x y countdown" form from encode; too few parts throw
        // ArrayIndexOutOfBoundsException, and non-numeric parts throw NumberFormatException.
        String[] parts = string.split(" ");
        double normalX = Double.valueOf(parts[0]);
        double normalY = Double.valueOf(parts[1]);
        explosionCountDown = Integer.valueOf(parts[2]);

        position.set(normalX * GraphicsYio.width, normalY * GraphicsYio.width);
        // A loaded bomb skips the growth and slide and is armed with its saved countdown.
        sizeFactor.setValues(1, 0);
        sizeFactor.stop();
        viewPosition.setBy(position);
        updateViewRadius();
        readyToExplode = true;
    }
}
