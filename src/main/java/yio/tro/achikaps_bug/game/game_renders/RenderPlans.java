/*
 * Draws build plans in two passes: all link plans first, then all planet plans, so a planet plan's
 * image covers any dashes that reach under it. A link plan is drawn as a series of short dash
 * segments, using the invalid texture when its valid flag is false. A planet plan borrows its
 * planet's texture from renderPlanets and is drawn at half alpha. A mark at full alpha goes on top
 * while the plan is not ready to build.
 */
package yio.tro.achikaps_bug.game.game_renders;

import yio.tro.achikaps_bug.game.game_objects.LinkPlan;
import yio.tro.achikaps_bug.game.game_objects.planets.PlanetPlan;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PairPointYio;
import yio.tro.achikaps_bug.stuff.Storage3xTexture;

/**
 * Draws build plans: link plans as dashed lines (a different colour when invalid) and planet plans
 * as faded images of the planets they will become, with a mark while they cannot be built.
 */
public class RenderPlans extends GameRender {


    private Storage3xTexture dashTexture;
    private Storage3xTexture invalidDashTexture;
    private Storage3xTexture notReadyTexture;
    /**
     * Dash thickness from the screen width; on a 1000 pixel wide screen it is 6 pixels, thinner
     * than the 8 pixel real links.
     */
    private float thickness;


    @Override
    protected void loadTextures() {
        dashTexture = load3xTexture("link_plan");
        invalidDashTexture = load3xTexture("link_plan_invalid");
        notReadyTexture = load3xTexture("plan_not_ready");
        thickness = 0.006f * GraphicsYio.width;
    }


    @Override
    public void render() {
        for (LinkPlan linkPlan : gameController.planetsManager.linkPlans) {
            if (!linkPlan.isVisible()) continue;
            renderLinkPlan(linkPlan);
        }

        for (PlanetPlan planetPlan : gameController.planetsManager.planetPlans) {
            if (!planetPlan.isVisible()) continue;
            renderPlanetPlan(planetPlan);
        }
    }


    private void renderLinkPlan(LinkPlan linkPlan) {
        // The texture is chosen once per plan, so every dash of one plan has the same look.
        Storage3xTexture texture = dashTexture;
        if (!linkPlan.valid) texture = invalidDashTexture;

        // Each dash is its own segment with two end points, so the gaps between dashes are simply
        // not drawn.
        for (PairPointYio dash : linkPlan.getDashLine()) {
            GraphicsYio.drawLine(batchMovable, texture.getTexture(getCurrentZoomQuality()), dash.one, dash.two, thickness);
        }
    }


    private void renderPlanetPlan(PlanetPlan planetPlan) {
        GraphicsYio.setBatchAlpha(batchMovable, 0.5);
        GraphicsYio.drawFromCenter(
                batchMovable,
                renderPlanets.getPlanetTexture(planetPlan).getTexture(getCurrentZoomQuality()),
                planetPlan
        );
        // Alpha is reset before the not ready mark, so the mark is drawn fully opaque over the
        // faded plan.
        GraphicsYio.setBatchAlpha(batchMovable, 1);

        if (!planetPlan.isReadyToBuild()) {
            GraphicsYio.drawFromCenter(
                    batchMovable,
                    notReadyTexture.getTexture(getCurrentZoomQuality()),
                    planetPlan.viewPosition.x,
                    planetPlan.viewPosition.y,
                    0.4 * planetPlan.getViewRadius()
            );
        }
    }


    @Override
    public void disposeTextures() {

    }
}
