/*
 * Buff overlay kinds; BuildAreaManager creates exactly one BuffViewArea per constant.
 */
package yio.tro.achikaps_bug.game.game_objects.planets.buff_areas;

public enum BuffViewType {

    defense,
    electricity,
    altar,
    enemy,
    motivator,
    eatery

}
