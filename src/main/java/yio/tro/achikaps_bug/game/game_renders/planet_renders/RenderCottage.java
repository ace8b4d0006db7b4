/*
 * Draws a cottage planet in layers: the base, which turns with the planet, then the icon centred
 * on it without rotation, then each spinner, then a progress bar while the cottage is spawning.
 * renderPlanet stores the cast planet in the cottage field before calling the helpers, which read
 * it, so they only work inside that call.
 */
package yio.tro.achikaps_bug.game.game_renders.planet_renders;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps_bug.game.game_objects.planets.CoSpinner;
import yio.tro.achikaps_bug.game.game_objects.planets.Cottage;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.Storage3xTexture;

public class RenderCottage extends AbstractPlanetRender{

    /**
     * Holds the planet being drawn; it is set at the start of renderPlanet and kept until the next
     * call.
     */
    private Cottage cottage;
    private Storage3xTexture baseTexture;
    private Storage3xTexture spinnerTexture;
    private Storage3xTexture iconTexture;
    private TextureRegion progressBackgroundTexture;


    @Override
    public void loadTextures() {
        baseTexture = load3xTexture("cottage_base");
        iconTexture = load3xTexture("cottage_icon");
        spinnerTexture = load3xTexture("cottage_spinner");
        progressBackgroundTexture = GraphicsYio.loadTextureRegion("pixels/white.png", false);
    }


    @Override
    public void renderPlanet(Planet planet) {
        cottage = (Cottage) planet;
        defaultRender(cottage, baseTexture); // draw base
        GraphicsYio.drawFromCenter(batchMovable, iconTexture.getTexture(getCurrentZoomQuality()), planet);
        renderSpinners();
        renderProgressLine();
    }


    private void renderProgressLine() {
        // Outside spawn mode no bar is drawn at all.
        if (!cottage.spawnMode) return;
        // The white background rectangle is drawn first so the black foreground rectangle is
        // painted over it.
        GraphicsYio.drawByRectangle(batchMovable, progressBackgroundTexture, cottage.spawnBackgroundPosition);
        GraphicsYio.drawByRectangle(batchMovable, getBlackPixel(), cottage.spawnForegroundPosition);
    }


    private void renderSpinners() {
        // Every spinner uses the same texture at the current zoom quality, fitted to the circle of
        // its own view position.
        for (CoSpinner spinner : cottage.spinners) {
            GraphicsYio.drawByCircle(
                    batchMovable,
                    spinnerTexture.getTexture(getCurrentZoomQuality()),
                    spinner.viewPosition
            );
        }
    }


    @Override
    public void disposeTextures() {

    }

}
