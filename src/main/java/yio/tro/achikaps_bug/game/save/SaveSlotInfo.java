/*
 * Holds one save slot's key, display name and description; getDescription returns "" instead of
 * null.
 */
package yio.tro.achikaps_bug.game.save;

public class SaveSlotInfo {

    public String key;
    public String name;
    public String description;


    public String getDescription() {
        return description == null ? "" : description;
    }
}
