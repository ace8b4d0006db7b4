/*
 * Draws a planet's decoration particles with the defense particle texture, as the defense render
 * does. Unlike that render, it skips particles whose first polar coordinate is zero instead of
 * drawing every one.
 */
package yio.tro.achikaps_bug.game.game_renders.decorations;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps_bug.game.game_objects.planets.DecorationParticle;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_renders.GameRender;
import yio.tro.achikaps_bug.stuff.Storage3xTexture;

public class RenderLaserDecoration extends DecorationRender{

    private Storage3xTexture main;
    private TextureRegion texture;

    public RenderLaserDecoration(GameRender gameRender) {
        super(gameRender);
    }


    @Override
    protected void loadTextures() {
        main = new Storage3xTexture(decorationAtlasLoader, "defense_particle.png");
    }


    @Override
    protected void render(Planet planet) {
        // The texture is resolved once per call and kept in a field, so all particles drawn in
        // this pass share one zoom-quality variant.
        texture = main.getTexture(gameView.currentZoomQuality);
        for (DecorationParticle particle : planet.getParticles()) {
            // A particle at polar position (0, angle) is not drawn. Every other particle goes
            // through the usual drawParticle path.
            if (particle.polarPosition.x == 0) continue;
            drawParticle(particle, texture);
        }
    }
}
