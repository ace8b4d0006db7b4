/*
 * Shows a debug overlay of OpenGL texture bindings and draw calls in the third layer, only while
 * DebugFlags.glProfilerEnabled is set. On the first such call a GLProfiler is created and enabled.
 * After that, each frame advances a RepeatYio timer that periodically runs updateInfo, which
 * records how much each profiler counter grew since the previous update. The overlay prints the
 * current total of texture bindings and the two growth values divided by 60 as per-frame figures,
 * one line below another from the top-left corner.
 */
package yio.tro.achikaps_bug.menu.menu_renders;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.profiling.GLProfiler;

import yio.tro.achikaps_bug.Fonts;
import yio.tro.achikaps_bug.game.debug.DebugFlags;
import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.RepeatYio;

public class RenderGlProfilerInfo extends MenuRender {

    float current;
    float offset = 0.02f * GraphicsYio.width;
    float delta = 0.07f * GraphicsYio.width;
    RepeatYio<RenderGlProfilerInfo> repeatUpdateInfo = new RepeatYio<RenderGlProfilerInfo>(this, 60) {
        @Override
        public void performAction() {
            parent.updateInfo();
        }
    };
    int lastTbValue;
    int lastDrawCallsValue;
    private int tbDelta;
    private int drawCallsDelta;
    GLProfiler glProfiler;

    private void updateInfo() {
        // Each delta is the counter's growth since the previous call. On the first call, the last
        // values are still 0, so the delta equals the full running total.
        tbDelta = glProfiler.getTextureBindings() - lastTbValue;
        lastTbValue = glProfiler.getTextureBindings();

        drawCallsDelta = glProfiler.getDrawCalls() - lastDrawCallsValue;
        lastDrawCallsValue = glProfiler.getDrawCalls();
    }

    @Override
    public void loadTextures() {

    }


    @Override
    public void renderFirstLayer(InterfaceElement element) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement element) {

    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {
        if (!DebugFlags.glProfilerEnabled) return;
        // Created lazily, so no profiler exists or is enabled until the flag is on and this layer
        // is drawn.
        if (glProfiler == null) {
            glProfiler = new GLProfiler(Gdx.graphics);
            glProfiler.enable();
        }

        repeatUpdateInfo.move();

        current = GraphicsYio.height - offset;
        Fonts.gameFont.draw(batch, "texture bindings: " + glProfiler.getTextureBindings(), offset, current);
        current += -delta;
        // Integer division truncates: a delta of 250 over 60 frames prints 4.
        Fonts.gameFont.draw(batch, "tb per frame: " + tbDelta / 60, offset, current);
        // Each following line is placed delta lower than the one before it, starting offset below
        // the top edge.
        current += -delta;
        Fonts.gameFont.draw(batch, "draw calls per frame: " + drawCallsDelta / 60, offset, current);
        current += -delta;
    }
}
