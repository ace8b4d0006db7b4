/*
 * Lists user levels, filtered by the settings SceneUlFilters stores, and starts loading the one
 * tapped. The scrollable list is created once in initialization and refilled on every create. A
 * level is skipped when completed levels are hidden and it is completed, or when name filtering is
 * on and its name lacks the search string. An "add my level" entry is always appended last.
 * Tapping it opens the how-to scene; tapping any other item starts loading with that item's map
 * key.
 */
package yio.tro.achikaps_bug.menu.scenes;

import com.badlogic.gdx.Preferences;

import yio.tro.achikaps_bug.game.loading.LoadingParameters;
import yio.tro.achikaps_bug.game.loading.user_levels.AbstractUserLevel;
import yio.tro.achikaps_bug.game.loading.user_levels.UserLevelFactory;
import yio.tro.achikaps_bug.game.loading.user_levels.UserLevelProgressManager;
import yio.tro.achikaps_bug.menu.LanguagesManager;
import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.elements.ButtonYio;
import yio.tro.achikaps_bug.menu.elements.scrollable_list.ListBehaviorYio;
import yio.tro.achikaps_bug.menu.elements.scrollable_list.ListItemYio;
import yio.tro.achikaps_bug.menu.elements.scrollable_list.ScrollableListYio;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;

public class SceneUserLevels extends SceneYio{

    private ButtonYio topBezel;
    private ButtonYio backButton;
    private ButtonYio filtersButton;
    private Reaction rbFilters;
    ScrollableListYio scrollableListYio;

    @Override
    protected void initialization() {
        super.initialization();
        // Built and added to the scene only once here; createList just repositions, clears and
        // refills it.
        scrollableListYio = new ScrollableListYio(782, menuControllerYio);
        scrollableListYio.setCanBeEdited(false);
        scrollableListYio.setBehavior(getListBehavior());
        menuControllerYio.addElementToScene(scrollableListYio);
        initReactions();
    }


    private void initReactions() {
        rbFilters = new Reaction() {
            @Override
            protected void reaction() {
                Scenes.ulFilters.create();
            }
        };
    }


    private ListBehaviorYio getListBehavior() {
        return new ListBehaviorYio() {
            @Override
            public void onItemClicked(ScrollableListYio scrollableListYio, int index) {
                onListItemClicked(index);
            }
        };
    }


    private void onListItemClicked(int index) {
        // The last item is always the appended "add my level" entry, so with three levels shown,
        // index 3 opens the instructions instead of loading.
        if (index == scrollableListYio.getListItems().size() - 1) {
            Scenes.howToAddUserLevel.create();
        } else {
            ListItemYio listItem = scrollableListYio.getListItem(index);
            // The key was set to level.getMapKey() in createList and is passed to the loader as
            // "key".
            String levelKey = listItem.getKey();
            LoadingParameters loadingParameters = new LoadingParameters();
            loadingParameters.addParameter("key", levelKey);
            menuControllerYio.yioGdxGame.loadingManager.startLoading(
                    8,
                    loadingParameters
            );
        }
    }


    @Override
    public void create() {
        beginMenuCreation();
        yioGdxGame.beginBackgroundChange(2);
        createTopBezel();
        createBackButton();
        createFiltersButton();
        createList();
        endMenuCreation();
    }


    private void createFiltersButton() {
        RectangleYio r = generateRectangle(0.55, 0.90, 0.40, 0.07);
        filtersButton = buttonFactory.getButton(r, 783, languagesManager.getString("filters"));
        filtersButton.setReaction(rbFilters);
        filtersButton.setAnimation(1);
        // Extends the touch area beyond the button bounds by 5% of screen height.
        filtersButton.setTouchOffset(0.05f * GraphicsYio.height);
        filtersButton.setSolidOnTouch(true);
    }


    private void createBackButton() {
        backButton = spawnBackButton(780, Reaction.rbChooseGameModeMenu);
        backButton.setSolidOnTouch(true);
    }


    private void createTopBezel() {
        RectangleYio pos = generateRectangle(0, 0.87, 1, 0.13);
        topBezel = buttonFactory.getButton(pos, 781, null);
        topBezel.loadTexture("pixels/save_screen_top_background.png");
        topBezel.setTouchable(false);
        topBezel.setShadow(false);
        topBezel.setBorder(false);
        topBezel.setAnimation(1);
    }


    private void createList() {
        scrollableListYio.setPosition(generateRectangle(0.05, 0.05, 0.9, 0.80));
        // The active area ends at 0.87, where the top bezel begins.
        scrollableListYio.setActiveArea(generateRectangle(0, 0, 1, 0.87));
        // Cleared first so repeated visits don't duplicate entries.
        scrollableListYio.clearItems();
        UserLevelFactory factory = UserLevelFactory.getInstance();
        Preferences preferences = SceneUlFilters.getPreferences();
        boolean allowCompletedLevels = preferences.getBoolean("completed", true);
        // No default is given here; libGDX returns false for a missing boolean key, which matches
        // the default SceneUlFilters uses.
        boolean allowContainsString = preferences.getBoolean("contains_string");
        String searchString = preferences.getString("search_string", "");
        for (AbstractUserLevel level : factory.levels) {
            // Completion is checked by map key through the progress manager, the same check
            // getLevelDescription uses.
            if (!allowCompletedLevels && UserLevelProgressManager.getInstance().isLevelCompleted(level.getMapKey())) continue;
            // Case-insensitive substring match on the name; for example, the search "Fo" matches
            // "Big forest".
            if (allowContainsString && !level.getMapName().toLowerCase().contains(searchString.toLowerCase())) continue;
            scrollableListYio.addListItem(level.getMapName(), getLevelDescription(level), level.getMapKey());
        }
        // This entry's key is never looked up, because onListItemClicked handles the last index
        // before reading any key.
        scrollableListYio.addListItem(
                LanguagesManager.getInstance().getString("add_my_level"),
                " ",
                " "
        );
        scrollableListYio.appear();
    }


    private String getLevelDescription(AbstractUserLevel level) {
        UserLevelProgressManager progressManager = UserLevelProgressManager.getInstance();
        // Returns the localized "completed" text for finished levels and a single space otherwise.
        boolean completed = progressManager.isLevelCompleted(level.getMapKey());
        if (completed) {
            return LanguagesManager.getInstance().getString("completed");
        }
        return " ";
    }
}
