/*
 * Each visible enemy is sent to a draw routine according to its EnemyType. Fighters are drawn as
 * one rotated body. Helicopters, drones and sad robots combine the body with fans or legs, and
 * their draw order decides which parts overlap. All seven textures come from the enemies atlas,
 * and each one is drawn in the variant for the current zoom quality.
 */
package yio.tro.achikaps_bug.game.game_renders;

import yio.tro.achikaps_bug.game.combat.AbstractEnemy;
import yio.tro.achikaps_bug.game.combat.EnemyDrone;
import yio.tro.achikaps_bug.game.combat.EnemyHelicopter;
import yio.tro.achikaps_bug.game.combat.EnemyType;
import yio.tro.achikaps_bug.game.combat.sad_robot.EnemySadRobot;
import yio.tro.achikaps_bug.game.combat.sad_robot.SrLeg;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.Storage3xTexture;

/**
 * Draws the flying enemies (fighters, peaceful ones, helicopters, drones) and sad robots, all
 * from the enemies atlas.
 */
public class RenderEnemies extends GameRender {


    private Storage3xTexture fighter;
    private Storage3xTexture peaceful;
    private Storage3xTexture helicopter;
    private Storage3xTexture drone;
    private Storage3xTexture fan;
    private Storage3xTexture sadRobotBody;
    private Storage3xTexture sadRobotLeg;


    @Override
    protected void loadTextures() {
        fighter = loadEnemyTexture("enemy");
        peaceful = loadEnemyTexture("enemy_peaceful");
        helicopter = loadEnemyTexture("helicopter");
        drone = loadEnemyTexture("drone");
        fan = loadEnemyTexture("fan");
        sadRobotBody = loadEnemyTexture("sad_robot");
        sadRobotLeg = loadEnemyTexture("sad_robot_leg");
    }


    /**
     * Reads from gameView.enemiesAtlas rather than through load3xTexture, so every enemy image
     * must exist in that atlas.
     */
    private Storage3xTexture loadEnemyTexture(String name) {
        return new Storage3xTexture(gameView.enemiesAtlas, name + ".png");
    }


    @Override
    public void render() {
        // Only visibility is checked here; no view-frame culling is done for enemies.
        for (AbstractEnemy enemy : gameController.enemiesManager.getEnemies()) {
            if (!enemy.isVisible()) continue;
            renderEnemy(enemy);
        }
    }


    private void renderEnemy(AbstractEnemy enemy) {
        switch (enemy.getType()) {
            // Any type not listed falls through to the fighter branch and is drawn as a plain
            // body.
            default:
            case EnemyType.FIGHTER:
                // A fighter's peaceful flag picks the texture: peaceful ones use their own image
                // and the rest use the fighter image.
                renderBody(enemy, enemy.isPeaceful() ? peaceful : fighter);
                break;
            case EnemyType.HELICOPTER:
                // These casts assume getType matches the subclass; a mismatch throws
                // ClassCastException.
                renderHelicopter((EnemyHelicopter) enemy);
                break;
            case EnemyType.DRONE:
                renderDrone((EnemyDrone) enemy);
                break;
            case EnemyType.SAD_ROBOT:
                renderSadRobot((EnemySadRobot) enemy);
                break;
        }
    }


    private void renderBody(AbstractEnemy enemy, Storage3xTexture texture) {
        GraphicsYio.drawFromCenterRotated(
                batchMovable,
                texture.getTexture(getCurrentZoomQuality()),
                enemy,
                enemy.getViewAngle()
        );
    }


    private void renderHelicopter(EnemyHelicopter enemyHelicopter) {
        renderBody(enemyHelicopter, helicopter);
        // The rotor is drawn after the body, so it covers the body, at 0.8 of the radius (radius
        // 20 gives 16).
        renderFan(enemyHelicopter.fanPosition, 0.8 * enemyHelicopter.getViewRadius(), enemyHelicopter.fanAngle);
    }


    private void renderDrone(EnemyDrone enemyDrone) {
        // Drone fans are small (0.35 of the radius) and drawn before the body, so the body lies
        // over them.
        for (PointYio fanPosition : enemyDrone.fanPositions) {
            renderFan(fanPosition, 0.35 * enemyDrone.getViewRadius(), enemyDrone.fanRotationAngle);
        }
        renderBody(enemyDrone, drone);
    }


    /**
     * One fan texture serves both helicopters and drones; only position, size and angle differ.
     */
    private void renderFan(PointYio position, double radius, double angle) {
        GraphicsYio.drawFromCenterRotated(
                batchMovable,
                fan.getTexture(getCurrentZoomQuality()),
                position.x,
                position.y,
                radius,
                angle
        );
    }


    private void renderSadRobot(EnemySadRobot sadRobot) {
        // Legs are drawn first so the body hides where they join it; each leg carries its own
        // centre, radius and angle.
        for (SrLeg leg : sadRobot.legs) {
            GraphicsYio.drawFromCenterRotated(
                    batchMovable,
                    sadRobotLeg.getTexture(getCurrentZoomQuality()),
                    leg.viewCenterPosition.x,
                    leg.viewCenterPosition.y,
                    leg.viewRadius,
                    leg.viewAngle
            );
        }
        renderBody(sadRobot, sadRobotBody);
    }


    @Override
    public void disposeTextures() {

    }
}
