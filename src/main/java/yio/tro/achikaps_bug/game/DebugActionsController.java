/*
 * Collects developer-only actions for a running level: console dumps of units, planets, goals,
 * tasks and requests, and cheats that spawn minerals, enemies, mosquitoes and worms, force goals
 * complete or switch the game mode. Every action reads or changes state through the GameController
 * given to the constructor. Several actions use cached references to the quest controller,
 * scenario, enemies manager and planets manager. Those fields stay null until updateReferences
 * copies them from the GameController, so that call must come before any action that uses them.
 * The public entry point, debugActions, only creates one menu scene.
 */
package yio.tro.achikaps_bug.game;

import java.util.ArrayList;

import yio.tro.achikaps_bug.game.combat.AbstractEnemy;
import yio.tro.achikaps_bug.game.combat.EnemiesManager;
import yio.tro.achikaps_bug.game.combat.bombing.BombingManager;
import yio.tro.achikaps_bug.game.combat.sad_robot.EnemySadRobot;
import yio.tro.achikaps_bug.game.debug.DebugProblemsDetector;
import yio.tro.achikaps_bug.game.debug.FullLevelLogger;
import yio.tro.achikaps_bug.game.friendly.FriendlyBaseManager;
import yio.tro.achikaps_bug.game.friendly.FriendlyEntity;
import yio.tro.achikaps_bug.game.game_objects.Mineral;
import yio.tro.achikaps_bug.game.game_objects.MineralFactory;
import yio.tro.achikaps_bug.game.game_objects.Unit;
import yio.tro.achikaps_bug.game.game_objects.planets.HomePlanet;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_objects.planets.PlanetPlan;
import yio.tro.achikaps_bug.game.game_objects.planets.PlanetsManager;
import yio.tro.achikaps_bug.game.game_objects.planets.PowerStation;
import yio.tro.achikaps_bug.game.mosquitoes.MosquitoesManager;
import yio.tro.achikaps_bug.game.quests.QuestController;
import yio.tro.achikaps_bug.game.scenario.Scenario;
import yio.tro.achikaps_bug.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps_bug.game.scenario.goals.GoalBuildUnits;
import yio.tro.achikaps_bug.game.scenario.goals.GoalMakeFriends;
import yio.tro.achikaps_bug.game.scenario.goals.GoalQuarrel;
import yio.tro.achikaps_bug.game.scenario.goals.GoalSacrificeMinerals;
import yio.tro.achikaps_bug.game.scenario.scripts.ScriptYio;
import yio.tro.achikaps_bug.game.tasks.UseTaskManager;
import yio.tro.achikaps_bug.game.workgroups.RequestQueue;
import yio.tro.achikaps_bug.menu.MenuControllerYio;
import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.scenes.Scenes;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;

public class DebugActionsController {

    /**
     * Cached from gameController by updateReferences and null before that call; the remaining
     * cached fields below follow the same rule.
     */
    private QuestController questController;
    GameController gameController;
    private Scenario scenario;
    private EnemiesManager enemiesManager;
    private PlanetsManager planetsManager;


    public DebugActionsController(GameController gameController) {
        this.gameController = gameController;
    }


    /**
     * Public hook for running a debug action; as written it only creates the vodobankaRelease
     * scene.
     */
    public void debugActions() {

    	Scenes.vodobankaRelease.create();
	}


	/**
	 * Kills every unit, walking the list backward by index so the loop stays valid even if kill
	 * takes the unit out of the list.
	 */
	void doKillAllUnits() {
		ArrayList<Unit> units = gameController.unitsManager.units;
		for (int i = units.size() - 1; i >= 0; i--) {
			Unit unit = units.get(i);
			unit.kill();
		}
	}


	private void doActivateAllBlessings() {
        gameController.blessingsManager.activateAllBlessings();
        Scenes.notification.show("Blessings activated");
	}


	private void doShowDebugPanel() {
        Scenes.debugPanel.create();
	}


	private void doShowCameraInConsole() {
        System.out.println("gameController.cameraController.viewZoomLevel = " + gameController.cameraController.viewZoomLevel);
	}


	private void doOpenExtraScene() {
        Scenes.aboutExtra.create();
	}


    private void doShowPlanetsHp() {
        System.out.println();
        System.out.println("DebugActionsController.doShowPlanetsHp");
        for (Planet playerPlanet : gameController.planetsManager.playerPlanets) {
            System.out.println("playerPlanet.hp = " + playerPlanet.hp);
        }
    }


	private void doShowUnitsHp() {
		System.out.println();
		System.out.println("DebugActionsController.doShowUnitsHp");
		for (Unit unit : gameController.unitsManager.units) {
			System.out.println("unit.hp = " + unit.hp);
		}
	}


	private void doOpenUpgradesUI() {
		// Guards against creating the upgrades scene again while it is already showing.
		if (!Scenes.upgradesUI.isCurrentlyVisible()) {
            Scenes.upgradesUI.create();
		}
	}


	/**
	 * Creates one mineral of type 9 on the parent planet of the first planet plan, and does
	 * nothing when there are no plans.
	 */
	private void doDropSomeMineralsOnBuildingSite() {
		ArrayList<PlanetPlan> planetPlans = gameController.planetsManager.planetPlans;
		if (planetPlans.size() == 0) return;
		PlanetPlan planetPlan = planetPlans.get(0);
		Planet parentPlanet = planetPlan.getParentPlanet();
		MineralFactory.createMineral(gameController, 9, parentPlanet);
	}


	private void doEnableMosquitoes() {
		MosquitoesManager mosquitoesManager = gameController.mosquitoesManager;
		// Sets the global rule flag as well as activating the manager, so both report mosquitoes
		// as enabled.
		GameRules.mosquitoesEnabled = true;
		mosquitoesManager.activate();
	}


	private void doSpawnMosquitoe() {
		MosquitoesManager mosquitoesManager = gameController.mosquitoesManager;
		RectangleYio frame = gameController.cameraController.frame;
		// Aims the new mosquito at the centre of the camera frame; a frame at (0, 0) sized 10 by 6
		// gives the target (5, 3).
		mosquitoesManager.addMosquitoe().setTarget(
			frame.x + frame.width / 2,
			frame.y + frame.height / 2
		);
	}


	private void doIncreaseFriendlyBaseRelation() {
		FriendlyBaseManager friendlyBaseManager = gameController.friendlyBaseManager;
		// Raises the first friendly entity's relation by 0.1; an empty entity list makes get(0)
		// throw.
		friendlyBaseManager.entities.get(0).increaseRelation(0.1);
	}


	private void doAddFriendlyBaseGoals() {
		gameController.scenario.addGoal(new GoalMakeFriends());
		gameController.scenario.addGoal(new GoalQuarrel());
	}


    private void doShowAllFriendlyEntities() {
        FriendlyBaseManager friendlyBaseManager = gameController.friendlyBaseManager;
        if (friendlyBaseManager == null) System.out.println("Problem in DebugActionsController.doShowAllFriendlyEntities()");
        for (FriendlyEntity entity : friendlyBaseManager.entities) {
            entity.showInConsole();
        }
    }


	private void doGenerateSomeRandomEntityNames() {
		FriendlyBaseManager friendlyBaseManager = gameController.friendlyBaseManager;
		if (friendlyBaseManager == null) System.out.println("Problem in DebugActionsController.doGenerateSomeRandomEntityNames()");
		System.out.println();
		// Builds ten entities only to print the names they generate; none of them is kept.
		for (int i = 0; i < 10; i++) {
			FriendlyEntity entity = new FriendlyEntity(friendlyBaseManager);
			System.out.println("- " + entity.name);
		}
	}


	/**
	 * Creates one mineral of type 3 on the selected planet, and does nothing when no planet is
	 * selected.
	 */
	private void doDropSomeMeatOnSelectedPlanet() {
		Planet selectedPlanet = gameController.planetsManager.selectedPlanet;
		if (selectedPlanet == null) return;
		MineralFactory.createMineral(gameController, 3, selectedPlanet);
	}


	/**
	 * Prints the goals, force-completes each goal that is active but not yet complete, then prints
	 * the goals again so the before and after states can be compared.
	 */
	private void doStuffRelatedToStuckGoals() {
		System.out.println();
		System.out.println("DebugActionsController.doStuffRelatedToStuckGoals");
		Scenario scenario = gameController.scenario;
		ArrayList<AbstractGoal> goals = scenario.getGoals();
		boolean foundHiddenUncompletedGoal = false;
		for (AbstractGoal goal : goals) {
			if (!goal.isActive() && !goal.isComplete()) {
				foundHiddenUncompletedGoal = true;
			}
		}

		doShowGoalsInConsole();

		for (AbstractGoal goal : goals) {
			if (goal.isActive() && !goal.isComplete()) {
				goal.markAsCompleted();
			}
		}

		doShowGoalsInConsole();
	}


	/**
	 * Spawns a worm at gameController.convertedTouchPoint.
	 */
	private void doSpawnWorm() {
		PointYio selectPos = gameController.convertedTouchPoint;
		gameController.wormsManager.spawnWorm(selectPos);
	}


	/**
	 * Sends every sad-robot enemy toward convertedTouchPoint and skips enemies of any other type.
	 */
	private void doCommandSadRobots() {
		for (AbstractEnemy enemy : gameController.enemiesManager.getEnemies()) {
			if (!(enemy instanceof EnemySadRobot)) continue;
			EnemySadRobot enemySadRobot = (EnemySadRobot) enemy;
			PointYio selectPos = gameController.convertedTouchPoint;
			enemySadRobot.setTarget(selectPos);
		}
	}


	private void doShowNotification() {
        Scenes.notification.show("Test notification");
	}


	private void doMakeBigExplosionInLastTouchPoint() {
		BombingManager bombingManager = gameController.bombingManager;
		PointYio lastTouch = gameController.planetsManager.lastTouch;
		bombingManager.makeBombExplosion(lastTouch, true);
	}


	/**
	 * Prints the enemy count that the enemies manager reports for each wave index from 0 to 99.
	 */
	private void doShowEnemiesWaveProgression() {
		System.out.println();
		System.out.println("Waves");
		for (int i = 0; i < 100; i++) {
			int enemiesNumberInWave = gameController.enemiesManager.getEnemiesNumberInWave(i);
			System.out.println(i + ": " + enemiesNumberInWave);
		}
		System.out.println();
	}


	private void doCheckHomeQuantities() {
		for (Planet playerPlanet : gameController.planetsManager.playerPlanets) {
			// Checks only planets of type 7; the cast below relies on those planets being
			// HomePlanet instances.
			if (playerPlanet.isNot(7)) continue;
			HomePlanet homePlanet = (HomePlanet) playerPlanet;
			if (!homePlanet.areQuantitiesValid()) {
				System.out.println("Detected invalid quantities: " + homePlanet);
			}
		}
	}


	private void doShowSelectedPlanetInConsole() {
		Planet selectedPlanet = gameController.planetsManager.selectedPlanet;
		if (selectedPlanet == null) return;
		selectedPlanet.showPlanetInConsole();
	}


    private void doGetDebugInfo() {
        FullLevelLogger.getInstance().perform(gameController);
	}


    /**
     * Sets the fuel of each player power station to 1 and skips every other planet.
     */
    private void doResetFuelForPowerStations() {
        for (Planet playerPlanet : gameController.planetsManager.playerPlanets) {
            if (!(playerPlanet instanceof PowerStation)) continue;

            PowerStation powerStation = (PowerStation) playerPlanet;
            powerStation.setFuel(1);
        }
    }


    /**
     * Prints only the number of tasks, not the tasks themselves.
     */
    private void doShowFullListOfTasks() {
        UseTaskManager instance = UseTaskManager.getInstance();
        System.out.println();
        System.out.println("Tasks: " + instance.getTasks().size());
    }


    /**
     * Lists each mineral whose applicant is the selected planet, whether it is stored on a player
     * planet or carried by a unit; applicants are compared by identity.
     */
    private void doShowMineralsWithApplicantEqualToSelectedPlanet() {
        System.out.println();
        System.out.println("doShowMineralsWithApplicantEqualToSelectedPlanet:");

        Planet selectedPlanet = gameController.planetsManager.selectedPlanet;
        if (selectedPlanet == null) {
            System.out.println("selected planet is null");
            return;
        }

        for (Planet playerPlanet : gameController.planetsManager.playerPlanets) {
            for (Mineral mineral : playerPlanet.getStoredMinerals()) {
                if (mineral.getApplicant() == selectedPlanet) {
                    System.out.println("mineral = " + mineral);
                }
            }
        }

        for (Unit unit : gameController.unitsManager.units) {
            if (!unit.hasMineral()) continue;
            if (unit.getStoredMineral().getApplicant() == selectedPlanet) {
                System.out.println("unit.getStoredMineral() = " + unit.getStoredMineral());
            }
        }
    }


	private void doSpawnFatEnemy() {
		gameController.enemiesManager.spawnHelicopter();
	}


	private void doSpawnMineralsOnPlatforms(int mineralType, int quantity) {
		// Returns early unless a planet of type 0 exists, then draws random walkable planets until
		// one has type 0 and creates quantity minerals of mineralType on it.
		if (!gameController.planetsManager.hasPlanet(0)) return;
		Planet platform;
		do {
			platform = gameController.planetsManager.getRandomWalkablePlanet();
		} while (platform.isNot(0));
		for (int i = 0; i < quantity; i++) {
			MineralFactory.createMineral(gameController, mineralType, platform);
		}
	}


	private void doSpawnSomeEnemies(int quantity, boolean aggressive) {
		for (int i = 0; i < quantity; i++) {
			// spawnEnemy receives the inverse of aggressive, so aggressive set to true passes
			// false.
			gameController.enemiesManager.spawnEnemy(!aggressive);
		}
	}


	private void doShowRequestQueue() {
		ArrayList<Mineral> minerals = RequestQueue.getInstance().minerals;
		System.out.println("");
		System.out.println("Request queue:");
		for (Mineral mineral : minerals) {
			System.out.println(mineral.getApplicantPriority() + ". " + mineral);
		}
	}


	private void doCheckDebugProblems() {
		// Skips problem detection while the game is paused.
		if (gameController.yioGdxGame.gamePaused) return;

		DebugProblemsDetector.getInstance().detectAndPrintProblems(gameController);
	}


	private void doShowSelectedPlanet() {
        Planet selectedPlanet = gameController.planetsManager.selectedPlanet;
        System.out.println("selectedPlanet = " + selectedPlanet);
    }


    private void doShowVisibleInterfaceElements() {
        System.out.println();
        System.out.println("doShowVisibleInterfaceElements:");
        MenuControllerYio menuControllerYio = gameController.yioGdxGame.menuControllerYio;
        for (InterfaceElement interfaceElement : menuControllerYio.getInterfaceElements()) {
            if (!interfaceElement.isVisible()) continue;
            System.out.println("- " + interfaceElement);
        }
    }


	private void doEnableDebugMode() {
		gameController.gameMode = GameMode.DEBUG;
	}


	private void doShowEnemiesWaveNumber() {
		int waveNumber = gameController.enemiesManager.getWaveNumber();
        System.out.println("waveNumber = " + waveNumber);
	}


	private void doSpawnSomeMineralsOnSelectedPlanet() {
		Planet selectedPlanet = gameController.planetsManager.selectedPlanet;
		if (selectedPlanet == null) return;
		// Creates two minerals of type 4 on the selected planet.
		for (int i = 0; i < 2; i++) {
            MineralFactory.createMineral(gameController, 4, selectedPlanet);
        }
	}


	private void doShowGoalsInConsole() {
		System.out.println();
		System.out.println("Goals:");
		// Reads the cached scenario, so updateReferences must have run first.
		for (AbstractGoal goal : scenario.getGoals()) {
			System.out.println(goal);
		}
	}


	private void doAddGoalBuildUnits() {
		// Adds a build-units goal constructed with 80, using the cached scenario.
		GoalBuildUnits goalBuildUnits = new GoalBuildUnits(80);
		scenario.addGoal(goalBuildUnits);
	}


    private void doForceAutoSave() {
        gameController.autoSaveController.forceSave();
    }


    private void doCreateArtificialIntelligence() {
        // Replaces any existing AI on the controller with a new one built with true and 0.
        gameController.artificialIntelligence = new ArtificialIntelligence(gameController, true, 0);
	}


	private void doShowQuests() {
		// Uses the cached questController, which is null until updateReferences runs.
		questController.showAllQuestsInConsole();
	}


	private void doAddAltarGoal() {
		GoalSacrificeMinerals goalSacrificeMinerals = new GoalSacrificeMinerals(
				0,
                80
        );
		scenario.addGoal(goalSacrificeMinerals);
	}


	/**
	 * Copies the current managers from gameController into the cached fields; it must be called
	 * again whenever gameController swaps any of them, or the cached references go stale.
	 */
	public void updateReferences() {
		questController = gameController.questController;
		scenario = gameController.scenario;
		enemiesManager = gameController.enemiesManager;
		planetsManager = gameController.planetsManager;
	}


	/**
	 * Marks every scenario goal completed and every script done, through the cached scenario.
	 */
	private void doForceFinishLevel() {
		for (AbstractGoal goal : scenario.getGoals()) {
			goal.markAsCompleted();
		}
		for (ScriptYio scriptYio : scenario.getScripts()) {
			scriptYio.markAsDone();
		}
	}

}
