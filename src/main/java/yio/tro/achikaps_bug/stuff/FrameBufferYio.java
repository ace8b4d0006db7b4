package yio.tro.achikaps_bug.stuff;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;

/**
 * An off screen frame buffer.
 */
public class FrameBufferYio extends FrameBuffer {

    public FrameBufferYio(Pixmap.Format format, int width, int height, boolean hasDepth) {
        super(format, width, height, hasDepth);
    }


    public static FrameBufferYio getInstance(Pixmap.Format format, int width, int height, boolean hasDepth) {
        return new FrameBufferYio(format, width, height, hasDepth);
    }
}
