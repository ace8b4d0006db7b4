/*
 * Draws a mine planet in two layers. First come the ordinary decoration particles with the mine
 * texture. Then, for each pump particle, it draws a vertical pump piece and a horizontal piece on
 * top, whose rotation swings around the particle's angle as the particle's factor changes. Both
 * pump pieces share the particle's centre and radius.
 */
package yio.tro.achikaps_bug.game.game_renders.decorations;

import yio.tro.achikaps_bug.game.game_objects.planets.DecorationParticle;
import yio.tro.achikaps_bug.game.game_objects.planets.MinePlanet;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_renders.GameRender;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.Storage3xTexture;

public class RenderMineDecoration extends DecorationRender{

    private Storage3xTexture particle;
    private Storage3xTexture pumpVer;
    private Storage3xTexture pumpHor;

    public RenderMineDecoration(GameRender gameRender) {
        super(gameRender);
    }


    @Override
    protected void loadTextures() {
        particle = new Storage3xTexture(decorationAtlasLoader, "mine_particle.png");

        pumpVer = new Storage3xTexture(decorationAtlasLoader, "pump_ver.png");
        pumpHor = new Storage3xTexture(decorationAtlasLoader, "pump_hor.png");
    }


    @Override
    protected void render(Planet planet) {
        // The ordinary particles are drawn first so the pump pieces appear over them.
        defaultRender(planet, particle);

        // The cast requires that this render is only used for MinePlanet instances. Any other
        // planet type throws ClassCastException here.
        MinePlanet minePlanet = (MinePlanet) planet;
        for (DecorationParticle pumpParticle : minePlanet.getPumpParticles()) {
            drawParticle(pumpParticle, pumpVer.getTexture(gameView.currentZoomQuality));

            // Maps the factor linearly: 0 gives -1, 0.5 gives 0, and 1 gives 1.
            float mappedValue = 2 * pumpParticle.factorYio.get() - 1;
            // For factors between 0 and 1, the horizontal piece turns at most 0.25 either side of
            // the particle's angle. For example, a factor of 0.75 gives a mapped value of 0.5 and
            // an offset of +0.125.
            float pumpParticleOffset = (float) (pumpParticle.viewAngle + 0.25f * mappedValue);
            GraphicsYio.drawFromCenterRotated(batch, pumpHor.getTexture(gameView.currentZoomQuality),
                    pumpParticle.viewPosition.x, pumpParticle.viewPosition.y, pumpParticle.viewRadius, pumpParticleOffset);
        }
    }
}
