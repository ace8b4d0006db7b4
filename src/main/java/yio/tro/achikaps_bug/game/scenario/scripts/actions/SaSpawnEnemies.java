/*
 * Script action that asks the enemies manager for a given number of enemies, all sharing the same
 * peaceful flag. Both values are saved under "quantity" and "peace".
 */
package yio.tro.achikaps_bug.game.scenario.scripts.actions;

import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;

public class SaSpawnEnemies extends ScriptAction{

    int quantity;
    boolean peaceful;


    public SaSpawnEnemies(int quantity, boolean peaceful) {
        this.quantity = quantity;
        this.peaceful = peaceful;
    }


    @Override
    public void execute() {
        // Each call spawns one enemy, so a quantity of 3 makes three calls with the same flag.
        for (int i = 0; i < quantity; i++) {
            gameController.enemiesManager.spawnEnemy(peaceful);
        }
    }


    @Override
    protected void initType() {
        type = TYPE_SPAWN_ENEMIES;
    }

    @Override
    public void saveTo(NodeYio<String, String> root) {
        super.saveTo(root);

        root.addChild("quantity", quantity);
        root.addChild("peace", peaceful);
    }


    @Override
    public void loadFrom(NodeYio<String, String> root) {
        super.loadFrom(root);

        quantity = root.getChild("quantity").getIntValue();
        peaceful = root.getChild("peace").getBooleanValue();
    }

}
