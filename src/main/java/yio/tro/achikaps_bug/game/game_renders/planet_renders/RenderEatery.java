/*
 * Draws an eatery planet as two layers: the base through defaultRender, so it turns with the
 * planet's angle, then the top texture centred on it without rotation.
 */
package yio.tro.achikaps_bug.game.game_renders.planet_renders;

import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.Storage3xTexture;

public class RenderEatery extends AbstractPlanetRender{

    private Storage3xTexture baseTexture;
    private Storage3xTexture topTexture;


    @Override
    public void loadTextures() {
        baseTexture = load3xTexture("eatery_base");
        topTexture = load3xTexture("eatery_top");
    }


    @Override
    public void renderPlanet(Planet planet) {
        defaultRender(planet, baseTexture);
        // Drawn after the base so it stays on top of it.
        GraphicsYio.drawFromCenter(batchMovable, topTexture.getTexture(getCurrentZoomQuality()), planet);
    }


    @Override
    public void disposeTextures() {

    }

}
