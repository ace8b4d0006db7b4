/*
 * Represents an untouchable, undeletable planet with no recipe and a zero default radius; its
 * radius comes from saved data and is scaled to the screen width. Because it can be large, it
 * registers itself in every planet position-map sector within a block around its own sector
 * instead of in just one. Its position must be set before addToManyPosMapSectors, because
 * onSetPosition computes the centre sector index. setRadius must also run before it, because the
 * block size is fixed when the loopers are built.
 */
package yio.tro.achikaps_bug.game.game_objects.planets;

import java.util.ArrayList;

import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.recipes.Recipe;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.containers.posmap.PmSectorIndex;
import yio.tro.achikaps_bug.stuff.containers.posmap.PosMapLooper;
import yio.tro.achikaps_bug.stuff.containers.posmap.PosMapObjectYio;
import yio.tro.achikaps_bug.stuff.containers.posmap.PosMapYio;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;

public class ObstaclePlanet extends Planet {

    PosMapLooper<ObstaclePlanet> posMapLooperAdd, posMapLooperRemove;
    private int posMapReachRadius;
    PmSectorIndex pmSectorIndex;


    public ObstaclePlanet(GameController gameController) {
        super(gameController);

        posMapLooperAdd = null;
        posMapLooperRemove = null;
        pmSectorIndex = new PmSectorIndex();

        touchable = false;
    }


    @Override
    protected void initType() {
        type = 14;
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
    public String getNameKey() {
        return "obstacle";
    }


    @Override
    public String getDescriptionKey() {
        return null;
    }


    @Override
    public boolean isPlayerPlanet() {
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
    protected float getMaxBuildDistance() {
        return 0;
    }


    @Override
    public float getDefaultRadius() {
        return 0;
    }


    @Override
    public void onBuilt() {
        for (Planet planet : gameController.planetsManager.otherPlanets) {
            // Only the first other obstacle found is marked, and both that obstacle and this one
            // get overlapped set.
            if (planet != this && planet.getType() == 14) {
                planet.overlapped = true;
                overlapped = true;
                break;
            }
        }
    }


    @Override
    public void onSetPosition() {
        super.onSetPosition();
        gameController.planetsManager.posMapPlanets.transformCoorToIndex(position, pmSectorIndex);
    }


    public void setRadius(float radius) {
        this.radius = radius;

        // Scales the radius from the rules' reference width to the actual screen; e.g. a screen
        // twice as wide as GameRules.scaleWidth doubles the radius.
        float ratio = GraphicsYio.width / GameRules.scaleWidth;
        if (ratio != 1) {
            this.radius *= ratio;
        }

        updatePosMapReachRadius();
    }


    private void updatePosMapReachRadius() {
        // Number of sectors to cover in each direction, truncated and then plus one; e.g. a radius
        // of 0.25 with sectors of 0.1 gives 2 + 1 = 3.
        posMapReachRadius = (int) (radius / gameController.planetsManager.posMapPlanets.sectorSize) + 1;
    }


    public void addToManyPosMapSectors() {
        // Both loopers capture posMapReachRadius at this moment, so a later setRadius does not
        // resize them.
        posMapLooperAdd = new PosMapLooper<ObstaclePlanet>(this, posMapReachRadius) {
            @Override
            public void performAction(ArrayList<PosMapObjectYio> pmSector) {
                parent.addToPosMapSector(pmSector);
            }
        };
        posMapLooperRemove = new PosMapLooper<ObstaclePlanet>(this, posMapReachRadius) {
            @Override
            public void performAction(ArrayList<PosMapObjectYio> pmSector) {
                parent.removeFromPosMapSector(pmSector);
            }
        };

        if (pmSectorIndex == null) {
            System.out.println("NEED TO SET POSITION BEFORE RADIUS");
        }
        // With no filter enabled, the obstacle is added to the whole square of sectors around its
        // own index.
        posMapLooperAdd.forNearbySectors(gameController.planetsManager.posMapPlanets, pmSectorIndex);
    }


    private void addToPosMapSector(ArrayList<PosMapObjectYio> pmSector) {
        // The contains check avoids duplicate entries when the block is added again.
        if (!pmSector.contains(this)) {
            Yio.addToEndByIterator(pmSector, this);
        }
    }


    private void removeFromPosMapSector(ArrayList<PosMapObjectYio> pmSector) {
        Yio.removeByIterator(pmSector, this);
    }


    public void removeFromManyPosMapSectors() {
        PosMapYio posMapPlanets = gameController.planetsManager.posMapPlanets;
        // Scans every sector of the map rather than only the block around its position, so it
        // removes the obstacle even if its radius or position changed after it was added.
        for (int i = 0; i < posMapPlanets.width; i++) {
            for (int j = 0; j < posMapPlanets.height; j++) {
                Yio.removeByIterator(posMapPlanets.getSector(i, j), this);
            }
        }
    }


    @Override
    public void loadFrom(NodeYio<String, String> root) {
        super.loadFrom(root);
        // The radius is read after super.loadFrom and passed through setRadius, so it is rescaled
        // and the sector reach is recomputed.
        float radius = root.getChild("radius").getFloatValue();
        setRadius(radius);
    }


}
