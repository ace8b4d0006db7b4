/*
 * Creates the Level for a campaign index by loading, through reflection, the class named "Level"
 * plus the index from the levels package and calling its no-argument constructor. If no such class
 * exists, a RandomAdventureLevel for that index is returned. Any other reflection failure is
 * printed, and null is returned.
 */
package yio.tro.achikaps_bug.game.loading.campaign;

import java.lang.reflect.Constructor;

import yio.tro.achikaps_bug.game.loading.campaign.random_levels.RandomAdventureLevel;

public class LevelFactory {
    public static Level createLevel(int levelIndex) {
        Object object = null;
        try {
            // For example, index 7 loads the class
            // "yio.tro.achikaps_bug.game.loading.campaign.levels.Level7".
            Class<?> theClass = Class.forName("yio.tro.achikaps_bug.game.loading.campaign.levels.Level" + levelIndex);
            Constructor<?> kon = theClass.getConstructor();
            object = kon.newInstance();
        } catch (ClassNotFoundException e) {
            System.out.println("Level not found. Now creating random adventure.");
            return new RandomAdventureLevel(levelIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (Level) object;
    }
}
