/*
 * Produces random names by filling a randomly chosen mask, one character at a time, from lists of
 * letter groups. setMasks and setGroups must be called before generate. setGroups splits each list
 * once, so generate only has to pick.
 */
package yio.tro.achikaps_bug.stuff;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

/**
 * Makes names from masks: a random mask is taken and each of its characters is replaced by a
 * random letter group from the list bound to that character (a character with no list stays).
 * Each list is a string of groups separated by spaces, e.g. "a e i o u ou".
 */
public class NameGenerator {

    ArrayList<String> masks;
    HashMap<String, String[]> groups;
    boolean capitalize;
    Random random;


    public NameGenerator() {
        masks = new ArrayList<>();
        groups = new HashMap<>();
        capitalize = false;
        random = new Random();
    }


    public void setMasks(ArrayList<String> masks) {
        this.masks = masks;
    }


    /**
     * The mask is looked up one character at a time, so only single character keys are ever
     * matched.
     */
    public void setGroups(HashMap<String, String> groups) {
        this.groups.clear();
        for (String key : groups.keySet()) {
            this.groups.put(key, groups.get(key).trim().split("\\s+"));
        }
    }


    public void setCapitalize(boolean capitalize) {
        this.capitalize = capitalize;
    }


    public String generate() {
        // masks must not be empty, since Random.nextInt(0) throws.
        String mask = masks.get(random.nextInt(masks.size()));
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < mask.length(); i++) {
            // Example: mask "CVC" with C -> "b d" and V -> "a ou" can give "bad" or "dou"; any
            // other mask character, such as "-", is copied as it is.
            String id = mask.substring(i, i + 1);
            String[] list = groups.get(id);
            if (list == null) {
                builder.append(id);
            } else {
                builder.append(list[random.nextInt(list.length)]);
            }
        }
        if (capitalize && builder.length() > 0) {
            // Only the first character is upper cased, after the groups have been joined.
            builder.replace(0, 1, builder.substring(0, 1).toUpperCase());
        }
        return builder.toString();
    }
}
