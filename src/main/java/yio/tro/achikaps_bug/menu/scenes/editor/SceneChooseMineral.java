/*
 * Modal picker that lists the mineral types a receiver accepts and hands the clicked type back to
 * that receiver, then hides. create builds the close button and the list, and
 * setMineralInfoReceiver fills the list. customList stays null until createList has run, so create
 * must be called before the receiver is set.
 */
package yio.tro.achikaps_bug.menu.scenes.editor;

import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.elements.ButtonYio;
import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.elements.customizable_list.CmListItem;
import yio.tro.achikaps_bug.menu.elements.customizable_list.CustomizableListYio;
import yio.tro.achikaps_bug.menu.elements.gameplay.IMineralInfoReceiver;
import yio.tro.achikaps_bug.menu.scenes.gameplay.ModalSceneYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;

public class SceneChooseMineral extends ModalSceneYio {


    private ButtonYio closeButton;
    CustomizableListYio customList;
    IMineralInfoReceiver receiver;


    @Override
    protected void initialization() {
        super.initialization();
        customList = null;
        receiver = null;
    }


    @Override
    public void create() {
        createCloseButton();
        createList();
        customList.appear();
        forceElementsToTop();
    }


    public void onListItemClicked(int mineralType) {
        // Passes the choice to the receiver given in setMineralInfoReceiver, then closes the
        // picker.
        receiver.onMineralTypeChosen(mineralType);
        hide();
    }


    @Override
    protected boolean filterElement(InterfaceElement element) {
        // Only the close button and the list belong to this scene.
        if (element == closeButton) return true;
        if (element == customList) return true;
        return false;
    }


    private void createList() {
        // The list is built once and reused on later openings.
        if (customList == null) {
            customList = new CustomizableListYio(menuControllerYio);
            customList.setPosition(generateRectangle(0.1, -0.005, 0.8, 0.5));
            menuControllerYio.addElementToScene(customList);
        }
    }


    public void setMineralInfoReceiver(IMineralInfoReceiver receiver) {
        this.receiver = receiver;
        // Items from the previous receiver are cleared before the new accepted types are added.
        customList.clearItems();
        for (int mineralType : receiver.getAcceptedMineralTypesList()) {
            CmListItem item = new CmListItem();
            item.setMineralType(mineralType);
            customList.addItem(item);
        }
    }


    private void createCloseButton() {
        // Invisible button covering the screen up to height 0.9, so a tap outside the list hides
        // the picker.
        RectangleYio position = generateRectangle(0, 0, 1, 0.9);
        closeButton = buttonFactory.getButton(position, 820, null);
        closeButton.setReaction(new Reaction() {
            @Override
            protected void reaction() {
                hide();
            }
        });
        closeButton.setAnimation(2);
        closeButton.setRenderable(false);
    }


    @Override
    public void hide() {
        // The id range covers the close button (820). The list is destroyed separately.
        destroyByIndex(820, 829);
        customList.destroy();
    }


}
