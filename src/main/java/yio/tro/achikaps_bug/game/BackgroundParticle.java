/*
 * A particle keeps a position, a constant velocity and a display radius, all set by spawn; move
 * adds the velocity on each call and wraps the position back into the level rectangle. spawn
 * therefore has to run before the first move.
 */
package yio.tro.achikaps_bug.game;

import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.YioGdxGame;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;

/**
 * A speck drifting slowly over the level background. It wraps around the level edges.
 */
public class BackgroundParticle {

    PointYio position;
    PointYio speed;
    float viewRadius;


    public BackgroundParticle() {
        position = new PointYio();
        speed = new PointYio();
    }


    public void spawn(float boundWidth, float boundHeight) {
        position.set(YioGdxGame.random.nextFloat() * boundWidth, YioGdxGame.random.nextFloat() * boundHeight);
        speed.set(0, 0);
        // Speed is 0.2 to 1.0 times 0.0003 screen widths per move, in a random direction; on a
        // 1080-wide screen that is about 0.065 to 0.32 pixels.
        speed.relocateRadial((0.2 + 0.8 * YioGdxGame.random.nextDouble()) * 0.0003 * GraphicsYio.width, Yio.getRandomAngle());
        // The radius is 0.3% to 1% of the screen width, from 3.24 to 10.8 pixels at 1080.
        viewRadius = (0.003f + 0.007f * YioGdxGame.random.nextFloat()) * GraphicsYio.width;
    }


    public void move(float boundWidth, float boundHeight) {
        position.x += speed.x;
        position.y += speed.y;
        // A particle leaving at x = -0.1 comes back at boundWidth - 0.1; each axis is corrected
        // once per move.
        if (position.x < 0) position.x += boundWidth;
        if (position.x > boundWidth) position.x -= boundWidth;
        if (position.y < 0) position.y += boundHeight;
        if (position.y > boundHeight) position.y -= boundHeight;
    }


    public PointYio getPosition() {
        return position;
    }


    public float getViewRadius() {
        return viewRadius;
    }
}
