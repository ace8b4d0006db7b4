/*
 * A ring drawn around a base planet that shows either how far a building may be placed or the
 * planet's buff reach. appear picks the radius from viewType, restarts the size from 0 and starts
 * both factors appearing. Each move then advances the factors and scales viewRadius by size. After
 * destroy, the area hides itself once alpha has reached 0. Nothing happens in move until appear
 * has made the area visible, and setBasePlanet must come before appear because the radius and
 * position are read from the base planet.
 */
package yio.tro.achikaps_bug.game.game_objects;

import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_objects.planets.buff_areas.BuffViewType;
import yio.tro.achikaps_bug.game.game_objects.planets.buff_areas.BuildAreaManager;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;

public class BuildArea extends GameObject{

    public Planet basePlanet;
    FactorYio sizeFactor, alphaFactor;
    boolean visible;
    int viewType; // 0 - build around planet, 1 - buff area around planet
    public BuffViewType buffViewType;
    private final BuildAreaManager buildAreaManager;
    public final static int VIEW_TYPE_BUILD = 0;
    public final static int VIEW_TYPE_BUFF = 1;


    public BuildArea(BuildAreaManager buildAreaManager) {
        this.buildAreaManager = buildAreaManager;
        sizeFactor = new FactorYio();
        alphaFactor = new FactorYio();
        visible = false;

        viewType = 0;
        buffViewType = null;
    }


    @Override
    public void move() {
        if (!visible) return;
        sizeFactor.move();
        alphaFactor.move();

        updateViewRadius();
        checkToCancelVisibility();
    }


    public void updateViewRadius() {
        // As sizeFactor grows from 0 to 1, the drawn ring grows from nothing to the full radius.
        viewRadius = sizeFactor.get() * radius;
    }


    private void checkToCancelVisibility() {
        // Only alpha decides hiding, so an area whose size is already 0 still counts as visible
        // until its fade ends.
        if (alphaFactor.get() == 0) {
            visible = false;
        }
    }


    public void setBasePlanet(Planet basePlanet) {
        this.basePlanet = basePlanet;
        position.setBy(basePlanet.position);
    }


    public FactorYio getAlphaFactor() {
        return alphaFactor;
    }


    public void appear(int buildingType, int linkType) {
        // The filter returns true when the area should stay hidden for this link type.
        if (appearTypeFilter(linkType)) {
            return;
        }

        appear(buildingType);
    }


    private boolean appearTypeFilter(int linkType) {
        // For defense link types the area is skipped around defensive planets; for other types it
        // shows only around planets whose type equals linkType.
        if (Planet.isDefenseType(linkType)) {
            return basePlanet.isDefensive();
        } else {
            return basePlanet.getType() != linkType;
        }
    }


    public void appear(int buildingType) {
        // The view position is copied again on each appear, so the ring follows a base planet that
        // has moved.
        viewPosition.setBy(basePlanet.position);
        updateRadius(buildingType);
        sizeFactor.setValues(0, 0);
        sizeFactor.appear(3, 2);
        alphaFactor.setValues(1, 0);
        alphaFactor.appear(1, 1);
        visible = true;
    }


    public void forceFactors() {
        // Jumps the size straight to the end of whatever animation is running: to 1 while
        // appearing, to 0 otherwise.
        if (sizeFactor.isInAppearState()) {
            sizeFactor.setValues(1, 0);
            sizeFactor.appear(1, 1);
        } else {
            sizeFactor.setValues(0, 0);
            sizeFactor.destroy(1, 1);
        }
    }


    private void updateRadius(int buildingType) {
        switch (viewType) {
            case VIEW_TYPE_BUILD:
                // Building type 15 uses Link.BUILD_DISTANCE with a slightly smaller factor; other
                // types use 1.05 times the sample's maxBuildDistance, so a planet radius of 10 and
                // a distance of 100 give 115.
                if (buildingType == 15) {
                    radius = basePlanet.getRadius() + 0.94499993f * Link.BUILD_DISTANCE;
                } else {
                    radius = basePlanet.getRadius() + 1.05f * basePlanet.gameController.sampleManager.getSample(buildingType).maxBuildDistance;
                }
                break;
            case VIEW_TYPE_BUFF:
                // The buff view shows the planet's reach radius with no extra margin.
                radius = basePlanet.getReachRadius();
                break;
            // Any other view type leaves radius as it was.
            default:
                break;
        }
    }


    public void destroy() {
        // Size shrinks from 1 while alpha fades with its own parameters; visibility ends only in
        // move, once alpha hits 0.
        sizeFactor.setValues(1, 0);
        sizeFactor.destroy(1, 1);
        alphaFactor.setValues(1, 0);
        alphaFactor.destroy(3, 8);
    }


    public void shrinkSizeToZero() {
        sizeFactor.setValues(0, 0);
        sizeFactor.stop();
        // viewRadius is refreshed here so the ring vanishes at once instead of waiting for the
        // next move.
        updateViewRadius();
    }


    public void setBuffViewType(BuffViewType buffViewType) {
        this.buffViewType = buffViewType;
    }


    public void setViewType(int viewType) {
        this.viewType = viewType;
    }


    public int getViewType() {
        return viewType;
    }


    @Override
    public boolean isVisible() {
        return visible;
    }
}
