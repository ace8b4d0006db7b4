/*
 * A reaction whose body is empty, so performing it changes nothing.
 */
package yio.tro.achikaps_bug.menu.behaviors;

public class RbNothing extends Reaction{

    @Override
    public void reaction() {

    }

}
