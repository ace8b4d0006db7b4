/*
 * Base class for enemy game objects. Subclasses supply selection, attack, view and type details.
 * This class fills hp on spawn, scales hp through the manager's multiplier, and writes the enemy
 * type into both save nodes and a short space-separated text line. Movement, loading, decoding and
 * reference updates are left as empty defaults that subclasses may override.
 */
package yio.tro.achikaps_bug.game.combat;

import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.game.EncodeableYio;
import yio.tro.achikaps_bug.game.game_objects.GameObject;
import yio.tro.achikaps_bug.game.game_objects.RestorableYio;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;

public abstract class AbstractEnemy extends GameObject implements RestorableYio, EncodeableYio{

    protected EnemiesManager enemiesManager;


    public AbstractEnemy(EnemiesManager enemiesManager) {
        this.enemiesManager = enemiesManager;
    }


    public abstract FactorYio getSelectFactor();


    public abstract double getAttackRadius();


    public abstract void setTarget(GameObject target);


    public abstract boolean isAttackLimited();


    public abstract void setAttackLimited(boolean attackLimited);


    public abstract void startSelectEffect();


    public abstract double getViewAngle();


    public abstract boolean isSelectEffectActive();


    public abstract double getSelectRadius();


    public abstract boolean isPeaceful();


    public abstract void setAttackRadius(double radius);


    public abstract void moveInEditorMode();


    public abstract int getType();


    @Override
    public void move() {

    }


    public void onSpawned() {
        // Called when the enemy spawns, so it starts at the full value from getMaxHp, which
        // subclasses may scale with getHpMultiplier.
        hp = getMaxHp();
    }


    protected int getHpMultiplier() {
        // Without a manager the multiplier falls back to 1, so hp is left unscaled.
        return enemiesManager == null ? 1 : enemiesManager.getHpMultiplier();
    }


    @Override
    public void saveTo(NodeYio<String, String> parentNode) {
        super.saveTo(parentNode);

        parentNode.addChild("enemy_type", getType());
    }


    @Override
    public void loadFrom(NodeYio<String, String> parentNode) {

    }


    public boolean isTargetSaved() {
        return true;
    }


    @Override
    public void updateReferences() {

    }


    /**
     * A nearby explosion kills the enemy outright, whatever hp it has left.
     */
    public void onTouchedByNearbyExplosion() {
        kill();
    }


    @Override
    public String encode() {
        // TYPE LEVEL_X LEVEL_Y
        double x,y;
        // Position becomes a fraction of the level bounds and then a percentage: x 300 on a
        // boundWidth of 1200 gives 0.25, then 25 before Yio.roundUp with 1; the result is type, x
        // and y joined by spaces.
        x = position.x / enemiesManager.gameController.boundWidth;
        y = position.y / enemiesManager.gameController.boundHeight;
        x = Yio.roundUp(x * 100, 1);
        y = Yio.roundUp(y * 100, 1);
        return "" + getType() + " " + x + " " + y;
    }


    @Override
    public void decode(String source) {

    }
}
