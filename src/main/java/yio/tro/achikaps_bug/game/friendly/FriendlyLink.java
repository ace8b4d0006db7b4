/*
 * Draws a link between two friendly planets. set() fixes the endpoints and derives the link's
 * length, angle and visibility radius, then restarts the appear animation. move() advances that
 * animation until it reaches 1, after which it stops updating. isVisible() and the equality checks
 * read the endpoints, so set() must have been called first.
 */
package yio.tro.achikaps_bug.game.friendly;

import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;

public class FriendlyLink {

    public AbstractFriendlyPlanet one, two;
    public FactorYio appearFactor;
    FriendlyBaseManager friendlyBaseManager;
    public float viewLength;
    public float viewAngle;
    private float visibilityRadius;
    /**
     * Becomes true once appearFactor reaches exactly 1, after which move() stops advancing the
     * factor.
     */
    boolean appeared;
    public float renderAngle;


    public FriendlyLink(FriendlyBaseManager friendlyBaseManager) {
        this.friendlyBaseManager = friendlyBaseManager;
        one = null;
        two = null;
        appearFactor = new FactorYio();
        viewLength = 0;
        viewAngle = 0;
        visibilityRadius = 0;
        appeared = false;
    }


    public void move() {
        if (appeared) return;

        appearFactor.move();

        if (appearFactor.get() == 1) {
            appeared = true;
        }
    }


    public boolean isVisible() {
        // Each endpoint is tested against the view frame with half the link length as radius, so a
        // long link whose ends both lie off-screen counts as invisible.
        return friendlyBaseManager.gameController.isPosInViewFrame(one.viewPosition, visibilityRadius)
                || friendlyBaseManager.gameController.isPosInViewFrame(two.viewPosition, visibilityRadius);
    }


    /**
     * Compares by reference, not with equals().
     */
    public boolean contains(AbstractFriendlyPlanet friendlyPlanet) {
        if (friendlyPlanet == one) return true;
        if (friendlyPlanet == two) return true;
        return false;
    }


    /**
     * Ignores order, so set(A, B) matches both (A, B) and (B, A).
     */
    public boolean equals(AbstractFriendlyPlanet objectOne, AbstractFriendlyPlanet objectTwo) {
        return contains(objectOne) && contains(objectTwo);
    }


    public void set(AbstractFriendlyPlanet one, AbstractFriendlyPlanet two) {
        this.one = one;
        this.two = two;

        onSet();
    }


    private void onSet() {
        viewLength = (float) one.distanceTo(two);
        visibilityRadius = viewLength / 2;
        viewAngle = (float) one.angleTo(two);
        // Converts viewAngle from radians to degrees for rendering.
        renderAngle = (float) (viewAngle * 57.29577951308232);
        // Resetting the factor to 0 before appear() makes every call to set() replay the appear
        // animation.
        appearFactor.setValues(0, 0);
        appearFactor.appear(3, 1);
        appeared = false;
    }
}
