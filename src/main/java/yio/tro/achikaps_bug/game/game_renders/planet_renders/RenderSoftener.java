/*
 * Draws a softener planet in three layers: the background, then the moving flyers, then the main
 * texture over them, so the flyers look like they pass behind it. Each flyer picks its texture by
 * its view index.
 */
package yio.tro.achikaps_bug.game.game_renders.planet_renders;

import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_objects.planets.SftFlyer;
import yio.tro.achikaps_bug.game.game_objects.planets.Softener;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.Storage3xTexture;

public class RenderSoftener extends AbstractPlanetRender{

    private Softener softener;
    private Storage3xTexture bck;
    private Storage3xTexture main;
    Storage3xTexture[] flyerTextures;


    @Override
    public void loadTextures() {
        main = load3xTexture("softener");
        bck = load3xTexture("sft_base");
        // Five flyer textures, named sft1 to sft5, sit at indices 0 to 4, so a flyer's viewIndex
        // must stay in that range.
        flyerTextures = new Storage3xTexture[5];
        for (int i = 0; i < flyerTextures.length; i++) {
            flyerTextures[i] = load3xTexture("sft" + (i + 1));
        }
    }


    @Override
    public void renderPlanet(Planet planet) {
        softener = (Softener) planet;
        defaultRender(softener, bck);
        renderFlyers();
        // Drawn last so it covers the flyers wherever they overlap.
        defaultRender(softener, main);
    }


    private void renderFlyers() {
        // At zoom quality 0 the flyers are left out and only the two planet layers remain.
        if (getCurrentZoomQuality() == 0) return;
        for (SftFlyer flyer : softener.flyers) {
            GraphicsYio.drawByCircle(batchMovable, flyerTextures[flyer.viewIndex].getTexture(getCurrentZoomQuality()), flyer.viewPosition);
        }
    }


    @Override
    public void disposeTextures() {

    }

}
