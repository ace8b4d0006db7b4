/*
 * Rebuilds a script action from a saved node. It reads the type code, constructs the matching
 * subclass with placeholder arguments, and then lets that subclass's loadFrom restore the real
 * values.
 */
package yio.tro.achikaps_bug.game.scenario.scripts.actions;

import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;

public class ScriptActionFactory {

    public static ScriptAction createActionFromNode(NodeYio<String, String> root) {
        int type = root.getChild("type").getIntValue();
        ScriptAction scriptAction = null;
        // Placeholder arguments such as null or 0 only satisfy the constructors. For example, a
        // node with type 5, mineral_type 3 and quantity 10 yields SaGiveMinerals(0, 0), which then
        // reads 3 and 10.
        switch (type) {
            case ScriptAction.TYPE_SHOW_MESSAGE:
                scriptAction = new SaShowMessage(null);
                break;
            case ScriptAction.TYPE_SPAWN_ALTAR:
                scriptAction = new SaSpawnAltar(0);
                break;
            case ScriptAction.TYPE_BUILD_DEBUG_PLANET:
                scriptAction = new SaBuildDebugPlanet();
                break;
            case ScriptAction.TYPE_SPAWN_ENEMIES:
                scriptAction = new SaSpawnEnemies(0, false);
                break;
            case ScriptAction.TYPE_GIVE_MINERALS:
                scriptAction = new SaGiveMinerals(0, 0);
                break;
            case ScriptAction.TYPE_GIVE_UNITS:
                scriptAction = new SaGiveUnits(0);
                break;
            case ScriptAction.TYPE_SHOW_MINERALS_HELP:
                scriptAction = new SaShowMineralsHelp();
                break;
            case ScriptAction.TYPE_TUTORIAL_INVITATION:
                scriptAction = new SaTutorialInvitation();
                break;
            case ScriptAction.TYPE_SHOW_PLANET_DESCRIPTION:
                scriptAction = new SaShowPlanetDescription(0);
                break;
        }
        // The base loadFrom reads type again, and each subclass then reads its own keys.
        scriptAction.loadFrom(root);
        return scriptAction;
    }

}
