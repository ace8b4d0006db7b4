/*
 * Holds one shared instance of each gameplay Reaction subclass in public static fields, created
 * when the class is first loaded, so menu buttons can point at a ready reaction instead of
 * building their own. Each reaction overrides reaction() to pass a button press to the inherited
 * gameController or to a scene in Scenes. Many come in show and hide pairs for the same panel or
 * dialog. None of the subclasses here declares fields of its own, so sharing one instance across
 * buttons carries no per-button state from them. The fields are not final and can be reassigned.
 */
package yio.tro.achikaps_bug.menu.behaviors.gameplay;

public class GameplayReactions {

    // base ui
    public static RbDeletePlanet rbDeletePlanet = new RbDeletePlanet();
    public static RbHideWorkersPanel rbHideWorkersPanel = new RbHideWorkersPanel();
    public static RbShowConstructionDialog rbShowConstructionDialog = new RbShowConstructionDialog();
    public static RbShowUnitsPanel rbShowUnitsPanel = new RbShowUnitsPanel();
    public static RbCancelBuildArea rbCancelBuildArea = new RbCancelBuildArea();
    public static RbShowActionsMenu rbShowActionsMenu = new RbShowActionsMenu();
    public static RbHideActionsMenu rbHideActionsMenu = new RbHideActionsMenu();
    public static RbAutoBalanceWorkers rbAutoBalanceWorkers = new RbAutoBalanceWorkers();
    /**
     * The field is named rbForceThreat but holds an RbForceEnemyWave, whose reaction calls
     * gameController.forceThreat().
     */
    public static RbForceEnemyWave rbForceThreat = new RbForceEnemyWave();
    public static RbHideMineralsHelpPanel rbHideMineralsHelpPanel = new RbHideMineralsHelpPanel();
    public static RbToggleModuleActiveStatus rbToggleModuleActiveStatus = new RbToggleModuleActiveStatus();
    public static RbHideBuildQueuePanel rbHideBuildQueuePanel = new RbHideBuildQueuePanel();
    public static RbPlayPause rbPlayPause = new RbPlayPause();
    public static RbFastForward rbFastForward = new RbFastForward();
    public static RbShowGameInfoPanel rbShowGameInfoPanel = new RbShowGameInfoPanel();
    public static RbHideGameInfoPanel rbHideGameInfoPanel = new RbHideGameInfoPanel();
    public static RbHideConstructionDialog rbHideConstructionDialog = new RbHideConstructionDialog();
    public static RbShowBuildQueue rbShowBuildQueue = new RbShowBuildQueue();
    public static RbShowQuickConstruction rbShowQuickConstruction = new RbShowQuickConstruction();
    public static RbHideQuickConstruction rbHideQuickConstruction = new RbHideQuickConstruction();
    /**
     * The field name says touch mode while the class says click mode. Both refer to the
     * QUICK_PLATFORM touch mode.
     */
    public static RbClickModeQuickPlatform rbTouchModeQuickPlatform = new RbClickModeQuickPlatform();
    /**
     * Counterpart to rbTouchModeQuickPlatform: it calls gameController.resetTouchMode().
     */
    public static RbResetClickMode rbResetTouchMode = new RbResetClickMode();
    public static RbShowPlanetDescriptionDialog rbShowPlanetDescriptionDialog = new RbShowPlanetDescriptionDialog();
    public static RbHidePlanetDescriptionDialog rbHidePlanetDescriptionDialog = new RbHidePlanetDescriptionDialog();
    public static RbHideBioreactorPanel rbHideBioreactorPanel = new RbHideBioreactorPanel();

}
