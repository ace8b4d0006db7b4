/*
 * Draws a science center planet: the base texture through defaultRender, then every science
 * particle on top of it. renderPlanet sets the scienceCenter field before the particle helpers
 * read it.
 */
package yio.tro.achikaps_bug.game.game_renders.planet_renders;

import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_objects.planets.ScParticle;
import yio.tro.achikaps_bug.game.game_objects.planets.ScienceCenter;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.Storage3xTexture;

public class RenderScienceCenter extends AbstractPlanetRender{

    private ScienceCenter scienceCenter;
    private Storage3xTexture base;
    private Storage3xTexture unitIdle;


    @Override
    public void loadTextures() {
        base = load3xTexture("science_center");
        unitIdle = load3xTexture("unit_idle");
    }


    @Override
    public void renderPlanet(Planet planet) {
        scienceCenter = (ScienceCenter) planet;
        defaultRender(scienceCenter, base);
        renderParticles();
    }


    private void renderParticles() {
        for (ScParticle particle : scienceCenter.scParticles) {
            renderScParticle(particle);
        }
    }


    private void renderScParticle(ScParticle particle) {
        // All particles share the idle unit texture at the current zoom quality, fitted to the
        // circle of each particle's position.
        GraphicsYio.drawByCircle(batchMovable, unitIdle.getTexture(getCurrentZoomQuality()), particle.position);
    }


    @Override
    public void disposeTextures() {

    }

}
