/*
 * Abstract game object that holds a planet reference, wayPointer.
 */
package yio.tro.achikaps_bug.game.game_objects;

import yio.tro.achikaps_bug.game.game_objects.planets.Planet;

public abstract class WayPoint extends GameObject{

    public Planet wayPointer;

}
