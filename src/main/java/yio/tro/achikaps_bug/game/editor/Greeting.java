/*
 * Holds one editor greeting as an integer key and a text value. encode and decode carry only the
 * text, so the key is not part of the encoded form and has to be set on its own with setKey.
 */
package yio.tro.achikaps_bug.game.editor;

import yio.tro.achikaps_bug.game.EncodeableYio;

/**
 * One start message of an editor level. The key identifies it in the editor list; the value is the
 * text, which must not contain '@' since the manager separates greetings with it.
 */
public class Greeting implements EncodeableYio {

    GreetingsManager greetingsManager;
    public int key;
    public String value;


    public Greeting(GreetingsManager greetingsManager) {
        this.greetingsManager = greetingsManager;
        // Stays -1 until setKey is called.
        key = -1;
        value = "";
    }


    public int getKey() {
        return key;
    }


    public void setKey(int key) {
        this.key = key;
    }


    public void setValue(String value) {
        this.value = value;
    }


    @Override
    public String encode() {
        return value;
    }


    @Override
    public void decode(String string) {
        setValue(string);
    }
}
