/*
 * Script action that opens the minerals help panel; it saves nothing beyond the base type entry.
 */
package yio.tro.achikaps_bug.game.scenario.scripts.actions;

import yio.tro.achikaps_bug.menu.scenes.Scenes;

public class SaShowMineralsHelp extends ScriptAction{

    @Override
    public void execute() {
        Scenes.mineralsHelpPanel.create();
    }


    @Override
    protected void initType() {
        type = TYPE_SHOW_MINERALS_HELP;
    }

}
