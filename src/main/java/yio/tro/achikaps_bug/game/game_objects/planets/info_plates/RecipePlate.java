/*
 * Plate above a planet that shows a production recipe as a row of mineral blocks, optionally
 * followed by a separator and the result. A block is marked active for each matching stored
 * mineral on the resource planet whose owner equals ownerFilter; that planet is the parent unless
 * setResourcePlanet changes it. For plan planets, move refreshes these marks on a repeat and
 * repositions the plate until readyToBuild. Other planets only update while the appear animation
 * runs.
 */
package yio.tro.achikaps_bug.game.game_objects.planets.info_plates;

import java.util.ArrayList;
import java.util.Iterator;

import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.game.game_objects.GameObject;
import yio.tro.achikaps_bug.game.game_objects.Mineral;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_objects.planets.PlanetPlan;
import yio.tro.achikaps_bug.menu.elements.gameplay.RpBlock;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;
import yio.tro.achikaps_bug.stuff.RepeatYio;

public class RecipePlate extends InfoPlate {

    Planet resourcePlanet;
    ArrayList<RpBlock> blocks;
    double blockSize;
    protected double tempBlockX;
    GameObject ownerFilter;

    public RecipePlate(Planet parentPlanet) {
        super(parentPlanet);

        resourcePlanet = parentPlanet;
        blocks = new ArrayList<>();
        ownerFilter = null; // no filter

        initSizes();
        initRepeats();
    }


    protected void initRepeats() {
        repeatUpdate = new RepeatYio<RecipePlate>(this, 10) {
            @Override
            public void performAction() {
                parent.updateByResourcePlanet();
            }
        };
    }


    protected void initSizes() {
        blockSize = 0.02*GraphicsYio.width;
        verOffset = 0.01*GraphicsYio.width;
        // The pedestal is twice the vertical gap, so at full appearance its bottom sits on the
        // planet's edge.
        pedestalSize = verOffset * 2;
        innerOffset = 0.0015*GraphicsYio.width;
    }


    @Override
    public void move() {
        moved = appearFactor.move();

        if (parentPlanet instanceof PlanetPlan) {
            repeatUpdate.move();
            PlanetPlan planetPlan = (PlanetPlan) parentPlanet;
            if (!planetPlan.readyToBuild) {
                initPosition();
            }
        } else {
            // Non-plan plates skip the layout work once the appear animation has stopped.
            if (!moved) return;
        }

        updateViewPosition();
        updateBlockPositions();
        updatePedestalPosition();
    }


    protected void updateBlockPositions() {
        tempBlockX = position.x + innerOffset;
        for (RpBlock recipePlateBlock : blocks) {
            // Blocks run left to right from innerOffset, each blockSize wide, and follow
            // viewPosition.y so they rise with the plate.
            recipePlateBlock.position.set(tempBlockX, viewPosition.y + innerOffset, blockSize, blockSize);
            tempBlockX += blockSize;
        }
    }


    @Override
    public void appear() {
        appearFactor.setValues(0, 0);
        appearFactor.appear(3, 2);
        initPosition();
        updateViewPosition();
    }


    @Override
    protected void initPosition() {
        // Width fits every block plus innerOffset on both sides; e.g. three blocks give 3*0.02 +
        // 2*0.0015 = 0.063 of the screen width.
        position.width = (float) (blocks.size() * blockSize + 2 * innerOffset);
        position.x = parentPlanet.position.x - position.width / 2;
        position.y = (float) (parentPlanet.position.y + parentPlanet.getRadius() + verOffset);
        position.height = (float) (blockSize + 2 * innerOffset);
    }


    @Override
    public void setProductionRecipe(ArrayList<Integer> recipeMinerals, int resultMineralType) {
        blocks.clear();
        for (Integer type : recipeMinerals) {
            RpBlock currentPlateBlock = new RpBlock(type, new RectangleYio());
            addBlock(currentPlateBlock);
        }
        // A result of -1 means only the ingredient blocks are shown; the separator and the result
        // start out active.
        if (resultMineralType != -1) {
            RpBlock currentPlateBlock = new RpBlock(-1, new RectangleYio());
            currentPlateBlock.active = true;
            addBlock(currentPlateBlock); // separator

            currentPlateBlock = new RpBlock(resultMineralType, new RectangleYio());
            currentPlateBlock.active = true;
            addBlock(currentPlateBlock); // result
        }
    }


    public void clearActiveStates() {
        for (RpBlock block : blocks) {
            // Stopping at the separator keeps the result block active; without a result, every
            // block is cleared.
            if (block.mineralType == -1) break; // separator before result
            block.active = false;
        }
    }


    public void activate(int mineralType, int howMany) {
        // Marks up to howMany still-inactive blocks of that type, in order, and stops early once
        // none is left.
        for (int i=0; i<howMany; i++) {
            RpBlock block = findFirstNotActiveBlockWithType(mineralType);
            if (block == null) return;
            block.active = true;
        }
    }


    protected RpBlock findFirstNotActiveBlockWithType(int mineralType) {
        for (RpBlock block : blocks) {
            if (block.mineralType != mineralType) continue;
            if (!block.active) return block;
        }
        return null;
    }


    protected void addBlock(RpBlock recipePlateBlock) {
        Yio.addToEndByIterator(blocks, recipePlateBlock);
    }


    public ArrayList<RpBlock> getPlateBlocks() {
        return blocks;
    }


    @Override
    public void setResourcePlanet(Planet resourcePlanet) {
        this.resourcePlanet = resourcePlanet;
    }


    @Override
    public void updateByResourcePlanet() {
        clearActiveStates();
        for (Mineral mineral : resourcePlanet.getStoredMinerals()) {
            // Only minerals owned by ownerFilter count, so with the default null filter only
            // ownerless minerals light blocks; e.g. recipe [2, 2, 5] with one matching type-2
            // mineral activates only the first block.
            if (mineral.getOwner() == ownerFilter) {
                activate(mineral.getType(), 1);
            }
        }
    }


    @Override
    public void setOwnerFilter(GameObject owner) {
        ownerFilter = owner;
    }
}
