/*
 * Runs one game session: it owns the managers for planets, units, enemies, camera, input helpers
 * and the rest, and drives them every frame. move() runs the visual pass once per frame and the
 * logic pass once or once per speed step, and the logic pass also advances periodic repeats that
 * remove collapsed links, delete planet plans, refresh mineral blocks and check for a win or loss.
 * Touches are turned into world coordinates and sent, by the current touch mode, either to the
 * quick links and quick obstacles managers or to the camera and long-tap handling; a finished
 * click is then dispatched by mode. The needed order is: constructor, createGameObjects,
 * defaultValues as needed, onEndCreation, then move and input. Most managers are public fields and
 * get this controller as their shared context.
 */
package yio.tro.achikaps_bug.game;

import com.badlogic.gdx.Gdx;

import java.util.ArrayList;

import yio.tro.achikaps_bug.SettingsManager;
import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.YioGdxGame;
import yio.tro.achikaps_bug.game.blessings.BlessingsManager;
import yio.tro.achikaps_bug.game.cargo_drones.CargoDronesManager;
import yio.tro.achikaps_bug.game.combat.BulletsManager;
import yio.tro.achikaps_bug.game.combat.EnemiesManager;
import yio.tro.achikaps_bug.game.combat.bombing.BombingManager;
import yio.tro.achikaps_bug.game.combat.worms.WormsManager;
import yio.tro.achikaps_bug.game.debug.DebugController;
import yio.tro.achikaps_bug.game.debug.DebugControllerGenerator;
import yio.tro.achikaps_bug.game.debug.DebugControllerInfo;
import yio.tro.achikaps_bug.game.debug.DebugControllerOptimization;
import yio.tro.achikaps_bug.game.debug.TestBuildAndCancel;
import yio.tro.achikaps_bug.game.debug.TestBuildQueueSingle;
import yio.tro.achikaps_bug.game.debug.TestRequests;
import yio.tro.achikaps_bug.game.debug.TestStorage;
import yio.tro.achikaps_bug.game.editor.DecodeManager;
import yio.tro.achikaps_bug.game.editor.EditorManager;
import yio.tro.achikaps_bug.game.editor.EncodeManager;
import yio.tro.achikaps_bug.game.editor.GreetingsManager;
import yio.tro.achikaps_bug.game.friendly.FriendlyBaseManager;
import yio.tro.achikaps_bug.game.game_objects.ExplosionManager;
import yio.tro.achikaps_bug.game.game_objects.ForefingerGame;
import yio.tro.achikaps_bug.game.game_objects.GameObject;
import yio.tro.achikaps_bug.game.game_objects.Mineral;
import yio.tro.achikaps_bug.game.game_objects.Unit;
import yio.tro.achikaps_bug.game.game_objects.UnitsManager;
import yio.tro.achikaps_bug.game.game_objects.planets.Airport;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_objects.planets.PlanetsManager;
import yio.tro.achikaps_bug.game.game_objects.planets.SampleManager;
import yio.tro.achikaps_bug.game.game_objects.planets.buff_areas.BuffViewType;
import yio.tro.achikaps_bug.game.grid.GridManager;
import yio.tro.achikaps_bug.game.loading.user_levels.EditorLevelCompletionManager;
import yio.tro.achikaps_bug.game.loading.user_levels.UserLevelProgressManager;
import yio.tro.achikaps_bug.game.mosquitoes.MosquitoesManager;
import yio.tro.achikaps_bug.game.problem_notification.ProblemNotificationManager;
import yio.tro.achikaps_bug.game.quests.QuestController;
import yio.tro.achikaps_bug.game.save.AutoSaveController;
import yio.tro.achikaps_bug.game.save.CampaignProgressManager;
import yio.tro.achikaps_bug.game.save.SaveSlotInfo;
import yio.tro.achikaps_bug.game.scenario.Scenario;
import yio.tro.achikaps_bug.game.scenario.sandbox_tasks.SandboxTasksManager;
import yio.tro.achikaps_bug.game.tasks.UseTaskManager;
import yio.tro.achikaps_bug.game.upgrades.UpgradesManager;
import yio.tro.achikaps_bug.game.workgroups.AutoBalanceController;
import yio.tro.achikaps_bug.menu.LanguagesManager;
import yio.tro.achikaps_bug.menu.MenuControllerListener;
import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.scenes.Scenes;
import yio.tro.achikaps_bug.stuff.ClickDetector;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;
import yio.tro.achikaps_bug.stuff.RepeatYio;

/**
 * Also listens to menu button presses, which it uses as the moment to ask the autosave controller
 * whether to save.
 */
public class GameController implements MenuControllerListener{

    public YioGdxGame yioGdxGame;
    public UnitsManager unitsManager;
    /**
     * Set only by setBounds, which keeps the height at 1.5 times the width; both feed the click
     * filter in onClick and the bounds checks below.
     */
    public float boundWidth, boundHeight;
    public RectangleYio levelBounds;
    public PlanetsManager planetsManager;
    public boolean backgroundVisible;
    public CameraController cameraController;
    public ProblemNotificationManager problemNotificationManager;
    public boolean bugDetected;
    /**
     * Holds a TouchMode constant. Changing it through setTouchMode runs the transition side
     * effects, and onClick's BUILD branch is the only place in this class that assigns it
     * directly.
     */
    public int touchMode;
    /**
     * Planet type used when BUILD mode opens a build area; type 3 opens a second area, and the
     * type is also passed to the editor on each click.
     */
    public int buildType;
    public Scenario scenario;
    public WormsManager wormsManager;
    /**
     * Numeric mode checked all over this class: 2 skips end-of-game checks and runs the debug
     * controller, 3 runs the editor and disables win, loss, start pause and autosave, 0 can lose
     * but never win, 1 records campaign progress, and 4 and 5 record custom level progress.
     */
    public int gameMode;
    public QuestController questController;
    public ExplosionManager explosionManager;
    /**
     * Cleared by defaultValues, so listeners from the previous match are dropped, and notified on
     * each planet selection.
     */
    ArrayList<GameListener> gameListeners;
    public ForefingerGame forefingerGame;
    private DebugActionsController debugActionsController;
    public EnemiesManager enemiesManager;
    public BackgroundParticlesManager particlesModel;
    public BulletsManager bulletsManager;
    public BombingManager bombingManager;
    public int initialLevelSize;
    public SpeedManager speedManager;
    /**
     * Rebuilt in createGameObjects, and each entry is moved once per logic step, so these actions
     * speed up along with the game speed.
     */
    ArrayList<RepeatYio<GameController>> repeats;
    public SampleManager sampleManager;
    public DebugController debugController;
    public QuickPlatformManager quickPlatformManager;
    public BorderManager borderManager;
    public QuickLinksManager quickLinksManager;
    public LongTapManager longTapManager;
    /**
     * Gets world points on down, drag and up; touchUp asks it whether the gesture counts as a
     * click.
     */
    ClickDetector clickDetector;
    public QuickObstaclesManager quickObstaclesManager;
    public AutoBalanceController autoBalanceController;
    public EditorManager editorManager;
    public AutoSaveController autoSaveController;
    public ArtificialIntelligence artificialIntelligence;
    public CargoDronesManager cargoDronesManager;
    public SandboxTasksManager sandboxTasksManager;
    public FriendlyBaseManager friendlyBaseManager;
    public MosquitoesManager mosquitoesManager;
    public UpgradesManager upgradesManager;
    public GridManager gridManager;
    public EncodeManager encodeManager;
    public DecodeManager decodeManager;
    public BlessingsManager blessingsManager;
    public GreetingsManager greetingsManager;
    long currentTime;

    // touch variables
    public int screenX, screenY;
    /**
     * touchDownPos keeps raw screen pixels of the last press, while convertedTouchPoint holds the
     * latest touch in world coordinates, as computed by updateConvertedTouchPoint.
     */
    public PointYio touchDownPos, convertedTouchPoint;
    /**
     * Number of pointers currently down. touchUp clamps it at zero, and pause and resume reset it,
     * so a release with no matching press cannot leave it negative.
     */
    public int currentTouchCount;

    /**
     * w and h are the screen size read once in the constructor; they scale level bounds and center
     * the screen-to-world touch conversion.
     */
    public int currentLevelIndex, w, h;


    /**
     * Creates only the managers that survive between matches; unitsManager, enemiesManager,
     * repeats and the other per-match objects stay null until createGameObjects, so move() must
     * not be called before that.
     */
    public GameController(YioGdxGame yioGdxGame) {
        this.yioGdxGame = yioGdxGame;

        w = Gdx.graphics.getWidth();
        h = Gdx.graphics.getHeight();

        RandomizeYio.init();
        GameRules.initialize();
        cameraController = new CameraController(this);
        problemNotificationManager = new ProblemNotificationManager(this);
        touchDownPos = new PointYio();
        levelBounds = new RectangleYio();
        convertedTouchPoint = new PointYio();
        planetsManager = new PlanetsManager(this);
        gameListeners = new ArrayList<>();
        debugActionsController = new DebugActionsController(this);
        speedManager = new SpeedManager(this);
        sampleManager = new SampleManager(this);
        quickPlatformManager = new QuickPlatformManager(this);
        borderManager = new BorderManager(this);
        quickLinksManager = new QuickLinksManager(this);
        longTapManager = new LongTapManager(this);
        clickDetector = new ClickDetector();
        quickObstaclesManager = new QuickObstaclesManager(this);
        // Left null on purpose here, and created in createGameObjects; moveVisually calls it
        // without a null check.
        autoBalanceController = null;
        mosquitoesManager = new MosquitoesManager(this);
        upgradesManager = new UpgradesManager(this);
        gridManager = new GridManager(this);
        encodeManager = new EncodeManager(this);
        decodeManager = new DecodeManager(this);
        blessingsManager = new BlessingsManager(this);
        greetingsManager = new GreetingsManager(this);
    }


    /**
     * One frame. The visual pass always runs once, then the logic pass runs once at normal speed
     * or getSpeed() times otherwise; for example, a speed of 3 gives three moveActually calls in
     * this frame, and a speed of 0 gives none, so only the visuals advance.
     */
    public void move() {
        currentTime = System.currentTimeMillis();
        MatchStatistics.move(speedManager.speed);

        moveVisually();

        if (speedManager.isSpeedNormal()) {
            moveActually();
        } else {
            for (int i = speedManager.getSpeed(); i > 0; i--) {
                moveActually();
            }
        }
    }


    /**
     * Camera, animations and UI-side updates that must not repeat with the speed multiplier. Every
     * manager used here except sandboxTasksManager and forefinger visibility is called without a
     * null check, so all of them must exist.
     */
    private void moveVisually() {
        cameraController.move();
        moveForefinger();
        moveSandboxTasks();
        planetsManager.moveVisually();
        unitsManager.moveVisually();
        autoBalanceController.moveVisually();
        enemiesManager.moveVisually();
        bombingManager.moveVisually();
        cargoDronesManager.moveVisually();
        longTapManager.move();
        friendlyBaseManager.moveVisually();
        upgradesManager.moveVisually();
        gridManager.moveVisually();
        blessingsManager.moveVisually();
        greetingsManager.move();
    }


    /**
     * One simulation step. Debug, repeats, editor and AI run before the regular managers, so
     * anything they change is seen by the managers in the same step.
     */
    private void moveActually() {
        moveDebug();
        moveRepeats();
        moveEditor();
        moveArtificialIntelligence();

        problemNotificationManager.move();
        scenario.move();
        particlesModel.move();
        explosionManager.move();
        planetsManager.move();
        enemiesManager.moveActually();
        bulletsManager.move();
        questController.move();
        bombingManager.moveActually();
        wormsManager.move();
        unitsManager.moveActually();
        cargoDronesManager.moveActually();
        friendlyBaseManager.moveActually();
        // Because this sits in the logic step, the info panel is moved once per logic step, so
        // speed 3 moves it three times in one frame.
        Scenes.gameInfoPanel.movePanel();
        mosquitoesManager.move();
        upgradesManager.moveActually();
        gridManager.moveActually();
        blessingsManager.moveActually();
    }


    /**
     * sandboxTasksManager exists only after onEndCreation created it because
     * GameRules.sandboxTasks was set.
     */
    private void moveSandboxTasks() {
        if (sandboxTasksManager != null) {
            sandboxTasksManager.move();
        }
    }


    /**
     * createGameObjects sets artificialIntelligence to null and this class never assigns it, so
     * this runs only if the public field is set elsewhere.
     */
    private void moveArtificialIntelligence() {
        if (artificialIntelligence != null) {
            artificialIntelligence.move();
        }
    }


    /**
     * Both conditions are needed: mode 3 alone is not enough, because the manager exists only
     * after createEditorManager.
     */
    private void moveEditor() {
        if (gameMode == 3 && editorManager != null) {
            editorManager.move();
        }
    }


    /**
     * Runs only in mode 2, and only once createDebugController has set a controller for a known
     * type.
     */
    private void moveDebug() {
        if (gameMode == 2 && debugController != null) {
            debugController.move();
        }
    }


    private void moveForefinger() {
        if (forefingerGame.isVisible()) {
            forefingerGame.move();
        }
    }


    /**
     * repeats is null until createGameObjects runs, so this step needs that call first.
     */
    private void moveRepeats() {
        for (RepeatYio<GameController> repeatYio : repeats) {
            repeatYio.move();
        }
    }


    /**
     * Makes planets and units take their positions at once; onEndCreation calls this before the
     * camera initializes.
     */
    public void forcePositions() {
        planetsManager.forcePositions();
        unitsManager.forcePositions();
    }


    /**
     * Resets static rules and statistics together with per-match state, including touch tracking,
     * so a new match starts with no pointers counted and DEFAULT touch mode set directly, without
     * setTouchMode side effects.
     */
    public void defaultValues() {
        GameRules.defaultValues();
        MatchStatistics.defaultValues();
        speedManager.defaultValues();
        gameListeners.clear();
        planetsManager.defaultValues();
        cameraController.defaultValues();
        problemNotificationManager.defaultValues();
        UseTaskManager.getInstance().defaultValues();

        currentTouchCount = 0;
        touchDownPos.set(0, 0);
        convertedTouchPoint.set(0, 0);

        bugDetected = false;
        touchMode = TouchMode.DEFAULT;
        mosquitoesManager.defaultValues();
        sampleManager.defaultValues();
        upgradesManager.defaultValues();
        blessingsManager.defaultValues();
        greetingsManager.defaultValues();
    }


    /**
     * Clears the planet selection, hides every panel tied to it, turns off quick obstacles and
     * returns to DEFAULT mode through setTouchMode, so the mode UI is refreshed.
     */
    public void deselect() {
        planetsManager.deselect();
        hideAllSelectionRelatedUI();
        quickObstaclesManager.deactivate();
        resetTouchMode();
    }


    public void hideAllSelectionRelatedUI() {
        Scenes.gameOverlay.hidePlanetButtons();
        Scenes.quickConstruction.hide();
        Scenes.bioreactorPanel.hide();
        Scenes.friendlyEntityDialog.hide();
        Scenes.motivatorPanel.hide();
        Scenes.storageUI.hide();
        Scenes.upgradesUI.hide();
        Scenes.transmitterUI.hide();
        Scenes.blessingsUI.hide();
    }


    /**
     * Builds fresh per-match managers and sets the optional editor, debug, AI and sandbox task
     * managers back to null, so none of them carries over from the previous match. The planets
     * manager is told to create its objects before units and enemies exist, and the repeats are
     * built last.
     */
    public void createGameObjects() {
        autoBalanceController = new AutoBalanceController(this);
        autoSaveController = new AutoSaveController(this);
        forefingerGame = new ForefingerGame();
        scenario = new Scenario(this);
        planetsManager.createGameObjects();
        particlesModel = new BackgroundParticlesManager(this);
        unitsManager = new UnitsManager(this);
        explosionManager = new ExplosionManager(this);
        questController = new QuestController(this);
        enemiesManager = new EnemiesManager(this);
        bulletsManager = new BulletsManager(this);
        bombingManager = new BombingManager(this);
        wormsManager = new WormsManager(this);
        sampleManager.createSamples();
        debugController = null;
        editorManager = null;
        artificialIntelligence = null;
        sandboxTasksManager = null;
        cargoDronesManager = new CargoDronesManager(this);
        friendlyBaseManager = new FriendlyBaseManager(this);

        createRepeats();
    }


    /**
     * Registers the editor with the menu controller before preparing its menu, so it gets button
     * events from then on; moveEditor also needs gameMode 3.
     */
    public void createEditorManager() {
        editorManager = new EditorManager(this);
        yioGdxGame.menuControllerYio.addListener(editorManager);
        editorManager.prepareMenu();
    }


    /**
     * Types 0 to 6 each pick one controller; any other value leaves debugController as it was,
     * which is null right after createGameObjects.
     */
    public void createDebugController(int debugType) {
        switch (debugType) {
            case 0:
                debugController = new DebugControllerGenerator(this);
                break;
            case 1:
                debugController = new TestRequests(this);
                break;
            case 2:
                debugController = new TestBuildAndCancel(this);
                break;
            case 3:
                debugController = new TestBuildQueueSingle(this);
                break;
            case 4:
                debugController = new DebugControllerInfo(this);
                break;
            case 5:
                debugController = new DebugControllerOptimization(this);
                break;
            case 6:
                debugController = new TestStorage(this);
                break;
        }
    }


    /**
     * Each anonymous RepeatYio gets this controller as its parent, and performAction reaches the
     * game through parent; the integers are the intervals given to RepeatYio.
     */
    private void createRepeats() {
        repeats = new ArrayList<>();
        repeats.add(new RepeatYio<GameController>(this, 300) {
            @Override
            public void performAction() {
                parent.planetsManager.checkToRemoveCollapsedLinks();
            }
        });
        repeats.add(new RepeatYio<GameController>(this, 60) {
            @Override
            public void performAction() {
                parent.planetsManager.checkToDeletePlanetPlans();
            }
        });
        repeats.add(new RepeatYio<GameController>(this, 200) {
            @Override
            public void performAction() {
                parent.checkToEndGame();
            }
        });
        repeats.add(new RepeatYio<GameController>(this, 60) {
            @Override
            public void performAction() {
                Scenes.gameInfoPanel.updateMineralsBlocks();
            }
        });
    }


    /**
     * Skipped in mode 2 and for a level index past the last known level. The win check runs before
     * the loss check, so a match that meets both in the same step is first treated as won.
     */
    private void checkToEndGame() {
        if (gameMode == 2) return;
        if (currentLevelIndex > YioGdxGame.getIndexOfLastLevel()) return;

        checkForWin();
        checkForLose();
    }


    /**
     * A loss needs no living units and at most one linked planet, plus either some goals or mode
     * 0. For example, mode 1 with an empty goal list returns early, while mode 0 with an empty
     * list goes on to the loss menu.
     */
    private void checkForLose() {
        if (gameMode == 3) return;
        if (gameMode == 2) return;
        if (unitsManager.numberOfUnitsAlive() > 0) return;
        if (planetsManager.numberOfLinkedPlanets() > 1) return;
        if (scenario.getGoals().size() == 0 && gameMode != 0) return;

        onMatchEnded();

        Scenes.afterGameMenu.create(false);
    }


    /**
     * A win needs a complete scenario that has goals, no message dialog on screen and no earlier
     * processing. With autoEndMatch off only the endProcessed flag stops this from firing again on
     * the next repeat, and the match goes on after the notification.
     */
    private void checkForWin() {
        if (gameMode == 3) return;
        if (gameMode == 0) return;
        if (!scenario.isComplete()) return;
        if (Scenes.messageDialog.isCurrentlyVisible()) return;
        if (scenario.getGoals().size() == 0) return;
        if (scenario.endProcessed) return;

        notifyEveryoneAboutLevelCompletion();
        onMatchEnded();

        if (SettingsManager.getInstance().autoEndMatch) {
            Scenes.afterGameMenu.create(true);
        } else {
            scenario.endProcessed = true;
            Scenes.notification.show("level_complete");
        }
    }


    /**
     * Progress is recorded per mode: campaign by level index, custom levels by
     * GameRules.loadedSlotKey; other modes record nothing.
     */
    private void notifyEveryoneAboutLevelCompletion() {
        if (gameMode == 1) {
            CampaignProgressManager.getInstance().markLevelAsCompleted(currentLevelIndex);
            Scenes.campaignMenu.notifyAboutLevelCompletion(currentLevelIndex);
            Scenes.chooseGameMode.notifyAboutLevelCompletion(currentLevelIndex);
        }

        if (gameMode == 5) {
            UserLevelProgressManager.getInstance().onLevelCompleted(GameRules.loadedSlotKey);
        }

        if (gameMode == 4) {
            EditorLevelCompletionManager.getInstance().onLevelCompleted(GameRules.loadedSlotKey);
        }
    }


    private void onMatchEnded() {
        makeSomeCorrectionsToStatistics();
    }


    /**
     * Removes the most recent waves from the survived count while enemies are still alive. For
     * example, with 7 alive, 3 waves survived and 5 enemies in wave index 2, the first step leaves
     * 2 alive and 2 waves; if wave index 1 has 4 enemies, alive drops to -2 and 1 wave is left,
     * and the loop ends. It also stops at zero waves.
     */
    private void makeSomeCorrectionsToStatistics() {
        // waves whose enemies are still alive are not counted as survived
        int alive = enemiesManager.numberOfEnemiesAlive();
        while (alive > 0) {
            if (MatchStatistics.wavesSurvived == 0) break;
            alive -= enemiesManager.getEnemiesNumberInWave(MatchStatistics.wavesSurvived - 1);
            MatchStatistics.decreaseWavesSurvived(1);
        }
    }


    /**
     * The orthographic camera must exist before the controller sets it up, and the view's camera
     * is updated afterwards to take the new state.
     */
    public void createCamera() {
        yioGdxGame.gameView.createOrthoCam();
        cameraController.createCamera();
        yioGdxGame.gameView.updateCam();
    }


    /**
     * Level size 0, 1 or 2 makes the level 2, 4 or 6 screen widths wide; with w = 720 and size 1
     * the bounds are 2880 by 4320. Any other value records the size but leaves the bounds as they
     * were.
     */
    public void initSizeValues(int levelSize) {
        this.initialLevelSize = levelSize;
        switch (levelSize) {
            case 0:
                setBounds(w * 2);
                break;
            case 1:
                setBounds(w * 4);
                break;
            case 2:
                setBounds(w * 6);
                break;
        }
    }


    public void setBackgroundVisible(boolean backgroundVisible) {
        this.backgroundVisible = backgroundVisible;
    }


    /**
     * The camera gets the same bounds, so camera limits and level limits stay equal.
     */
    void setBounds(float bW) {
        boundWidth = bW;
        boundHeight = bW * 1.5f;
        levelBounds.set(0, 0, bW, boundHeight);
        cameraController.setBounds(bW, boundHeight);
    }


    public boolean isPosInViewFrame(PointYio pos, float radius) {
        return cameraController.isPosInViewFrame(pos, radius);
    }


    public float getTrackerZoom() {
        return cameraController.viewZoomLevel;
    }


    /**
     * The debug controller, if any, acts first; the references are refreshed before the general
     * debug actions run, so those actions see the current managers.
     */
    public void debugActions() {
        if (debugController != null) debugController.debugActions();
        debugActionsController.updateReferences();
        debugActionsController.debugActions();
    }


    public void onPlanetSelect(Planet planet) {
        for (GameListener gameListener : gameListeners) {
            gameListener.onPlanetSelect(planet);
        }
    }


    public void notifyAboutBug() {
        this.bugDetected = true;
    }


    public YioGdxGame getYioGdxGame() {
        return yioGdxGame;
    }


    public void resetTouchMode() {
        setTouchMode(TouchMode.DEFAULT);
    }


    /**
     * Does nothing when the mode is unchanged, so side effects run only on a real transition.
     * Entering DEFAULT clears bombing tags and quick platform state. Entering BUILD with a
     * selected planet places the first build area on it, adds a second area for type 3 and shows
     * buff areas when the type maps to a view type.
     */
    public void setTouchMode(int touchMode) {
        if (this.touchMode != touchMode) {
            this.touchMode = touchMode;
            if (touchMode == TouchMode.DEFAULT) onClickModeReset();

            if (touchMode == TouchMode.BUILD && planetsManager.selectedPlanet != null) {
                planetsManager.buildAreaManager.getFirstBuildArea().setBasePlanet(planetsManager.selectedPlanet);
                planetsManager.buildAreaManager.getFirstBuildArea().appear(buildType);
                if (buildType == 3) {
                    planetsManager.buildAreaManager.appear(buildType, 2);
                }
                BuffViewType buffViewType = planetsManager.buildAreaManager.convertPlanetTypeToBuffViewType(buildType);
                if (buffViewType != null) planetsManager.showBuffAreas(buffViewType);
            }

            checkToShowSpecificModeUI(touchMode);
        }
    }


    private void onClickModeReset() {
        bombingManager.clearTags();
        quickPlatformManager.onClickModeReset();
    }


    /**
     * Hides all four mode-specific overlays first and then shows the one for the new mode, so at
     * most one of them is visible at a time.
     */
    private void checkToShowSpecificModeUI(int touchMode) {
        Scenes.gameOverlay.hideQuickPlatformUI();
        Scenes.gameOverlay.hideAttackModeUI();
        Scenes.gameOverlay.hideQuickLinksModeUI();
        Scenes.gameOverlay.hideQuickObstaclesModeUI();

        if (touchMode == TouchMode.QUICK_PLATFORM) Scenes.gameOverlay.showQuickPlatformUI();
        if (touchMode == TouchMode.CHOOSE_ATTACK_TARGET) Scenes.gameOverlay.showAttackModeUI();
        if (touchMode == TouchMode.QUICK_LINKS) Scenes.gameOverlay.showQuickLinksUI();
        if (touchMode == TouchMode.QUICK_OBSTACLES) Scenes.gameOverlay.showQuickObstaclesUI();
    }


    /**
     * The count goes up before anything else, so touchUp can tell when the last pointer lifts.
     * Quick links and quick obstacles take the press themselves; in any other mode the camera and
     * long-tap handling get it. Any non-default mode also makes the camera drop its last tap.
     */
    public void touchDown(int screenX, int screenY, int pointer, int button) {
        currentTouchCount++;

        updateScreenXY(screenX, screenY);
        updateTouchDownXY(screenX, screenY);

        clickDetector.onTouchDown(convertedTouchPoint);

        if (isDragCaughtByTouchMode()) {
            if (touchMode == TouchMode.QUICK_LINKS) quickLinksManager.onTouchDown();
            if (touchMode == TouchMode.QUICK_OBSTACLES) quickObstaclesManager.onTouchDown();
        } else {
            cameraController.touchDown(screenX, screenY);
            longTapManager.onTouchDown(convertedTouchPoint);
        }

        if (touchMode != TouchMode.DEFAULT) {
            cameraController.forgetAboutLastTap();
        }
    }


    private boolean isDragCaughtByTouchMode() {
        return touchMode == TouchMode.QUICK_LINKS || touchMode == TouchMode.QUICK_OBSTACLES;
    }


    /**
     * Prints the touch as fractions of the level bounds, rounded to two places; for example x =
     * 1440 in a 2880-wide level prints 0.5.
     */
    private void showTouchPositionInConsole(int screenX, int screenY) {
        updateConvertedTouchPoint(screenX, screenY);
        double x = Yio.roundUp(convertedTouchPoint.x / boundWidth, 2);
        double y = Yio.roundUp(convertedTouchPoint.y / boundHeight, 2);
        System.out.println("(" + x + ", " + y + ")");
    }


    private void updateTouchDownXY(int screenX, int screenY) {
        touchDownPos.set(screenX, screenY);
    }


    private void updateScreenXY(int screenX, int screenY) {
        this.screenX = screenX;
        this.screenY = screenY;
        updateConvertedTouchPoint(screenX, screenY);
    }


    /**
     * Offsets the screen point from the screen center, scales it by the camera zoom and adds the
     * camera position. For example, w = 720, screenX = 560, zoom 2 and camera x 1000 give (560 -
     * 360) * 2 + 1000 = 1400; y uses the same formula with no flip.
     */
    private void updateConvertedTouchPoint(int screenX, int screenY) {
        convertedTouchPoint.x = (screenX - w * 0.5f) * cameraController.orthoCam.zoom + cameraController.orthoCam.position.x;
        convertedTouchPoint.y = (screenY - h * 0.5f) * cameraController.orthoCam.zoom + cameraController.orthoCam.position.y;
    }


    /**
     * A release with no pointer counted (the count would go negative) is clamped and ignored
     * entirely. In drag modes both quick managers get the release whichever of the two modes is
     * active. A click fires only when the last pointer lifts and the detector accepts the gesture.
     */
    public void touchUp(int screenX, int screenY, int pointer, int button) {
        currentTouchCount--;
        if (currentTouchCount < 0) {
            currentTouchCount = 0;
            return;
        }

        updateScreenXY(screenX, screenY);
        clickDetector.onTouchUp(convertedTouchPoint);

        if (isDragCaughtByTouchMode()) {
            quickLinksManager.onTouchUp();
            quickObstaclesManager.onTouchUp();
        } else {
            cameraController.touchUp(screenX, screenY);
            longTapManager.onTouchUp(convertedTouchPoint);
        }

        if (currentTouchCount == 0 && clickDetector.isClicked()) {
            onClick();
        }
    }


    /**
     * Clicks outside the level rectangle are dropped, and a visible forefinger can take the click
     * first. BUILD places the planet and then sets DEFAULT directly, so neither onClickModeReset
     * nor the mode UI refresh runs here. CHOOSE_ATTACK_TARGET casts the selected planet, so it
     * must be an Airport.
     */
    private void onClick() {
        if (!InterfaceElement.isTouchInsideRectangle(convertedTouchPoint.x, convertedTouchPoint.y, 0, 0, boundWidth, boundHeight)) return;

        if (forefingerGame.isVisible()) {
            boolean caught = forefingerGame.touchDown((int) convertedTouchPoint.x, (int) convertedTouchPoint.y);
            if (caught) return;
        }

        switch (touchMode) {
            default:
                break;
            case TouchMode.DEFAULT:
                planetsManager.onClick(convertedTouchPoint);
                break;
            case TouchMode.BUILD:
                planetsManager.onBuildPlanetClick();
                touchMode = TouchMode.DEFAULT;
                break;
            case TouchMode.LINK:
                planetsManager.onClick(convertedTouchPoint);
                break;
            case TouchMode.QUICK_PLATFORM:
                quickPlatformManager.onClick(convertedTouchPoint);
                break;
            case TouchMode.CHOOSE_ATTACK_TARGET:
                bombingManager.addTag((Airport) planetsManager.selectedPlanet, convertedTouchPoint);
                break;
        }

        // These run after the mode switch for every click in bounds that the forefinger did not
        // take; the editor gets the touch mode as it is after that switch.
        if (gameMode == 3) {
            enemiesManager.onClick(convertedTouchPoint);
        }

        if (editorManager != null) {
            editorManager.onClick(convertedTouchPoint, touchMode, buildType);
        }
    }


    public void onGamePaused() {
        resetTouchMode();
    }


    /**
     * True only when a circle of radius cr fits wholly inside the level. For example, a point at x
     * = 5 with cr = 10 fails because 5 - 10 < 0.
     */
    public boolean isPointInsideBounds(PointYio pos, double cr) {
        return !(pos.x - cr < 0 || pos.x + cr > boundWidth || pos.y - cr < 0 || pos.y + cr > boundHeight);
    }


    public boolean isGameObjectInsideBounds(GameObject gameObject) {
        return isPointInsideBounds(gameObject.position, gameObject.getRadius());
    }


    /**
     * In drag modes both quick managers see the drag; otherwise the long-tap manager may claim it,
     * and only an unclaimed drag pans the camera.
     */
    public void touchDragged(int screenX, int screenY, int pointer) {
        updateScreenXY(screenX, screenY);
        clickDetector.onTouchDrag(convertedTouchPoint);

        if (isDragCaughtByTouchMode()) {
            quickLinksManager.onTouchDrag();
            quickObstaclesManager.onTouchDrag();
        } else {
            boolean longTapCaught = longTapManager.onTouchDrag(convertedTouchPoint);
            if (!longTapCaught) {
                cameraController.touchDrag(screenX, screenY);
            }
        }
    }


    /**
     * Rotation 1 changes the zoom by +0.5 and -1 by -0.6; any other value is ignored.
     */
    public void mouseWheelScroll(int rotation) {
        if (rotation == 1) {
            cameraController.changeZoomLevel(0.5);
        } else if (rotation == -1) {
            cameraController.changeZoomLevel(-0.6);
        }
    }


    public int getInitialLevelSize() {
        return initialLevelSize;
    }


    /**
     * Called after the level is filled. Positions are forced before the camera initializes, and
     * the sandbox tasks manager is created before the managers finish their setup. The pause check
     * comes last, once everything exists.
     */
    public void onEndCreation() {
        GameRules.scaleWidth = GraphicsYio.width;
        forcePositions();
        cameraController.init();
        checkToCreateSandboxTasksManager();

        planetsManager.onEndCreation();
        unitsManager.onEndCreation();
        enemiesManager.onEndCreation();
        bombingManager.onEndCreation();
        wormsManager.onEndCreation();
        borderManager.onEndCreation();
        cargoDronesManager.onEndCreation();
        friendlyBaseManager.onEndCreation();
        mosquitoesManager.onEndCreation();
        upgradesManager.onEndCreation();
        gridManager.onEndCreation();
        blessingsManager.onEndCreation();
        greetingsManager.onEndCreation();

        checkToPauseOnStart();
    }


    /**
     * Pauses at the start only when the setting asks for it and the mode is not 3.
     */
    private void checkToPauseOnStart() {
        if (!SettingsManager.getInstance().startPaused) return;
        if (gameMode == 3) return;

        speedManager.setPlayState(false);
    }


    /**
     * This is the only place in this class that creates sandboxTasksManager, and createGameObjects
     * resets it to null.
     */
    private void checkToCreateSandboxTasksManager() {
        if (!GameRules.sandboxTasks) return;
        sandboxTasksManager = new SandboxTasksManager(this);
    }


    /**
     * The slot name comes from the mode through translated strings, with the campaign level index
     * added for mode 1; an unknown mode leaves the name empty. The description is the current date
     * from Yio.getDate.
     */
    public SaveSlotInfo createCurrentSaveSlotInfo() {
        SaveSlotInfo saveSlotInfo = new SaveSlotInfo();

        String sName = "";
        switch (gameMode) {
            default:
                break;
            case 0:
                sName = LanguagesManager.getInstance().getString("game_mode_sandbox");
                break;
            case 1:
                sName = LanguagesManager.getInstance().getString("game_mode_campaign") + ", " + LanguagesManager.getInstance().getString("game_mode_lvl") + " " + currentLevelIndex;
                break;
            case 2:
                sName = "Debug";
                break;
            case 3:
                sName = LanguagesManager.getInstance().getString("editor_game_mode");
                break;
            case 4:
                sName = LanguagesManager.getInstance().getString("game_mode_custom");
                break;
            case 5:
                sName = LanguagesManager.getInstance().getString("game_mode_custom");
                break;
        }

        saveSlotInfo.name = sName;
        saveSlotInfo.description = Yio.getDate();

        return saveSlotInfo;
    }


    /**
     * A wave is forced when enemies are enabled or in mode 0; otherwise a mosquito threat is
     * forced only if mosquitoes are on and every scenario goal is a mosquito goal.
     */
    public void forceThreat() {
        if (GameRules.enemiesEnabled || gameMode == 0) {
            enemiesManager.forceWave();
        } else {
            if (GameRules.mosquitoesEnabled) {
                if (scenario.areThereOnlyMosquitoeGoals()) {
                    scenario.forceMosquitoeGoalThreat();
                }
            }
        }
    }


    public void setCurrentLevelIndex(int currentLevelIndex) {
        this.currentLevelIndex = currentLevelIndex;
    }


    public String getDebugString() {
        return (debugController == null) ? "" : debugController.getDebugString();
    }


    /**
     * Pointers released while the game was paused never reach touchUp, so the count is reset to
     * keep it from staying above zero.
     */
    public void onPause() {
        currentTouchCount = 0;
    }


    public void onResume() {
        currentTouchCount = 0;
    }


    /**
     * A type of -1 counts every type. Living minerals stored on player planets and minerals
     * carried by living units are counted, so one mineral is counted once in each place it
     * appears.
     */
    public int countMinerals(int requiredType) {
        int count = 0;
        Mineral mineral;

        // on ground
        for (Planet planet : planetsManager.playerPlanets) {
            for (int i = 0; i < planet.getStoredMinerals().size(); i++) {
                mineral = planet.getStoredMinerals().get(i);
                if (!mineral.isAlive()) continue;
                if (requiredType == -1 || mineral.getType() == requiredType) count++;
            }
        }

        // carrying
        Unit unit;
        for (int i = 0; i < unitsManager.units.size(); i++) {
            unit = unitsManager.units.get(i);
            if (!unit.isAlive()) continue;
            if (!unit.hasMineral()) continue;
            if (requiredType == -1 || unit.getStoredMineral().getType() == requiredType) count++;
        }

        return count;
    }


    /**
     * Every menu button press may trigger a save unless autosave is off, the mode is 3 or the game
     * is paused. It returns false in every case.
     */
    @Override
    public boolean onButtonPressed(InterfaceElement element) {
        if (!SettingsManager.getInstance().autoSaveEnabled) return false;
        if (gameMode == 3) return false;
        if (yioGdxGame.gamePaused) return false;

        autoSaveController.checkToSave();

        return false;
    }


    public void addGameListener(GameListener gameListener) {
        Yio.addToEndByIterator(gameListeners, gameListener);
    }
}
