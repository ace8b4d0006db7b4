/*
 * Builds and updates the in-game HUD layer: persistent elements made in create() (pause, units
 * panel, actions menu, optional timer and speed controls, problem notifier), buttons for the
 * currently selected planet, and small control sets for special touch modes. initialization() must
 * run before create() and the show methods, because it builds the contextButtons list, the
 * delete-button positions, the reactions and the fake planets they use. showBuildButtons fills
 * contextButtons and hidePlanetButtons destroys what it holds, so the two work as a pair around a
 * selection. Most hide methods read the game controller's current touch mode and return early
 * while their own mode is still active, so they only take effect once the mode has changed.
 */
package yio.tro.achikaps_bug.menu.scenes.gameplay;

import java.util.ArrayList;

import yio.tro.achikaps_bug.SettingsManager;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.TouchMode;
import yio.tro.achikaps_bug.game.game_objects.planets.Airport;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_objects.planets.PlanetPlan;
import yio.tro.achikaps_bug.game.game_objects.planets.PlatformPlanet;
import yio.tro.achikaps_bug.game.game_objects.planets.WorkablePlanet;
import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.behaviors.gameplay.GameplayReactions;
import yio.tro.achikaps_bug.menu.elements.ButtonYio;
import yio.tro.achikaps_bug.menu.elements.ForefingerMenu;
import yio.tro.achikaps_bug.menu.elements.SwitchButton;
import yio.tro.achikaps_bug.menu.elements.gameplay.ActionsMenuButton;
import yio.tro.achikaps_bug.menu.elements.gameplay.PlanetNameLabel;
import yio.tro.achikaps_bug.menu.elements.gameplay.TimerLabelElement;
import yio.tro.achikaps_bug.menu.elements.gameplay.problem_notifier.ProblemNotifierView;
import yio.tro.achikaps_bug.menu.elements.gameplay.speed_controls.SpeedControlsElement;
import yio.tro.achikaps_bug.menu.scenes.Scenes;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;

/**
 * Buttons are fetched from buttonFactory by an integer id; each button kind here has its own id,
 * and the same id is requested again every time that button is shown.
 */
public class SceneGameOverlay extends ModalSceneYio {

    /**
     * Id passed to buttonFactory.getButton for the units panel button; unlike the other literal
     * ids it is a public constant, so code outside this class can refer to the same id.
     */
    public static final int UNITS_PANEL_BUTTON_ID = 3128773;
    public ButtonYio buildMenuButton;
    public ButtonYio deleteButton;
    public ButtonYio glassButton;
    public ButtonYio planetInfoButton;
    public ButtonYio buildQueueButton;
    public ButtonYio pauseMenuButton;
    public SwitchButton playPauseButton;
    /**
     * Delete button square at the top-left, used when neither the timer nor the speed controls
     * occupy that area.
     */
    private RectangleYio defDelPos;
    public SpeedControlsElement speedControlsElement;
    TimerLabelElement timerLabelElement;
    public ProblemNotifierView problemNotifierView;
    public PlanetNameLabel planetNameLabel;
    /**
     * Buttons shown for the current selection, in left-to-right order; showContextButtons clears
     * and refills it, centerContextButtons lays it out, and hidePlanetButtons destroys every entry
     * without clearing the list.
     */
    ArrayList<ButtonYio> contextButtons;
    public ButtonYio unitsPanelButton;
    /**
     * Same square as defDelPos but starting from 0.85 instead of 1, so 0.15 lower; used when the
     * timer or speed controls are shown.
     */
    private RectangleYio lowerDelPos;
    private ButtonYio quickPlatformButton;
    public ForefingerMenu forefingerMenu;
    private ButtonYio quickConstructionButton;
    public ButtonYio resetTouchModeButton;
    Planet fakeQuickPlatformModePlanet;
    private PlatformPlanet fakeObstaclePlanet;
    /**
     * Created lazily on the first airport selection and reused afterwards; initialization() resets
     * it to null.
     */
    private Reaction airportAttackBehavior;
    private ButtonYio attackButton;
    public ButtonYio okClickModeButton;
    Planet fakeAttackModePlanet;
    public ButtonYio undoAddTagButton;
    /**
     * Reactions for the ok and undo buttons of attack-target mode, built in createReactions.
     */
    private Reaction rbAddAttackTag;
    private Reaction rbUndoAddTag;
    public ActionsMenuButton actionMenuButton;
    private ButtonYio quickLinksButton;
    private Reaction qLinksReaction;
    Planet fakeQuickLinksPlatform;


    /**
     * Sets up the name label and forefinger menu, then nulls the lazily made elements so the
     * checkToCreate methods build fresh ones on the next create(). actionMenuButton is not reset
     * here, so an existing one is kept.
     */
    @Override
    protected void initialization() {
        super.initialization();
        planetNameLabel = new PlanetNameLabel(menuControllerYio, 38);
        planetNameLabel.setPosition(generateRectangle(0.5, 0.99, 0, 0.1));
        menuControllerYio.addElementToScene(planetNameLabel);
        forefingerMenu = new ForefingerMenu(37);
        menuControllerYio.addElementToScene(forefingerMenu);
        timerLabelElement = null;
        problemNotifierView = null;
        speedControlsElement = null;
        airportAttackBehavior = null;
        rbAddAttackTag = null;
        contextButtons = new ArrayList<>();
        // Both delete positions share x 0.01 and size 0.1 and differ only in the vertical start, 1
        // versus 0.85, before the converted 0.11 is subtracted.
        defDelPos = generateSquare(0.01, 1 - GraphicsYio.convertToHeight(0.11), 0.1);
        lowerDelPos = generateSquare(0.01, 0.85 - GraphicsYio.convertToHeight(0.11), 0.1);
        // Reactions must exist before any show method runs, because showQuickConstructionButtons
        // and showAttackModeUI hand them to buttons.
        createReactions();
        createFakePlanets();
    }


    private void createReactions() {
        // Confirm button of attack-target mode: applies the bombing tags placed so far and leaves
        // the mode, after which hideAttackModeUI no longer returns early.
        rbAddAttackTag = new Reaction() {
            @Override
            protected void reaction() {
                gameController.bombingManager.applyTags();
                gameController.resetTouchMode();
            }
        };

        // Undo removes only the last tag and keeps the mode active, so the player can keep
        // choosing targets.
        rbUndoAddTag = new Reaction() {
            @Override
            protected void reaction() {
                gameController.bombingManager.removeLastAddedTag();
            }
        };

        // Clears the selected planet's buttons before switching to QUICK_LINKS, the same order
        // onAirportAttackButtonPressed uses for its mode.
        qLinksReaction = new Reaction() {
            @Override
            protected void reaction() {
                Scenes.gameOverlay.hidePlanetButtons();
                gameController.setTouchMode(TouchMode.QUICK_LINKS);
            }
        };
    }


    // These planets only supply name keys for the name label in special touch modes
    private void createFakePlanets() {
        fakeQuickPlatformModePlanet = new PlatformPlanet(null) {
            @Override
            public String getNameKey() {
                return "quick_platform_construction";
            }
        };

        fakeAttackModePlanet = new PlatformPlanet(null) {
            @Override
            public String getNameKey() {
                return "choose_attack_target";
            }
        };

        fakeQuickLinksPlatform = new PlatformPlanet(null) {
            @Override
            public String getNameKey() {
                return "quick_links";
            }
        };

        fakeObstaclePlanet = new PlatformPlanet(null) {
            @Override
            public String getNameKey() {
                return "obstacle";
            }
        };
    }


    /**
     * Creates the actions menu button only once and adds it to the scene at the bottom-left
     * corner; later calls keep the existing instance.
     */
    private void checkToCreateActionMenuButton() {
        if (actionMenuButton == null) {
            actionMenuButton = new ActionsMenuButton(menuControllerYio, 39);
            actionMenuButton.setPosition(generateSquare(0, 0, 0.07));
            menuControllerYio.addElementToScene(actionMenuButton);
        }
    }


    @Override
    public void create() {
        beginMenuCreation();
        // The glass strip is created and destroyed at once, so the scene opens without it;
        // showBuildMenuButton recreates it when a selected planet can be a parent.
        createGlassButton();
        glassButton.destroy();
        // Must come before createActionMenuButton, which dereferences actionMenuButton without a
        // null check.
        checkToCreateActionMenuButton();
        createPauseMenuButton();
        createUnitsPanelButton();
        createActionMenuButton();
        checkToCreateTimerLabel();
        checkToCreateSpeedControls();
        createProblemNotifier();
        endMenuCreation();
    }


    /**
     * Skipped entirely when the setting is off, leaving any earlier element untouched. Height is
     * 0.06 and width twice that converted to width units; with the timer on, the top moves down by
     * 0.04, so topY 0.96 gives y = 0.96 - 0.06 = 0.90, otherwise y = 0.94.
     */
    private void checkToCreateSpeedControls() {
        if (!SettingsManager.getInstance().showSpeedControls) return;

        if (speedControlsElement == null) {
            speedControlsElement = SpeedControlsElement.getInstance(menuControllerYio);
        }
        double sceHeight = 0.06;
        double topY = 1;
        if (SettingsManager.getInstance().showTimer) {
            topY -= 0.04;
        }
        speedControlsElement.setPosition(generateRectangle(0, topY - sceHeight, 2 * GraphicsYio.convertToWidth(sceHeight), sceHeight));
        speedControlsElement.appear();
    }


    /**
     * The notifier is created once and made to appear on every create().
     */
    private void createProblemNotifier() {
        checkToInitializeProblemNotifier();
        problemNotifierView.appear();
    }


    private void checkToInitializeProblemNotifier() {
        if (problemNotifierView == null) {
            problemNotifierView = new ProblemNotifierView(menuControllerYio, -1);
            menuControllerYio.addElementToScene(problemNotifierView);
        }
    }


    /**
     * Wires the actions menu button to the enemies manager's next-wave timer each time the scene
     * is created, and widens its touch area by a tenth of the screen width.
     */
    private void createActionMenuButton() {
        actionMenuButton.setReaction(GameplayReactions.rbShowActionsMenu);
        actionMenuButton.setTouchOffset(0.1f * GraphicsYio.width);
        actionMenuButton.setNextWaveTimer(menuControllerYio.yioGdxGame.gameController.enemiesManager.getNextWaveTimer());
        actionMenuButton.appear();
    }


    private void createUnitsPanelButton() {
        unitsPanelButton = buttonFactory.getButton(generateSquare(0.93, 0, 0.07), UNITS_PANEL_BUTTON_ID, null);
        loadButtonOnce(unitsPanelButton, "menu/gameplay/workers_panel.png");
        unitsPanelButton.setReaction(GameplayReactions.rbShowUnitsPanel);
        unitsPanelButton.setTouchOffset(0.1f * GraphicsYio.width);
        unitsPanelButton.setAnimation(2);
        unitsPanelButton.setShadow(false);
        unitsPanelButton.setBorder(false);
    }


    /**
     * Pause button in the top-right corner: x is 1 minus the same converted size used as its
     * width, putting it against the right edge. It is tagged as the back button and opens the
     * pause menu.
     */
    private void createPauseMenuButton() {
        pauseMenuButton = buttonFactory.getButton(generateSquare(1 - GraphicsYio.convertToWidth(0.07), 0.93, GraphicsYio.convertToWidth(0.07)), 30, null);
        loadButtonOnce(pauseMenuButton, "menu_icon.png");
        pauseMenuButton.setReaction(Reaction.rbPauseMenu);
        pauseMenuButton.setAnimation(1);
        pauseMenuButton.setShadow(false);
        pauseMenuButton.setBorder(false);
        pauseMenuButton.tagAsBackButton();
    }


    /**
     * Runs only when the timer setting is on; the label is made once, then on every create() it
     * reappears and is given the enemies manager's next-wave timer.
     */
    private void checkToCreateTimerLabel() {
        if (!SettingsManager.getInstance().showTimer) return;

        if (timerLabelElement == null) {
            timerLabelElement = TimerLabelElement.getButton(menuControllerYio, generateSquare(0.01, 0.99, 0), 34);
        }
        timerLabelElement.appear();
        timerLabelElement.setAnimation(1, true);
        timerLabelElement.setUnderlayEnabled(true);
        timerLabelElement.setNextWaveTimer(yioGdxGame.gameController.enemiesManager.getNextWaveTimer());
    }


    /**
     * Entry point when a planet is selected; does nothing for null. Shows the name label, the row
     * of context buttons, the build menu button and the delete button, each deciding for itself
     * whether the planet qualifies.
     */
    public void showBuildButtons(Planet selectedPlanet) {
        if (selectedPlanet == null) return;
        appearPlanetNameButton(selectedPlanet);
        showContextButtons(selectedPlanet);
        showBuildMenuButton(selectedPlanet);
        showDeleteButton(selectedPlanet);
    }


    /**
     * The list is cleared but the previous buttons are not destroyed here; that is done by
     * hidePlanetButtons. The call order below becomes the left-to-right order after centering.
     */
    private void showContextButtons(Planet selectedPlanet) {
        contextButtons.clear();

        showPlanetInfoButton(selectedPlanet);
        showPlayPauseButton(selectedPlanet);
        showBuildQueueButton(selectedPlanet);
        showQuickConstructionButtons(selectedPlanet);
        showAirportButtons(selectedPlanet);

        centerContextButtons();
    }


    /**
     * The attack button is added last, so it ends up rightmost in the row. Its reaction is made
     * once and reused on later selections.
     */
    private void showAirportButtons(Planet selectedPlanet) {
        if (selectedPlanet instanceof PlanetPlan) return;
        if (selectedPlanet.isNot(24)) return;

        if (yioGdxGame.gameController.gameMode == 3) return;

        if (airportAttackBehavior == null) {
            airportAttackBehavior = new Reaction() {
                @Override
                protected void reaction() {
                    onAirportAttackButtonPressed();
                }
            };
        }

        double bqSize = 0.08;
        attackButton = buttonFactory.getButton(generateSquare(0, 0.95 - GraphicsYio.convertToHeight(bqSize), bqSize), 705, null);
        loadButtonOnce(attackButton, "menu/gameplay/build_icons/attack_icon.png");
        attackButton.setReaction(airportAttackBehavior);
        attackButton.setAnimation(1);
        attackButton.setShadow(false);
        attackButton.setBorder(false);
        attackButton.setTouchOffset(0.03f * GraphicsYio.width);
        contextButtons.add(attackButton);
        forceToTop(attackButton);
    }


    /**
     * Reads the selection again at press time instead of relying on what showAirportButtons saw;
     * nothing happens unless it is an Airport that has ammo and is active.
     */
    private void onAirportAttackButtonPressed() {
        GameController gameController = menuControllerYio.yioGdxGame.gameController;
        Planet selectedPlanet = gameController.planetsManager.selectedPlanet;
        if (!(selectedPlanet instanceof Airport)) return;

        Airport airport = (Airport) selectedPlanet;

        if (!airport.hasAmmo()) return;
        if (!airport.isActive()) return;

        // hidePlanetButtons returns at once while touch mode is 9, so it has to run before
        // setTouchMode(TouchMode.CHOOSE_ATTACK_TARGET) or the planet buttons would stay on screen.
        Scenes.gameOverlay.hidePlanetButtons();
        gameController.setTouchMode(TouchMode.CHOOSE_ATTACK_TARGET);
        // The airport is told about the press only after the touch mode has changed.
        airport.onAttackButtonPressed();
    }


    /**
     * The info button is offered only for non-plan planets whose type has a description in
     * sampleManager.
     */
    private void showPlanetInfoButton(Planet selectedPlanet) {
        if (selectedPlanet instanceof PlanetPlan) return;

        if (!yioGdxGame.gameController.sampleManager.hasDescription(selectedPlanet.getType())) return;

        double bqSize = 0.08;
        planetInfoButton = buttonFactory.getButton(generateSquare(0, 0.95 - GraphicsYio.convertToHeight(bqSize), bqSize), 704, null);
        loadButtonOnce(planetInfoButton, "menu/gameplay/build_icons/question_mark.png");
        planetInfoButton.setReaction(GameplayReactions.rbShowPlanetDescriptionDialog);
        planetInfoButton.setAnimation(1);
        planetInfoButton.setShadow(false);
        planetInfoButton.setBorder(false);
        planetInfoButton.setTouchOffset(0.03f * GraphicsYio.width);
        contextButtons.add(planetInfoButton);
        forceToTop(planetInfoButton);
    }


    /**
     * Lays the row out around the horizontal screen center, counting each button's touch offset on
     * both sides. Example with width 1000 and two buttons 80 wide with offset 30: total 280, start
     * 360; the first lands at x 390, the cursor moves to 500, the second lands at 530 and the row
     * ends at 640, symmetric around 500. An empty list moves nothing, and y stays as
     * generateSquare set it.
     */
    private void centerContextButtons() {
        float horizontalLength = 0;

        for (ButtonYio contextButton : contextButtons) {
            horizontalLength += contextButton.position.width;
            horizontalLength += 2 * contextButton.horizontalTouchOffset;
        }

        float currentX = GraphicsYio.width / 2 - horizontalLength / 2;

        for (ButtonYio contextButton : contextButtons) {
            currentX += contextButton.horizontalTouchOffset;
            contextButton.position.x = currentX;
            // x is written directly on position, so onPositionChanged must follow for the button
            // to pick up the move.
            contextButton.onPositionChanged();
            currentX += contextButton.position.width + contextButton.horizontalTouchOffset;
        }
    }


    /**
     * Resetting the factor before appear() restarts the label's appearance each time it is pointed
     * at a planet, including the fake planets used by special touch modes.
     */
    private void appearPlanetNameButton(Planet selectedPlanet) {
        planetNameLabel.setSrcPlanet(selectedPlanet);
        planetNameLabel.getFactor().setValues(0, 0);
        planetNameLabel.appear();
    }


    /**
     * Only planets that can be parents get the build menu, and the glass strip is recreated
     * together with it. The button is centered: x = 0.5 - 0.07 / 2 = 0.465.
     */
    private void showBuildMenuButton(Planet selectedPlanet) {
        if (selectedPlanet.canBeParent()) {
            createGlassButton();

            double buildMenuButtonWidth = 0.07;
            buildMenuButton = buttonFactory.getButton(generateSquare(0.5 - buildMenuButtonWidth / 2, 0.0025, buildMenuButtonWidth), 31, null);
            loadButtonOnce(buildMenuButton, "menu/gameplay/plus.png");
            buildMenuButton.setReaction(GameplayReactions.rbShowConstructionDialog);
            buildMenuButton.setShadow(false);
            buildMenuButton.setBorder(false);
            buildMenuButton.setAnimation(2);
            buildMenuButton.setTouchOffset(0.1f * GraphicsYio.width);

            buildMenuButton.getFactor().appear(2, 2.5);
        }
    }


    /**
     * Whether deletion is allowed is decided by planetsManager for the current state. The top-left
     * square is used only when both the timer and the speed controls are off; otherwise the lower
     * square keeps clear of them.
     */
    private void showDeleteButton(Planet selectedPlanet) {
        if (!isDeleteButtonVisible(selectedPlanet)) return;

        deleteButton = buttonFactory.getButton(defDelPos, 32, null);
        if (!SettingsManager.getInstance().showTimer && !SettingsManager.getInstance().showSpeedControls) {
            deleteButton.setPosition(defDelPos);
            deleteButton.setAnimation(1);
        } else {
            deleteButton.setPosition(lowerDelPos);
            deleteButton.setAnimation(9);
        }
        // Same remove-then-add pair as the other buttons placed with setPosition (reset, ok,
        // undo), done after the position is chosen.
        menuControllerYio.removeElementFromScene(deleteButton);
        menuControllerYio.addElementToScene(deleteButton);

        loadButtonOnce(deleteButton, "menu/gameplay/delete_icon.png");
        deleteButton.setReaction(GameplayReactions.rbDeletePlanet);
        deleteButton.setBorder(false);
        deleteButton.setShadow(false);
    }


    private boolean isDeleteButtonVisible(Planet selectedPlanet) {
        return menuControllerYio.yioGdxGame.gameController.planetsManager.canPlanetBeDeletedInCurrentState(selectedPlanet);
    }


    /**
     * Plans and planets for which isNot(0) holds get none of these. All three are built on the
     * same square and only separated by centerContextButtons; they are added in construction,
     * platform, links order.
     */
    private void showQuickConstructionButtons(Planet selectedPlanet) {
        if (selectedPlanet instanceof PlanetPlan) return;

        if (selectedPlanet.isNot(0)) return;

        double qcSize = 0.08;
        quickConstructionButton = buttonFactory.getButton(generateSquare(0, 0.95 - GraphicsYio.convertToHeight(qcSize), qcSize), 701, null);
        loadButtonOnce(quickConstructionButton, "menu/gameplay/build_icons/quick_construction_icon.png");
        quickConstructionButton.setAnimation(1);
        quickConstructionButton.setReaction(GameplayReactions.rbShowQuickConstruction);
        quickConstructionButton.setShadow(false);
        quickConstructionButton.setBorder(false);
        quickConstructionButton.setTouchOffset(GraphicsYio.width * 0.03f);

        quickPlatformButton = buttonFactory.getButton(generateSquare(0, 0.95 - GraphicsYio.convertToHeight(qcSize), qcSize), 702, null);
        loadButtonOnce(quickPlatformButton, "menu/gameplay/build_icons/quick_platform.png");
        quickPlatformButton.setAnimation(1);
        quickPlatformButton.setReaction(GameplayReactions.rbTouchModeQuickPlatform);
        quickPlatformButton.setShadow(false);
        quickPlatformButton.setBorder(false);
        quickPlatformButton.setTouchOffset(GraphicsYio.width * 0.03f);

        quickLinksButton = buttonFactory.getButton(generateSquare(0, 0.95 - GraphicsYio.convertToHeight(qcSize), qcSize), 707, null);
        loadButtonOnce(quickLinksButton, "menu/gameplay/build_icons/quick_platform_icon.png");
        quickLinksButton.setAnimation(1);
        quickLinksButton.setReaction(qLinksReaction);
        quickLinksButton.setShadow(false);
        quickLinksButton.setBorder(false);
        quickLinksButton.setTouchOffset(GraphicsYio.width * 0.03f);

        contextButtons.add(quickConstructionButton);
        contextButtons.add(quickPlatformButton);
        contextButtons.add(quickLinksButton);
    }


    /**
     * The reverse of the other checks: only a plan gets the build queue button.
     */
    private void showBuildQueueButton(Planet selectedPlanet) {
        if (!(selectedPlanet instanceof PlanetPlan)) return;

        double bqSize = 0.08;
        buildQueueButton = buttonFactory.getButton(generateSquare(0, 0.95 - GraphicsYio.convertToHeight(bqSize), bqSize), 700, null);
        loadButtonOnce(buildQueueButton, "menu/gameplay/build_icons/build_queue_icon.png");
        buildQueueButton.setReaction(GameplayReactions.rbShowBuildQueue);
        buildQueueButton.setAnimation(1);
        buildQueueButton.setShadow(false);
        buildQueueButton.setBorder(false);
        buildQueueButton.setTouchOffset(0.03f * GraphicsYio.width);
        contextButtons.add(buildQueueButton);
    }


    /**
     * Shown for any planet that can be deactivated, plans included; the switch starts at the
     * planet's current active flag, which onToggleActiveStatusPressed later reads back.
     */
    private void showPlayPauseButton(Planet selectedPlanet) {
        if (!selectedPlanet.canBeDeactivated()) return;

        double ppSize = 0.08;
        playPauseButton = SwitchButton.getButton(menuControllerYio,
                generateSquare(0, 0.95 - GraphicsYio.convertToHeight(ppSize), ppSize), 36);
        playPauseButton.setAnimation(1);
        playPauseButton.setReaction(GameplayReactions.rbToggleModuleActiveStatus);
        playPauseButton.setState(((WorkablePlanet) selectedPlanet).active);
        playPauseButton.setTouchOffset(0.03f * GraphicsYio.width);
        playPauseButton.setSwitchType(0);
        playPauseButton.setUnderlayEnabled(true);
        contextButtons.add(playPauseButton);
    }


    /**
     * Nothing is removed here; the overlay is taken down piece by piece through hidePlanetButtons,
     * hideDeleteButton and the per-mode hide methods.
     */
    @Override
    public void hide() {

    }


    /**
     * Shows the cancel button and the label named after the mode, then tells the matching manager
     * the mode has begun; showQuickLinksUI and showQuickObstaclesUI follow the same two steps.
     */
    public void showQuickPlatformUI() {
        showSpecificModeUI(fakeQuickPlatformModePlanet);
        yioGdxGame.gameController.quickPlatformManager.onModeBegin();
    }


    public void showQuickLinksUI() {
        showSpecificModeUI(fakeQuickLinksPlatform);
        yioGdxGame.gameController.quickLinksManager.onModeBegin();
    }


    public void showQuickObstaclesUI() {
        showSpecificModeUI(fakeObstaclePlanet);
        yioGdxGame.gameController.quickObstaclesManager.onModeBegin();
    }


    /**
     * Does nothing while the game is still in QUICK_PLATFORM, so it takes effect only after the
     * mode is left; hidePlanetButtons calls it too, which keeps the cancel button and label alive
     * during that mode.
     */
    public void hideQuickPlatformUI() {
        if (yioGdxGame.gameController.touchMode == TouchMode.QUICK_PLATFORM) return;

        destroyIfNotNull(resetTouchModeButton);
        destroyIfNotNull(planetNameLabel);
    }


    /**
     * Builds on showSpecificModeUI, then adds ok and undo beside the cancel button; the cancel
     * button is moved from x 0.01 to 0.28 so the three sit in a row at 0.28, 0.45 and 0.62, 0.17
     * apart.
     */
    public void showAttackModeUI() {
        showSpecificModeUI(fakeAttackModePlanet);

        okClickModeButton = buttonFactory.getButton(generateSquare(0.62, 0.95 - GraphicsYio.convertToHeight(0.11), 0.1), 706, null);
        menuControllerYio.removeElementFromScene(okClickModeButton);
        menuControllerYio.addElementToScene(okClickModeButton);
        loadButtonOnce(okClickModeButton, "menu/gameplay/ok_icon.png");
        okClickModeButton.setReaction(rbAddAttackTag);
        okClickModeButton.setBorder(false);
        okClickModeButton.setShadow(false);
        okClickModeButton.setAnimation(1);
        okClickModeButton.setTouchOffset(GraphicsYio.width * 0.05f);

        undoAddTagButton = buttonFactory.getButton(generateSquare(0.45, 0.95 - GraphicsYio.convertToHeight(0.11), 0.1), 708, null);
        menuControllerYio.removeElementFromScene(undoAddTagButton);
        menuControllerYio.addElementToScene(undoAddTagButton);
        loadButtonOnce(undoAddTagButton, "menu/gameplay/delete_icon.png");
        undoAddTagButton.setReaction(rbUndoAddTag);
        undoAddTagButton.setBorder(false);
        undoAddTagButton.setShadow(false);
        undoAddTagButton.setAnimation(1);
        undoAddTagButton.setTouchOffset(GraphicsYio.width * 0.05f);

        resetTouchModeButton.setPosition(generateSquare(0.28, 0.95 - GraphicsYio.convertToHeight(0.11), 0.1));
    }


    /**
     * Each of these hide methods returns while its own mode is still active; the attack version
     * also removes the ok and undo buttons.
     */
    public void hideQuickObstaclesModeUI() {
        if (yioGdxGame.gameController.touchMode == TouchMode.QUICK_OBSTACLES) return;

        destroyIfNotNull(resetTouchModeButton);
        destroyIfNotNull(planetNameLabel);
    }


    public void hideQuickLinksModeUI() {
        if (yioGdxGame.gameController.touchMode == TouchMode.QUICK_LINKS) return;

        destroyIfNotNull(resetTouchModeButton);
        destroyIfNotNull(planetNameLabel);
    }


    public void hideAttackModeUI() {
        if (yioGdxGame.gameController.touchMode == TouchMode.CHOOSE_ATTACK_TARGET) return;

        destroyIfNotNull(resetTouchModeButton);
        destroyIfNotNull(planetNameLabel);
        destroyIfNotNull(okClickModeButton);
        destroyIfNotNull(undoAddTagButton);
    }


    /**
     * Builds the cancel button at the top-left, on the same square as defDelPos, and points the
     * name label at the given fake planet so it shows the mode's name key. setPosition repeats the
     * square passed to getButton, which also undoes the move showAttackModeUI makes to this
     * button.
     */
    private void showSpecificModeUI(Planet fakePlanetForNameLabel) {
        resetTouchModeButton = buttonFactory.getButton(generateSquare(0.01, 1 - GraphicsYio.convertToHeight(0.11), 0.1), 703, null);
        resetTouchModeButton.setPosition(generateSquare(0.01, 1 - GraphicsYio.convertToHeight(0.11), 0.1));
        menuControllerYio.removeElementFromScene(resetTouchModeButton);
        menuControllerYio.addElementToScene(resetTouchModeButton);
        loadButtonOnce(resetTouchModeButton, "menu/gameplay/cancel.png");
        resetTouchModeButton.setReaction(GameplayReactions.rbResetTouchMode);
        resetTouchModeButton.setBorder(false);
        resetTouchModeButton.setShadow(false);
        resetTouchModeButton.setAnimation(1);
        resetTouchModeButton.setTouchOffset(0.05f * GraphicsYio.width);

        appearPlanetNameButton(fakePlanetForNameLabel);
    }


    /**
     * Full-width strip along the bottom, as tall as 0.08 converted to height; it is not touchable,
     * so it does not respond to presses.
     */
    private void createGlassButton() {
        glassButton = buttonFactory.getButton(generateRectangle(0, 0, 1, GraphicsYio.convertToHeight(0.08)), 33, null);
        loadButtonOnce(glassButton, "menu/gameplay/glass.png");
        glassButton.setTouchable(false);
        glassButton.setShadow(false);
        glassButton.setBorder(false);
        glassButton.setAnimation(2);
        glassButton.getFactor().appear(3, 2);
    }


    /**
     * The whole method is skipped in attack-target mode. destroyIfNotNull covers buttons not shown
     * for this selection, such as buildMenuButton for a planet that cannot be a parent.
     */
    public void hidePlanetButtons() {
        if (yioGdxGame.gameController.touchMode == TouchMode.CHOOSE_ATTACK_TARGET) return;

        destroyIfNotNull(glassButton);
        destroyIfNotNull(buildMenuButton);

        hideDeleteButton();
        // In QUICK_PLATFORM mode this call does nothing and the label check below also spares the
        // label, so that mode's cancel button and name survive.
        hideQuickPlatformUI();

        if (yioGdxGame.gameController.touchMode != TouchMode.QUICK_PLATFORM && yioGdxGame.gameController.touchMode != TouchMode.CHOOSE_ATTACK_TARGET) {
            destroyIfNotNull(planetNameLabel);
        }

        // Entries stay in the list after being destroyed; the next showContextButtons clears it.
        for (ButtonYio contextButton : contextButtons) {
            destroyIfNotNull(contextButton);
        }
    }

    /**
     * Removes only the delete button; the rest of the selection UI stays.
     */
    public void hideDeleteButton() {
        destroyIfNotNull(deleteButton);
    }


    /**
     * Re-reads the selection, returns on null, and logs and returns if the planet cannot be
     * deactivated. The switch state counts as the active flag, so paused is its negation: state
     * true gives setPaused(false).
     */
    public void onToggleActiveStatusPressed() {
        Planet selectedPlanet = yioGdxGame.gameController.planetsManager.selectedPlanet;
        if (selectedPlanet == null) return;
        if (!selectedPlanet.canBeDeactivated()) {
            System.out.println("Probably bug in SceneGameOverlay.playPauseButtonPressed");
            return;
        }
        WorkablePlanet workablePlanet = (WorkablePlanet) selectedPlanet;
        workablePlanet.setPaused(!playPauseButton.state);
    }
}
