/*
 * Implements the level editor's in-game actions. onClick routes each tap by touch mode to planet,
 * mineral, unit or enemy placement, or to clearing a planet's minerals, and the nearest-planet
 * search limits most of these to taps near a player planet. multiBuildMode is shared by these
 * handlers: it keeps the current touch mode active after each placement and lets new planets link
 * to a nearby parent. move() runs the periodic quest completion and a deferred random-adventure
 * build, which starts only after the confirm dialog has closed. It also handles editor rule
 * defaults, unit-count and difficulty slider changes, and a console dump of planet placement
 * calls.
 */
package yio.tro.achikaps_bug.game.editor;

import java.util.ArrayList;
import java.util.Random;

import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.YioGdxGame;
import yio.tro.achikaps_bug.game.CameraController;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.GameListener;
import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.TouchMode;
import yio.tro.achikaps_bug.game.algorithms.FindClosestGameObject;
import yio.tro.achikaps_bug.game.combat.EnemiesManager;
import yio.tro.achikaps_bug.game.game_objects.GameObject;
import yio.tro.achikaps_bug.game.game_objects.Mineral;
import yio.tro.achikaps_bug.game.game_objects.MineralFactory;
import yio.tro.achikaps_bug.game.game_objects.Unit;
import yio.tro.achikaps_bug.game.game_objects.UnitFactory;
import yio.tro.achikaps_bug.game.game_objects.UnitsManager;
import yio.tro.achikaps_bug.game.game_objects.planets.DepositPlanet;
import yio.tro.achikaps_bug.game.game_objects.planets.ObstaclePlanet;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_objects.planets.SampleManager;
import yio.tro.achikaps_bug.game.loading.AdventureGenerationParameters;
import yio.tro.achikaps_bug.game.loading.campaign.random_levels.AdvGenController;
import yio.tro.achikaps_bug.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps_bug.game.workgroups.Workgroup;
import yio.tro.achikaps_bug.menu.MenuControllerListener;
import yio.tro.achikaps_bug.menu.behaviors.editor.EditorActions;
import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.elements.slider.SliderListener;
import yio.tro.achikaps_bug.menu.elements.slider.SliderYio;
import yio.tro.achikaps_bug.menu.scenes.Scenes;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RepeatYio;

/**
 * Registers itself with the GameController in the constructor, so it gets game callbacks such as
 * onPlanetSelect, and it is also the handler for the editor's slider and menu events.
 */
public class EditorManager implements SliderListener, MenuControllerListener, GameListener {

    public static boolean expensiveOptimizationsEnabled = true;

    GameController gameController;
    /**
     * Radius given to each newly placed planet of type 14, which spawnPlanet casts to
     * ObstaclePlanet.
     */
    public float obstacleRadius;
    RepeatYio<EditorManager> repeatMarkQuests;
    FindClosestGameObject findClosestGameObject;
    /**
     * When true, resetTouchMode does nothing, so the player can keep placing objects. New planets
     * may also auto-link to a close parent in this mode.
     */
    boolean multiBuildMode;
    /**
     * Set by onGenerateRandomAdventureButtonPressed and cleared by checkToGenerateRandomAdventure
     * just before generation, so one button press produces at most one adventure.
     */
    boolean readyToGenerateRandomAdventure;

    public EditorManager(GameController gameController) {
        this.gameController = gameController;
        gameController.addGameListener(this);
        readyToGenerateRandomAdventure = false;

        resetMultiBuildMode();
        // initAlgorithms reads gameController.planetsManager, so the GameController must already
        // have created its planets manager when this manager is built.
        initAlgorithms();
        initRepeats();
    }


    private void initRepeats() {
        // Calls markQuests each time this RepeatYio's period of 15 elapses. The RepeatYio only
        // advances when move() calls repeatMarkQuests.move().
        repeatMarkQuests = new RepeatYio<EditorManager>(this, 15) {
            @Override
            public void performAction() {
                parent.markQuests();
            }
        };
    }


    private void initAlgorithms() {
        // The search covers only the playerPlanets list and accepts every object in it, so the
        // unit, mineral and erase handlers can only target player planets.
        findClosestGameObject = new FindClosestGameObject(gameController.planetsManager.playerPlanets) {
            @Override
            protected boolean objectSatisfiesConditions(GameObject gameObject) {
                return true;
            }
        };
    }


    public void resetMultiBuildMode() {
        multiBuildMode = false;
    }


    public void enableMultiBuildMode() {
        multiBuildMode = true;
    }


    private void markQuests() {
        gameController.questController.forceQuestsToComplete();
    }


    /**
     * clickType picks the handler. An unlisted value does nothing, but the last camera tap is
     * still forgotten. buildType is passed on for planets and minerals, while spawnEnemy reads
     * gameController.buildType instead.
     */
    public void onClick(PointYio selectPos, int clickType, int buildType) {
        switch (clickType) {
            case TouchMode.ADD_PLANET:
                spawnPlanet(selectPos, buildType);
                break;
            case TouchMode.ADD_MINERAL:
                spawnMineral(selectPos, buildType);
                break;
            case TouchMode.ERASE:
                erase(selectPos);
                break;
            case TouchMode.ADD_ENEMY:
                spawnEnemy(selectPos);
                break;
            case TouchMode.ADD_UNIT:
                spawnUnitNearSelectedPosition(selectPos);
                break;
        }
        gameController.cameraController.forgetAboutLastTap();
    }


    private void spawnUnitNearSelectedPosition(PointYio selectPos) {
        GameObject closestObject = findClosestGameObject.execute(selectPos);
        Planet planet = (Planet) closestObject;
        // A tap counts only if it lies within five radii of the nearest player planet. For
        // example, with a radius of 20 a tap 90 away is accepted and one 110 away is rejected. A
        // miss also ends the add-unit mode unless multiBuildMode is on.
        if (planet == null || selectPos.distanceTo(planet.position) > 5 * planet.getRadius()) {
            resetTouchMode();
            return;
        }
        Unit spawnedUnit = UnitFactory.createUnit(gameController, planet);
        gameController.cameraController.forgetAboutLastTap();
        // A null result from UnitFactory means no unit was created, and that case is handled the
        // same way as a miss.
        if (spawnedUnit == null) {
            resetTouchMode();
        }
    }


    private void spawnPlanet(PointYio selectPos, int buildType) {
        Planet addedPlanet = gameController.planetsManager.addPlanetByTouch(selectPos, buildType);
        // The touch mode is reset before the null check, so a failed placement still leaves the
        // add-planet mode unless multiBuildMode is on.
        resetTouchMode();
        if (addedPlanet == null) return;

        if (addedPlanet.getType() == 14) {
            ObstaclePlanet obstaclePlanet = (ObstaclePlanet) addedPlanet;
            obstaclePlanet.setRadius(obstacleRadius);
        }

        // Linking happens before onBuilt, so the planet is already connected when its built logic
        // runs.
        if (linkNewPlanetConditions(addedPlanet)) {
            gameController.planetsManager.linkPlanetToClosestParent(addedPlanet);
        }

        addedPlanet.onBuilt();
        gameController.cameraController.forgetAboutLastTap();
    }


    /**
     * Planets of type 13 or 11 are always linked. Any other type is linked only in multiBuildMode
     * when a parent lies closer than ten of the new planet's radii. For example, radius 15 allows
     * a parent up to 149 away.
     */
    private boolean linkNewPlanetConditions(Planet planet) {
        if (planet.getType() == 13) return true;
        if (planet.getType() == 11) return true;

        Planet closestParentPlanet = gameController.planetsManager.findClosestParentPlanet(planet);
        if (multiBuildMode && closestParentPlanet != null && planet.distanceTo(closestParentPlanet) < 10 * planet.getRadius()) {
            return true;
        }

        return false;
    }


    private void resetTouchMode() {
        // In multi-build mode the handlers leave the touch mode unchanged, which is what allows
        // repeated placement.
        if (multiBuildMode) return;
        gameController.resetTouchMode();
    }


    private void erase(PointYio selectPos) {
        GameObject closestObject = findClosestGameObject.execute(selectPos);
        Planet planet = (Planet) closestObject;
        if (planet == null) return;
        if (selectPos.distanceTo(planet.position) > 5 * planet.getRadius()) return;

        // The minerals are copied into a separate list first so that burnMineral can change the
        // planet's stored minerals without disturbing the loop. This handler removes only the
        // minerals and leaves the planet in place.
        ArrayList<Mineral> removeList = new ArrayList<Mineral>();
        for (Mineral mineral : planet.getStoredMinerals()) {
            removeList.add(mineral);
        }

        for (Mineral mineral : removeList) {
            planet.burnMineral(mineral);
        }

        gameController.cameraController.forgetAboutLastTap();
    }


    private void spawnMineral(PointYio selectPos, int buildType) {
        GameObject closestObject = findClosestGameObject.execute(selectPos);
        Planet planet = (Planet) closestObject;
        // A planet that is full, or a tap more than five radii away, does nothing and keeps the
        // last tap remembered.
        if (planet == null || !planet.canFitMoreMinerals()) return;
        if (selectPos.distanceTo(planet.position) > 5 * planet.getRadius()) return;

        MineralFactory.createMineral(gameController, buildType, planet);
        gameController.cameraController.forgetAboutLastTap();
        planet.startSlowEffect();
    }


    private void spawnEnemy(PointYio selectPos) {
        EnemiesManager manager = gameController.enemiesManager;

        // Build types 0 and 4 both call spawnEnemy and differ only in the boolean argument. Values
        // other than 0 to 4 spawn nothing.
        switch (gameController.buildType) {
            case 0:
                manager.spawnEnemy(selectPos, false);
                break;
            case 1:
                manager.spawnHelicopter(selectPos);
                break;
            case 2:
                manager.spawnDrone(selectPos);
                break;
            case 3:
                manager.spawnSadRobot(selectPos);
                break;
            case 4:
                manager.spawnEnemy(selectPos, true);
                break;
            default:
                break;
        }
    }


    public void defaultValues() {
        defaultGameRules();
    }


    private void defaultGameRules() {
        GameRules.difficulty = 0;

        GameRules.garbageFactoryEnabled = true;
        GameRules.motivatorEnabled = true;
        GameRules.pacifierEnabled = true;

        GameRules.enemiesEnabled = false;
        // Times here count 60 units per second. For example, the minimum wave delay is 24 * 60 =
        // 1440 and the wave delta is 12 * 60 = 720.
        int second = 60;
        int minute = 60 * second;
        GameRules.minWaveDelay = 24*second;
        GameRules.maxWaveDelay = 36*second;
        GameRules.waveDelta = 12*second;
        GameRules.firstWaveNumber = 0;
        GameRules.palaceMinDelay = 24*second;
        GameRules.palaceMaxDelay = 36*second;
        GameRules.palaceDelta = 12*second;
        GameRules.palaceFirstCount = 0;
    }


    public void move() {
        // Quests are not forced while touchMode is QUICK_PLATFORM.
        if (gameController.touchMode != TouchMode.QUICK_PLATFORM) {
            repeatMarkQuests.move();
        }

        checkToGenerateRandomAdventure();
    }


    private void checkToGenerateRandomAdventure() {
        if (!readyToGenerateRandomAdventure) return;
        // Generation waits until the confirmation scene is hidden. Until then the flag stays set
        // and the check repeats on each move.
        if (Scenes.confirmGenerateRandomAdventure.isVisible()) return;

        readyToGenerateRandomAdventure = false;
        generateRandomAdventure();
    }


    public void onGenerateRandomAdventureButtonPressed() {
        clearLevel();
        forceCameraToFullyViewLevel();
        // The flag is set through gameController.editorManager rather than on this object, because
        // clearLevel has just called createEditorManager. The move() that later checks the flag
        // therefore belongs to whichever manager gameController.editorManager refers to at that
        // point.
        gameController.editorManager.readyToGenerateRandomAdventure = true;
    }


    public void generateRandomAdventure() {
        AdventureGenerationParameters adventureGenerationParameters = new AdventureGenerationParameters();
        Random random = YioGdxGame.random;

        adventureGenerationParameters.palaceEnabled = false;
        adventureGenerationParameters.randomAdventuresEnabled = true;
        adventureGenerationParameters.startingProduction = true;
        // Required deposits grow with the level size. For example, initialLevelSize 2 gives 1 + 2
        // * 4 = 9.
        adventureGenerationParameters.minNumberOfDeposits = 1 + (gameController.initialLevelSize * 4);
        adventureGenerationParameters.forceBoneDeposit = true;
        // Each of these three features is rolled on its own: an enemy base with a 35% chance,
        // forced monuments with 30% and a friendly base with 25%.
        adventureGenerationParameters.enemyBaseEnabled = random.nextDouble() < 0.35;
        adventureGenerationParameters.forceMonuments = random.nextDouble() < 0.3;
        adventureGenerationParameters.friendlyBaseEnabled = random.nextDouble() < 0.25;

        AdvGenController controller = new AdvGenController(gameController, adventureGenerationParameters);
        controller.setDifficulty(GameRules.difficulty);
        controller.init();
        controller.applyGameRules();
        controller.beginAddingPlanets();
        int iterationCounter = 0;
        // Iterates at least once and stops as soon as the controller is satisfied, or after 300
        // iterations. The level is then finished with whatever planets it has at that point.
        do {
            iterationCounter++;
            controller.iterate();
        } while (!controller.satisfied() && iterationCounter < 300);
        // Goals are added to the scenario before scripts are added and before the completion
        // guarantee and redundant-goal cut run, so those final two steps work on the goals already
        // in the scenario.
        controller.endAddingPlanets();
        ArrayList<AbstractGoal> goalList = new ArrayList<AbstractGoal>();
        controller.addGoals(goalList);
        for (AbstractGoal abstractGoal : goalList) {
            gameController.scenario.addGoal(abstractGoal);
        }
        controller.addScripts(gameController.scenario);
        controller.guaranteeThatAdventuresCanBeCompleted();
        controller.cutRedundantGoals();
    }


    private void forceCameraToFullyViewLevel() {
        CameraController cameraController = gameController.cameraController;
        cameraController.setTargetZoomToMax();
        cameraController.focusOnPoint(gameController.boundWidth / 2, gameController.boundHeight / 2);
    }


    private void clearLevel() {
        // Rebuilding the editor manager after the game objects resets state that depends on the
        // new objects, such as the nearest-planet search set up in initAlgorithms.
        gameController.createGameObjects(); // clear all objects
        gameController.createEditorManager(); // clear algorithms
    }


    public void spawnAndKillUnits(int targetNumber) {
        UnitsManager unitsManager = gameController.unitsManager;
        ArrayList<Unit> units = unitsManager.units;
        // Kills random units until the count is at most the target. The loop ends only because
        // checkToRemoveDeadUnits shrinks the units list. For example, 7 units with a target of 4
        // take three passes.
        while (units.size() > targetNumber) {
            GameObject garbage = unitsManager.getRandomUnit().kill();
            // A non-null result from kill is treated as a Mineral and burned from its base planet.
            if (garbage != null) {
                Mineral mineral = (Mineral) garbage;
                Planet base = (Planet) mineral.getBase();
                base.burnMineral(mineral);
            }
            unitsManager.checkToRemoveDeadUnits();
        }
        // Units are added only while at least one link exists. With no links the count can stay
        // below the target. The loop relies on UnitFactory.createUnit adding each new unit to this
        // list.
        while (units.size() < targetNumber && gameController.planetsManager.links.size() != 0) {
            Planet targetPlanet = gameController.planetsManager.getRandomLinkedPlanet();
            UnitFactory.createUnit(gameController, targetPlanet);
        }
    }


    public void showPlanetsInConsole() {
        System.out.println("");
        System.out.println("mapSize = " + gameController.initialLevelSize + ";");

        System.out.println("        // other planets");
        // Other planets are printed in reverse list order, and player planets after them in list
        // order.
        for (int i = gameController.planetsManager.otherPlanets.size() - 1; i >= 0; i--) {
            Planet planet = gameController.planetsManager.otherPlanets.get(i);
            showPlanetInConsole(planet);
        }

        System.out.println("");
        System.out.println("        // player planets");
        for (Planet planet : gameController.planetsManager.playerPlanets) {
            showPlanetInConsole(planet);
        }
    }


    public void prepareMenu() {
        Scenes.editorAddPanel.create();
        Scenes.editorAddPanel.hide();
    }


    public static void openCurrentLevelInEditor(GameController gameController) {
        // gameMode 3 is the value GreetingsManager.onEndCreation checks before skipping its
        // greeting scripts.
        gameController.gameMode = 3;
        // The editor manager is created before its defaults are applied. Every unit is then set
        // idle and the speed is set to 1 before the editor resumes.
        gameController.createEditorManager();
        gameController.editorManager.defaultValues();
        for (Unit unit : gameController.unitsManager.units) {
            unit.setWorkgroup(Workgroup.workgroupIdle);
        }
        gameController.speedManager.setSpeed(1);
        EditorActions.rbResumeEditor.performWithoutButton(gameController);
    }


    private void showPlanetInConsole(Planet planet) {
        int type = planet.getType();
        double x = planet.position.x / gameController.boundWidth;
        double y = planet.position.y / gameController.boundHeight;

        // Positions are printed as a percentage of the level bounds. For example, x = 300 in a
        // width of 1200 gives 25.0 after rounding to one place.
        x = Yio.roundUp(100 * x, 1);
        y = Yio.roundUp(100 * y, 1);

        if (planet.getType() == 14) {
            // An obstacle's radius is printed as a whole percentage of the screen width and cut
            // down toward zero. For example, 0.057 of the width prints as 5.
            double radius = planet.getRadius() / GraphicsYio.width;
            int finalRadius = (int) (100 * radius);
            System.out.println("spawnObstacle(" + x + ", " + y + ", " + finalRadius + ");");
        } else {
            System.out.println("spawnPlanet(" + SampleManager.getPlanetTypeName(type) + ", " + x + ", " + y + ");");
        }
    }


    @Override
    public void onSliderChange(SliderYio sliderYio) {
        // Only the editor options' units slider is handled here, and its value index becomes the
        // target unit count.
        if (sliderYio == Scenes.editorOptions.sliderUnits) {
            spawnAndKillUnits(sliderYio.getValueIndex());
        }
    }


    public void onDifficultySliderChange(SliderYio difficultySlider) {
        GameRules.difficulty = difficultySlider.getValueIndex();
        // The enemy base manager is told after GameRules.difficulty is updated, so it sees the new
        // value.
        gameController.enemiesManager.enemyBaseManager.onDifficultyChanged();
    }


    @Override
    public boolean onButtonPressed(InterfaceElement interfaceElement) {
        // Returns false for every element, so this listener handles no button presses.
        return false;
    }

    @Override
    public void onPlanetSelect(Planet planet) {
        // Only deposit planets open a panel, and the panel is bound to the planet before it is
        // created.
        if (planet instanceof DepositPlanet) {
            Scenes.editorDepositResourcePanel.setDepositPlanet((DepositPlanet) planet);
            Scenes.editorDepositResourcePanel.create();
        }
    }
}
