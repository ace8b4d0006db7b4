/*
 * Each visible bullet is drawn either as a laser line or as a rotated sprite. For either kind, the
 * texture variant is chosen by the current zoom quality at every draw. Sprites are culled against
 * the view frame using the bullet's view radius. Lasers are skipped once their thickness reaches
 * zero.
 */
package yio.tro.achikaps_bug.game.game_renders;

import yio.tro.achikaps_bug.game.combat.Bullet;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.Storage3xTexture;

/**
 * Draws flying bullets and laser beams. A laser is a line from the shooter to its target that
 * thins out as the shot ends.
 */
public class RenderBullets extends GameRender {


    private Storage3xTexture bulletTexture;
    private Storage3xTexture laserTexture;


    @Override
    protected void loadTextures() {
        bulletTexture = load3xTexture("bullet");
        laserTexture = load3xTexture("laser_beam");
    }


    @Override
    public void render() {
        for (Bullet bullet : gameController.bulletsManager.getBullets()) {
            if (!bullet.isVisible()) continue;

            // A laser is drawn from its start object to its end object, not around its own
            // position.
            if (bullet.isLaser()) {
                renderLaser(bullet);
            } else {
                renderBullet(bullet);
            }
        }
    }


    private void renderBullet(Bullet bullet) {
        // Culled with the bullet's view radius as margin, so a bullet partly inside the frame is
        // still drawn.
        if (!gameController.isPosInViewFrame(bullet.viewPosition, bullet.getViewRadius())) return;

        GraphicsYio.drawFromCenterRotated(
                batchMovable,
                bulletTexture.getTexture(getCurrentZoomQuality()),
                bullet,
                bullet.getViewAngle()
        );
    }


    private void renderLaser(Bullet bullet) {
        // A zero or negative thickness means the beam has thinned out, so nothing is drawn.
        if (bullet.getLaserThickness() <= 0) return;

        // Lasers get no view-frame check; only their thickness decides whether they are drawn.
        GraphicsYio.drawLine(
                batchMovable,
                laserTexture.getTexture(getCurrentZoomQuality()),
                bullet.getStart().viewPosition,
                bullet.getEnd().viewPosition,
                bullet.getLaserThickness()
        );
    }


    @Override
    public void disposeTextures() {

    }
}
