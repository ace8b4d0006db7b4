/*
 * Draws the contents of BombingManager in a fixed order: bombs, bomber planes, explosion
 * particles, then tags on top. Entries that are no longer alive are skipped. Bomb and plane
 * textures come from the atlas at the current zoom quality. Each particle is drawn at its own
 * renderQuality from the particle atlas, with its texture chosen by its potential. Tags use
 * Masking: filled circles are drawn through ShapeRenderer, then a pixel covering the level bounds,
 * then an attack icon on each tag.
 */
package yio.tro.achikaps_bug.game.game_renders;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import yio.tro.achikaps_bug.game.combat.bombing.BmTag;
import yio.tro.achikaps_bug.game.combat.bombing.BombExplosionParticle;
import yio.tro.achikaps_bug.game.combat.bombing.BomberPlane;
import yio.tro.achikaps_bug.game.combat.bombing.BombingManager;
import yio.tro.achikaps_bug.game.combat.bombing.ExplosiveBomb;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.Masking;
import yio.tro.achikaps_bug.stuff.Storage3xTexture;

public class RenderBombingObjects extends GameRender {

    private BombingManager bombingManager;
    private Storage3xTexture bomberPlaneTexture;
    private Storage3xTexture bombTexture;
    private Storage3xTexture particle1, particle2, particle3;
    private ShapeRenderer shapeRenderer;
    private TextureRegion pixel;
    private TextureRegion attackIcon;


    @Override
    protected void loadTextures() {
        bomberPlaneTexture = new Storage3xTexture(atlasLoader, "bomber_plane.png");
        bombTexture = new Storage3xTexture(atlasLoader, "bomb.png");
        particle1 = new Storage3xTexture(gameView.particleAtlas, "bomb_explosion_particle1.png");
        particle2 = new Storage3xTexture(gameView.particleAtlas, "bomb_explosion_particle2.png");
        particle3 = new Storage3xTexture(gameView.particleAtlas, "bomb_explosion_particle3.png");
        pixel = GraphicsYio.loadTextureRegion("game/bomb_area_pixel.png", false);
        attackIcon = GraphicsYio.loadTextureRegion("menu/gameplay/build_icons/attack_icon.png", true);
    }


    @Override
    public void render() {
        bombingManager = gameController.bombingManager;

        for (ExplosiveBomb bomb : bombingManager.explosiveBombs) {
            renderBomb(bomb);
        }

        for (BomberPlane bomberPlane : bombingManager.bomberPlanes) {
            renderPlane(bomberPlane);
        }

        for (BombExplosionParticle particle : bombingManager.particles) {
            renderParticle(particle);
        }

        renderTags();
    }


    private void renderTags() {
        // Returning early avoids ending and restarting the sprite batch when there are no tags.
        if (bombingManager.tags.size() == 0) return;
        shapeRenderer = gameView.shapeRenderer;
        // The sprite batch is ended before the ShapeRenderer begins, because libGDX allows only
        // one of them to be active at a time. It is restarted after the shapes are drawn.
        batchMovable.end();

        // Uses the camera's combined matrix so that the tag circles are in the same world
        // coordinates as the sprites.
        shapeRenderer.setProjectionMatrix(gameView.orthoCam.combined);
        // The circles are drawn between Masking.begin and the batch restart, and the pixel and
        // icons are drawn before Masking.end.
        Masking.begin();
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);

        for (BmTag tag : bombingManager.tags) {
            shapeRenderer.circle(tag.position.x, tag.position.y, tag.viewRadius);
        }

        shapeRenderer.end();
        batchMovable.begin();
        Masking.continueAfterBatchBegin();

        // draw pixel
        GraphicsYio.drawByRectangle(batchMovable, pixel, gameController.levelBounds);


        for (BmTag tag : bombingManager.tags) {
            GraphicsYio.drawFromCenter(batchMovable, attackIcon, tag.position.x, tag.position.y, bombingManager.tagIconRadius);
        }

        Masking.end(batchMovable);
    }


    private void renderParticle(BombExplosionParticle particle) {
        if (!particle.alive) return;
        GraphicsYio.drawFromCenter(
                batchMovable, getParticleTexture(particle).getTexture(particle.renderQuality),
                particle.viewPosition.x, particle.viewPosition.y, particle.radius
        );
    }


    private Storage3xTexture getParticleTexture(BombExplosionParticle particle) {
        // Higher potential selects a lower-numbered texture: 0 gives particle3, 1 gives particle2,
        // 2 gives particle1. Any other value returns null.
        switch (particle.potential) {
            case 0:
                return particle3;
            case 1:
                return particle2;
            case 2:
                return particle1;
        }
        return null;
    }


    private void renderBomb(ExplosiveBomb bomb) {
        if (!bomb.isAlive()) return;
        GraphicsYio.drawFromCenter(batchMovable, bombTexture.getTexture(getCurrentZoomQuality()), bomb);
    }


    private void renderPlane(BomberPlane plane) {
        if (!plane.isAlive()) return;
        GraphicsYio.drawFromCenterRotated(
                batchMovable, bomberPlaneTexture.getTexture(getCurrentZoomQuality()),
                plane, plane.getViewAngle()
        );
    }


    @Override
    public void disposeTextures() {
        // Only the pixel's texture is disposed here.
        pixel.getTexture().dispose();
    }

}
