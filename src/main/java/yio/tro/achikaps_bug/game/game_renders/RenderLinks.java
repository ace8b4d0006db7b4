/*
 * Draws the links between player planets. Each link picks a texture by state, with a motivated
 * link always shown with the motivated texture whatever its type. Its width is the base thickness
 * raised by up to 30 percent through its thickness factor. Links that are not yet solid are drawn
 * at half alpha, and the alpha is restored only in that case because only then was it changed.
 */
package yio.tro.achikaps_bug.game.game_renders;

import yio.tro.achikaps_bug.game.game_objects.Link;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.Storage3xTexture;

/**
 * Draws the links between player planets. A link pulses thicker with its thickness factor and
 * stays half transparent until it becomes solid.
 */
public class RenderLinks extends GameRender {


    private Storage3xTexture normalLink;
    private Storage3xTexture fastLink;
    private Storage3xTexture motivatedLink;
    /**
     * Base line thickness from the screen width; on a 1000 pixel wide screen it is 8 pixels.
     */
    private float thickness;


    @Override
    protected void loadTextures() {
        normalLink = load3xTexture("link");
        fastLink = load3xTexture("fast_link");
        motivatedLink = load3xTexture("motivated_link");
        thickness = 0.008f * GraphicsYio.width;
    }


    @Override
    public void render() {
        for (Link link : gameController.planetsManager.links) {
            if (!link.isVisible()) continue;
            renderLink(link);
        }
    }


    private void renderLink(Link link) {
        if (!link.inSolidState) {
            GraphicsYio.setBatchAlpha(batchMovable, 0.5);
        }

        // Width grows with the thickness factor: at factor 0 it is the base 8 pixels, at factor 1
        // it is 8 times 1.3, so 10.4 pixels.
        GraphicsYio.drawLine(
                batchMovable,
                getLinkTexture(link).getTexture(getCurrentZoomQuality()),
                link.getViewPosOne(),
                link.getViewPosTwo(),
                thickness * (1 + 0.3 * link.getThicknessFactor().get())
        );

        if (!link.inSolidState) {
            GraphicsYio.setBatchAlpha(batchMovable, 1);
        }
    }


    private Storage3xTexture getLinkTexture(Link link) {
        // Motivation is checked first, so a fast link that is motivated shows the motivated
        // texture.
        if (link.isMotivated()) return motivatedLink;
        if (link.getType() == Link.TYPE_FAST) return fastLink;
        return normalLink;
    }


    @Override
    public void disposeTextures() {

    }
}
