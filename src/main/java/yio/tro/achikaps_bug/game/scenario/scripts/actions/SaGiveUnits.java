/*
 * Script action that creates a set number of units, each on its own randomly chosen walkable
 * planet. The count is stored next to the base type entry when saved.
 */
package yio.tro.achikaps_bug.game.scenario.scripts.actions;

import yio.tro.achikaps_bug.game.game_objects.UnitFactory;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;

public class SaGiveUnits extends ScriptAction{

    public int quantity;


    public SaGiveUnits(int quantity) {
        this.quantity = quantity;
    }


    @Override
    public void execute() {
        for (int i = 0; i < quantity; i++) {
            UnitFactory.createUnit(gameController, gameController.planetsManager.getRandomWalkablePlanet());
        }
    }


    @Override
    protected void initType() {
        type = TYPE_GIVE_UNITS;
    }

    @Override
    public void saveTo(NodeYio<String, String> root) {
        // The "quantity" entry written here is what the zero-quantity instance built by the
        // factory reads back in loadFrom.
        super.saveTo(root);

        root.addChild("quantity", quantity);
    }


    @Override
    public void loadFrom(NodeYio<String, String> root) {
        super.loadFrom(root);

        quantity = root.getChild("quantity").getIntValue();
    }

}
