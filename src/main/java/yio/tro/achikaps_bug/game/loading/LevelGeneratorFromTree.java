/*
 * Rebuilds a saved game from a tree of string-keyed nodes, filling the game controller's managers
 * with planets, links, units, minerals and the remaining game models. Each overridden hook reads
 * its own named child of rootNode. Objects refer to each other through saved integer ids, which
 * are resolved by linear searches over lists filled by earlier steps. For example, links need both
 * planets, units need their link, minerals need their planet or unit, and drones, plans and enemy
 * targets need the player planets. So id lookups only succeed once the objects they refer to have
 * been created and added.
 */
package yio.tro.achikaps_bug.game.loading;

import java.util.ArrayList;

import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.MatchStatistics;
import yio.tro.achikaps_bug.game.cargo_drones.CargoDrone;
import yio.tro.achikaps_bug.game.cargo_drones.CargoDronesManager;
import yio.tro.achikaps_bug.game.combat.AbstractEnemy;
import yio.tro.achikaps_bug.game.game_objects.GameObject;
import yio.tro.achikaps_bug.game.game_objects.Link;
import yio.tro.achikaps_bug.game.game_objects.Mineral;
import yio.tro.achikaps_bug.game.game_objects.Unit;
import yio.tro.achikaps_bug.game.game_objects.planets.CargoStation;
import yio.tro.achikaps_bug.game.game_objects.planets.HomePlanet;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_objects.planets.PlanetFactory;
import yio.tro.achikaps_bug.game.game_objects.planets.PlanetPlan;
import yio.tro.achikaps_bug.game.game_objects.planets.RequesterPlanet;
import yio.tro.achikaps_bug.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps_bug.game.scenario.goals.GoalFactory;
import yio.tro.achikaps_bug.game.scenario.scripts.ScriptYio;
import yio.tro.achikaps_bug.game.scenario.scripts.actions.ScriptAction;
import yio.tro.achikaps_bug.game.scenario.scripts.actions.ScriptActionFactory;
import yio.tro.achikaps_bug.game.scenario.scripts.conditions.ConditionFactory;
import yio.tro.achikaps_bug.game.scenario.scripts.conditions.ReadyCondition;
import yio.tro.achikaps_bug.game.workgroups.Workgroup;
import yio.tro.achikaps_bug.menu.scenes.Scenes;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;

/**
 * Level generator whose every piece of data comes from a saved node tree instead of being
 * generated.
 */
public class LevelGeneratorFromTree extends LevelGenerator {

    /**
     * Root of the saved tree; every hook navigates down from here by child name, so renaming a key
     * on the saving side breaks loading here.
     */
    NodeYio<String, String> rootNode;


    public LevelGeneratorFromTree(GameController gameController, NodeYio<String, String> rootNode) {
        super(gameController);

        this.rootNode = rootNode;
    }


    @Override
    protected void begin() {
        super.begin();

        // Neither new instance is kept, so loading has an effect only through what loadFrom writes
        // outside the instance itself.
        new GameRules().loadFrom(rootNode.getChild("game_rules"));
        new MatchStatistics().loadFrom(rootNode.getChild("statistics"));

        NodeYio<String, String> generalInfoNode = rootNode.getChild("general_info");
        gameController.currentLevelIndex = generalInfoNode.getChild("current_level_index").getIntValue();
        gameController.cameraController.loadFrom(generalInfoNode.getChild("camera"));
    }


    @Override
    protected void createPlanets() {

        ArrayList<NodeYio<String, String>> listOfChildren, planetsNodes;
        NodeYio<String, String> otherPlanetsNode, planetNode;
        NodeYio<String, String> planet1Node;
        Planet planet;
        int type;

        // Planets under other_planets are created before those under planets, and both groups must
        // exist before the links loop below resolves ids.
        otherPlanetsNode = rootNode.getChild("other_planets");
        planetsNodes = otherPlanetsNode.getListOfChildren();
        for (NodeYio<String, String> node : planetsNodes) {
            type = node.getChild("type").getIntValue();
            planet = PlanetFactory.createPlanet(gameController, type);
            planet.loadFrom(node);

            PlanetFactory.addPlanetToArrays(planetsManager, planet);
        }

        planetsNodes = rootNode.getChild("planets").getListOfChildren();
        for (int j = 0; j < planetsNodes.size(); j++) {
            planetNode = planetsNodes.get(j);
            type = planetNode.getChild("type").getIntValue();


            planet = PlanetFactory.createPlanet(gameController, type);
            planet.loadFrom(planetNode);

            PlanetFactory.addPlanetToArrays(planetsManager, planet);
        }

        listOfChildren = rootNode.getChild("links").getListOfChildren();
        Planet planet1, planet2;
        int planet1_id, planet2_id;
        for (int j = 0; j < listOfChildren.size(); j++) {
            planet1Node = listOfChildren.get(j);
            planet1_id = planet1Node.getChild("planet1_id").getIntValue();
            planet2_id = planet1Node.getChild("planet2_id").getIntValue();

            // The first end of a link is searched only among player planets, while the second end
            // falls back to otherPlanets when it is not found there.
            planet1 = (Planet) getGameObjectById(planetsManager.playerPlanets, planet1_id);
            planet2 = (Planet) getGameObjectById(planetsManager.playerPlanets, planet2_id);
            if (planet2 == null) {
                planet2 = (Planet) getGameObjectById(planetsManager.otherPlanets, planet2_id);
            }

            // A link whose end cannot be found is logged and dropped instead of aborting the whole
            // load.
            if (planet1 == null || planet2 == null) {
                Yio.safeSay("one of planets is null!!!!!");
                Yio.safeSay("link: " + planet1Node.getValue());
                continue;
            }

            type = planet1Node.getChild("type").getIntValue();
            Link link = Planet.linkPlanets(planet1, planet2, type);
            // The saved id replaces whatever id linkPlanets gave the link, so createUnits can find
            // this link by its link_id.
            link.setId(planet1Node.getChild("id").getIntValue());
        }

        // Runs only after every planet and link exists, touching both planet lists.
        forcePlanetsAppearance();
    }


    private void forcePlanetsAppearance() {
        for (Planet planet : gameController.planetsManager.playerPlanets) {
            planet.forceAppearance();
        }

        for (Planet planet : gameController.planetsManager.otherPlanets) {
            planet.forceAppearance();
        }
    }


    /**
     * Linear scan that casts each element to GameObject and returns the first with a matching id,
     * or null if none match; with duplicate ids the earliest one wins.
     */
    private GameObject getGameObjectById(ArrayList<?> gameObjects, int id) {
        for (Object object : gameObjects) {
            GameObject gameObject = (GameObject) object;
            if (gameObject.getId() == id) return gameObject;
        }

        return null;
    }


    @Override
    protected void createUnits() {
        ArrayList<NodeYio<String, String>> listOfChildren;
        NodeYio<String, String> unitNode;
        Unit unit;
        double positionOnLink;
        double dy;
        int linkId;
        Link link;
        Planet homePlanet;
        int homePlanetId;

        listOfChildren = rootNode.getChild("units").getListOfChildren();
        for (int i = 0; i < listOfChildren.size(); i++) {
            unitNode = listOfChildren.get(i);

            linkId = unitNode.getChild("link_id").getIntValue();
            // A unit whose saved link is gone is put on a random link, so it is still placed.
            link = (Link) getGameObjectById(planetsManager.links, linkId);
            if (link == null) {
                link = planetsManager.getRandomLink();
            }
            unit = new Unit(link);

            homePlanetId = unitNode.getChild("home_planet_id").getIntValue();
            homePlanet = (Planet) getGameObjectById(planetsManager.playerPlanets, homePlanetId);
            // The home planet is restored only when the id is found among player planets and that
            // planet is a HomePlanet; otherwise no home is set here.
            if (homePlanet != null && homePlanet instanceof HomePlanet) {
                unit.setHomePlanet((HomePlanet) homePlanet);
            }

            positionOnLink = unitNode.getChild("factor").getChild("value").getDoubleValue();
            unit.setPositionOnLink(positionOnLink);

            // The sign of dy picks the direction: for example dy 0.4 calls beginMoving(true), dy
            // -0.4 calls beginMoving(false), and exactly 0 leaves the unit not moving.
            dy = unitNode.getChild("factor").getChild("dy").getDoubleValue();
            if (dy > 0) {
                unit.beginMoving(true);
            } else if (dy < 0) {
                unit.beginMoving(false);
            }

            // Done after the position and direction are set, so the drawn position matches the
            // loaded one from the first frame.
            unit.setViewPositionByRealPosition();

            int workgroupIndex = unitNode.getChild("workgroup_index").getIntValue();
            unit.setWorkgroup(Workgroup.getWorkgroupByIndex(workgroupIndex));

            // The saved id is needed by createMinerals and enemy targeting, which find units by
            // this id.
            unit.setId(unitNode.getChild("id").getIntValue());

            gameController.unitsManager.addUnit(unit);
        }
    }


    @Override
    protected void createMinerals() {
        ArrayList<NodeYio<String, String>> listOfChildren;
        NodeYio<String, String> mineralNode;
        Mineral mineral;
        Unit unit;
        Planet planet;
        int owner_id;
        boolean onPlanet;
        int planetId;
        int unitId;

        listOfChildren = rootNode.getChild("minerals").getListOfChildren();
        for (int i = 0; i < listOfChildren.size(); i++) {
            mineralNode = listOfChildren.get(i);

            mineral = new Mineral(gameController);
            mineral.loadFrom(mineralNode);
            mineral.setRadius(LoadingManager.MINERAL_DEFAULT_RADIUS);

            // An on_planet value of 1 means base_id names a player planet; any other value means
            // it names a unit. In both cases the base must already exist, because the lookup
            // result is used directly.
            onPlanet = mineralNode.getChild("on_planet").getIntValue() == 1;
            if (onPlanet) {
                planetId = mineralNode.getChild("base_id").getIntValue();
                planet = (Planet) getGameObjectById(planetsManager.playerPlanets, planetId);
                planet.addStoredMineral(mineral);

                // The offset is read only for minerals stored on planets, after the mineral has
                // been added to the planet.
                mineral.getBaseDelta().loadFrom(mineralNode.getChild("base_delta"));
            } else {
                unitId = mineralNode.getChild("base_id").getIntValue();
                unit = (Unit) getGameObjectById(gameController.unitsManager.units, unitId);
                unit.addStoredMineral(mineral);
            }

            // The position is derived from the base just set, and the view position is copied from
            // it so nothing visibly slides into place.
            mineral.updatePosition();
            mineral.viewPosition.setBy(mineral.position);
            mineral.setId(mineralNode.getChild("id").getIntValue());


            owner_id = mineralNode.getChild("owner_id").getIntValue();
            // An owner_id of -1 means no owner. The owner is restored only if it is a
            // RequesterPlanet that is also the mineral's current base. For example, owner 7 with
            // the mineral held by a unit leaves it unowned.
            if (owner_id != -1) {
                planet = (Planet) getGameObjectById(planetsManager.playerPlanets, owner_id);

                if (planet != null && planet instanceof RequesterPlanet) {
                    if (planet == mineral.getBase()) {
                        mineral.setOwner(planet);
                        planet.updateInfoPlate();
                    }
                }
            }
        }
    }


    @Override
    protected void end() {
        // Called after planets, units and minerals exist, so the lookups in these loaders can
        // resolve saved ids. The construction dialog is refreshed only after everything is loaded.
        loadEnemiesModel();
        loadBullets();
        loadBombingModel();
        loadWormsModel();
        loadCargoDronesModel();
        loadPlans();
        loadGoals();
        loadScripts();
        loadFriendlyBaseManager();
        loadMosquitoesModel();
        loadCompletionTag();
        loadRecipes();
        loadUpgrades();
        loadBlessings();
        loadGreetings();

        Scenes.constructionDialog.performFullUpdate();
    }


    private void loadGreetings() {
        gameController.greetingsManager.loadFrom(rootNode.getChild("greetings"));
    }


    private void loadBlessings() {
        gameController.blessingsManager.loadFrom(rootNode.getChild("blessings"));
    }


    private void loadUpgrades() {
        gameController.upgradesManager.loadFrom(rootNode.getChild("upgrades"));
    }


    private void loadRecipes() {
        gameController.sampleManager.recipesManager.loadFrom(rootNode.getChild("recipes"));
    }


    private void loadCompletionTag() {
        // The saved strict_mode_enabled flag is stored in the static GameRules.completionTag.
        GameRules.completionTag = rootNode.getChild("strict_mode_enabled").getBooleanValue();
    }


    private void loadMosquitoesModel() {
        gameController.mosquitoesManager.loadFrom(rootNode.getChild("mosquitoes"));
        // updateReferences runs only after the whole mosquitoes node has been read.
        gameController.mosquitoesManager.updateReferences();
    }


    private void loadFriendlyBaseManager() {
        gameController.friendlyBaseManager.loadFrom(rootNode.getChild("friendly_base_manager"));
        // Same pattern as the mosquitoes: first load the node, then refresh the manager's
        // references.
        gameController.friendlyBaseManager.updateReferences();
    }


    private void loadCargoDronesModel() {
        gameController.cargoDronesManager.loadFrom(rootNode.getChild("cargo_drones_model"));
        // The drones list is read separately from the manager's own loadFrom, from the same
        // cargo_drones_model node.
        initDrones();
    }


    /**
     * Each saved drone is recreated by its parent station. Drones whose parent_id is missing, or
     * is a player planet that is not a CargoStation, are silently skipped. makeDrone runs before
     * the drone's loadFrom, so the saved fields override the freshly made drone.
     */
    private void initDrones() {
        NodeYio<String, String> dronesNode = rootNode.getChild("cargo_drones_model").getChild("drones");
        NodeYio<String, String> droneNode;
        GameObject gameObject;
        CargoStation cargoStation;
        CargoDrone cargoDrone;
        int parentId;
        CargoDronesManager cargoDronesManager = gameController.cargoDronesManager;

        for (NodeYio<String, String> nodeYio : dronesNode.getListOfChildren()) {
            droneNode = nodeYio;

            parentId = droneNode.getChild("parent_id").getIntValue();
            gameObject = getGameObjectById(planetsManager.playerPlanets, parentId);

            if (gameObject == null) continue;
            if (gameObject instanceof CargoStation) {
                cargoStation = (CargoStation) gameObject;
                cargoDrone = cargoDronesManager.makeDrone(cargoStation);
                cargoDrone.loadFrom(droneNode);
            }
        }
    }


    private void loadWormsModel() {
        gameController.wormsManager.loadFrom(rootNode.getChild("worms_model"));
    }


    private void loadBombingModel() {
        gameController.bombingManager.loadFrom(rootNode.getChild("bombing_model"));
    }


    private void loadScripts() {
        NodeYio<String, String> scriptsNode = rootNode.getChild("scripts");
        NodeYio<String, String> node;
        ReadyCondition condition;
        ScriptAction action;
        ScriptYio script;

        // Each script is assembled from its condition and action subnodes, then reads its own
        // remaining fields from the same node.
        for (NodeYio<String, String> nodeYio : scriptsNode.getListOfChildren()) {
            node = nodeYio;

            condition = ConditionFactory.createConditionFromNode(gameController, node.getChild("condition"));
            action = ScriptActionFactory.createActionFromNode(node.getChild("action"));
            script = new ScriptYio(action, condition);
            script.loadFrom(node);
            gameController.scenario.addScript(script);
        }

        // This second loop runs over every script in the scenario, not only the ones read above,
        // and starts only after all of them have been added.
        for (ScriptYio scriptYio : gameController.scenario.getScripts()) {
            scriptYio.updateReferences();
        }
    }


    /**
     * Two passes are used: first every goal is created, so a child id can be resolved even if that
     * child appears later in the list, then the parent-child links are attached.
     */
    private void loadGoals() {
        NodeYio<String, String> goalsNode = rootNode.getChild("goals");
        NodeYio<String, String> node;
        AbstractGoal goal;

        for (NodeYio<String, String> nodeYio : goalsNode.getListOfChildren()) {
            node = nodeYio;
            goal = GoalFactory.createGoalFromNode(node);
            gameController.scenario.addGoal(goal);
        }

        for (NodeYio<String, String> nodeYio : goalsNode.getListOfChildren()) {
            node = nodeYio;
            int id = node.getChild("id").getIntValue();
            AbstractGoal mother = getGoalById(id);

            NodeYio<String, String> childrenNode = node.getChild("children");
            int childGoalId;
            AbstractGoal child;

            for (NodeYio<String, String> childNode : childrenNode.getListOfChildren()) {
                childGoalId = childNode.getIntValue();
                child = getGoalById(childGoalId);

                mother.addChild(child);
            }
        }
    }


    /**
     * Linear search over the scenario's goals; returns null if no goal has the id.
     */
    private AbstractGoal getGoalById(int id) {
        for (AbstractGoal goal : gameController.scenario.getGoals()) {
            if (goal.id == id) return goal;
        }

        return null;
    }


    /**
     * Planet plans are rebuilt through buildPlanet, with the parent looked up among player
     * planets. A link plan is rebuilt only when both ends are found and neither is a PlanetPlan.
     */
    private void loadPlans() {
        NodeYio<String , String> planetPlansNode = rootNode.getChild("planet_plans");
        int planetType;
        PointYio position;
        Planet parentPlanet;
        int parentId;
        NodeYio<String, String> planetPlanNode;

        for (NodeYio<String, String> nodeYio : planetPlansNode.getListOfChildren()) {
            planetPlanNode = nodeYio;

            planetType = planetPlanNode.getChild("type").getIntValue();
            position = new PointYio();
            position.loadFrom(planetPlanNode.getChild("position"));
            parentId = planetPlanNode.getChild("parent_id").getIntValue();
            parentPlanet = (Planet) getGameObjectById(gameController.planetsManager.playerPlanets, parentId);

            gameController.planetsManager.buildPlanet(position, planetType, parentPlanet);
        }

        Planet planet1, planet2;
        int planet1_id, planet2_id;
        int type;
        NodeYio<String, String> linkPlansNode = rootNode.getChild("link_plans");

        for (NodeYio<String, String> child : linkPlansNode.getListOfChildren()) {
            planet1_id = child.getChild("planet1_id").getIntValue();
            planet2_id = child.getChild("planet2_id").getIntValue();

            planet1 = (Planet) getGameObjectById(gameController.planetsManager.playerPlanets, planet1_id);
            planet2 = (Planet) getGameObjectById(gameController.planetsManager.playerPlanets, planet2_id);

            if (planet1 == null || planet2 == null) {
                continue;
            }
            if (planet1 instanceof PlanetPlan) continue;
            if (planet2 instanceof PlanetPlan) continue;

            type = child.getChild("type").getIntValue();
            gameController.planetsManager.buildLink(planet1, planet2, type);
        }
    }


    private void loadBullets() {

    }


    private void loadEnemiesModel() {
        // Manager-wide enemy state is loaded before the individual enemies are spawned.
        gameController.enemiesManager.loadFrom(rootNode.getChild("enemies_model"));

        boolean aliveTag, peaceful;
        NodeYio<String, String> enemyNode;
        AbstractEnemy enemy;
        int enemyType;
        int targetId;
        GameObject target;
        ArrayList<NodeYio<String, String>> listOfChildren = rootNode.getChild("enemies").getListOfChildren();
        for (int i = 0; i < listOfChildren.size(); i++) {
            enemyNode = listOfChildren.get(i);

            aliveTag = enemyNode.getChild("alive").getBooleanValue();
            // Dead enemies are skipped, except when gameMode is 3, where they are still spawned.
            if (!aliveTag && gameController.gameMode != 3) continue;

            peaceful = enemyNode.getChild("peaceful").getBooleanValue();

            enemyType = getEnemyType(enemyNode);

            // The default label falls through to case 1, so any unrecognised type spawns a regular
            // enemy using the saved peaceful flag.
            switch (enemyType) {
                default:
                case 1:
                    enemy = gameController.enemiesManager.spawnEnemy(peaceful);
                    break;
                case 2:
                    enemy = gameController.enemiesManager.spawnHelicopter();
                    break;
                case 3:
                    enemy = gameController.enemiesManager.spawnDrone();
                    break;
                case 4:
                    enemy = gameController.enemiesManager.spawnSadRobot();
                    break;
            }

            enemy.loadFrom(enemyNode);

            // A target is restored only when the enemy has a saved target and its attack is not
            // limited. The id is searched first among player planets and then among units; if
            // neither matches, the target is set to null.
            if (enemy.isTargetSaved() && !enemy.isAttackLimited()) {
                targetId = enemyNode.getChild("target_id").getIntValue();
                target = getGameObjectById(gameController.planetsManager.playerPlanets, targetId);
                if (target == null) {
                    target = getGameObjectById(gameController.unitsManager.units, targetId);
                }
                enemy.setTarget(target);
            }
        }
    }


    /**
     * Returns the stored enemy_type when it is positive. Otherwise the type is derived from the
     * flags, with is_fat checked before is_drone: enemy_type 0 with both flags true gives 2, and
     * with both false gives 1.
     */
    private int getEnemyType(NodeYio<String, String> enemyNode) {
        int enemyType;
        enemyType = enemyNode.getChild("enemy_type").getIntValue();

        if (enemyType <= 0) { // no type stored, derive it from the flags
            boolean isFat = enemyNode.getChild("is_fat").getBooleanValue();
            boolean isDrone = enemyNode.getChild("is_drone").getBooleanValue();

            if (isFat) {
                enemyType = 2;
            } else if (isDrone) {
                enemyType = 3;
            } else {
                enemyType = 1;
            }
        }

        return enemyType;
    }
}
