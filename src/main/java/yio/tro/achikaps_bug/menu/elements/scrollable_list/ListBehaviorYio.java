/*
 * Callbacks a scrollable list asks about clicks, deletion, selection and renames; by default
 * deletion and selection are allowed and renames are ignored.
 */
package yio.tro.achikaps_bug.menu.elements.scrollable_list;

public abstract class ListBehaviorYio {

    public abstract void onItemClicked(ScrollableListYio parentMenuElement, int index);


    public boolean deleteReaction(ScrollableListYio parentMenuElement, int index) {
        return true;
    }


    public boolean canBeSelected(ScrollableListYio parentMenuElement, int index) {
        return true;
    }


    public void onItemRenamed(ScrollableListYio parentMenuElement, int index) {

    }

}
