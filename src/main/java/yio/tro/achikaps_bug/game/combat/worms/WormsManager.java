/*
 * WormsManager keeps the list of live worms and an object pool, so removed worms are recycled
 * instead of discarded. spawnWorm takes a worm from the pool, places it and appends it to the
 * list. removeWorm and clearWorms hand worms back to the pool. move forwards the per-frame step to
 * each live worm. Saving writes a "worms" node with one "worm" child per live worm. Loading spawns
 * one worm per child and lets that worm read its own saved position.
 */
package yio.tro.achikaps_bug.game.combat.worms;

import java.util.ArrayList;

import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.combat.sad_robot.EnemySadRobot;
import yio.tro.achikaps_bug.game.game_objects.RestorableYio;
import yio.tro.achikaps_bug.game.game_objects.SavableYio;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;
import yio.tro.achikaps_bug.stuff.object_pool.ObjectPoolYio;

public class WormsManager implements SavableYio, RestorableYio {

    GameController gameController;
    ObjectPoolYio<Worm> poolWorms;
    public ArrayList<Worm> worms;


    public WormsManager(GameController gameController) {
        this.gameController = gameController;

        worms = new ArrayList<>();

        initPool();
    }


    private void initPool() {
        poolWorms = new ObjectPoolYio<Worm>() {
            @Override
            public Worm makeNewObject() {
                // The pool factory binds each new worm to this manager; new worms are only built
                // when the pool has none to give back.
                return new Worm(WormsManager.this);
            }
        };
    }


    public void move() {
        for (Worm worm : worms) {
            worm.move();
        }
    }


    public void onEndCreation() {

    }


    public void onSadRobotDied(EnemySadRobot unit) {

    }


    public Worm spawnWorm(PointYio position) {
        // A pooled worm keeps the size it had, and its position is set right after this call.
        Worm obj = poolWorms.getNext();
        obj.setPosition(position);
        Yio.addToEndByIterator(worms, obj);

        return obj;
    }


    @Override
    public void saveTo(NodeYio<String, String> parent_node) {
        NodeYio<String, String> nodeWormsManager = parent_node.addChild("worms");
        for (Worm worm : worms) {
            NodeYio<String, String> nodeWorm = nodeWormsManager.addChild("worm");
            worm.saveTo(nodeWorm);
        }
    }


    @Override
    public void loadFrom(NodeYio<String, String> parent_node) {
        NodeYio<String, String> nodeWormsManager = parent_node.getChild("worms");
        for (NodeYio<String, String> nodeWorm : nodeWormsManager.getListOfChildren()) {
            // The point passed here only satisfies spawnWorm; worm.loadFrom overwrites it with the
            // saved position on the next line.
            Worm worm = spawnWorm(Yio.zeroPoint);
            worm.loadFrom(nodeWorm);
        }
    }


    @Override
    public void updateReferences() {

    }


    void clearWorms() {
        for (Worm worm : worms) {
            // Each live worm goes back to the pool before the list is emptied, so the pool can
            // hand them out again.
            poolWorms.addWithCheck(worm);
        }
        worms.clear();
    }


    public void removeWorm(Worm worm) {
        // The worm is returned to the pool and then dropped from the live list, so it no longer
        // receives move calls or gets saved.
        poolWorms.addWithCheck(worm);
        Yio.removeByIterator(worms, worm);
    }
}
