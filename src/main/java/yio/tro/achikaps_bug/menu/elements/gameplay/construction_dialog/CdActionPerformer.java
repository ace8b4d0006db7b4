/*
 * Turns the command string of a pressed construction dialog button into a game action: placing a
 * building, placing a link, or opening the build queue panel. perform stores the command in a
 * field that three checks read in a fixed order, and the first check that recognises it acts and
 * stops the rest. Building and link actions both hide the dialog, write the chosen type into the
 * game controller's buildType and switch its touch mode.
 */
package yio.tro.achikaps_bug.menu.elements.gameplay.construction_dialog;

import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.TouchMode;
import yio.tro.achikaps_bug.game.algorithms.PlanetCheckCanBuildLink;
import yio.tro.achikaps_bug.menu.scenes.Scenes;

public class CdActionPerformer {


    ConstructionDialog constructionDialog;
    private String cmd;
    /**
     * Created once in the constructor and reused by every link call to decide which planets get
     * highlighted.
     */
    private PlanetCheckCanBuildLink planetCheckCanBuildLink;


    public CdActionPerformer(ConstructionDialog constructionDialog) {
        this.constructionDialog = constructionDialog;
        GameController gameController = constructionDialog.menuControllerYio.yioGdxGame.gameController;
        planetCheckCanBuildLink = new PlanetCheckCanBuildLink(gameController);
    }


    /**
     * Commands that none of the three checks recognise are silently ignored.
     */
    void perform(LtuButton buttonYio) {
        cmd = buttonYio.command;

        if (checkForBuilding()) return;
        if (checkForLink()) return;
        if (checkBuildQueueButton()) return;
    }


    private boolean checkForBuilding() {
        int buildingType = convertCommandIntoBuildingType(cmd);
        // -1 is the sentinel for an unknown command; 0 cannot serve because platform maps to 0.
        if (buildingType == -1) return false;
        build(buildingType);
        return true;
    }


    private boolean checkForLink() {
        int linkType = convertCommandIntoLinkType(cmd);
        if (linkType == -1) return false;
        link(linkType);
        return true;
    }


    private boolean checkBuildQueueButton() {
        if (!cmd.equals("build_queue")) return false;
        Scenes.constructionDialog.hide();
        Scenes.buildQueuePanel.create();
        return true;
    }


    /**
     * Fixed table from command name to building code, e.g. "farm" gives 5 and "palace" gives 13;
     * any unlisted string gives -1.
     */
    public int convertCommandIntoBuildingType(String command) {
        if (command.equals("home")) return 7;
        if (command.equals("storage")) return 8;
        if (command.equals("turret")) return 10;
        if (command.equals("laser")) return 16;
        if (command.equals("ammunition")) return 20;
        if (command.equals("bioreactor")) return 21;
        if (command.equals("airport")) return 24;
        if (command.equals("garbage_factory")) return 30;
        if (command.equals("factory")) return 1;
        if (command.equals("mine")) return 3;
        if (command.equals("farm")) return 5;
        if (command.equals("meatgrinder")) return 6;
        if (command.equals("lab")) return 9;
        if (command.equals("palace")) return 13;
        if (command.equals("bomb_workshop")) return 25;
        if (command.equals("drone_assembler")) return 28;
        if (command.equals("smeltery")) return 29;
        if (command.equals("platform")) return 0;
        if (command.equals("power_station")) return 17;
        if (command.equals("windmill")) return 19;
        if (command.equals("altar")) return 11;
        if (command.equals("cargo_station")) return 27;
        if (command.equals("biobait")) return 35;
        if (command.equals("motivator")) return 36;
        if (command.equals("science_center")) return 37;
        if (command.equals("pacifier")) return 38;
        if (command.equals("transmitter")) return 40;
        if (command.equals("softener")) return 41;
        if (command.equals("eatery")) return 42;
        if (command.equals("cottage")) return 43;
        return -1;
    }


    /**
     * Link codes go into the same buildType field as building codes: "link" gives 0 and
     * "fast_link" gives 1.
     */
    public int convertCommandIntoLinkType(String command) {
        if (command.equals("link")) return 0;
        if (command.equals("fast_link")) return 1;
        return -1;
    }


    void build(int buildType) {
        Scenes.constructionDialog.hide();
        GameController gameController = constructionDialog.menuControllerYio.yioGdxGame.gameController;
        gameController.buildType = buildType;
        gameController.setTouchMode(TouchMode.BUILD);
        Scenes.buildArea.create();
    }


    void link(int type) {
        // The dialog is hidden before the selection check, so with no selected planet the method
        // returns with the dialog closed and buildType and touch mode unchanged.
        Scenes.constructionDialog.hide();
        GameController gameController = constructionDialog.menuControllerYio.yioGdxGame.gameController;

        if (gameController.planetsManager.selectedPlanet == null) return;
        gameController.buildType = type;
        gameController.setTouchMode(TouchMode.LINK);
        // The first build area is anchored to the selected planet and made to appear before
        // candidate planets are highlighted with the shared link checker.
        gameController.planetsManager.buildAreaManager.getFirstBuildArea().setBasePlanet(gameController.planetsManager.selectedPlanet);
        gameController.planetsManager.buildAreaManager.getFirstBuildArea().appear(15);
        gameController.planetsManager.highlightPlanets(planetCheckCanBuildLink);
    }

}
