/*
 * Draws a translucent dot grid over the whole playfield that marks every sampled point lying
 * within MinePlanet.REACH_RADIUS of a deposit planet. render() walks both planet lists, filters to
 * deposit planets, and for each one runs a full grid scan in renderConditionArea(). The grid
 * spacing and dot size are fixed once, in the constructor, from the screen width. A single shared
 * PointYio is reused as the scratch point for every sample.
 */
package yio.tro.achikaps_bug.game.game_renders.debug_renders;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps_bug.game.game_objects.planets.DepositPlanet;
import yio.tro.achikaps_bug.game.game_objects.planets.MinePlanet;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_renders.GameRender;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;

public class RenderConditionArea extends GameRender{

    private TextureRegion blackPixel;
    float delta;
    float radius;
    private PointYio pointYio;

    public RenderConditionArea(){
        // The grid step is half a percent of GraphicsYio.width; for example, a width of 1000 gives
        // delta 5 and radius 2.5, so each dot's radius is half the spacing.
        delta = 0.005f * GraphicsYio.width;
        radius = delta / 2;
        pointYio = new PointYio();
    }


    @Override
    protected void loadTextures() {
        blackPixel = GraphicsYio.loadTextureRegion("pixels/black_pixel.png", false);
    }


    @Override
    public void disposeTextures() {

    }


    @Override
    public void render() {
        for (Planet playerPlanet : gameController.planetsManager.playerPlanets) {
            if (isCurrentPlanetValid(playerPlanet)) renderConditionArea(playerPlanet);
        }

        for (Planet otherPlanet : gameController.planetsManager.otherPlanets) {
            if (isCurrentPlanetValid(otherPlanet)) renderConditionArea(otherPlanet);
        }
    }


    /**
     * Each call scans the entire boundWidth by boundHeight area, taking about
     * (boundWidth/delta)*(boundHeight/delta) samples per planet. Alpha is dropped to 0.1 so
     * overlapping areas from several planets darken, and it is reset to 1 so later renders draw
     * opaque.
     */
    void renderConditionArea(Planet planet) {
        GraphicsYio.setBatchAlpha(batchMovable, 0.1);

        for (float i = 0; i < gameController.boundWidth; i += delta) {
            for (float j = 0; j < gameController.boundHeight; j += delta) {
                pointYio.set(i, j);
                if (getCondition(planet, pointYio)) GraphicsYio.drawFromCenter(batchMovable, blackPixel, i, j, radius);
            }
        }

        GraphicsYio.setBatchAlpha(batchMovable, 1);
    }


    /**
     * Returns true only for a DepositPlanet whose position is strictly closer than
     * MinePlanet.REACH_RADIUS to the point; any other planet type yields false.
     */
    boolean getCondition(Planet planet, PointYio pointYio) {
        boolean result = false;

        if (planet instanceof DepositPlanet) {
            DepositPlanet depositPlanet = (DepositPlanet) planet;
            float distance = depositPlanet.position.distanceTo(pointYio);
            if (distance < MinePlanet.REACH_RADIUS) result = true;
        }

        return result;
    }


    boolean isCurrentPlanetValid(Planet playerPlanet) {
        return playerPlanet instanceof DepositPlanet;
    }

}
