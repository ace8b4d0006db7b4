/*
 * Checks that NameGenerator fills each mask letter with one space-separated option from that
 * letter's group, keeps the dash, and capitalizes the first letter.
 */
package yio.tro.achikaps_bug.stuff;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashMap;

import static org.junit.Assert.assertTrue;

public class NameGeneratorTest {

    @Test
    public void namesFollowTheMaskWithGroupsFromTheTable() {
        ArrayList<String> masks = new ArrayList<>();
        masks.add("kak-a");
        HashMap<String, String> groups = new HashMap<>();
        // The extra spaces must not yield empty options: the regex allows only o or ou.
        groups.put("a", " o  ou ");
        groups.put("k", "b st");

        NameGenerator generator = new NameGenerator();
        generator.setMasks(masks);
        generator.setGroups(groups);
        generator.setCapitalize(true);
        for (int i = 0; i < 50; i++) {
            String name = generator.generate();
            assertTrue(name, name.matches("(B|St)(o|ou)(b|st)-(o|ou)"));
        }
    }
}
