/*
 * Contract for objects that write themselves to a string and restore themselves from one.
 */
package yio.tro.achikaps_bug.game;

public interface EncodeableYio {

    public String encode();
    public void decode(String string);

}
