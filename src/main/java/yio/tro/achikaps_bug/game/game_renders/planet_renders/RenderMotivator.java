/*
 * Draws a motivator planet as a base texture chosen by its work mode, then its decoration
 * particles on top. renderPlanet stores the cast planet in the motivator field, which getBase and
 * renderParticles read, so those helpers only work inside a renderPlanet call.
 */
package yio.tro.achikaps_bug.game.game_renders.planet_renders;

import yio.tro.achikaps_bug.SettingsManager;
import yio.tro.achikaps_bug.game.game_objects.planets.DecorationParticle;
import yio.tro.achikaps_bug.game.game_objects.planets.Motivator;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.Storage3xTexture;

public class RenderMotivator extends AbstractPlanetRender{

    private Motivator motivator;
    private Storage3xTexture baseProduction;
    private Storage3xTexture baseDefense;
    private Storage3xTexture baseCarry;
    private Storage3xTexture unitIdle;


    @Override
    public void loadTextures() {
        baseProduction = load3xTexture("motivator_production");
        baseDefense = load3xTexture("motivator_defense");
        baseCarry = load3xTexture("motivator_carry");
        unitIdle = load3xTexture("unit_idle");
    }


    @Override
    public void renderPlanet(Planet planet) {
        motivator = (Motivator) planet;
        defaultRender(motivator, getBase());
        renderParticles();
    }


    private void renderParticles() {
        // Particles are skipped only when the zoom quality is 0 and the graphics quality setting
        // is not 2. For example, zoom quality 0 with graphics quality 1 draws none, while zoom
        // quality 1 draws them at any setting.
        if (getCurrentZoomQuality() != 0 || SettingsManager.getInstance().graphicsQuality == 2) {
            for (DecorationParticle particle : motivator.getParticles()) {
                drawParticle(particle);
            }
        }
    }


    private void drawParticle(DecorationParticle particle) {
        // Each particle gets the idle unit texture, centred on its view position, sized by its
        // view radius and turned by its own view angle rather than the planet's.
        GraphicsYio.drawFromCenterRotated(
                batchMovable,
                unitIdle.getTexture(getCurrentZoomQuality()),
                particle.viewPosition.x,
                particle.viewPosition.y,
                particle.viewRadius,
                particle.viewAngle
        );
    }


    private Storage3xTexture getBase() {
        // 1 = carry, 2 = defense, anything else = production
        switch(motivator.workMode) {
            // Although the default label comes first, it still matches only values other than 1
            // and 2, because a switch picks its label by value, not by order.
            default:
                return baseProduction;
            case 1:
                return baseCarry;
            case 2:
                return baseDefense;
        }
    }


    @Override
    public void disposeTextures() {

    }

}
