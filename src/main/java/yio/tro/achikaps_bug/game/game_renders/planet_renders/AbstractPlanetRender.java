/*
 * Base for renderers that each draw one planet per renderPlanet call. Subclasses load their own
 * textures and use defaultRender to draw a texture centred on the planet, turned by the planet's
 * angle when it has one.
 */
package yio.tro.achikaps_bug.game.game_renders.planet_renders;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_renders.GameRender;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.Storage3xTexture;

public abstract class AbstractPlanetRender extends GameRender{


    @Override
    public abstract void loadTextures();


    @Override
    public abstract void disposeTextures();


    public abstract void renderPlanet(Planet planet);


    /**
     * Draws nothing itself; each planet is drawn through renderPlanet instead.
     */
    @Override
    public void render() {

    }


    /**
     * Takes the storage's texture for the current zoom quality and then draws it the same way as a
     * single region.
     */
    protected void defaultRender(Planet planet, Storage3xTexture storage){
        defaultRender(planet, storage.getTexture(getCurrentZoomQuality()));
    }


    protected void defaultRender(Planet planet, TextureRegion textureRegion){
        if (planet.hasAngle()){
            GraphicsYio.drawFromCenterRotated(batchMovable, textureRegion, planet, planet.getAngle());
        }else {
            GraphicsYio.drawFromCenter(batchMovable, textureRegion, planet);
        }
    }

}
