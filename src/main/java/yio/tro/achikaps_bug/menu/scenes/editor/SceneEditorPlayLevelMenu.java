/*
 * Lists saved editor levels and loads the one the user taps. The scrollable list is created and
 * added to the scene once, in initialization. Each create positions it again and refills it from
 * the save system using the "achikaps.editor_slot_prefs" key, under a top bezel and a back button
 * that leads to the editor menu.
 */
package yio.tro.achikaps_bug.menu.scenes.editor;

import yio.tro.achikaps_bug.menu.behaviors.editor.EditorActions;
import yio.tro.achikaps_bug.menu.elements.ButtonYio;
import yio.tro.achikaps_bug.menu.elements.scrollable_list.ListBehaviorYio;
import yio.tro.achikaps_bug.menu.elements.scrollable_list.ListItemYio;
import yio.tro.achikaps_bug.menu.elements.scrollable_list.ScrollableListYio;
import yio.tro.achikaps_bug.menu.scenes.SceneYio;

public class SceneEditorPlayLevelMenu extends SceneYio {

    ScrollableListYio scrollableListYio;


    @Override
    protected void initialization() {
        super.initialization();

        scrollableListYio = new ScrollableListYio(401, menuControllerYio);
        scrollableListYio.setCanBeEdited(false);
        scrollableListYio.setBehavior(new ListBehaviorYio() {
            @Override
            public void onItemClicked(ScrollableListYio scrollableListYio, int index) {
                ListItemYio listItemYio = scrollableListYio.getListItem(index);
                yioGdxGame.getSaveSystem().loadGame(6, listItemYio.getKey());
            }
        });
        menuControllerYio.addElementToScene(scrollableListYio);
    }


    @Override
    public void create() {
        beginMenuCreation();
        yioGdxGame.beginBackgroundChange(2);

        ButtonYio topBezel = buttonFactory.getButton(generateRectangle(0, 0.87, 1, 0.13), 400, null);
        topBezel.loadTexture("pixels/save_screen_top_background.png");
        topBezel.setTouchable(false);
        topBezel.setShadow(false);
        topBezel.setBorder(false);
        topBezel.setAnimation(1);

        ButtonYio backButton = spawnBackButton(401, EditorActions.rbEditorMenu);
        backButton.setSolidOnTouch(true);

        // The list occupies 0.05 to 0.85 of the screen height. Its active area stops at 0.87,
        // where the top bezel begins.
        scrollableListYio.setPosition(generateRectangle(0.05, 0.05, 0.9, 0.8));
        scrollableListYio.setActiveArea(generateRectangle(0, 0, 1, 0.87));
        scrollableListYio.setEditable(true);
        // The items are rebuilt from the save system on every create, so the list reflects the
        // current saves whenever the menu opens.
        scrollableListYio.initItemsBySaveSystem(yioGdxGame.getSaveSystem(), "achikaps.editor_slot_prefs");
        scrollableListYio.appear();

        endMenuCreation();
    }
}
