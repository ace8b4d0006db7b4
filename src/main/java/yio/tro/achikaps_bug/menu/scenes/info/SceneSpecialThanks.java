/*
 * Lists credits in a scrollable list: translator entries from the language list, then people from
 * a localized string split on "#". The list element is made once in initialization. Each create
 * rebuilds the bezel and back button, then clears and refills the list, so coming back never
 * duplicates items. Clicking an item shows its description as a notification.
 */
package yio.tro.achikaps_bug.menu.scenes.info;

import java.util.ArrayList;

import yio.tro.achikaps_bug.menu.LanguageChooseItem;
import yio.tro.achikaps_bug.menu.LanguagesManager;
import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.elements.ButtonYio;
import yio.tro.achikaps_bug.menu.elements.scrollable_list.ListBehaviorYio;
import yio.tro.achikaps_bug.menu.elements.scrollable_list.ScrollableListYio;
import yio.tro.achikaps_bug.menu.scenes.SceneYio;
import yio.tro.achikaps_bug.menu.scenes.Scenes;

public class SceneSpecialThanks extends SceneYio{

    ScrollableListYio scrollableListYio;


    @Override
    protected void initialization() {
        super.initialization();
        scrollableListYio = new ScrollableListYio(461, menuControllerYio);
        scrollableListYio.setCanBeEdited(false);
        scrollableListYio.setBehavior(new ListBehaviorYio() {
            @Override
            public void onItemClicked(ScrollableListYio scrollableListYio, int id) {
                Scenes.notification.show(scrollableListYio.getListItem(id).getDescription());
            }
        });
        menuControllerYio.addElementToScene(scrollableListYio);
    }


    @Override
    public void create() {
        beginMenuCreation();
        yioGdxGame.beginBackgroundChange(1);
        createTopBezel();
        createBackButton();
        createList();
        endMenuCreation();
    }


    private void createBackButton() {
        spawnBackButton(460, Reaction.rbAboutGame).setSolidOnTouch(true);
    }


    private void createTopBezel() {
        ButtonYio topBezel = buttonFactory.getButton(generateRectangle(0, 0.87, 1, 0.13), 462, null);
        topBezel.loadTexture("menu_backgrounds/info_background.png");
        topBezel.setTouchable(false);
        topBezel.setShadow(false);
        topBezel.setBorder(false);
        topBezel.setAnimation(1);
    }


    private void createList() {
        scrollableListYio.setPosition(generateRectangle(0.05, 0.05, 0.9, 0.8));
        // The active area stops at 0.87, the bottom edge of the top bezel.
        scrollableListYio.setActiveArea(generateRectangle(0, 0, 1, 0.87));
        scrollableListYio.clearItems();

        scrollableListYio.addListItem(LanguagesManager.getInstance().getString("special_thanks_begin"), "", "title");
        // Both sources use entries of the form "#name: text", and a "#" is put before the
        // localized part, so one split handles both.
        String test = getTranslatorsString() + " #" + LanguagesManager.getInstance().getString("special_thanks_people_eng");
        String[] split = test.split("#");
        for (String token : split) {
            // Skips empty pieces, such as the one before the leading "#".
            if (token.length() < 2) continue;
            String[] split2 = token.split(":");
            String name = split2[0];
            String desc = split2[1];
            // Entries are written as "name: text", so desc keeps its leading space. A desc of just
            // " " has length 1 and is skipped.
            if (desc.length() < 2) continue;
            // A five-character name other than "Music" keeps only its last two characters, so
            // "abcde" becomes "de".
            if (name.length() == 5 && !name.equals("Music")) {
                name = name.substring(3);
            }
            scrollableListYio.addListItem(name, desc, desc);
        }

        scrollableListYio.appear();
    }


    private String getTranslatorsString() {
        ArrayList<LanguageChooseItem> chooseListItems = LanguagesManager.getInstance().getChooseListItems();
        StringBuilder builder = new StringBuilder();
        for (LanguageChooseItem chooseListItem : chooseListItems) {
            // Entries whose author is "sample_author" are left out of the credits.
            if (chooseListItem.author.equals("sample_author")) continue;
            builder.append("#");
            builder.append(chooseListItem.name);
            builder.append(": ");
            builder.append(chooseListItem.author);
        }
        return builder.toString();
    }
}
