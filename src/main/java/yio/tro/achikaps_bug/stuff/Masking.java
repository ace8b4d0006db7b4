/*
 * Static helpers for a depth buffer mask that must be called in this order: begin, draw the mask
 * shapes, start the batch, continueAfterBatchBegin, draw the masked content, end. They change
 * global GL state, and end turns the depth test off again.
 */
package yio.tro.achikaps_bug.stuff;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;

/**
 * Clips drawing to a shape through the depth buffer. Between begin() and the batch restart,
 * whatever is drawn (e.g. filled shapes) only marks the mask; after continueAfterBatchBegin()
 * the batch draws only inside the marked area, until end().
 */
public class Masking {

    public static void begin() {
        Gdx.gl.glClearDepthf(1f);
        // Clearing to 1 leaves every pixel outside the mask at the far depth.
        Gdx.gl.glClear(GL20.GL_DEPTH_BUFFER_BIT);
        Gdx.gl.glDepthFunc(GL20.GL_LESS);
        Gdx.gl.glEnable(GL20.GL_DEPTH_TEST);
        Gdx.gl.glDepthMask(true);
        // Colour writes are off, so the mask shapes write depth only and no visible pixels.
        Gdx.gl.glColorMask(false, false, false, false);
    }


    public static void continueAfterBatchBegin() {
        Gdx.gl.glColorMask(true, true, true, true);
        Gdx.gl.glEnable(GL20.GL_DEPTH_TEST);
        // EQUAL passes only where a fragment's depth matches the stored one, that is, where the
        // mask wrote.
        Gdx.gl.glDepthFunc(GL20.GL_EQUAL);
    }


    public static void end(Batch batch) {
        // Sprites still queued in the batch are drawn now, while the depth test is on; otherwise
        // they would be drawn later without the mask.
        batch.flush();
        Gdx.gl.glDisable(GL20.GL_DEPTH_TEST);
    }
}
