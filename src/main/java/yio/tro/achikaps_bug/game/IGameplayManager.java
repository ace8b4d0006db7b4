/*
 * Per-tick update and reset contract for gameplay managers.
 */
package yio.tro.achikaps_bug.game;

public interface IGameplayManager extends AcceleratableYio{


    void defaultValues();


    void moveVisually();


    void moveActually();


    void onEndCreation();
}
