/*
 * Builds the sandbox setup screen on one panel and restores the player's last choices into it. The
 * panel is a backdrop that ignores touches. The three sliders are made once per instance and only
 * shown again on later visits, while the back, check and start buttons are requested again on
 * every create. create ends by reading the "achikaps.sandbox" preferences into the sliders and
 * checks. saveSandboxOptions writes the same values back under the same keys and flushes them. The
 * start button runs rbStartSandboxGame.
 */
package yio.tro.achikaps_bug.menu.scenes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import yio.tro.achikaps_bug.game.loading.campaign.random_levels.DifficultyManager;
import yio.tro.achikaps_bug.menu.LanguagesManager;
import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.elements.ButtonYio;
import yio.tro.achikaps_bug.menu.elements.CheckButtonYio;
import yio.tro.achikaps_bug.menu.elements.slider.SbMapSize;
import yio.tro.achikaps_bug.menu.elements.slider.SbResources;
import yio.tro.achikaps_bug.menu.elements.slider.SliderBehavior;
import yio.tro.achikaps_bug.menu.elements.slider.SliderYio;
import yio.tro.achikaps_bug.stuff.GraphicsYio;

/**
 * Sandbox setup: three sliders and four checks on one panel, kept in "achikaps.sandbox" between
 * visits. The start button (id 83) is one of the Enter targets.
 */
public class SceneSandboxMenu extends SceneYio {

    public static final String PREFS = "achikaps.sandbox";
    ButtonYio basePanel;
    public SliderYio mapSizeSlider;
    public SliderYio difficultySlider;
    public SliderYio startingResourcesSlider;
    public CheckButtonYio chkEnemyBases;
    public CheckButtonYio chkEnemies;
    public CheckButtonYio chkRichDeposits;
    public CheckButtonYio chkTasks;
    /**
     * Height unit for one check row, as a screen fraction: it is the box side before conversion,
     * and three of it give the touch area's height.
     */
    private double hSize;
    /**
     * Centre height of the next check row; createCheck lowers it by 0.07 after each row, so
     * createChecks must reset it to 0.45 before the first one.
     */
    private double chkY;


    public SceneSandboxMenu() {
        // A null here means the sliders are not built yet; initSliders tests this field alone.
        mapSizeSlider = null;
    }


    @Override
    public void create() {
        beginMenuCreation();
        yioGdxGame.beginBackgroundChange(2);

        // The back button (id 80) leads to the game-mode choice.
        spawnBackButton(80, Reaction.rbChooseGameModeMenu);

        // The panel runs from 0.15 to 0.87; the sliders use its upper part, the checks the lower.
        basePanel = buttonFactory.getButton(generateRectangle(0.05, 0.15, 0.9, 0.72), 81, " ");
        // With no reaction and no touch handling, the panel serves only as the backdrop that the
        // sliders are linked to.
        basePanel.setReaction(null);
        basePanel.setTouchable(false);
        basePanel.setAnimation(7);

        // Must follow the panel's creation, because each slider is linked to basePanel when first
        // built; on later creates initSliders returns at once and the sliders are only shown again
        // below.
        initSliders();
        mapSizeSlider.appear();
        difficultySlider.appear();
        startingResourcesSlider.appear();

        createChecks();
        createStartButton();
        // Runs last because it calls setValueIndex and setChecked on the sliders and checks built
        // above; earlier, those fields would still be null on the first visit.
        loadSandboxOptions();

        endMenuCreation();
    }


    private void createStartButton() {
        ButtonYio startButton = buttonFactory.getButton(generateRectangle(0.55, 0.05, 0.4, 0.07), 83, languagesManager.getString("start"));
        startButton.setReaction(Reaction.rbStartSandboxGame);
        startButton.setAnimation(7);
    }


    private void initSliders() {
        // Testing one slider is enough, since all three are always built together in this method.
        if (mapSizeSlider != null) return;

        // Linked heights 0.9, 0.74 and 0.58 on the panel put the three sliders 0.16 apart, from
        // top to bottom.
        mapSizeSlider = createSlider(84, 0.9, "map_size");
        mapSizeSlider.setValues(0.5, 0, 2, 5);
        mapSizeSlider.setBehavior(new SbMapSize());

        difficultySlider = createSlider(85, 0.74, "difficulty");
        difficultySlider.setValues(0.5, 0, 2, 5);
        difficultySlider.setBehavior(getDifficultyBehavior());

        startingResourcesSlider = createSlider(86, 0.58, "starting_resources");
        startingResourcesSlider.setValues(0.5, 0, 2, 5);
        startingResourcesSlider.setBehavior(new SbResources());
    }


    private SliderYio createSlider(int id, double linkedPos, String title) {
        SliderYio slider = new SliderYio(menuControllerYio, id);
        // The touch offset is scaled by the screen width, so it grows with the screen.
        slider.setVerticalTouchOffset(0.05f * GraphicsYio.width);
        slider.setPos(0.15, 0, 0.7, 0);
        slider.setTitle(title);
        slider.setLinkedButton(basePanel, linkedPos);
        // Added to the scene only once, since createSlider is reached only through the first pass
        // of initSliders.
        menuControllerYio.addElementToScene(slider);
        return slider;
    }


    private SliderBehavior getDifficultyBehavior() {
        return new SliderBehavior() {
            @Override
            public String getValueString(LanguagesManager languagesManager, SliderYio sliderYio) {
                // The difficulty slider shows the DifficultyManager name for its index instead of
                // a number; the two empty callbacks leave it unaffected by the other sliders and
                // by its own changes.
                return DifficultyManager.getDifficultyName(sliderYio.getValueIndex());
            }


            @Override
            public void onAnotherSliderValueChanged(SliderYio trackingSlider, SliderYio yourSlider) {

            }


            @Override
            public void onValueChanged(SliderYio sliderYio) {

            }
        };
    }


    private void createChecks() {
        // Reset on every create, together with chkY, so a second visit lays the rows out exactly
        // like the first.
        hSize = 0.025;
        // Four rows, 0.07 apart, below the sliders: 0.45, 0.38, 0.31 and 0.24.
        chkY = 0.45;
        chkEnemyBases = createCheck(87, "enemy_base");
        chkEnemies = createCheck(88, "enemies");
        chkRichDeposits = createCheck(89, "rich_deposits");
        // The ids are not in row order: the last row, tasks, uses 82.
        chkTasks = createCheck(82, "tasks");
    }


    private CheckButtonYio createCheck(int id, String title) {
        // The converted size is used for both sides of the box; placing it at 0.88 minus that size
        // keeps its right edge at 0.88, inside the panel's span from 0.05 to 0.95.
        double checkButtonSize = GraphicsYio.convertToWidth(hSize);
        CheckButtonYio chkButton = CheckButtonYio.getCheckButton(
                menuControllerYio,
                generateSquare(0.88 - checkButtonSize, chkY - hSize / 2, checkButtonSize),
                id
        );
        // The touch area covers the full row width and 3 × 0.025 = 0.075 of height centred on
        // chkY. For the first row, at 0.45, that is 0.4125 to 0.4875. Rows are only 0.07 apart, so
        // neighbouring touch areas overlap by 0.005.
        chkButton.setTouchPosition(generateRectangle(0.05, chkY - 1.5 * hSize, 0.9, 3 * hSize));
        chkButton.setTitle(title);
        chkButton.setAnimation(7);
        // Lowered after the row is placed, so the order of the createCheck calls decides the order
        // of the rows.
        chkY -= 0.07;
        return chkButton;
    }


    private void loadSandboxOptions() {
        Preferences preferences = Gdx.app.getPreferences(PREFS);
        // With no saved value, each slider starts at index 1; enemy bases, enemies and tasks start
        // checked and rich deposits unchecked.
        mapSizeSlider.setValueIndex(preferences.getInteger("map_size", 1));
        difficultySlider.setValueIndex(preferences.getInteger("difficulty", 1));
        // The preference key here is "resources", not the slider's title; loadSandboxOptions and
        // saveSandboxOptions must keep using the same key.
        startingResourcesSlider.setValueIndex(preferences.getInteger("resources", 1));
        chkEnemyBases.setChecked(preferences.getBoolean("enemy_base", true));
        chkEnemies.setChecked(preferences.getBoolean("enemies", true));
        chkRichDeposits.setChecked(preferences.getBoolean("rich_deposits", false));
        chkTasks.setChecked(preferences.getBoolean("tasks", true));
    }


    /**
     * Reads every slider and check, so it needs create to have run at least once on this instance;
     * flush at the end writes the values to storage.
     */
    public void saveSandboxOptions() {
        Preferences preferences = Gdx.app.getPreferences(PREFS);
        preferences.putInteger("map_size", mapSizeSlider.getValueIndex());
        preferences.putInteger("difficulty", difficultySlider.getValueIndex());
        preferences.putInteger("resources", startingResourcesSlider.getValueIndex());
        preferences.putBoolean("enemy_base", chkEnemyBases.isChecked());
        preferences.putBoolean("enemies", chkEnemies.isChecked());
        preferences.putBoolean("rich_deposits", chkRichDeposits.isChecked());
        preferences.putBoolean("tasks", chkTasks.isChecked());
        preferences.flush();
    }
}
