/*
 * Connection between two enemy planets that holds a precomputed length and angle for drawing, plus
 * an appear animation. set stores both ends and recomputes the geometry, and move advances the
 * animation until it reaches 1.
 */
package yio.tro.achikaps_bug.game.combat.bases;

import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.combat.EnemiesManager;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;

public class EnemyLink {


    EnemiesManager enemiesManager;
    public AbstractEnemyPlanet one, two;
    public float viewLength, viewAngle, renderAngle;
    public FactorYio appearFactor;
    private float visibilityRadius;
    boolean appeared;


    public EnemyLink(EnemiesManager enemiesManager) {
        this.enemiesManager = enemiesManager;
        one = null;
        two = null;
        appearFactor = new FactorYio();
        viewLength = 0;
        viewAngle = 0;
        visibilityRadius = 0;
        appeared = false;
    }


    public void move() {
        // Once the link is fully shown, the factor is no longer moved until set restarts it from
        // 0.
        if (appeared) return;

        appearFactor.move();
        if (appearFactor.get() == 1) {
            appeared = true;
        }
    }


    public boolean isVisible() {
        GameController gameController = enemiesManager.gameController;
        // Each end is tested with half the link length as its radius, so the link counts as
        // visible if either end is near the view frame.
        return gameController.isPosInViewFrame(one.viewPosition, visibilityRadius) ||
                gameController.isPosInViewFrame(two.viewPosition, visibilityRadius);
    }


    public boolean contains(AbstractEnemyPlanet enemyPlanet) {
        return enemyPlanet == one || enemyPlanet == two;
    }


    /**
     * The check ignores order: a link set with (a, b) also equals (b, a).
     */
    public boolean equals(AbstractEnemyPlanet oneArg, AbstractEnemyPlanet twoArg) {
        return contains(oneArg) && contains(twoArg);
    }


    public void set(AbstractEnemyPlanet oneArg, AbstractEnemyPlanet twoArg) {
        one = oneArg;
        two = twoArg;

        onSet();
    }


    private void onSet() {
        viewLength = (float) one.distanceTo(two);
        visibilityRadius = viewLength / 2;
        viewAngle = (float) one.angleTo(two);
        // Converts the radian angle to degrees for rendering.
        renderAngle = (float) (57.29577951308232 * viewAngle);
        appearFactor.setValues(0, 0);
        appearFactor.appear(3, 1);
        appeared = false;
    }
}
