/*
 * Five kinds of friendly task: two movement trips and three flying deliveries.
 */
package yio.tro.achikaps_bug.game.friendly;

public enum FdTaskType {

    movingToMineral,
    movingBackHome,
    flyingWithInitialPresent,
    flyingWithRegularPresent,
    flyingWithCandy

}
