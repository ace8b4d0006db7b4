/*
 * Models a build cost as a list of mineral types, with a count per type kept beside it, and checks
 * whether a planet's stored minerals can pay it. Subclasses fill the list in
 * initRecipeComposition, which the constructor calls before sizing the flags array to match. A
 * check clears the flags, then lets each suitable stored mineral mark the first unmarked slot of
 * its type; the cost is met once every slot is marked. encode and decode turn the list into
 * dash-terminated type numbers. decode, defaultValues and setRequest all change the list's length,
 * so each of them rebuilds the flags afterwards.
 */
package yio.tro.achikaps_bug.game.recipes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import yio.tro.achikaps_bug.game.EncodeableYio;
import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.game_objects.GameObject;
import yio.tro.achikaps_bug.game.game_objects.Mineral;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;

public abstract class Recipe implements EncodeableYio {

    /**
     * One entry per unit needed, so a cost of three of one type holds three Mineral objects of
     * that type.
     */
    public ArrayList<Mineral> composition;
    /**
     * Maps a mineral type to how many entries of that type composition holds; addMineral and clear
     * keep the two in step.
     */
    HashMap<Integer, Integer> requestMap;
    /**
     * Parallel to composition: flags[i] becomes true once a stored mineral has been matched to
     * entry i during a check.
     */
    boolean[] flags;


    public Recipe() {
        composition = new ArrayList<>();
        requestMap = new HashMap<>();
        // Composition must be filled first, because initFlags sizes the array from it.
        initRecipeComposition();
        initFlags();
    }


    protected void addMineral(int mineralType) {
        Mineral mineral = new Mineral(null);
        mineral.setType(mineralType);
        composition.add(mineral);
        addToRequestMap(mineralType);
    }


    protected void addMineral(int mineralType, int quantity) {
        for (int i = 0; i < quantity; i++) {
            addMineral(mineralType);
        }
    }


    /**
     * Types the recipe does not use give 0 rather than null.
     */
    public int getRequest(int mineralType) {
        if (!requestMap.containsKey(mineralType)) return 0;
        return requestMap.get(mineralType);
    }


    @Override
    public String encode() {
        StringBuilder builder = new StringBuilder();

        for (Mineral m : composition) {
            builder.append(m.type);
            builder.append("-");
        }

        if (builder.length() == 0) {
            builder.append(0);
            builder.append("-");
        }

        return builder.toString();
    }


    @Override
    public void decode(String source) {
        // Clearing first makes the decoded list replace the current one instead of adding to it.
        // Because split drops the trailing empty piece, "1-1-0-" gives three parts, and a part
        // that is not a number throws NumberFormatException.
        clear();

        String[] parts = source.split("-");

        for (int i = 0; i < parts.length; i++) {
            addMineral(Integer.valueOf(parts[i]));
        }

        initFlags();
    }


    public void defaultValues() {
        clear();

        // The cheat cost is a single type-1 mineral in place of the subclass composition.
        if (GameRules.cheatSmallPrice) {
            addMineral(1);
        } else {
            initRecipeComposition();
        }

        initFlags();
    }


    private void initFlags() {
        flags = new boolean[composition.size()];
    }


    /**
     * flags keeps its old length here, so callers rebuild it with initFlags afterwards.
     */
    public void clear() {
        composition.clear();
        requestMap.clear();
    }


    public void setRequest(int mineralType, int request) {
        // This only raises counts. A request of 5 against a current 2 adds three minerals, but a
        // request of 1 against 2 changes nothing.
        int difference = request - getRequest(mineralType);
        if (difference > 0) {
            addMineral(mineralType, difference);
            initFlags(); // composition size has changed
        }
    }


    private Mineral findMineral(int mineralType) {
        for (Mineral mineral : composition) {
            if (mineral.type == mineralType) return mineral;
        }

        return null;
    }


    private void addToRequestMap(int mineralType) {
        for (int key : requestMap.keySet()) {
            if (key == mineralType) {
                // An existing count goes up by one; a type not yet present starts at 1.
                requestMap.put(key, requestMap.get(key) + 1);
                return;
            }
        }

        requestMap.put(mineralType, 1);
    }


    /**
     * Each free stored mineral fills at most one matching slot, so two free type-1 minerals cover
     * a need for two but not three. Stored minerals of types the recipe lacks are ignored.
     */
    public boolean hasEnoughFreeMinerals(Planet planet) {
        clearFlags();

        for (Mineral mineral : planet.getStoredMinerals()) {
            if (mineral.isFree()) tagMineral(mineral);
        }

        return areAllFlagsTagged();
    }


    /**
     * Works like hasEnoughFreeMinerals, but only minerals owned by the given unit count.
     */
    public boolean hasEnoughOwnedMinerals(Planet planet, GameObject unit) {
        clearFlags();

        for (Mineral mineral : planet.getStoredMinerals()) {
            if (mineral.isOwned(unit)) tagMineral(mineral);
        }

        return areAllFlagsTagged();
    }


    /**
     * An empty composition gives zero flags, so this returns true.
     */
    private boolean areAllFlagsTagged() {
        for (int i = 0; i < flags.length; i++) {
            if (!flags[i]) return false;
        }

        return true;
    }


    /**
     * If every slot of this type is already marked, the mineral is surplus and nothing changes.
     */
    private void tagMineral(Mineral mineral) {
        for (int i = 0; i < flags.length; i++) {
            if (flags[i]) continue;
            Mineral localMineral = composition.get(i);
            if (mineral.type != localMineral.type) continue;
            flags[i] = true;
            break;
        }
    }


    private void clearFlags() {
        for (int i = 0; i < flags.length; i++) {
            flags[i] = false;
        }
    }


    public HashMap<Integer, Integer> getRequestMap() {
        return requestMap;
    }


    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();

        for (Map.Entry<Integer, Integer> entry : requestMap.entrySet()) {
            builder.append(entry.getValue());
            builder.append(" ");
            builder.append(Mineral.getName(entry.getKey()));
            builder.append(", ");
        }

        // Removes the trailing ", " so the result reads like "[Recipe: 3 name, 2 name]", in the
        // map's iteration order; an empty map gives "[Recipe: ]".
        int k = builder.length();

        if (k > 2) builder.delete(k - 2, k);

        return "[Recipe: " + builder.toString() + "]";
    }


    /**
     * This runs from the Recipe constructor, before the subclass's own fields are set, so
     * implementations should only call addMineral.
     */
    protected abstract void initRecipeComposition();

}
