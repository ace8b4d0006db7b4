/*
 * Builds a game session from a LoadingParameters bundle. startLoading reseeds the predictable
 * random source, then dispatches on a type constant to one loader for each way of starting a
 * level. Every loader follows the same order: it sets the map size and a game mode number on the
 * GameController, calls beginCreation to reset the controller, camera and game objects, and runs a
 * generator or decoder. It then calls endCreation to finish the controller, show the view, rebuild
 * the menu scenes and unpause. Some loaders then add an editor manager, a debug controller, a
 * camera jump or GameRules values. Keys read with a primitive cast must be present, since unboxing
 * null throws.
 */
package yio.tro.achikaps_bug.game.loading;

import com.badlogic.gdx.Gdx;

import java.util.Random;

import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.YioGdxGame;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.GameView;
import yio.tro.achikaps_bug.game.MatchStatistics;
import yio.tro.achikaps_bug.game.RandomizeYio;
import yio.tro.achikaps_bug.game.editor.DecodeManager;
import yio.tro.achikaps_bug.game.editor.EditorManager;
import yio.tro.achikaps_bug.game.game_objects.planets.OptimizationSwitchers;
import yio.tro.achikaps_bug.game.game_objects.planets.PlanetsManager;
import yio.tro.achikaps_bug.game.loading.campaign.CampaignLevelGenerator;
import yio.tro.achikaps_bug.game.loading.campaign.random_levels.MapSizeGenerator;
import yio.tro.achikaps_bug.game.loading.user_levels.UserLevelGenerator;
import yio.tro.achikaps_bug.menu.elements.gameplay.construction_dialog.ConstructionDialog;
import yio.tro.achikaps_bug.menu.scenes.Scenes;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;

public class LoadingManager {

    /**
     * Evaluated once, when the class is first loaded, so the libGDX graphics module must already
     * exist at that point; on a screen 1000 pixels wide it is 7.
     */
    public static final float MINERAL_DEFAULT_RADIUS = 0.007f * Gdx.graphics.getWidth();
    /**
     * Reassigned by every beginCreation call to RandomizeYio.random.
     */
    Random random;
    GameController gameController;
    YioGdxGame yioGdxGame;
    GameView gameView;
    PlanetsManager planetsManager;
    /**
     * Copied from the controller at construction and never refreshed here.
     */
    int w, h;


    /**
     * Caches references held by the controller, so its yioGdxGame, planetsManager and size fields
     * must already be set; later reassignments of those fields are not seen by this object.
     */
    public LoadingManager(GameController gameController) {
        this.gameController = gameController;
        yioGdxGame = gameController.yioGdxGame;
        gameView = yioGdxGame.gameView;
        planetsManager = gameController.planetsManager;
        w = gameController.w;
        h = gameController.h;
    }


    /**
     * Seeds the predictable random source from the global one before any loader runs, so loads
     * differ from one another unless a loader reseeds it, as the campaign loader and the debug
     * loader with a level number do. A type matching no constant falls through the switch and
     * nothing is loaded.
     */
    public void startLoading(int type, LoadingParameters loadingParameters) {
        RandomizeYio.initPredictableRandom(YioGdxGame.random.nextInt());
        switch (type) {
            case LoadingParameters.TYPE_SANDBOX:
                createSandboxLevel(loadingParameters);
                break;
            case LoadingParameters.TYPE_CAMPAIGN_LEVEL:
                createCampaignLevel(loadingParameters);
                break;
            case LoadingParameters.TYPE_LOAD_SAVE:
                loadGameFromSlot(loadingParameters);
                break;
            case LoadingParameters.TYPE_DEBUG:
                createDebugLevel(loadingParameters);
                break;
            case LoadingParameters.TYPE_EDITOR_LEVEL_CREATE:
                createEditorLevel(loadingParameters);
                break;
            case LoadingParameters.TYPE_LOAD_EDITOR_SLOT:
                loadEditorSlot(loadingParameters);
                break;
            case LoadingParameters.TYPE_PLAY_EDITOR_LEVEL:
                playEditorLevel(loadingParameters);
                break;
            case LoadingParameters.TYPE_IMPORT_EDITOR_LEVEL:
                importEditorLevel(loadingParameters);
                break;
            case LoadingParameters.TYPE_PLAY_USER_LEVEL:
                playUserLevel(loadingParameters);
                break;
            case LoadingParameters.TYPE_DECODE_EDITOR:
                decodeEditorLevel(loadingParameters);
                break;
        }
    }


    /**
     * The size is extracted from the code before creation, matching the order every loader keeps
     * of setting size and mode ahead of beginCreation; mode 3 is the number the editing loaders
     * use. The editor manager and overlay are made after endCreation, on top of the finished
     * level.
     */
    private void decodeEditorLevel(LoadingParameters loadingParameters) {
        String levelCode = (String) loadingParameters.getParameter("level_code");
        DecodeManager decodeManager = gameController.decodeManager;
        int levelSize = decodeManager.extractLevelSize(levelCode);

        initSizeAndMode(levelSize, 3);
        beginCreation();

        decodeManager.perform(levelCode);

        endCreation();
        gameController.createEditorManager();
        Scenes.editorOverlay.create();
    }


    /**
     * The generator is built first because the map size comes from its level data. After creation
     * the enemies get preparation time, the camera is moved to its optimal position and the key is
     * stored as the loaded slot key.
     */
    private void playUserLevel(LoadingParameters loadingParameters) {
        String key = (String) loadingParameters.getParameter("key");
        UserLevelGenerator userLevelGenerator = new UserLevelGenerator(gameController, key);
        initSizeAndMode(userLevelGenerator.level.mapSize, 5);

        beginCreation();

        userLevelGenerator.generate();

        endCreation();
        gameController.enemiesManager.givePlayerSomeTimeToPrepareForFirstWave();
        forceCameraToOptimalPosition();
        GameRules.loadedSlotKey = key;
    }


    /**
     * Works like loadEditorSlot but stores no slot key and leaves the eatery and cottage rules
     * untouched; the size is read from general_info/level_size in the tree.
     */
    private void importEditorLevel(LoadingParameters loadingParameters) {
        @SuppressWarnings("unchecked")
        NodeYio<String, String> rootNode = (NodeYio<String, String>) loadingParameters.getParameter("tree");
        int levelSize = rootNode.getChild("general_info").getChild("level_size").getIntValue();
        initSizeAndMode(levelSize, 3);
        beginCreation();

        LevelGeneratorFromTree levelGeneratorFromTree = new LevelGeneratorFromTree(gameController, rootNode);
        levelGeneratorFromTree.generate();

        endCreation();
        gameController.createEditorManager();
        Scenes.editorOverlay.create();
    }


    /**
     * Plays a saved editor tree in mode 4 instead of opening it for editing, so no editor manager
     * or overlay is made. The enemy manager is given preparation time before the first wave, and
     * match statistics are reset. slot_key must be non-null, since toString is called on it.
     */
    private void playEditorLevel(LoadingParameters loadingParameters) {
        @SuppressWarnings("unchecked")
        NodeYio<String, String> rootNode = (NodeYio<String, String>) loadingParameters.getParameter("tree");
        int levelSize = rootNode.getChild("general_info").getChild("level_size").getIntValue();
        initSizeAndMode(levelSize, 4);
        beginCreation();

        LevelGeneratorFromTree levelGeneratorFromTree = new LevelGeneratorFromTree(gameController, rootNode);
        levelGeneratorFromTree.generate();

        endCreation();
        gameController.enemiesManager.givePlayerSomeTimeToPrepareForFirstWave();
        GameRules.loadedSlotKey = loadingParameters.getParameter("slot_key").toString();
        MatchStatistics.defaultValues();
    }


    private void loadEditorSlot(LoadingParameters loadingParameters) {
        @SuppressWarnings("unchecked")
        NodeYio<String, String> rootNode = (NodeYio<String, String>) loadingParameters.getParameter("tree");
        int levelSize = rootNode.getChild("general_info").getChild("level_size").getIntValue();
        initSizeAndMode(levelSize, 3);
        beginCreation();

        LevelGeneratorFromTree levelGeneratorFromTree = new LevelGeneratorFromTree(gameController, rootNode);
        levelGeneratorFromTree.generate();

        endCreation();
        gameController.createEditorManager();
        GameRules.loadedSlotKey = loadingParameters.getParameter("slot_key").toString();
        Scenes.editorOverlay.create();
        // Set after endCreation, so these two rules are on while editing whatever creation left in
        // them.
        GameRules.eateryEnabled = true;
        GameRules.cottageEnabled = true;
    }


    /**
     * Starts an empty map of the requested size in editing mode; the editor manager's
     * defaultValues is applied only on this path, not when a saved or imported tree is opened.
     */
    private void createEditorLevel(LoadingParameters loadingParameters) {
        int mapSize = (int) loadingParameters.getParameter("map_size");
        initSizeAndMode(mapSize, 3);
        beginCreation();

        new EmptyLevelGenerator(gameController).generate();

        endCreation();
        gameController.createEditorManager();
        gameController.editorManager.defaultValues();
        Scenes.editorOverlay.create();
    }


    /**
     * Without a level_number the seed is random and the map size stays 1. With one, the seed is
     * the level number, so MapSizeGenerator starts from the same seed for that number.
     */
    private void createDebugLevel(LoadingParameters loadingParameters) {
        int lvl = YioGdxGame.random.nextInt();
        RandomizeYio.initPredictableRandom(lvl);

        // choose map size
        int mapSize = 1;
        Object lvlNumberObject = loadingParameters.getParameter("level_number");
        if (lvlNumberObject != null) {
            lvl = (int) lvlNumberObject;
            RandomizeYio.initPredictableRandom(lvl);
            MapSizeGenerator mapSizeGenerator = new MapSizeGenerator(lvl, RandomizeYio.predictableRandom);
            mapSize = mapSizeGenerator.getRandomMapSize();
        }
        initSizeAndMode(mapSize, 2);
        beginCreation();

        new EmptyLevelGenerator(gameController).generate();

        endCreation();
        // debug_type must be present; the debug controller is made only after the empty level is
        // finished.
        int debugType = (int) loadingParameters.getParameter("debug_type");
        gameController.createDebugController(debugType);
    }


    /**
     * The only loader that reads its game mode from the data (general_info/game_mode) instead of
     * passing a fixed number, so a save resumes in the mode it was stored with.
     */
    private void loadGameFromSlot(LoadingParameters loadingParameters) {
        @SuppressWarnings("unchecked")
        NodeYio<String, String> rootNode = (NodeYio<String, String>) loadingParameters.getParameter("tree");
        int levelSize = rootNode.getChild("general_info").getChild("level_size").getIntValue();
        int gameMode = rootNode.getChild("general_info").getChild("game_mode").getIntValue();
        initSizeAndMode(levelSize, gameMode);
        beginCreation();

        LevelGeneratorFromTree levelGeneratorFromTree = new LevelGeneratorFromTree(gameController, rootNode);
        levelGeneratorFromTree.generate();

        endCreation();
    }


    /**
     * Reseeds with the level number, replacing the seed set in startLoading, so a given level
     * number always starts the predictable sequence from the same seed.
     */
    private void createCampaignLevel(LoadingParameters loadingParameters) {
        int levelNumber = (int) loadingParameters.getParameter("level");
        RandomizeYio.initPredictableRandom(levelNumber);
        CampaignLevelGenerator campaignLevelGenerator = new CampaignLevelGenerator(gameController, levelNumber);
        initSizeAndMode(campaignLevelGenerator.currentLevel.mapSize, 1);
        beginCreation();

        // Recorded after beginCreation's controller reset and before the generator runs.
        gameController.setCurrentLevelIndex(levelNumber);

        campaignLevelGenerator.generate();

        endCreation();
        forceCameraToOptimalPosition();
    }


    private void createSandboxLevel(LoadingParameters loadingParameters) {
        int sizeIndex = (int) loadingParameters.getParameter("level_size");
        initSizeAndMode(sizeIndex, 0);
        beginCreation();

        // Random adventures and starting production are off for every sandbox, and a friendly base
        // and a bone deposit are always requested; the palace, enemy base and task flags come
        // straight from the parameters.
        AdventureGenerationParameters adventureGenerationParameters = new AdventureGenerationParameters();
        adventureGenerationParameters.palaceEnabled = (boolean) loadingParameters.getParameter("palace");
        adventureGenerationParameters.randomAdventuresEnabled = false;
        adventureGenerationParameters.startingProduction = false;
        // One deposit plus four per size step: size index 2 asks for at least 9.
        adventureGenerationParameters.minNumberOfDeposits = sizeIndex * 4 + 1;
        adventureGenerationParameters.forceBoneDeposit = true;
        adventureGenerationParameters.enemyBaseEnabled = (boolean) loadingParameters.getParameter("enemy_base");
        adventureGenerationParameters.forceMonuments = (boolean) loadingParameters.getParameter("tasks");
        adventureGenerationParameters.friendlyBaseEnabled = true;

        new SandboxLevelGenerator(gameController, adventureGenerationParameters, loadingParameters).generate();

        endCreation();
        forceCameraToOptimalPosition();
    }


    /**
     * The animation texture is redrawn after the move so the view matches the new camera; only the
     * campaign, sandbox and user-level loaders call this.
     */
    private void forceCameraToOptimalPosition() {
        gameController.cameraController.goToOptimalPosition();
        gameView.updateAnimationTexture();
    }


    /**
     * Loaders pass these mode numbers: 0 sandbox, 1 campaign, 2 debug, 3 editing, 4 playing an
     * editor level, 5 user level, or the saved value when loading a slot.
     */
    private void initSizeAndMode(int levelSize, int gameMode) {
        gameController.initSizeValues(levelSize);
        gameController.gameMode = gameMode;
    }


    /**
     * Runs after a generator has filled the level. The controller finishes first, then the view is
     * reset, its animation texture redrawn and the view shown, and zoom levels are set from the
     * camera together with the initial level size. Menus are rebuilt before the game is unpaused.
     */
    private void endCreation() {
        gameController.onEndCreation();
        gameView.defaultValues();
        gameView.updateAnimationTexture();
        gameView.appear();
        gameView.setZoomLevels(gameController.cameraController.getZoomValues(), gameController.initialLevelSize);
        prepareMenu();
        yioGdxGame.setGamePaused(false);
        yioGdxGame.beginBackgroundChange(4);
        debuggingStuff();
    }


    /**
     * Registers the controller as a menu listener. It creates and then hides the workgroups panel,
     * the construction dialog and the campaign level selector, so each starts hidden. It creates
     * the game overlay without hiding it and clears any selection.
     */
    private void prepareMenu() {
        yioGdxGame.menuControllerYio.addListener(gameController);
        Scenes.workgroupsPanel.create();
        Scenes.workgroupsPanel.hide();
        ConstructionDialog constructionDialog = Scenes.constructionDialog.dialog;
        // An existing dialog's update needs are reset only when expensive optimizations are
        // enabled; a null dialog is skipped.
        if (constructionDialog != null && EditorManager.expensiveOptimizationsEnabled) {
            constructionDialog.resetUpdateNeeds();
        }
        Scenes.constructionDialog.create();
        Scenes.constructionDialog.hide();
        Scenes.campaignMenu.checkToInitLevelSelector();
        Scenes.campaignMenu.hideLevelSelector();
        Scenes.gameOverlay.create();
        gameController.deselect();
    }


    private void debuggingStuff() {

    }


    /**
     * Runs before any generator: it clears controller state, recreates the camera and game
     * objects, resets the info panel and optimization switchers, and caches the shared random
     * source.
     */
    private void beginCreation() {
        System.out.println();
        Yio.safeSay("Loading level...");
        gameController.defaultValues();
        gameController.createCamera();
        gameController.createGameObjects();
        Scenes.gameInfoPanel.defaultValues();
        OptimizationSwitchers.resetAll();
        random = RandomizeYio.random;
    }

}
