/*
 * Declares the two movement calls an accelerated game object must provide, with no default
 * behaviour.
 */
package yio.tro.achikaps_bug.game;

/**
 * Split movement: moveVisually runs once per frame, moveActually once per simulation step, so
 * it runs several times per frame when the game is fast-forwarded.
 */
public interface AcceleratableYio {

    void moveActually();


    void moveVisually();
}
