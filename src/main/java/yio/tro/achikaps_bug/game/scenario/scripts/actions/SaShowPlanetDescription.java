/*
 * Script action that opens the planet description dialog and sets which planet type it shows. That
 * type is saved under "planet_type" and restored in loadFrom.
 */
package yio.tro.achikaps_bug.game.scenario.scripts.actions;

import yio.tro.achikaps_bug.menu.scenes.Scenes;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;

public class SaShowPlanetDescription extends ScriptAction{

    int planetType;


    public SaShowPlanetDescription(int planetType) {
        this.planetType = planetType;
    }


    @Override
    public void execute() {
        // The dialog is created first, and only then is the planet type set on its dialog object.
        Scenes.planetDescriptionDialog.create();
        Scenes.planetDescriptionDialog.dialog.setPlanetType(planetType);
    }


    @Override
    protected void initType() {
        type = TYPE_SHOW_PLANET_DESCRIPTION;
    }

    @Override
    public void saveTo(NodeYio<String, String> root) {
        super.saveTo(root);

        root.addChild("planet_type", planetType);
    }


    @Override
    public void loadFrom(NodeYio<String, String> root) {
        super.loadFrom(root);

        planetType = root.getChild("planet_type").getIntValue();
    }

}
