/*
 * Converts between live game state and a string tree of NodeYio nodes. createTree builds a root
 * with value "root" and adds one child per subsystem in a fixed order. Each child is filled by
 * that subsystem's saveTo, and per-object sections name their children after the object's id.
 * parseHashMap does the reverse for records written by GameSaver: it rebuilds nodes breadth-first
 * from key "0", then attaches children to their parents. The save helpers read the gameController
 * field, which createTree sets, so they work only after it.
 */
package yio.tro.achikaps_bug.game.save;

import java.util.ArrayList;
import java.util.HashMap;

import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.MatchStatistics;
import yio.tro.achikaps_bug.game.combat.AbstractEnemy;
import yio.tro.achikaps_bug.game.combat.Bullet;
import yio.tro.achikaps_bug.game.game_objects.Link;
import yio.tro.achikaps_bug.game.game_objects.LinkPlan;
import yio.tro.achikaps_bug.game.game_objects.Mineral;
import yio.tro.achikaps_bug.game.game_objects.Unit;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_objects.planets.PlanetPlan;
import yio.tro.achikaps_bug.game.loading.user_levels.EditorLevelCompletionManager;
import yio.tro.achikaps_bug.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps_bug.game.scenario.scripts.ScriptYio;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;

public class LevelTreeFactory {

    GameController gameController;
    private NodeYio<String, String> rootNode;


    /**
     * Stores the controller for the helper methods and replaces rootNode on every call, so each
     * call returns a new tree.
     */
    NodeYio<String, String> createTree(GameController gameController) {
        this.gameController = gameController;

        rootNode = new NodeYio<>(null, "root", null);

        parseLevel();

        return rootNode;
    }


    /**
     * The sections appear under the root in this call order.
     */
    private void parseLevel() {
        addGeneralInfo();
        saveGameRules();
        addCompletionTag();
        saveStatistics();
        saveGoals();
        saveScripts();
        saveEnemiesModel();
        parseAllPlanets();
        parseAllLinks();
        parseAllMinerals();
        parseAllUnits();
        parseAllPlans();
        parseAllEnemies();
        parseAllBullets();
        saveBombingModel();
        saveWormsModel();
        saveCargoDronesModel();
        saveFriendlyBaseManager();
        saveMosquitoesModel();
        saveRecipes();
        saveUpgrades();
        saveBlessings();
        saveGreetings();
    }


    private void saveGreetings() {
        NodeYio<String, String> greetingsNode = rootNode.addChild("greetings");
        gameController.greetingsManager.saveTo(greetingsNode);
    }


    private void saveBlessings() {
        NodeYio<String, String> uNode = rootNode.addChild("blessings");
        gameController.blessingsManager.saveTo(uNode);
    }


    private void saveUpgrades() {
        NodeYio<String, String> uNode = rootNode.addChild("upgrades");
        gameController.upgradesManager.saveTo(uNode);
    }


    private void saveRecipes() {
        NodeYio<String, String> rNode = rootNode.addChild("recipes");
        gameController.sampleManager.recipesManager.saveTo(rNode);
    }


    /**
     * Records whether the level under the currently loaded slot key, GameRules.loadedSlotKey, has
     * been completed, stored as "strict_mode_enabled".
     */
    private void addCompletionTag() {
        EditorLevelCompletionManager elcm = EditorLevelCompletionManager.getInstance();
        String slotKey = GameRules.loadedSlotKey;
        boolean completed = elcm.isLevelCompleted(slotKey);
        rootNode.addChild("strict_mode_enabled", completed);
    }


    private void saveMosquitoesModel() {
        NodeYio<String, String> mosquitoesNode = rootNode.addChild("mosquitoes");
        gameController.mosquitoesManager.saveTo(mosquitoesNode);
    }


    private void saveFriendlyBaseManager() {
        NodeYio<String, String> friendlyBaseModelNode = rootNode.addChild("friendly_base_manager");
        gameController.friendlyBaseManager.saveTo(friendlyBaseModelNode);
    }


    private void saveCargoDronesModel() {
        NodeYio<String, String> nodeYio = rootNode.addChild("cargo_drones_model");
        gameController.cargoDronesManager.saveTo(nodeYio);
    }


    private void saveWormsModel() {
        NodeYio<String, String> nodeYio = rootNode.addChild("worms_model");
        gameController.wormsManager.saveTo(nodeYio);
    }


    private void saveBombingModel() {
        NodeYio<String, String> nodeYio = rootNode.addChild("bombing_model");
        gameController.bombingManager.saveTo(nodeYio);
    }


    /**
     * A new MatchStatistics is created only to call saveTo on it; no instance is taken from the
     * controller.
     */
    private void saveStatistics() {
        NodeYio<String, String> nodeYio = rootNode.addChild("statistics");
        MatchStatistics matchStatistics = new MatchStatistics();
        matchStatistics.saveTo(nodeYio);
    }


    /**
     * GameRules is likewise instantiated only to write its data; its loadedSlotKey, used above, is
     * static.
     */
    private void saveGameRules() {
        NodeYio<String, String> nodeYio = rootNode.addChild("game_rules");
        GameRules gameRules = new GameRules();
        gameRules.saveTo(nodeYio);
    }


    /**
     * One child with the name "script" per script, in the scenario's order. Names repeat, so only
     * position tells the children apart.
     */
    private void saveScripts() {
        NodeYio<String, String> scriptsNode = rootNode.addChild("scripts");

        for (ScriptYio script : gameController.scenario.getScripts()) {
            NodeYio<String, String> subNodeYio = scriptsNode.addChild("script");
            script.saveTo(subNodeYio);
        }
    }


    private void saveGoals() {
        NodeYio<String, String> goalsNodeYio = rootNode.addChild("goals");

        for (AbstractGoal goal : gameController.scenario.getGoals()) {
            NodeYio<String, String> subNodeYio = goalsNodeYio.addChild("goal");
            goal.saveTo(subNodeYio);
        }
    }


    /**
     * Dead bullets are skipped, although GameSaver gave ids to all bullets, so saved bullet ids
     * can have gaps.
     */
    private void parseAllBullets() {
        NodeYio<String, String> bulletsNodeYio = rootNode.addChild("bullets");

        for (Bullet b : gameController.bulletsManager.getBullets()) {
            if (!b.isAlive()) continue; // don't save dead bullets

            b.saveTo(bulletsNodeYio.addChild("bullet" + b.getId()));
        }
    }


    private void parseAllEnemies() {
        NodeYio<String, String> enemiesNodeYio = rootNode.addChild("enemies");

        for (AbstractEnemy e : gameController.enemiesManager.getEnemies()) {
            e.saveTo(enemiesNodeYio.addChild("enemy" + e.getId()));
        }
    }


    private void saveEnemiesModel() {
        NodeYio<String, String> enemiesModelNode = rootNode.addChild("enemies_model");
        gameController.enemiesManager.saveTo(enemiesModelNode);
    }


    /**
     * Holds level size, level index, game mode and a camera subsection, all under "general_info".
     */
    private void addGeneralInfo() {
        NodeYio<String, String> infoNode = rootNode.addChild("general_info");
        infoNode.addChild("level_size", gameController.getInitialLevelSize());
        infoNode.addChild("current_level_index", gameController.currentLevelIndex);
        infoNode.addChild("game_mode", gameController.gameMode);
        gameController.cameraController.saveTo(infoNode.addChild("camera"));
    }


    /**
     * Every planet plan is written, but link plans whose canBeSaved returns false are left out.
     */
    private void parseAllPlans() {
        NodeYio<String, String> planPlansNodeYio = rootNode.addChild("planet_plans");
        for (PlanetPlan planetPlan : gameController.planetsManager.planetPlans) {
            planetPlan.saveTo(planPlansNodeYio.addChild("planet_plan" + planetPlan.getId()));
        }

        NodeYio<String, String> linkPlansNodeYio = rootNode.addChild("link_plans");
        for (LinkPlan linkPlan : gameController.planetsManager.linkPlans) {
            if (!linkPlan.canBeSaved()) continue;
            linkPlan.saveTo(linkPlansNodeYio.addChild("link_plan" + linkPlan.getId()));
        }
    }


    /**
     * Dead units are skipped, so as with bullets the written unit ids can have gaps.
     */
    private void parseAllUnits() {
        NodeYio<String, String> unitsNodeYio = rootNode.addChild("units");
        for (Unit u : gameController.unitsManager.units) {
            if (!u.isAlive()) continue; // don't save dead units

            u.saveTo(unitsNodeYio.addChild("unit" + u.getId()));
        }
    }


    private void parseAllLinks() {
        NodeYio<String, String> linksNodeYio = rootNode.addChild("links");
        for (Link link : gameController.planetsManager.links) {
            // Links that are collapsing are left out.
            if (isLinkValid(link))
                link.saveTo(linksNodeYio.addChild("link" + link.getId()));
        }
    }


    private boolean isLinkValid(Link link) {
        return !link.isCollapsing();
    }


    /**
     * Minerals come from two places: those stored on player planets and the one carried by each
     * living unit. Minerals on other planets are not written in this section.
     */
    private void parseAllMinerals() {
        NodeYio<String, String> mineralsNodeYio = rootNode.addChild("minerals");
        for (Planet planet : gameController.planetsManager.playerPlanets) {
            for (Mineral mineral : planet.getStoredMinerals()) {
                mineral.saveTo(mineralsNodeYio.addChild("mineral" + mineral.getId()));
            }
        }
        for (Unit u : gameController.unitsManager.units) {
            if (!u.isAlive() || !u.hasMineral()) continue;

            u.getStoredMineral().saveTo(mineralsNodeYio.addChild("mineral" + u.getStoredMineral().getId()));
        }
    }


    private void parseAllPlanets() {
        NodeYio<String, String> playerPlanetsNodeYio = rootNode.addChild("planets");
        for (Planet planet : gameController.planetsManager.playerPlanets) {
            planet.saveTo(playerPlanetsNodeYio.addChild("planet" + planet.getId()));
        }

        NodeYio<String, String> otherPlanetsNodeYio = rootNode.addChild("other_planets");
        for (Planet planet : gameController.planetsManager.otherPlanets) {
            planet.saveTo(otherPlanetsNodeYio.addChild("planet" + planet.getId()));
        }
    }


    /**
     * Reads records keyed by node id, in the form produced by GameSaver.convertNodeToString.
     * Starting from "0", it takes the head of a queue, builds the node from the record's key and
     * value, and queues its child ids. As a result, nodes land in unlinkedNodes in breadth-first
     * order. Missing or malformed records are skipped. The result is null when not even the root
     * can be read.
     */
    NodeYio<String, String> parseHashMap(HashMap<String, String> map) {
        ArrayList<String> keysList = new ArrayList<>();
        keysList.add("0");
        ArrayList<NodeYio<String, String>> unlinkedNodes = new ArrayList<>();
        ArrayList<String> nodesKeysList = new ArrayList<>();

        while (keysList.size() > 0) {
            String key = keysList.get(0);
            keysList.remove(0);

            NodeYio<String, String> node = createNodeFromHashMap(map, key);
            if (node == null) continue;
            // A non-numeric key in a child list throws NumberFormatException here.
            node.id = Integer.parseInt(key);
            unlinkedNodes.add(node);

            ArrayList<String> childrenList = getChildrenListFromHashMap(map, key);
            keysList.addAll(childrenList);
        }

        // link nodes
        for (NodeYio<String, String> node : unlinkedNodes) {
            // Only nodes whose key is null, stored as "-", get their listed children attached;
            // keyed nodes are left without children.
            if (node.getKey() != null) continue; // skip nodes that have a key

            ArrayList<String> childrenList = getChildrenListFromHashMap(map, String.valueOf(node.id));
            for (String key : childrenList) {
                // This works only while each node's id equals its index in unlinkedNodes.
                NodeYio<String, String> ch = getNodeFromList(unlinkedNodes, key);
                ch.setParent(node);
                // Appending at the end keeps children in the order of the stored id list.
                Yio.addToEndByIterator(node.getListOfChildren(), ch);
            }
        }

        // The root is the first node read, the one from key "0".
        return unlinkedNodes.size() == 0 ? null : unlinkedNodes.get(0);
    }


    /**
     * Prints whether every node's id equals its index in the list, the condition getNodeFromList
     * depends on.
     */
    private void checkIfNodeListIsSortedById(ArrayList<NodeYio<String, String>> unlinkedNodes) {
        for (int i = 0; i < unlinkedNodes.size(); i++) {
            NodeYio<String, String> node = unlinkedNodes.get(i);
            if (node.id != i) {
                Yio.safeSay("Problem! Node list is not sorted by id");
                return;
            }
        }

        Yio.safeSay("Everything fine, node list is sorted by id");
    }


    private NodeYio<String, String> getNodeFromList(ArrayList<NodeYio<String, String>> unlinkedNodes, String nodeKey) {
        // An id outside the list throws IndexOutOfBoundsException.
        int id = Integer.parseInt(nodeKey);
        return unlinkedNodes.get(id);
    }


    private ArrayList<String> getChildrenListFromHashMap(HashMap<String, String> map, String key) {
        ArrayList<String> list = new ArrayList<>();
        // Callers pass only keys whose record was found, because parseValue needs a non-null
        // string.
        String s = map.get(key);
        GameLoader.parseValue(list, s);
        return list;
    }


    private NodeYio<String, String> createNodeFromHashMap(HashMap<String, String> map, String key) {
        NodeYio<String, String> node;

        // A key with no entry, or a record with fewer than two parts, gives null. A key of "-"
        // becomes a null key.
        String s = map.get(key);
        if (s == null) return null;
        String[] parts = s.split(":");
        if (parts.length < 2) return null;

        String nodeKey = parts[0];
        if (nodeKey.equals("-")) nodeKey = null;

        node = new NodeYio<>(nodeKey, parts[1], null);

        return node;
    }
}
