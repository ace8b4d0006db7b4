/*
 * A mineral row whose click reports its mineral type to the mineral-choice scene.
 */
package yio.tro.achikaps_bug.menu.elements.customizable_list;

import yio.tro.achikaps_bug.menu.scenes.Scenes;

public class CmListItem extends MiListItem {
    @Override
    protected void onClicked() {
        Scenes.chooseMineral.onListItemClicked(mineralType);
    }
}
