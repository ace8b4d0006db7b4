/*
 * Imports a level from the system clipboard. The text is split into lines, and each line is
 * checked for a non-empty key and value around its first "|". Valid lines are collected into a map
 * and passed to the save system's loader. The importLines list is shared state: updateImportLines
 * must refill it before validation and import read it. On any failure the invalid-import scene
 * opens, and on success a completion notification may follow.
 */
package yio.tro.achikaps_bug.game.editor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Clipboard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.save.GameLoader;
import yio.tro.achikaps_bug.menu.scenes.Scenes;

public class LegacyImportManager {

    GameController gameController;
    private GameLoader gameLoader;
    ArrayList<String> importLines;


    public LegacyImportManager(GameController gameController) {
        this.gameController = gameController;
        importLines = new ArrayList<>();
    }


    public void importLevel() {
        Clipboard clipboard = Gdx.app.getClipboard();
        String fromClipboard = clipboard.getContents();
        if (fromClipboard == null) {
            return;
        }

        updateImportLines(fromClipboard);

        // The && short-circuits, so executeImport runs only after every line is known to contain
        // "|" and indexOf cannot return -1 there.
        boolean success = isLevelFromClipboardValid() && executeImport();

        if (!success) {
            Scenes.invalidImport.create();
            return;
        }

        if (GameRules.completionTag) {
            Scenes.notification.show("completed");
        }
    }


    private void updateImportLines(String fromClipboard) {
        importLines.clear();
        // StringTokenizer drops empty tokens, so blank lines and runs of newlines add nothing to
        // importLines.
        StringTokenizer tokenizer = new StringTokenizer(fromClipboard, "\n");
        while (tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken();
            importLines.add(token);
        }
    }


    private boolean executeImport() {
        HashMap<String, String> hashMap = new HashMap<>();

        for (String line : importLines) {
            if (line.length() < 1) continue;
            // The split uses the first "|", so "a|b|c" gives key "a" and value "b|c"; a repeated
            // key keeps the value from its last line.
            int index = line.indexOf("|");
            String key = line.substring(0, index);
            String value = line.substring(index + 1);
            hashMap.put(key, value);
        }

        gameLoader = gameController.yioGdxGame.getSaveSystem().gameLoader;
        // Success depends only on what the loader returns for this map.
        return gameLoader.loadGameFromHashMap(
                7,
                "",
                hashMap
        );
    }


    boolean isLevelFromClipboardValid() {
        // Text with fewer than 20 lines is rejected before any line is inspected.
        if (importLines.size() < 20) {
            return false;
        }

        for (String line : importLines) {
            if (line.length() < 1) continue;
            if (!line.contains("|")) return false;

            int index = line.indexOf("|");
            String key = line.substring(0, index);
            String value = line.substring(index + 1);
            if (key.length() < 1) return false;
            if (value.length() < 1) return false;
        }


        return true;
    }
}
