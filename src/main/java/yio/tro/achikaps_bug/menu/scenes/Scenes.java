/*
 * Holds one static instance of every menu scene, so that scenes and reactions can reach each other
 * through these fields. initializeAllScenes first starts a new scene list and then assigns every
 * field with a new object, in the order the fields are declared. Until that first call every field
 * is null. Scenes refer to each other through these fields; for example, SceneSavingMenu opens the
 * pause menu through pauseMenu after a save. Calling initializeAllScenes again replaces every
 * instance, together with all state the old ones held.
 */
package yio.tro.achikaps_bug.menu.scenes;

import yio.tro.achikaps_bug.menu.scenes.editor.SceneChooseMineral;
import yio.tro.achikaps_bug.menu.scenes.editor.SceneConfirmGenerateRandomAdventure;
import yio.tro.achikaps_bug.menu.scenes.editor.SceneDebugPanel;
import yio.tro.achikaps_bug.menu.scenes.editor.SceneEditRecipes;
import yio.tro.achikaps_bug.menu.scenes.editor.SceneEditorAddPanel;
import yio.tro.achikaps_bug.menu.scenes.editor.SceneEditorChooseGoal;
import yio.tro.achikaps_bug.menu.scenes.editor.SceneEditorDepositResourcePanel;
import yio.tro.achikaps_bug.menu.scenes.editor.SceneEditorEditEnemy;
import yio.tro.achikaps_bug.menu.scenes.editor.SceneEditorEditGoal;
import yio.tro.achikaps_bug.menu.scenes.editor.SceneEditorEnemiesParams;
import yio.tro.achikaps_bug.menu.scenes.editor.SceneEditorGoalsBoard;
import yio.tro.achikaps_bug.menu.scenes.editor.SceneEditorGreetings;
import yio.tro.achikaps_bug.menu.scenes.editor.SceneEditorLoadMenu;
import yio.tro.achikaps_bug.menu.scenes.editor.SceneEditorLobby;
import yio.tro.achikaps_bug.menu.scenes.editor.SceneEditorObstacleSizePanel;
import yio.tro.achikaps_bug.menu.scenes.editor.SceneEditorOptions;
import yio.tro.achikaps_bug.menu.scenes.editor.SceneEditorOverlay;
import yio.tro.achikaps_bug.menu.scenes.editor.SceneEditorPalaceParams;
import yio.tro.achikaps_bug.menu.scenes.editor.SceneEditorPauseMenu;
import yio.tro.achikaps_bug.menu.scenes.editor.SceneEditorPlayLevelMenu;
import yio.tro.achikaps_bug.menu.scenes.editor.SceneEditorSaveMenu;
import yio.tro.achikaps_bug.menu.scenes.editor.SceneInvalidImport;
import yio.tro.achikaps_bug.menu.scenes.gameplay.SceneAboutUpgrade;
import yio.tro.achikaps_bug.menu.scenes.gameplay.SceneActionsPanel;
import yio.tro.achikaps_bug.menu.scenes.gameplay.SceneAfterGameMenu;
import yio.tro.achikaps_bug.menu.scenes.gameplay.SceneBioreactorPanel;
import yio.tro.achikaps_bug.menu.scenes.gameplay.SceneBlessingsUI;
import yio.tro.achikaps_bug.menu.scenes.gameplay.SceneBuildArea;
import yio.tro.achikaps_bug.menu.scenes.gameplay.SceneBuildQueuePanel;
import yio.tro.achikaps_bug.menu.scenes.gameplay.SceneConfirmConciliation;
import yio.tro.achikaps_bug.menu.scenes.gameplay.SceneConfirmDeletePlanet;
import yio.tro.achikaps_bug.menu.scenes.gameplay.SceneConfirmMainMenu;
import yio.tro.achikaps_bug.menu.scenes.gameplay.SceneConfirmRestart;
import yio.tro.achikaps_bug.menu.scenes.gameplay.SceneConstructionDialog;
import yio.tro.achikaps_bug.menu.scenes.gameplay.SceneEditBuildingPrice;
import yio.tro.achikaps_bug.menu.scenes.gameplay.SceneEditFriendlyEntityRequests;
import yio.tro.achikaps_bug.menu.scenes.gameplay.SceneFriendlyEntityDialog;
import yio.tro.achikaps_bug.menu.scenes.gameplay.SceneFriendlyPresents;
import yio.tro.achikaps_bug.menu.scenes.gameplay.SceneGameInfoPanel;
import yio.tro.achikaps_bug.menu.scenes.gameplay.SceneGameOverlay;
import yio.tro.achikaps_bug.menu.scenes.gameplay.SceneLimiterPanel;
import yio.tro.achikaps_bug.menu.scenes.gameplay.SceneMessageDialog;
import yio.tro.achikaps_bug.menu.scenes.gameplay.SceneMineralsHelpPanel;
import yio.tro.achikaps_bug.menu.scenes.gameplay.SceneMotivatorPanel;
import yio.tro.achikaps_bug.menu.scenes.gameplay.ScenePauseMenu;
import yio.tro.achikaps_bug.menu.scenes.gameplay.ScenePlanetDescriptionDialog;
import yio.tro.achikaps_bug.menu.scenes.gameplay.SceneQuickConstruction;
import yio.tro.achikaps_bug.menu.scenes.gameplay.SceneStorageUI;
import yio.tro.achikaps_bug.menu.scenes.gameplay.SceneTopicPlanetDescription;
import yio.tro.achikaps_bug.menu.scenes.gameplay.SceneTransmitterUI;
import yio.tro.achikaps_bug.menu.scenes.gameplay.SceneUpgradesUI;
import yio.tro.achikaps_bug.menu.scenes.gameplay.SceneWorkgroupsPanel;
import yio.tro.achikaps_bug.menu.scenes.info.SceneAboutExtra;
import yio.tro.achikaps_bug.menu.scenes.info.SceneAboutGame;
import yio.tro.achikaps_bug.menu.scenes.info.SceneHowToAddUserLevel;
import yio.tro.achikaps_bug.menu.scenes.info.SceneSpecialThanks;
import yio.tro.achikaps_bug.menu.scenes.info.help.SceneHelpMenu;
import yio.tro.achikaps_bug.menu.scenes.info.help.SceneMyGames;
import yio.tro.achikaps_bug.menu.scenes.info.help.SceneTopicDefense;
import yio.tro.achikaps_bug.menu.scenes.info.help.SceneTopicFAQ;
import yio.tro.achikaps_bug.menu.scenes.info.help.SceneTopicFriendlyBases;
import yio.tro.achikaps_bug.menu.scenes.info.help.SceneTopicMinerals;
import yio.tro.achikaps_bug.menu.scenes.info.help.SceneTopicModuleList;
import yio.tro.achikaps_bug.menu.scenes.info.help.SceneTopicMonuments;
import yio.tro.achikaps_bug.menu.scenes.info.help.SceneTopicPalace;
import yio.tro.achikaps_bug.menu.scenes.info.help.SceneTopicProduction;
import yio.tro.achikaps_bug.menu.scenes.info.help.SceneTopicUnits;
import yio.tro.achikaps_bug.menu.scenes.options.SceneConfirmResetProgress;
import yio.tro.achikaps_bug.menu.scenes.options.SceneGlobalStatistics;
import yio.tro.achikaps_bug.menu.scenes.options.SceneLanguages;
import yio.tro.achikaps_bug.menu.scenes.options.SceneMoreSettings;
import yio.tro.achikaps_bug.menu.scenes.options.SceneSettingsMenu;

/**
 * One instance of every scene. initializeAllScenes builds them all anew, so a field read after a
 * rebuild gives the new instance.
 */
public class Scenes {

    // main menu and information
    public static SceneMainMenu mainMenu;
    /**
     * All fields are static and non-final; each is assigned exactly once per call of
     * initializeAllScenes, and any reference copied out earlier keeps pointing at the old object.
     */
    public static SceneChooseGameMode chooseGameMode;
    public static SceneAboutGame aboutMenu;
    public static SceneAboutExtra aboutExtra;
    public static SceneSpecialThanks specialThanks;
    public static SceneVodobankaRelease vodobankaRelease;
    public static SceneTestScreen testMenu;
    public static SceneNotification notification;
    public static SceneExceptionReport exceptionReport;
    public static SceneCustomKeyboard customKeyboard;
    public static SceneNativeKeyboard nativeKeyboard;

    // campaign, sandbox, user levels, saves
    public static SceneCampaignMenu campaignMenu;
    /**
     * SceneSandboxMenu keeps its sliders in the instance, so after a rebuild the new instance
     * makes them again on its next create and fills them from its preferences, which a rebuild
     * leaves untouched.
     */
    public static SceneSandboxMenu sandboxMenu;
    public static SceneUserLevels userLevels;
    public static SceneUlFilters ulFilters;
    public static SceneHowToAddUserLevel howToAddUserLevel;
    /**
     * SceneSavingMenu.onSaved calls create on pauseMenu, so that field must already be set
     * whenever a save can happen.
     */
    public static SceneSavingMenu savingMenu;
    public static SceneLoadingMenu loadingMenu;

    // settings
    public static SceneSettingsMenu settingsMenu;
    public static SceneMoreSettings moreSettings;
    public static SceneLanguages languages;
    public static SceneGlobalStatistics globalStatistics;
    public static SceneConfirmResetProgress confirmResetProgress;

    // help
    public static SceneHelpMenu helpMenu;
    public static SceneTopicFAQ topicFAQ;
    public static SceneTopicProduction topicProduction;
    public static SceneTopicDefense topicDefense;
    public static SceneTopicPalace topicPalace;
    public static SceneTopicUnits topicUnits;
    public static SceneTopicMinerals topicMinerals;
    public static SceneTopicMonuments topicMonuments;
    public static SceneTopicModuleList topicModuleList;
    public static SceneTopicFriendlyBases topicFriendlyBases;
    public static SceneMyGames myGames;
    public static SceneTopicPlanetDescription topicPlanetDescription;

    // secret, cheats and debug
    public static SceneSecretScreen secretScreen;
    public static SceneCheatsMenu cheatsMenu;
    public static SceneSpawnUnitsCheat spawnUnitsCheat;
    public static SceneDebugTests debugTests;
    public static SceneDebugPanel debugPanel;
    /**
     * A new SceneUdavScreen starts without its element, so after a rebuild the next visit creates
     * and adds a new UdavElement.
     */
    public static SceneUdavScreen udavScreen;

    // match
    public static SceneGameOverlay gameOverlay;
    /**
     * Read by SceneSavingMenu.onSaved right after a game is saved.
     */
    public static ScenePauseMenu pauseMenu;
    public static SceneConfirmRestart confirmRestart;
    public static SceneConfirmMainMenu confirmMainMenu;
    public static SceneAfterGameMenu afterGameMenu;
    public static SceneMessageDialog messageDialog;
    public static SceneActionsPanel actionsMenu;
    public static SceneGameInfoPanel gameInfoPanel;
    public static SceneWorkgroupsPanel workgroupsPanel;
    public static SceneConstructionDialog constructionDialog;
    public static SceneBuildArea buildArea;
    public static SceneBuildQueuePanel buildQueuePanel;
    public static SceneQuickConstruction quickConstruction;
    public static SceneConfirmDeletePlanet confirmDeletePlanet;
    public static ScenePlanetDescriptionDialog planetDescriptionDialog;
    public static SceneMineralsHelpPanel mineralsHelpPanel;

    // planet panels
    public static SceneStorageUI storageUI;
    public static SceneTransmitterUI transmitterUI;
    public static SceneBlessingsUI blessingsUI;
    public static SceneFriendlyPresents friendlyPresents;
    public static SceneConfirmConciliation confirmConciliation;
    public static SceneFriendlyEntityDialog friendlyEntityDialog;
    public static SceneEditFriendlyEntityRequests editFriendlyEntityRequests;
    public static SceneBioreactorPanel bioreactorPanel;
    public static SceneMotivatorPanel motivatorPanel;
    public static SceneLimiterPanel limiterPanel;
    public static SceneUpgradesUI upgradesUI;
    public static SceneAboutUpgrade aboutUpgrade;
    public static SceneEditBuildingPrice editBuildingPrice;

    // editor
    public static SceneEditorLobby editorLobby;
    public static SceneEditorLoadMenu editorLoadMenu;
    public static SceneEditorPlayLevelMenu editorPlayLevelMenu;
    public static SceneEditorOverlay editorOverlay;
    public static SceneEditorPauseMenu editorPauseMenu;
    /**
     * A separate instance from savingMenu, so each of the two save scenes keeps its own list and
     * new-slot reaction.
     */
    public static SceneEditorSaveMenu editorSaveMenu;
    public static SceneEditorAddPanel editorAddPanel;
    public static SceneEditorOptions editorOptions;
    public static SceneEditRecipes editRecipes;
    public static SceneChooseMineral chooseMineral;
    public static SceneEditorGoalsBoard editorGoalsBoard;
    public static SceneEditorChooseGoal editorChooseGoal;
    public static SceneEditorEditGoal editorEditGoal;
    public static SceneEditorEnemiesParams editorEnemiesParams;
    public static SceneEditorPalaceParams editorPalaceParams;
    public static SceneEditorObstacleSizePanel editorObstacleSizePanel;
    public static SceneEditorEditEnemy editorEditEnemy;
    /**
     * Callers hand the deposit to this instance through setDepositPlanet before create; an
     * instance made by a rebuild has no deposit until one is set.
     */
    public static SceneEditorDepositResourcePanel editorDepositResourcePanel;
    public static SceneEditorGreetings editorGreetings;
    public static SceneConfirmGenerateRandomAdventure confirmGenerateRandomAdventure;
    public static SceneInvalidImport invalidImport;


    /**
     * Starts a new scene list first, so SceneYio.updateAllScenes reaches exactly the scenes built
     * here.
     */
    public static void initializeAllScenes() {
        // Must come before the constructors below, because the scenes built afterwards are the
        // ones the new list is meant to hold.
        SceneYio.onGeneralInitialization();

        // Each group below is built in the same order as its fields are declared above.
        mainMenu = new SceneMainMenu();
        chooseGameMode = new SceneChooseGameMode();
        aboutMenu = new SceneAboutGame();
        aboutExtra = new SceneAboutExtra();
        specialThanks = new SceneSpecialThanks();
        vodobankaRelease = new SceneVodobankaRelease();
        testMenu = new SceneTestScreen();
        notification = new SceneNotification();
        exceptionReport = new SceneExceptionReport();
        customKeyboard = new SceneCustomKeyboard();
        nativeKeyboard = new SceneNativeKeyboard();

        campaignMenu = new SceneCampaignMenu();
        // Its constructor only clears mapSizeSlider; the sliders, checks and buttons are made
        // later, in create.
        sandboxMenu = new SceneSandboxMenu();
        userLevels = new SceneUserLevels();
        ulFilters = new SceneUlFilters();
        howToAddUserLevel = new SceneHowToAddUserLevel();
        savingMenu = new SceneSavingMenu();
        loadingMenu = new SceneLoadingMenu();

        settingsMenu = new SceneSettingsMenu();
        moreSettings = new SceneMoreSettings();
        languages = new SceneLanguages();
        globalStatistics = new SceneGlobalStatistics();
        confirmResetProgress = new SceneConfirmResetProgress();

        helpMenu = new SceneHelpMenu();
        topicFAQ = new SceneTopicFAQ();
        topicProduction = new SceneTopicProduction();
        topicDefense = new SceneTopicDefense();
        topicPalace = new SceneTopicPalace();
        topicUnits = new SceneTopicUnits();
        topicMinerals = new SceneTopicMinerals();
        topicMonuments = new SceneTopicMonuments();
        topicModuleList = new SceneTopicModuleList();
        topicFriendlyBases = new SceneTopicFriendlyBases();
        myGames = new SceneMyGames();
        topicPlanetDescription = new SceneTopicPlanetDescription();

        secretScreen = new SceneSecretScreen();
        cheatsMenu = new SceneCheatsMenu();
        spawnUnitsCheat = new SceneSpawnUnitsCheat();
        debugTests = new SceneDebugTests();
        debugPanel = new SceneDebugPanel();
        // Its constructor only clears the element field; the UdavElement is made on the first
        // create.
        udavScreen = new SceneUdavScreen();

        gameOverlay = new SceneGameOverlay();
        pauseMenu = new ScenePauseMenu();
        confirmRestart = new SceneConfirmRestart();
        confirmMainMenu = new SceneConfirmMainMenu();
        afterGameMenu = new SceneAfterGameMenu();
        messageDialog = new SceneMessageDialog();
        actionsMenu = new SceneActionsPanel();
        gameInfoPanel = new SceneGameInfoPanel();
        workgroupsPanel = new SceneWorkgroupsPanel();
        constructionDialog = new SceneConstructionDialog();
        buildArea = new SceneBuildArea();
        buildQueuePanel = new SceneBuildQueuePanel();
        quickConstruction = new SceneQuickConstruction();
        confirmDeletePlanet = new SceneConfirmDeletePlanet();
        planetDescriptionDialog = new ScenePlanetDescriptionDialog();
        mineralsHelpPanel = new SceneMineralsHelpPanel();

        storageUI = new SceneStorageUI();
        transmitterUI = new SceneTransmitterUI();
        blessingsUI = new SceneBlessingsUI();
        friendlyPresents = new SceneFriendlyPresents();
        confirmConciliation = new SceneConfirmConciliation();
        friendlyEntityDialog = new SceneFriendlyEntityDialog();
        editFriendlyEntityRequests = new SceneEditFriendlyEntityRequests();
        bioreactorPanel = new SceneBioreactorPanel();
        motivatorPanel = new SceneMotivatorPanel();
        limiterPanel = new SceneLimiterPanel();
        upgradesUI = new SceneUpgradesUI();
        aboutUpgrade = new SceneAboutUpgrade();
        editBuildingPrice = new SceneEditBuildingPrice();

        editorLobby = new SceneEditorLobby();
        editorLoadMenu = new SceneEditorLoadMenu();
        editorPlayLevelMenu = new SceneEditorPlayLevelMenu();
        editorOverlay = new SceneEditorOverlay();
        editorPauseMenu = new SceneEditorPauseMenu();
        editorSaveMenu = new SceneEditorSaveMenu();
        editorAddPanel = new SceneEditorAddPanel();
        editorOptions = new SceneEditorOptions();
        editRecipes = new SceneEditRecipes();
        chooseMineral = new SceneChooseMineral();
        editorGoalsBoard = new SceneEditorGoalsBoard();
        editorChooseGoal = new SceneEditorChooseGoal();
        editorEditGoal = new SceneEditorEditGoal();
        editorEnemiesParams = new SceneEditorEnemiesParams();
        editorPalaceParams = new SceneEditorPalaceParams();
        editorObstacleSizePanel = new SceneEditorObstacleSizePanel();
        editorEditEnemy = new SceneEditorEditEnemy();
        editorDepositResourcePanel = new SceneEditorDepositResourcePanel();
        editorGreetings = new SceneEditorGreetings();
        confirmGenerateRandomAdventure = new SceneConfirmGenerateRandomAdventure();
        invalidImport = new SceneInvalidImport();
    }
}
