/*
 * An enemy that never fires; every 600 ticks of its repeat it switches its target to a random
 * player planet, so it drifts between them.
 */
package yio.tro.achikaps_bug.game.combat;

import yio.tro.achikaps_bug.stuff.RepeatYio;

public class EnemyPeaceful extends EnemyFighter{

    /**
     * The field initializer runs after the fighter constructor, so the repeat exists before the
     * first move.
     */
    RepeatYio<EnemyPeaceful> repeatChangeTarget = new RepeatYio<EnemyPeaceful>(this, 600) {
        @Override
        public void performAction() {
            parent.changeTarget();
        }
    };


    public EnemyPeaceful(EnemiesManager enemiesManager) {
        super(enemiesManager);
    }


    @Override
    public void move() {
        super.move();
        repeatChangeTarget.move();
    }


    void changeTarget() {
        setTarget(enemiesManager.gameController.planetsManager.getRandomPlayerPlanet());
    }


    @Override
    public boolean isPeaceful() {
        return true;
    }


    @Override
    protected void tryToFireAtTarget() {
        // do nothing
    }

}
