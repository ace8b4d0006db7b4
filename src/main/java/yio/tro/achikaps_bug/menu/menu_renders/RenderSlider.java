/*
 * Draws a SliderYio in order: a thin line across its width at its center y, an optional thicker
 * accent up to the runner, marks at internal segment positions, a circular runner that swells with
 * its size factor and may hold a colored square, then title and value text. The runner's x is
 * computed once per frame from runnerValue and shared by the accent and the runner. Shapes fade
 * through batch alpha and texts through font alpha, both capped at 1 and reset afterwards.
 */
package yio.tro.achikaps_bug.menu.menu_renders;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.elements.slider.SliderYio;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;

/**
 * Draws a slider on the second layer: line, accent, segment marks, runner, title and value.
 */
public class RenderSlider extends MenuRender {

    TextureRegion blackPixel;
    TextureRegion blackCircle;
    TextureRegion[] selectorTextures;
    /**
     * Scratch rectangle reused for every line and mark, so drawing allocates nothing per frame.
     */
    RectangleYio tempRectangle;
    private SliderYio slider;
    private float alpha;
    /**
     * Screen x of the runner center for the slider being drawn, set at the start of
     * renderSecondLayer before any helper reads it.
     */
    private float runnerX;


    public RenderSlider() {
        tempRectangle = new RectangleYio();
    }


    @Override
    public void loadTextures() {
        blackPixel = GraphicsYio.loadTextureRegion("pixels/black_pixel.png", false);
        blackCircle = GraphicsYio.loadTextureRegion("black_circle.png", true);
        // Index = colored selector type; type 0 keeps the black runner.
        selectorTextures = new TextureRegion[]{
                blackPixel,
                GraphicsYio.loadTextureRegion("pixels/red_pixel.png", false),
                GraphicsYio.loadTextureRegion("pixels/green_pixel.png", false),
                GraphicsYio.loadTextureRegion("pixels/pink.png", false),
                GraphicsYio.loadTextureRegion("pixels/gray.png", false),
        };
    }


    @Override
    public void renderFirstLayer(InterfaceElement element) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement element) {
        slider = (SliderYio) element;
        alpha = Math.min(1, slider.getFactor().get());
        // runnerValue is used as a fraction of the width: with x 100, width 400 and value 0.25 the
        // runner sits at 200.
        runnerX = slider.viewPosition.x + slider.runnerValue * slider.viewPosition.width;

        GraphicsYio.setBatchAlpha(batch, alpha);
        renderLine(slider.viewPosition.x, slider.viewPosition.width, GraphicsYio.borderThickness);
        if (slider.accentVisible) {
            // The accent is three line thicknesses thick and spans from the line's left end to the
            // runner.
            renderLine(slider.viewPosition.x, runnerX - slider.viewPosition.x, 3 * GraphicsYio.borderThickness);
        }
        renderSegments();
        renderRunner();
        // Batch alpha is reset before the texts because they fade through the font's alpha
        // instead.
        GraphicsYio.setBatchAlpha(batch, 1);
        renderTexts();
    }


    private void renderLine(float x, float width, float thickness) {
        // The rectangle is centered vertically on the slider's y, which every shape here uses as
        // its axis.
        tempRectangle.set(x, slider.viewPosition.y - thickness / 2, width, thickness);
        GraphicsYio.drawByRectangle(batch, blackPixel, tempRectangle);
    }


    /**
     * A mark at every value inside the line; skipped when hidden or too dense to read.
     */
    private void renderSegments() {
        if (slider.internalSegmentsHidden) return;
        int segments = slider.getNumberOfSegments();
        if (segments > 20) return;

        float thickness = GraphicsYio.borderThickness;
        float markHeight = slider.runnerRadius;
        // Starting at 1 and stopping before segments leaves the two ends unmarked; 4 segments give
        // marks at positions 1, 2 and 3.
        for (int i = 1; i < segments; i++) {
            float x = slider.viewPosition.x + slider.getSegmentPosition(i) * slider.viewPosition.width;
            // Each mark is one border thick and runnerRadius tall, centered on the line.
            tempRectangle.set(x - thickness / 2, slider.viewPosition.y - markHeight / 2, thickness, markHeight);
            GraphicsYio.drawByRectangle(batch, blackPixel, tempRectangle);
        }
    }


    private void renderRunner() {
        // The runner grows by half while touched.
        float radius = slider.runnerRadius * (1 + 0.5f * slider.sizeFactor.get());
        // With runnerRadius 10 and sizeFactor 1 the circle gets radius 15, and a colored selector
        // gets 9.
        GraphicsYio.drawFromCenter(batch, blackCircle, runnerX, slider.viewPosition.y, radius);

        if (!slider.coloredSelector) return;
        int type = slider.coloredSelectorType;
        // Type 0 is the black pixel already under the runner, and types past the array have no
        // texture, so neither draws a selector.
        if (type <= 0 || type >= selectorTextures.length) return;
        GraphicsYio.drawFromCenter(batch, selectorTextures[type], runnerX, slider.viewPosition.y, 0.6f * radius);
    }


    private void renderTexts() {
        GraphicsYio.setFontAlpha(slider.titleFont, alpha);
        // Title is optional; the value string is drawn in every case.
        if (slider.title != null) {
            slider.titleFont.draw(batch, slider.title, slider.titlePosition.x, slider.titlePosition.y);
        }
        slider.titleFont.draw(batch, slider.valueString, slider.valuePosition.x, slider.valuePosition.y);
        // Alpha is restored so later text in this font is drawn opaque.
        GraphicsYio.setFontAlpha(slider.titleFont, 1);
    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {

    }
}
