/*
 * Draws every background particle of gameController.particlesModel on batchMovable, centered on
 * its position with its view radius. The full texture is used when the current zoom quality is 2
 * and the low texture otherwise. Nothing is drawn when the graphicsQuality setting is 0. Both
 * textures are loaded from separate files, and disposeTextures frees them.
 */
package yio.tro.achikaps_bug.game.game_renders;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;

import yio.tro.achikaps_bug.SettingsManager;
import yio.tro.achikaps_bug.game.BackgroundParticle;
import yio.tro.achikaps_bug.stuff.GraphicsYio;

public class RenderBackgroundParticles extends GameRender {


    private ArrayList<BackgroundParticle> particles;
    TextureRegion particleTexture;
    TextureRegion lowTexture;


    @Override
    protected void loadTextures() {
        particleTexture = GraphicsYio.loadTextureRegion("game/background_particle.png", false);
        lowTexture = GraphicsYio.loadTextureRegion("game/background_particle_low.png", false);
    }


    @Override
    public void render() {
        if (SettingsManager.getInstance().graphicsQuality == 0) return;
        // The list is fetched on every render, so a replaced particle list is picked up. A null
        // list draws nothing.
        particles = gameController.particlesModel.particles;

        if (particles == null) return;

        if (getCurrentZoomQuality() == 2) {
            for (BackgroundParticle particle : particles) {
                GraphicsYio.drawFromCenter(
                        batchMovable, particleTexture,
                        particle.getPosition().x, particle.getPosition().y,
                        particle.getViewRadius()
                );
            }
        } else {
            for (BackgroundParticle particle : particles) {
                GraphicsYio.drawFromCenter(
                        batchMovable, lowTexture,
                        particle.getPosition().x, particle.getPosition().y,
                        particle.getViewRadius()
                );
            }
        }

    }


    @Override
    public void disposeTextures() {
        // Frees the underlying Texture objects, so loadTextures must run again before the next
        // render.
        particleTexture.getTexture().dispose();
        lowTexture.getTexture().dispose();
    }
}
