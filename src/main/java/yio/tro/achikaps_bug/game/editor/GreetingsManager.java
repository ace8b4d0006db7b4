/*
 * Keeps the editor's list of greeting messages, each with an integer key that the editor uses to
 * find, change or remove it. The list is written as "@"-terminated greeting encodings, both for
 * the level code and for save nodes under a "code" child. Decoding adds each non-empty part as a
 * new greeting with a fresh key. When a level finishes loading outside game mode 3, onEndCreation
 * turns each greeting into a scenario script that shows the message straight away.
 */
package yio.tro.achikaps_bug.game.editor;

import java.util.ArrayList;

import yio.tro.achikaps_bug.game.EncodeableYio;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.game_objects.RestorableYio;
import yio.tro.achikaps_bug.game.game_objects.SavableYio;
import yio.tro.achikaps_bug.game.scenario.scripts.ScriptYio;
import yio.tro.achikaps_bug.game.scenario.scripts.actions.SaShowMessage;
import yio.tro.achikaps_bug.game.scenario.scripts.conditions.RcImmediately;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;

public class GreetingsManager implements EncodeableYio, SavableYio, RestorableYio {

    public ArrayList<Greeting> greetings;
    GameController gameController;


    public GreetingsManager(GameController gameController) {
        this.gameController = gameController;
        greetings = new ArrayList<Greeting>();
    }


    public void defaultValues() {
        greetings.clear();
    }


    public void addGreeting(String value) {
        Greeting greeting = new Greeting(this);
        greeting.setValue(value);
        greeting.setKey(getNewKey());
        greetings.add(greeting);
    }


    /**
     * Returns one more than the highest key, or 0 when the list is empty. For example, keys 0 and
     * 3 give 4, so keys freed by removals are not reused unless the highest one is removed.
     */
    private int getNewKey() {
        int result = -1;
        for (Greeting greeting : greetings) {
            if (result == -1 || greeting.key > result) {
                result = greeting.key;
            }
        }
        result++;
        return result;
    }


    public Greeting getGreeting(int key) {
        for (Greeting greeting : greetings) {
            if (greeting.key == key) return greeting;
        }
        return null;
    }


    public void modifyGreeting(int key, String value) {
        Greeting greeting = getGreeting(key);
        if (greeting == null) return;
        greeting.setValue(value);
    }


    /**
     * An unknown key is ignored.
     */
    public void removeGreeting(int key) {
        Greeting greeting = getGreeting(key);
        if (greeting == null) return;
        removeGreeting(greeting);
    }


    private void removeGreeting(Greeting greeting) {
        greetings.remove(greeting);
    }


    public void move() {

    }


    @Override
    public String encode() {
        StringBuilder builder = new StringBuilder();
        for (Greeting greeting : greetings) {
            // Each greeting ends with "@", including the last, and decode splits on that same
            // character.
            builder.append(greeting.encode()).append("@");
        }
        return builder.toString();
    }


    @Override
    public void decode(String string) {
        // A null string, or one shorter than 6 characters, is ignored. Decoded greetings are
        // appended to the existing list without clearing it, and each gets a new key in list
        // order.
        if (string == null || string.length() < 6) return;
        String[] split = string.split("@");
        for (String s : split) {
            // Empty parts, such as those between two adjacent "@" characters, are skipped.
            if (s.length() == 0) continue;
            addGreeting(s);
        }
    }


    public void onEndCreation() {
        // Greetings are not turned into scripts in game mode 3, the mode set by
        // EditorManager.openCurrentLevelInEditor.
        if (gameController.gameMode == 3) return;

        for (Greeting greeting : greetings) {
            SaShowMessage action = new SaShowMessage(greeting.value);
            RcImmediately condition = new RcImmediately(gameController.scenario);
            ScriptYio scriptYio = new ScriptYio(action, condition);
            gameController.scenario.addScript(scriptYio);
        }
    }


    @Override
    public void loadFrom(NodeYio<String, String> parent) {
        // Reads back the "code" child that saveTo writes and passes its value to decode.
        decode(parent.getChild("code").getValue());
    }


    @Override
    public void updateReferences() {

    }


    @Override
    public void saveTo(NodeYio<String, String> parent) {
        parent.addChild("code", encode());
    }
}
