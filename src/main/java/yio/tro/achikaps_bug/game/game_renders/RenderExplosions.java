/*
 * Draws explosion particles in two passes over the same particle list, split by type. render()
 * draws only blood particles and renderSecondLayer() draws every other type, so the caller decides
 * which layer sits under or over the planets by when it calls each pass. Both passes go through
 * renderParticle, which skips hidden particles and picks a texture by type at the current zoom
 * quality.
 */
package yio.tro.achikaps_bug.game.game_renders;

import yio.tro.achikaps_bug.game.game_objects.ExplosionManager;
import yio.tro.achikaps_bug.game.game_objects.ExplosionParticle;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.Storage3xTexture;

/**
 * Draws explosion particles in two layers: blood stays under links and planets (render), fire and
 * success particles go above the planets (renderSecondLayer).
 */
public class RenderExplosions extends GameRender {


    /**
     * The three particle textures come from the shared particle atlas, which is why
     * disposeTextures has nothing to free.
     */
    private Storage3xTexture fireParticle;
    private Storage3xTexture successParticle;
    private Storage3xTexture bloodParticle;


    @Override
    protected void loadTextures() {
        fireParticle = new Storage3xTexture(gameView.particleAtlas, "fire_particle.png");
        successParticle = new Storage3xTexture(gameView.particleAtlas, "success_particle.png");
        bloodParticle = new Storage3xTexture(gameView.particleAtlas, "blood_particle.png");
    }


    @Override
    public void render() {
        for (ExplosionParticle particle : gameController.explosionManager.getExplosionParticles()) {
            // Only blood passes here; renderSecondLayer uses the opposite test, so each particle
            // is drawn in exactly one of the two passes.
            if (particle.getType() != ExplosionManager.EXPLOSION_TYPE_BLOOD) continue;
            renderParticle(particle);
        }
    }


    public void renderSecondLayer() {
        for (ExplosionParticle particle : gameController.explosionManager.getExplosionParticles()) {
            if (particle.getType() == ExplosionManager.EXPLOSION_TYPE_BLOOD) continue;
            renderParticle(particle);
        }
    }


    private void renderParticle(ExplosionParticle particle) {
        if (!particle.isVisible()) return;

        // Drawn from the particle's centre with its view radius, so a particle that shrinks or
        // grows does so around its own position.
        GraphicsYio.drawFromCenter(
                batchMovable,
                getParticleTexture(particle).getTexture(getCurrentZoomQuality()),
                particle.viewPosition.x,
                particle.viewPosition.y,
                particle.getViewRadius()
        );
    }


    private Storage3xTexture getParticleTexture(ExplosionParticle particle) {
        switch (particle.getType()) {
            // Any type that is neither success nor blood, fire included, gets the fire texture, so
            // a new or unknown type still draws something.
            default:
                return fireParticle;
            case ExplosionManager.EXPLOSION_TYPE_SUCCESS:
                return successParticle;
            case ExplosionManager.EXPLOSION_TYPE_BLOOD:
                return bloodParticle;
        }
    }


    @Override
    public void disposeTextures() {

    }
}
