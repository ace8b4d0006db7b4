/*
 * Lets the user pick a language from a scrollable list. The list element is created once in
 * initialization with id 171, made non-editable, given a click behavior and added to the scene.
 * Each create adds a top bezel and a back button and refills the list from LanguagesManager.
 * Clicking an item passes that item's key to CustomLanguageLoader.setAndSaveLanguage, clears the
 * menu controller and builds the main menu scene.
 */
package yio.tro.achikaps_bug.menu.scenes.options;

import java.util.ArrayList;

import yio.tro.achikaps_bug.menu.CustomLanguageLoader;
import yio.tro.achikaps_bug.menu.LanguageChooseItem;
import yio.tro.achikaps_bug.menu.LanguagesManager;
import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.elements.ButtonYio;
import yio.tro.achikaps_bug.menu.elements.scrollable_list.ListBehaviorYio;
import yio.tro.achikaps_bug.menu.elements.scrollable_list.ListItemYio;
import yio.tro.achikaps_bug.menu.elements.scrollable_list.ScrollableListYio;
import yio.tro.achikaps_bug.menu.scenes.SceneYio;
import yio.tro.achikaps_bug.menu.scenes.Scenes;

public class SceneLanguages extends SceneYio{

	ScrollableListYio scrollableListYio;


	@Override
	protected void initialization() {
		super.initialization();

		scrollableListYio = new ScrollableListYio(171, menuControllerYio);
		scrollableListYio.setCanBeEdited(false);
		scrollableListYio.setBehavior(new ListBehaviorYio() {
			@Override
			public void onItemClicked(ScrollableListYio scrollableListYio, int index) {
				ListItemYio listItemYio = scrollableListYio.getListItem(index);
				String key = listItemYio.getKey();
				CustomLanguageLoader.setAndSaveLanguage(key);
				// Clearing before Scenes.mainMenu.create() removes this scene's elements, so the
				// main menu is built on an empty controller after the language switch.
				menuControllerYio.clear();
				Scenes.mainMenu.create();
			}
		});

		menuControllerYio.addElementToScene(scrollableListYio);
	}
	

	@Override
	public void create() {
		beginMenuCreation();
		yioGdxGame.beginBackgroundChange(2);

		ButtonYio topBezel = buttonFactory.getButton(generateRectangle(
				0, 0.87, 1, 0.13
		), 491, null);
		topBezel.loadTexture("pixels/save_screen_top_background.png");
		topBezel.setTouchable(false);
		topBezel.setShadow(false);
		topBezel.setBorder(false);
		topBezel.setAnimation(1);

		ButtonYio backButton = spawnBackButton(490, Reaction.rbSettingsMenu);
		backButton.setSolidOnTouch(true);

		initList();

		endMenuCreation();
	}


	private void initList() {
		ArrayList<LanguageChooseItem> chooseListItems = LanguagesManager.getInstance().getChooseListItems();

		// The position and active area are reapplied on each create, not only once in
		// initialization.
		scrollableListYio.setPosition(generateRectangle(0.05, 0.05, 0.9, 0.8));
		// The active area covers the full width from 0 up to 0.87, where the top bezel starts, so
		// list touches stop at the bezel.
		scrollableListYio.setActiveArea(generateRectangle(0, 0, 1, 0.87));

		// Clearing first means reopening the scene does not duplicate items.
		scrollableListYio.clearItems();
		// Items keep the order returned by getChooseListItems; each passes title, author and name
		// to addListItem in that order.
		for (LanguageChooseItem chooseListItem : chooseListItems) {
			scrollableListYio.addListItem(chooseListItem.title, chooseListItem.author, chooseListItem.name);
		}

		scrollableListYio.appear();
	}

}
