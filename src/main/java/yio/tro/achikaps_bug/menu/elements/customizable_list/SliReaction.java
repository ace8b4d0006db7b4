/*
 * A callback that a caller applies to a given custom list item.
 */
package yio.tro.achikaps_bug.menu.elements.customizable_list;

public abstract class SliReaction {

    public abstract void apply(AbstractCustomListItem listItem);

}
