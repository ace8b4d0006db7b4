/*
 * Script action that creates a fixed number of minerals of one type. Each mineral goes to a planet
 * picked separately by getRandomWalkablePlanet, and both numbers are saved next to the base type
 * entry.
 */
package yio.tro.achikaps_bug.game.scenario.scripts.actions;

import yio.tro.achikaps_bug.game.game_objects.MineralFactory;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;

public class SaGiveMinerals extends ScriptAction{

    public int mineralType;
    public int quantity;


    public SaGiveMinerals(int mineralType, int quantity) {
        this.mineralType = mineralType;
        this.quantity = quantity;
    }


    @Override
    public void execute() {
        // A zero or negative quantity creates nothing.
        for (int i = 0; i < quantity; i++) {
            MineralFactory.createMineral(
                    gameController, mineralType, gameController.planetsManager.getRandomWalkablePlanet());
        }
    }


    @Override
    protected void initType() {
        type = TYPE_GIVE_MINERALS;
    }

    @Override
    public void saveTo(NodeYio<String, String> root) {
        // The base call writes the type entry that ScriptActionFactory reads to choose this class
        // when loading.
        super.saveTo(root);

        root.addChild("mineral_type", mineralType);
        root.addChild("quantity", quantity);
    }


    @Override
    public void loadFrom(NodeYio<String, String> root) {
        // The factory constructs this action with zeros, so these reads replace those placeholder
        // values.
        super.loadFrom(root);

        mineralType = root.getChild("mineral_type").getIntValue();
        quantity = root.getChild("quantity").getIntValue();
    }

}
