/*
 * Merges the planet types several adventures need into one list. For each type it keeps the
 * largest count any single adventure asks for, not the sum. If one adventure needs types 2, 2, 3
 * and another needs 2, 0, the result is 2, 2, 3, 0, because the LinkedHashMap keeps types in
 * first-seen order.
 */
package yio.tro.achikaps_bug.game.loading.campaign.random_levels;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import yio.tro.achikaps_bug.game.loading.campaign.random_levels.adventures.Adventure;

public class RandomPlanetsMixer {

    public static ArrayList<Integer> createListOfNeededPlanets(ArrayList<Adventure> chosenAdventures) {
        ArrayList<Integer> result = new ArrayList<Integer>();

        HashMap<Integer, Integer> prepareMap = new LinkedHashMap<>();
        for (Adventure adventure : chosenAdventures) {
            HashMap<Integer, Integer> adventureMap = getMapOfNeededPlanets(adventure);
            for (Integer key: adventureMap.keySet()) {
                if (prepareMap.containsKey(key)) {
                    prepareMap.put(key, Math.max(prepareMap.get(key), adventureMap.get(key)));
                } else {
                    prepareMap.put(key, adventureMap.get(key));
                }
            }
        }

        for (Integer key: prepareMap.keySet()) {
            for (Integer i = 0; i < prepareMap.get(key); i++) {
                result.add(key);
            }
        }

        return result;
    }


    /**
     * Counts how many times each type appears in the adventure's neededPlanets.
     */
    private static HashMap<Integer, Integer> getMapOfNeededPlanets(Adventure adventure) {
        HashMap<Integer, Integer> result = new HashMap<Integer, Integer>();

        for (int planetType : adventure.neededPlanets) {
            if (result.containsKey(planetType)) {
                Integer integer = result.get(planetType);
                result.put(planetType, integer + 1);
            } else {
                result.put(planetType, 1);
            }
        }

        return result;
    }
}
