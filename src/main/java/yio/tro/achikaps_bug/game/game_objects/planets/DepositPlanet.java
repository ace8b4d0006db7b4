/*
 * Models a planet that units cannot walk on and that holds a counted stock of one resource kind,
 * 75 units of metal by default. resType is kept in step with a cached mineral type by the
 * constructor and setResType, so the kind should change only through setResType. decreaseResource
 * draws one unit at a time. Saving and loading write and read the count and the kind after the
 * base Planet fields.
 */
package yio.tro.achikaps_bug.game.game_objects.planets;

import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.recipes.Recipe;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;

public class DepositPlanet extends Planet {


    public static final int RES_TYPE_METAL = 0;
    public static final int RES_TYPE_BONE = 1;
    public static final int DEFAULT_DEPOSIT_RESOURCE = 75;
    /**
     * Cached result of convertResTypeToMineralType for resType. It is -1 when resType is neither
     * of the two known kinds.
     */
    int resourceMineralType;
    int resource;
    public int resType;


    public DepositPlanet(GameController gameController) {
        super(gameController);
        resource = DEFAULT_DEPOSIT_RESOURCE;
        resType = RES_TYPE_METAL;

        updateResourceMineralType();
    }


    @Override
    protected void initType() {
        type = 2;
    }


    public int getResourceMineralType() {
        return resourceMineralType;
    }


    private void updateResourceMineralType() {
        resourceMineralType = convertResTypeToMineralType(resType);
    }


    /**
     * Maps the two resource kinds to mineral type numbers. Any other value yields -1, so an
     * unknown res_type read from a save gives a mineral type of -1 rather than an error.
     */
    public static int convertResTypeToMineralType(int resType) {
        switch (resType) {
            case RES_TYPE_METAL:
                return 1; // metal
            case RES_TYPE_BONE:
                return 9; // bone
            default:
                return -1;
        }
    }


    @Override
    public boolean isWalkable() {
        return false;
    }


    @Override
    public float getIntimateDistanceMultiplier() {
        return 1;
    }


    @Override
    public Recipe getRecipe() {
        return null;
    }


    @Override
    public boolean hasBuildArea() {
        return true;
    }


    @Override
    public boolean canBeParent() {
        return false;
    }


    @Override
    public boolean canBeDeleted() {
        return false;
    }


    @Override
    public boolean isInFastDeletionPhase() {
        return false;
    }


    @Override
    public void onBuilt() {

    }


    @Override
    public String getTitleForTopLabel() {
        // Puts the remaining stock after the name, so the label changes as units are drawn, e.g.
        // "name (74)" after one draw from the default.
        return getName() + " (" + getResource() + ")";
    }


    @Override
    public String getNameKey() {
        return "deposit";
    }


    @Override
    public String getDescriptionKey() {
        return "desc_deposit";
    }


    public void decreaseResource() {
        // Stops at zero, so repeated draws never take the stock below 0. A negative value stored
        // through setResource is left unchanged.
        if (resource <= 0) return;
        resource--;
    }


    @Override
    public void saveTo(NodeYio<String, String> exportNode) {
        super.saveTo(exportNode);

        exportNode.addChild("resource", resource);
        exportNode.addChild("res_type", resType);
    }


    @Override
    public void loadFrom(NodeYio<String, String> importNode) {
        super.loadFrom(importNode);

        // Reads the same two keys saveTo writes. The kind goes through setResType rather than the
        // field so that the cached mineral type is refreshed.
        setResource(importNode.getChild("resource").getIntValue());
        setResType(importNode.getChild("res_type").getIntValue());
    }


    public void setResType(int resType) {
        this.resType = resType;
        updateResourceMineralType();
    }


    public int getResType() {
        return resType;
    }


    public int getResource() {
        return resource;
    }


    public void setResource(int resource) {
        // Stores the value as given; only decreaseResource applies the zero floor.
        this.resource = resource;
    }


    @Override
    public boolean isPlayerPlanet() {
        return false;
    }


    @Override
    public void showPlanetInConsole() {
        super.showPlanetInConsole();
        System.out.println("* Type: " + resType);
        System.out.println("* Resource: " + resource);
    }


    @Override
    protected float getMaxBuildDistance() {
        return 0.2f * GraphicsYio.width;
    }


    @Override
    public float getDefaultRadius() {
        return 0.03f * GraphicsYio.width;
    }
}
