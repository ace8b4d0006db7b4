/*
 * Writes the current game into a libGDX Preferences store as flat records, one per tree node.
 * prepareTree first numbers every game object from zero, so the ids LevelTreeFactory puts into
 * node names like "planet5" are current. It then builds the tree and renumbers its nodes from zero
 * in horizontalLoop order. saveGame stores each node under its id as a "key:value:childIds" string
 * and flushes. Both numbering passes share the currentId counter, which each resets.
 */
package yio.tro.achikaps_bug.game.save;

import com.badlogic.gdx.Preferences;

import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.cargo_drones.CargoDrone;
import yio.tro.achikaps_bug.game.combat.AbstractEnemy;
import yio.tro.achikaps_bug.game.combat.Bullet;
import yio.tro.achikaps_bug.game.game_objects.GameObject;
import yio.tro.achikaps_bug.game.game_objects.Link;
import yio.tro.achikaps_bug.game.game_objects.LinkPlan;
import yio.tro.achikaps_bug.game.game_objects.Mineral;
import yio.tro.achikaps_bug.game.game_objects.Unit;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_objects.planets.PlanetPlan;
import yio.tro.achikaps_bug.game.game_objects.planets.PlanetsManager;
import yio.tro.achikaps_bug.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps_bug.game.scenario.scripts.ScriptYio;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeAction;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;

public class GameSaver {

    GameController gameController;
    LevelTreeFactory levelTreeFactory;
    private int currentId;


    public GameSaver(GameController gameController) {
        this.gameController = gameController;
        levelTreeFactory = new LevelTreeFactory();
    }


    public void saveGame(final Preferences preferences) {
        NodeYio<String, String> root = prepareTree();

        // LevelTreeFactory.parseHashMap starts from key "0" and finds nodes by using their id as a
        // list index, so it depends on the ids given here in horizontalLoop order.
        root.horizontalLoop(new NodeAction<String, String>() {
            @Override
            public void action(NodeYio<String, String> ch) {
                String key = String.valueOf(ch.id);
                String value = convertNodeToString(ch);
                preferences.putString(key, value);
            }
        });

        // In libGDX, put calls are persisted by flush; without it the values may stay only in
        // memory.
        preferences.flush();
    }


    public NodeYio<String, String> prepareTree() {
        // Object ids must be assigned before createTree, since node names and the saved object
        // data read them.
        giveIdToEveryObjectInLevel();
        NodeYio<String, String> root = levelTreeFactory.createTree(gameController);
        giveIdToEveryNode(root);
        return root;
    }


    /**
     * Example: a node with a null key, value "root" and children with ids 1 and 2 becomes
     * "-:root:1 2 ", with a trailing space. A keyed leaf with key "x" and value "5" becomes
     * "x:5:-". A null value is written as the text "null" by String.valueOf.
     */
    public String convertNodeToString(NodeYio<String, String> ch) {
        com.badlogic.gdx.utils.StringBuilder builder = new com.badlogic.gdx.utils.StringBuilder();
        if (ch.getKey() == null) {
            builder.append("-");
        } else {
            builder.append(ch.getKey());
        }
        builder.append(":");
        String s = String.valueOf(ch.getValue());
        builder.append(s).append(":");
        for (NodeYio<String, String> c : ch.getListOfChildren()) {
            s = String.valueOf(c.id);
            builder.append(s).append(" ");
        }
        if (ch.getListOfChildren().size() == 0) {
            builder.append("-");
        }

        return builder.toString();
    }


    private void giveIdToEveryNode(NodeYio<String, String> root) {
        // Resetting the counter makes node ids start at 0, independent of the object ids assigned
        // earlier.
        currentId = 0;

        root.horizontalLoop(new NodeAction<String, String>() {
            @Override
            public void action(NodeYio<String, String> ch) {
                ch.id = getNextId();
            }
        });
    }


    private void giveIdToEveryObjectInLevel() {
        // Ids are handed out in a fixed category order. Minerals stored in player planets, and a
        // drone's carried mineral, get ids right after their holder. Goals and scripts draw from
        // the same counter but are not GameObjects, so their id field is set directly.
        currentId = 0;

        PlanetsManager pm = gameController.planetsManager;
        for (Planet p : pm.playerPlanets) {
            setGameObjectId(p);
            for (Mineral m : p.getStoredMinerals()) {
                setGameObjectId(m);
            }
        }
        for (Planet p : pm.otherPlanets) {
            setGameObjectId(p);
        }

        for (Unit u : gameController.unitsManager.units) {
            setGameObjectId(u);
        }

        for (Link l : pm.links) {
            setGameObjectId(l);
        }

        for (PlanetPlan pp : pm.planetPlans) {
            setGameObjectId(pp);
        }

        for (LinkPlan lp : pm.linkPlans) {
            setGameObjectId(lp);
        }

        for (AbstractEnemy e : gameController.enemiesManager.getEnemies()) {
            setGameObjectId(e);
        }

        for (Bullet b : gameController.bulletsManager.getBullets()) {
            setGameObjectId(b);
        }

        for (AbstractGoal abstractGoal : gameController.scenario.getGoals()) {
            abstractGoal.id = getNextId();
        }

        for (ScriptYio script : gameController.scenario.getScripts()) {
            script.id = getNextId();
        }

        for (CargoDrone cargoDrone : gameController.cargoDronesManager.drones) {
            setGameObjectId(cargoDrone);

            if (cargoDrone.hasMineral()) {
                setGameObjectId(cargoDrone.getStoredMineral());
            }
        }
    }


    private void setGameObjectId(GameObject gameObject) {
        gameObject.setId(getNextId());
    }


    private int getNextId() {
        // Post-increment returns the current value and then advances, so the first id handed out
        // after a reset is 0.
        return currentId++;
    }
}
