/*
 * Drives one cell-sized square that appears and fades out: resurrect places it on a grid cell and
 * starts its size and alpha animations. move then advances both on every tick until alpha reaches
 * exactly zero, at which point the element hides itself and move becomes a no-op.
 */
package yio.tro.achikaps_bug;

import com.badlogic.gdx.Gdx;

import java.util.Random;

import yio.tro.achikaps_bug.stuff.RectangleYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;

public class BckElement {

    /**
     * Computed once, when the class loads, from the screen width at that moment, so Gdx.graphics
     * must exist before first use; on a 1080-pixel-wide screen it is 86.4.
     */
    public static final float size = 0.08f*Gdx.graphics.getWidth();
    FactorYio alphaFactor;
    FactorYio sizeFactor;
    RectangleYio position;
    RectangleYio viewPosition;
    public int viewIndex;
    boolean visible;


    public BckElement() {
        alphaFactor = new FactorYio();
        sizeFactor = new FactorYio();
        position = new RectangleYio();
        viewPosition = new RectangleYio();
        viewIndex = new Random().nextInt(4);
        visible = false;
    }


    public void resurrect(int cellX, int cellY) {
        visible = true;
        alphaFactor.setValues(1, 0);
        alphaFactor.destroy(1, 0.01);

        sizeFactor.setValues(0, 0);
        sizeFactor.appear(3, 1);

        // Cell coordinates become pixels by multiplying by size, e.g. cell (3, 2) starts at
        // (3*size, 2*size).
        position.x = cellX*size;
        position.y = cellY*size;
        position.width = size;
        position.height = size;
        updateViewPosition();
    }


    public void move() {
        if (!visible) return;

        alphaFactor.move();
        sizeFactor.move();

        if (alphaFactor.get() == 0) {
            visible = false;
        }

        updateViewPosition();
    }


    private void updateViewPosition() {
        viewPosition.setBy(position);
    }
}
