/*
 * Starts loading a saved game in one of two ways. One hands a preferences store to the wait
 * manager. The other rebuilds the node tree from a key-to-string map and passes it, with the slot
 * key, to the loading manager. parseValue extracts the child-id list from one stored record and is
 * shared with LevelTreeFactory.
 */
package yio.tro.achikaps_bug.game.save;

import com.badlogic.gdx.Preferences;

import java.util.ArrayList;
import java.util.HashMap;

import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.loading.LoadingParameters;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;

public class GameLoader {

    GameController gameController;
    LevelTreeFactory levelTreeFactory;


    public GameLoader(GameController gameController) {
        this.gameController = gameController;
        levelTreeFactory = new LevelTreeFactory();
    }


    public void loadGame(int gameMode, Preferences preferences, String slotPrefs) {
        gameController.yioGdxGame.waitManager.startLoadingSlot(gameMode, preferences, slotPrefs);
    }


    /**
     * Returns false without starting a load when the map yields no root node, for example when it
     * has no entry under "0".
     */
    public boolean loadGameFromHashMap(int gameMode, String slotKey, HashMap<String, String> hashMap) {
        NodeYio<String, String> root = levelTreeFactory.parseHashMap(hashMap);
        if (root == null) return false;

        LoadingParameters loadingParameters = new LoadingParameters();
        loadingParameters.addParameter("tree", root);
        loadingParameters.addParameter("slot_key", slotKey);
        gameController.yioGdxGame.loadingManager.startLoading(gameMode, loadingParameters);
        return true;
    }


    /**
     * Records look like "key:value:ids". For "-:root:1 2 3 " this adds "1", "2" and "3", because
     * split drops the trailing empty piece. A third part of "-" (no children), or fewer than three
     * parts, adds nothing.
     */
    public static void parseValue(ArrayList<String> arrayList, String s) {
        String[] parts = s.split(":");
        if (parts.length < 3) return;
        String source = parts[2];

        if (source.equals("-")) return;

        String[] nums = source.split(" ");
        for (int i = 0; i < nums.length; i++) {
            arrayList.add(nums[i]);
        }
    }
}
