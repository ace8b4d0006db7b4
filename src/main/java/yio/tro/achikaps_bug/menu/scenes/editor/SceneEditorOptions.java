/*
 * Builds the editor's modal options panel: an invisible close area, a background panel, sliders
 * for unit count and difficulty, check buttons for electricity and grid, and a two-column set of
 * buttons that open other editor scenes. create must lay things out in a fixed order (sliders,
 * then checks, then bottom buttons), because the button column's starting height is read from the
 * grid check's touch position. The sliders are built once and reused on later openings, while the
 * other elements are created again on each create. hide writes the check states back into
 * GameRules and then destroys the elements with ids 340 through 359.
 */
package yio.tro.achikaps_bug.menu.scenes.editor;

import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.loading.campaign.random_levels.DifficultyManager;
import yio.tro.achikaps_bug.menu.LanguagesManager;
import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.behaviors.editor.EditorActions;
import yio.tro.achikaps_bug.menu.elements.ButtonYio;
import yio.tro.achikaps_bug.menu.elements.CheckButtonYio;
import yio.tro.achikaps_bug.menu.elements.slider.SliderBehavior;
import yio.tro.achikaps_bug.menu.elements.slider.SliderYio;
import yio.tro.achikaps_bug.menu.scenes.Scenes;
import yio.tro.achikaps_bug.menu.scenes.gameplay.ModalSceneYio;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;

public class SceneEditorOptions extends ModalSceneYio{

    ButtonYio closeButton;
    ButtonYio basePanel;
    RectangleYio base;
    public SliderYio sliderUnits;
    private CheckButtonYio chkElectricity;
    private CheckButtonYio chkGrid;
    private double currentX;
    private double currentY;
    private double bWidth;
    private double bHeight;
    private double innerOffset;
    Reaction rbEditRecipes;
    private Reaction rbRandomAdventure;
    private Reaction rbGreetings;
    public SliderYio sliderDifficulty;


    @Override
    protected void initialization() {
        super.initialization();

        // A null sliderUnits is the flag initSliders checks, so the sliders are built on the first
        // create only.
        sliderUnits = null;
        // The panel is 1.02 wide and starts at -0.01, so it reaches a little past the left, right
        // and bottom screen edges.
        base = new RectangleYio(0, -0.01, 1.02, 0.6900000000000001);
        // Centres the panel horizontally: 0.5 - 1.02 / 2 gives x = -0.01.
        base.x = 0.5f - base.width / 2;

        initReactions();
    }


    private void initReactions() {
        rbEditRecipes = new Reaction() {
            @Override
            protected void reaction() {
                hide();
                Scenes.editRecipes.create();
            }
        };

        rbRandomAdventure = new Reaction() {
            @Override
            protected void reaction() {
                hide();
                Scenes.confirmGenerateRandomAdventure.create();
            }
        };

        rbGreetings = new Reaction() {
            @Override
            protected void reaction() {
                hide();
                Scenes.editorGreetings.create();
            }
        };
    }


    @Override
    public void create() {
        // A full-width button covering the lower 90% of the screen that is never drawn; touches
        // landing on it run rbHideEditorOptions.
        closeButton = buttonFactory.getButton(generateRectangle(0, 0, 1, 0.9), 340, null);
        closeButton.setReaction(EditorActions.rbHideEditorOptions);
        closeButton.setAnimation(2);
        closeButton.setRenderable(false);

        // The visible panel takes no reaction and acts only as a backdrop. The sliders are linked
        // to it, and isVisible reports its state.
        basePanel = buttonFactory.getButton(generateRectangle(base.x, base.y, base.width, base.height), 350, " ");
        basePanel.setReaction(null);
        basePanel.setAnimation(2);

        createInternals();
    }


    private void createInternals() {
        createSliders();
        createChecks();
        createBottomButtons();
    }


    private void createBottomButtons() {
        bWidth = 0.45;
        bHeight = 0.045;
        resetCurrentY();
        // Spaces the buttons so exactly four fit in the first column. For example, with currentY =
        // 0.4, innerOffset = (0.4 - 0.18) / 4 = 0.055, and each step is 0.1. Buttons land at 0.4,
        // 0.3, 0.2 and 0.1, and the next currentY of 0.0 is below 0.055. The last three buttons
        // therefore go into the right column.
        innerOffset = (currentY - 4 * bHeight) / 4d;
        // The left column's buttons are centred on x = 0.25, starting at 0.025.
        currentX = 0.25 - bWidth / 2;

        addInnerButton(357, "recipes", rbEditRecipes);
        addInnerButton(343, "edit_goals", EditorActions.rbShowEditorEditGoalsBoard);
        addInnerButton(344, "enemies", EditorActions.rbShowEnemiesParams);
        addInnerButton(345, "palace", EditorActions.rbShowPalaceParams);
        addInnerButton(346, "export", EditorActions.rbEditorExport);
        addInnerButton(349, "random_adventure", rbRandomAdventure);
        addInnerButton(352, "greetings", rbGreetings);
    }


    private void resetCurrentY() {
        // Starts the column 0.05 plus one button height below the grid check. The check's touch
        // position is in pixels, so it is divided by the screen height to get a screen fraction.
        // This is why createChecks has to run before createBottomButtons.
        currentY = chkGrid.getTouchPosition().y / GraphicsYio.height - bHeight - 0.05;
    }


    private void addInnerButton(int id, String key, Reaction reaction) {
        ButtonYio buttonYio = buttonFactory.getButton(generateRectangle(currentX, currentY, bWidth, bHeight), id, null);
        buttonYio.setGrayBackgroundForced(true);
        buttonYio.setTextLine(languagesManager.getString(key));
        // The button is rendered only after its text line is set, so the text appears in the
        // rendered button.
        buttonRenderer.renderButton(buttonYio);
        buttonYio.setAnimation(2);
        buttonYio.setBorder(false);
        buttonYio.setReaction(reaction);
        // The touch offset is half of innerOffset, converted with convertToWidth.
        buttonYio.setTouchOffset((float) (GraphicsYio.convertToWidth(innerOffset) / 2d));
        buttonYio.setShadow(false);

        // move down, switch to the second column when out of space
        currentY -= bHeight + innerOffset;
        // When the next slot would drop below one gap from the bottom, the layout moves to the
        // right column (centred on 0.75) and restarts at the top height.
        if (currentY < innerOffset) {
            currentX = 0.75 - bWidth / 2;
            resetCurrentY();
        }
    }


    private void createSliders() {
        initSliders();
        // The sliders appear before their value indices are loaded.
        appearSliders();
        loadSliderValues();
    }


    private void loadSliderValues() {
        // The units slider shows how many units the game controller currently holds. The
        // difficulty slider shows the current GameRules difficulty.
        sliderUnits.setValueIndex(yioGdxGame.gameController.unitsManager.units.size());
        sliderDifficulty.setValueIndex(GameRules.difficulty);
    }


    private void appearSliders() {
        sliderUnits.appear();
        sliderDifficulty.appear();
    }


    private void createChecks() {
        double checkButtonSize = 0.045;
        double hSize = GraphicsYio.convertToHeight(checkButtonSize);
        // The first check sits 0.27 below the panel's top edge.
        double y = base.y + base.height - 0.27;

        chkElectricity = CheckButtonYio.getCheckButton(menuControllerYio, generateSquare(0.9, y - hSize / 2, checkButtonSize), 347);
        // Each check's touch rectangle spans the full width and 2 * hSize in height, centred on y.
        // Because the next check is placed 2 * hSize lower, the two touch areas meet edge to edge
        // without overlapping.
        chkElectricity.setTouchRectangle(generateRectangle(0, y - hSize, 1, 2 * hSize));
        chkElectricity.setTitle("electricity");
        chkElectricity.setAnimation(2);
        y -= 2 * hSize;

        chkGrid = CheckButtonYio.getCheckButton(menuControllerYio, generateSquare(0.9, y - hSize / 2, checkButtonSize), 351);
        chkGrid.setTouchRectangle(generateRectangle(0, y - hSize, 1, 2 * hSize));
        chkGrid.setTitle("grid");
        chkGrid.setAnimation(2);

        // The checks are reloaded from GameRules on every create, so they always show the current
        // rules.
        chkElectricity.setChecked(GameRules.electricityEnabled);
        chkGrid.setChecked(GameRules.gridEnabled);
    }


    private void initSliders() {
        // The two sliders are added to the scene only on the first call. Both report to the editor
        // manager and are linked to basePanel at positions 0.88 and 0.7.
        if (sliderUnits == null) {
            sliderUnits = new SliderYio(menuControllerYio, 342);
            sliderUnits.setInternalSegmentsHidden(true);
            sliderUnits.setVerticalTouchOffset(0.1f * GraphicsYio.width);
            sliderUnits.setSolidWidth(true);
            sliderUnits.setValues(0, 0, 50, 2);
            sliderUnits.setPos(0.05, 0, 0.9, 0);
            sliderUnits.addListener(yioGdxGame.gameController.editorManager);
            sliderUnits.setLinkedButton(basePanel, 0.88);
            sliderUnits.setTitle("editor_options2");
            sliderUnits.setTitleOffset(0.1f * GraphicsYio.width);
            menuControllerYio.addElementToScene(sliderUnits);

            sliderDifficulty = new SliderYio(menuControllerYio, 348);
            sliderDifficulty.setVerticalTouchOffset(0.1f * GraphicsYio.width);
            sliderDifficulty.setSolidWidth(true);
            sliderDifficulty.setValues(0, 0, 2, 2);
            sliderDifficulty.setPos(0.05, 0, 0.9, 0);
            sliderDifficulty.addListener(yioGdxGame.gameController.editorManager);
            sliderDifficulty.setLinkedButton(basePanel, 0.7);
            sliderDifficulty.setTitle("difficulty");
            sliderDifficulty.setTitleOffset(0.1f * GraphicsYio.width);
            sliderDifficulty.setBehavior(getDifficultySliderBehavior());
            menuControllerYio.addElementToScene(sliderDifficulty);
        }
    }


    private SliderBehavior getDifficultySliderBehavior() {
        // Changes are forwarded to the editor manager. The displayed text is the difficulty name
        // for the slider's current index rather than a number.
        return new SliderBehavior() {
            @Override
            public void onValueChanged(SliderYio sliderYio) {
                yioGdxGame.gameController.editorManager.onDifficultySliderChange(sliderDifficulty);
            }

            @Override
            public String getValueString(LanguagesManager languagesManager, SliderYio sliderYio) {
                return DifficultyManager.getDifficultyName(sliderYio.getValueIndex());
            }

            @Override
            public void onAnotherSliderValueChanged(SliderYio sliderYio, SliderYio anotherSlider) {

            }
        };
    }


    @Override
    public void hide() {
        // Without this guard, hiding an already hidden panel would apply the check states again.
        if (!isVisible()) return;

        applyChanges();
        destroyByIndex(340, 359);
    }


    private void applyChanges() {
        checkToApplyElectricityChange();
        // The grid flag is copied straight across. Electricity needs the change check below.
        GameRules.gridEnabled = chkGrid.isChecked();
    }


    private void checkToApplyElectricityChange() {
        boolean alreadyHasValue = GameRules.electricityEnabled;
        GameRules.electricityEnabled = chkElectricity.isChecked();
        // Nothing is refreshed when the electricity setting did not change.
        if (GameRules.electricityEnabled == alreadyHasValue) return;

        // Only the construction dialog's "infrastructure" tab is refreshed.
        Scenes.constructionDialog.dialog.updateSingleTab("infrastructure");

        // When electricity is switched off, every player planet is unpaused.
        if (!GameRules.electricityEnabled) {
            for (Planet planet : yioGdxGame.gameController.planetsManager.playerPlanets) {
                planet.setPaused(false);
            }
        }
    }


    public boolean isVisible() {
        // basePanel stays null until the first create, so the panel counts as hidden before then.
        if (basePanel == null) return false;
        return basePanel.isVisible();
    }
}
