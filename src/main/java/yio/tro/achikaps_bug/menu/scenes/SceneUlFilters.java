/*
 * Filter dialog for the user levels list, with two checkboxes (show completed levels, filter by
 * name substring) and a button that opens the keyboard to edit the search string. All three values
 * live in the "achikaps.ul_filters" preferences. The checkboxes are loaded from them on every
 * create and written back only when the back button is pressed. The search string is saved as soon
 * as keyboard input arrives. SceneUserLevels reads the same keys through the static getPreferences
 * to filter its list.
 */
package yio.tro.achikaps_bug.menu.scenes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import yio.tro.achikaps_bug.menu.KeyboardManager;
import yio.tro.achikaps_bug.menu.LanguagesManager;
import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.elements.ButtonYio;
import yio.tro.achikaps_bug.menu.elements.CheckButtonYio;
import yio.tro.achikaps_bug.menu.elements.keyboard.AbstractKbReaction;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;

public class SceneUlFilters extends SceneYio{

    private RectangleYio pos;
    private Reaction rbUserLevels;
    private ButtonYio label;
    private CheckButtonYio chkCompleted;
    private CheckButtonYio chkContainsString;
    private Reaction rbChangeString;
    private ButtonYio changeStringButton;


    @Override
    protected void initialization() {
        super.initialization();
        initReactions();
        // Centres a 0.8 by 0.3 panel horizontally and within the 0 to 0.9 vertical band, giving x
        // = 0.1 and y = 0.3.
        double w = 0.8;
        double h = 0.3;
        double x = (1 - w) / 2;
        double y = (0.9 - h) / 2;
        pos = new RectangleYio(
                x, y, w, h
        );
    }


    @Override
    public void create() {
        beginMenuCreation();
        yioGdxGame.beginBackgroundChange(2);
        createInternals();
        endMenuCreation();
    }


    private void createInternals() {
        // The back button uses rbUserLevels, which is the only place the checkbox states are
        // saved.
        spawnBackButton(870, rbUserLevels);
        createLabel();
        createCheckButtons();
        createChangeStringButton();
        loadValues();
    }


    private void createChangeStringButton() {
        // Placed 0.25 below the panel top with 0.1 side margins; for the panel at (0.1, 0.3, 0.8,
        // 0.3), that is x 0.2, y 0.35, width 0.6.
        RectangleYio csbPos = generateRectangle(pos.x + 0.1, pos.y + pos.height - 0.25, pos.width - 0.2, 0.045);
        changeStringButton = buttonFactory.getButton(
                csbPos,
                874,
                LanguagesManager.getInstance().getString("change_string")
        );
        changeStringButton.setShadow(false);
        changeStringButton.setAnimation(7);
        changeStringButton.setReaction(rbChangeString);
    }


    private void loadValues() {
        Preferences preferences = getPreferences();
        // These defaults must match those SceneUserLevels.createList uses: completed defaults to
        // true and contains_string to false.
        chkCompleted.setChecked(preferences.getBoolean("completed", true));
        chkContainsString.setChecked(preferences.getBoolean("contains_string", false));
    }


    private void saveValues() {
        Preferences preferences = getPreferences();
        preferences.putBoolean("completed", chkCompleted.isChecked());
        preferences.putBoolean("contains_string", chkContainsString.isChecked());
        // flush writes the values to storage; without it, they may not survive an app restart.
        preferences.flush();
    }


    /**
     * Static so that SceneUserLevels and the keyboard callback can reach the same preferences
     * store without a scene instance.
     */
    public static Preferences getPreferences() {
        return Gdx.app.getPreferences("achikaps.ul_filters");
    }


    private void createCheckButtons() {
        double w = 0.04;
        // The height is derived from the width so the checkbox appears square on screen; with the
        // default panel, x is 0.1 + 0.8 - 0.05 - 0.04 = 0.81.
        double h = GraphicsYio.convertToHeight(w);
        double x = pos.x + pos.width - 0.05 - w;
        double y = pos.y + pos.height - 0.07 - h;
        double offset = 0.04;
        chkCompleted = CheckButtonYio.getCheckButton(
                menuControllerYio,
                generateSquare(x, y - h / 2, w),
                872
        );
        // The touch area spans the whole panel width and three checkbox heights, centred on the
        // checkbox row, so a tap anywhere on the row toggles it.
        RectangleYio pos1 = generateRectangle(pos.x, y - 1.5 * h, pos.width, 3 * h);
        chkCompleted.setTouchPosition(pos1);
        chkCompleted.setTitle("completed_levels");
        chkCompleted.setAnimation(7);
        // Moves y down by one checkbox height plus a 0.04 gap for the next row.
        y -= h + offset;
        chkContainsString = CheckButtonYio.getCheckButton(
                menuControllerYio,
                generateSquare(x, y - h / 2, w),
                873
        );
        pos1 = generateRectangle(pos.x, y - 1.5 * h, pos.width, 3 * h);
        chkContainsString.setTouchPosition(pos1);
        chkContainsString.setTitle("contains_string");
        chkContainsString.setAnimation(7);
        y -= h + offset;
    }


    private void createLabel() {
        label = buttonFactory.getButton(
                generateRectangle(pos.x, pos.y, pos.width, pos.height),
                871,
                null
        );
        // Text is added and rendered only while the button has no rendered image, so later visits
        // don't append duplicate lines.
        if (label.notRendered()) {
            label.addTextLine(LanguagesManager.getInstance().getString("filters"));
            // Four blank lines below the title pad the label to hold the checkbox rows and the
            // string button.
            for (int i = 0; i < 4; i++) {
                label.addTextLine(" ");
            }
            buttonRenderer.renderButton(label);
        }
        label.setTouchable(false);
        label.setAnimation(7, true);
    }


    private void initReactions() {
        rbUserLevels = new Reaction() {
            @Override
            protected void reaction() {
                // Saves before switching scenes, so leaving any other way drops checkbox changes.
                saveValues();
                Scenes.userLevels.create();
            }
        };
        rbChangeString = new Reaction() {
            @Override
            protected void reaction() {
                openKeyboardToChangeSearchString();
            }
        };
    }


    private void openKeyboardToChangeSearchString() {
        // The keyboard opens with the currently saved search string, or empty text if none is
        // saved.
        String defValue = getPreferences().getString("search_string", "");
        KeyboardManager.getInstance().apply(defValue, new AbstractKbReaction() {
            @Override
            public void onInputFromKeyboardReceived(String inputText) {
                Preferences preferences = SceneUlFilters.getPreferences();
                // Saved and flushed immediately, independently of the checkbox states.
                preferences.putString("search_string", inputText);
                preferences.flush();
            }
        });
    }
}
