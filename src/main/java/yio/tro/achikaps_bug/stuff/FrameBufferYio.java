/*
 * Wraps the libGDX FrameBuffer so that disposing the buffer leaves its colour texture alive.
 */
package yio.tro.achikaps_bug.stuff;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;

/**
 * An off screen frame buffer. Disposing it frees the buffer alone: its colour texture belongs to
 * whoever keeps it, and is disposed by them.
 */
public class FrameBufferYio extends FrameBuffer {

    public FrameBufferYio(Pixmap.Format format, int width, int height, boolean hasDepth) {
        super(format, width, height, hasDepth);
    }


    /**
     * Left empty: FrameBuffer.dispose calls this for the colour texture, so doing nothing keeps
     * that texture usable after the buffer is disposed, and whoever keeps it must dispose it.
     */
    @Override
    protected void disposeColorTexture(Texture colorTexture) {
    }


    /**
     * Builds a new buffer on every call; nothing is cached.
     */
    public static FrameBufferYio getInstance(Pixmap.Format format, int width, int height, boolean hasDepth) {
        return new FrameBufferYio(format, width, height, hasDepth);
    }
}
