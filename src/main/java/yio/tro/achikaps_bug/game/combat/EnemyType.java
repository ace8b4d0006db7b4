/*
 * Integer codes returned by each enemy's getType to tell the kinds apart.
 */
package yio.tro.achikaps_bug.game.combat;

public class EnemyType {

    public static final int FIGHTER = 1;
    public static final int HELICOPTER = 2;
    public static final int DRONE = 3;
    public static final int SAD_ROBOT = 4;

}
