/*
 * Holds minerals; Mineral.setBase uses removeStoredMineral to detach from its old base.
 */
package yio.tro.achikaps_bug.game.game_objects;

public interface Storable {

    public boolean addStoredMineral(Mineral mineral);
    public boolean removeStoredMineral(Mineral mineral);
}
