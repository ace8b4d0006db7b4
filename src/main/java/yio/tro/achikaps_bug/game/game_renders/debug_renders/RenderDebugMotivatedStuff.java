/*
 * Highlights in translucent red every player planet and every link that reports itself as
 * motivated. Planets are drawn as a red pixel stretched over the planet, and links as thick red
 * lines between their two planets' positions. Batch alpha is set once for the whole pass and then
 * restored.
 */
package yio.tro.achikaps_bug.game.game_renders.debug_renders;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps_bug.game.game_objects.Link;
import yio.tro.achikaps_bug.game.game_objects.planets.MotivatedPlanet;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_renders.GameRender;
import yio.tro.achikaps_bug.stuff.GraphicsYio;

public class RenderDebugMotivatedStuff extends GameRender{

    private TextureRegion redPixel;

    @Override
    protected void loadTextures() {
        redPixel = GraphicsYio.loadTextureRegion("pixels/red_pixel.png", false);
    }


    @Override
    public void disposeTextures() {
        // The red pixel texture is owned by this render, so it is released here together with its
        // region.
        redPixel.getTexture().dispose();
    }


    @Override
    public void render() {
        // The single alpha of 0.2 applies to both planets and links, so where a highlighted link
        // meets a highlighted planet, the overlap appears darker.
        GraphicsYio.setBatchAlpha(batchMovable, 0.2);

        for (Planet playerPlanet : gameController.planetsManager.playerPlanets) {
            // Only player planets are checked; planets in otherPlanets are never highlighted, even
            // when motivated.
            if (!(playerPlanet instanceof MotivatedPlanet)) continue;
            MotivatedPlanet motivatedPlanet = (MotivatedPlanet) playerPlanet;
            if (!motivatedPlanet.isMotivated()) continue;

            GraphicsYio.drawFromCenter(batchMovable, redPixel, motivatedPlanet);
        }

        for (Link link : gameController.planetsManager.links) {
            if (!link.isMotivated()) continue;

            // The line width is four times GraphicsYio.borderThickness, so it stays visible when
            // drawn over ordinary links.
            GraphicsYio.drawLine(
                    batchMovable,
                    redPixel,
                    link.getPlanetOne().position,
                    link.getPlanetTwo().position,
                    4 * GraphicsYio.borderThickness
            );
        }

        GraphicsYio.setBatchAlpha(batchMovable, 1);
    }


}
