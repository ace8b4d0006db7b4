/*
 * Draws the select effect of every enemy whose effect is active. The ring is drawn at the enemy's
 * select radius with alpha 1 minus the select factor, so it starts opaque and fades out as the
 * factor rises. The texture is loaded as its own file, so this render disposes it.
 */
package yio.tro.achikaps_bug.game.game_renders;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps_bug.game.combat.AbstractEnemy;
import yio.tro.achikaps_bug.stuff.GraphicsYio;

/**
 * Draws the select effect of enemies: a ring that grows to three radii around a tapped enemy and
 * fades out while it grows.
 */
public class RenderSelection extends GameRender {


    private TextureRegion selectionTexture;


    @Override
    protected void loadTextures() {
        selectionTexture = GraphicsYio.loadTextureRegion("game/selection.png", false);
    }


    @Override
    public void render() {
        for (AbstractEnemy enemy : gameController.enemiesManager.getEnemies()) {
            // Enemies with no active effect are skipped, so a finished effect costs only this
            // check.
            if (!enemy.isSelectEffectActive()) continue;
            renderSelectEffect(enemy);
        }
    }


    private void renderSelectEffect(AbstractEnemy enemy) {
        // At factor 0 the ring is fully opaque, at 0.75 its alpha is 0.25, and at 1 it is
        // invisible.
        GraphicsYio.setBatchAlpha(batchMovable, 1 - enemy.getSelectFactor().get());
        GraphicsYio.drawFromCenter(
                batchMovable,
                selectionTexture,
                enemy.viewPosition.x,
                enemy.viewPosition.y,
                enemy.getSelectRadius()
        );
        GraphicsYio.setBatchAlpha(batchMovable, 1);
    }


    @Override
    public void disposeTextures() {
        // Frees the texture behind the standalone region loaded in loadTextures; it is owned here
        // and not shared through an atlas.
        selectionTexture.getTexture().dispose();
    }
}
