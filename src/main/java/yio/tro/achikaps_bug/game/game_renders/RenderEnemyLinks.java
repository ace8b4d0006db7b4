/*
 * The enemy base's visible links are drawn as lines between their two ends, each at its own
 * appear-factor alpha. The living, visible enemy units are then drawn on top. Line thickness is
 * fixed when the textures load.
 */
package yio.tro.achikaps_bug.game.game_renders;

import yio.tro.achikaps_bug.game.combat.EnemyBaseManager;
import yio.tro.achikaps_bug.game.combat.bases.EnemyLink;
import yio.tro.achikaps_bug.game.combat.bases.EnemyUnit;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.Storage3xTexture;

/**
 * Draws the links of the enemy base, fading in by their appear factor, and the enemy units that
 * walk along them.
 */
public class RenderEnemyLinks extends GameRender {


    private Storage3xTexture linkTexture;
    private Storage3xTexture unitTexture;
    /**
     * Set once in loadTextures as 0.008 of the screen width: a width of 1000 gives 8.
     */
    private float thickness;


    @Override
    protected void loadTextures() {
        linkTexture = load3xTexture("enemy_link");
        unitTexture = load3xTexture("enemy_unit");
        thickness = 0.008f * GraphicsYio.width;
    }


    @Override
    public void render() {
        EnemyBaseManager enemyBaseManager = gameController.enemiesManager.enemyBaseManager;

        // Links are drawn before units, so units walking along a link appear on top of it.
        for (EnemyLink enemyLink : enemyBaseManager.enemyLinks) {
            if (!enemyLink.isVisible()) continue;
            renderLink(enemyLink);
        }

        for (EnemyUnit enemyUnit : enemyBaseManager.enemyUnits) {
            // A dead unit is skipped even if it is still marked visible.
            if (!enemyUnit.isAlive()) continue;
            if (!enemyUnit.isVisible()) continue;
            // Units are drawn unrotated at their position with their radius.
            GraphicsYio.drawFromCenter(
                    batchMovable,
                    unitTexture.getTexture(getCurrentZoomQuality()),
                    enemyUnit.position.x,
                    enemyUnit.position.y,
                    enemyUnit.radius
            );
        }
    }


    private void renderLink(EnemyLink enemyLink) {
        // Each link fades in by its own appear factor; the alpha is put back to 1 right after so
        // later draws stay opaque.
        GraphicsYio.setBatchAlpha(batchMovable, enemyLink.appearFactor.get());
        GraphicsYio.drawLine(
                batchMovable,
                linkTexture.getTexture(getCurrentZoomQuality()),
                enemyLink.one.viewPosition,
                enemyLink.two.viewPosition,
                thickness
        );
        GraphicsYio.setBatchAlpha(batchMovable, 1);
    }


    @Override
    public void disposeTextures() {

    }
}
