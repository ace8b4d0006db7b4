/*
 * Helicopter brain: keeps the base nearest-planet search but never considers units, either while
 * searching or by switching from a planet to a unit on it.
 */
package yio.tro.achikaps_bug.game.combat;

public class EnBrainHelicopter extends EnBrain{
    public EnBrainHelicopter(EnemyFighter owner) {
        super(owner);
    }


    @Override
    protected boolean canAttackUnits() {
        return false;
    }


    @Override
    protected boolean canChangeTargetToUnit() {
        return false;
    }
}
