/*
 * A planned, not yet built planet of a chosen result type, placed relative to a parent planet or
 * parent plan. Each tick, move() advances RepeatYio helpers. One runs performCollisions, which
 * periodically refreshes the nearby planets and plans found through the position maps. It then
 * pushes the plan out of their clearance zones, pulls it back within build range of the parent and
 * re-evaluates readyToBuild. While the plan is not ready and GameRules.plansDestroyable is set, a
 * countdown runs that finally flags the plan for deletion. Radius, clearance and build range are
 * copied from the sample planet of the result type.
 */
package yio.tro.achikaps_bug.game.game_objects.planets;

import com.badlogic.gdx.Gdx;

import java.util.ArrayList;

import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.game_objects.GameObject;
import yio.tro.achikaps_bug.game.game_objects.LinkPlan;
import yio.tro.achikaps_bug.game.game_objects.Mineral;
import yio.tro.achikaps_bug.game.game_objects.planets.info_plates.RecipePlate;
import yio.tro.achikaps_bug.game.recipes.Recipe;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RepeatYio;
import yio.tro.achikaps_bug.stuff.containers.posmap.PmSectorIndex;
import yio.tro.achikaps_bug.stuff.containers.posmap.PosMapLooper;
import yio.tro.achikaps_bug.stuff.containers.posmap.PosMapObjectYio;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;

public class PlanetPlan extends Planet {

    /**
     * Either a built planet or another PlanetPlan, so plans can form chains that lead back to a
     * built planet.
     */
    Planet parentPlanet;
    /**
     * Step size for every push and pull. For example, a screen 1080 pixels wide gives 21.6.
     */
    double pushDistance;
    /**
     * Minimum clearance around this plan, equal to radius times the sample's intimate-distance
     * multiplier.
     */
    protected float intimateDistance;
    public boolean readyToBuild;
    ArrayList<Planet> nearbyPlanets;
    /**
     * Lets startEffect run only once, on the first move() in which the plan is ready to build.
     */
    boolean checkToStartEffect;
    ArrayList<PlanetPlan> nearbyPlans;
    /**
     * Reused sector index, recomputed from the plan's position before each neighbour lookup.
     */
    PmSectorIndex sectorIndex;
    boolean gonnaBeDeleted;
    /**
     * Probe object that checkWayToParent moves along the line to the parent to test for overlaps.
     * It is built with a null controller and is used only for its position and distances.
     */
    Planet imaginaryPlanet;
    PosMapLooper looperAddNearbyPlanets;
    PosMapLooper looperAddNearbyPlans;
    RepeatYio<PlanetPlan> repeatUpdateNearbyObjects;
    RepeatYio<PlanetPlan> repeatCollision;
    RepeatYio<PlanetPlan> repeatCheckToDestroy;
    RepeatYio<PlanetPlan> repeatCheckPlacementCorrect;


    /**
     * setType must come before onResultTypeSet, because radius and distances are looked up by
     * type. setReadyToBuild(false) runs before initRepeats, while repeatCheckToDestroy is still
     * null, which is why setReadyToBuild checks for null.
     */
    public PlanetPlan(GameController gameController, int resultType) {
        super(gameController);
        setType(resultType);
        setReadyToBuild(false);
        nearbyPlanets = new ArrayList<>();
        nearbyPlans = new ArrayList<>();
        sectorIndex = new PmSectorIndex();
        pushDistance = 0.02f * Gdx.graphics.getWidth();
        checkToStartEffect = true;
        gonnaBeDeleted = false;
        imaginaryPlanet = new InvisibleLinkPlanet(null);
        initLoopers();
        initRepeats();

        onResultTypeSet();
    }


    private void initRepeats() {
        repeatCollision = new RepeatYio<PlanetPlan>(this, 5) {
            @Override
            public void performAction() {
                parent.performCollisions();
            }
        };

        // When this countdown fires, the plan only flags itself through setGonnaBeDeleted. Every
        // call to setReadyToBuild that involves a true value winds the countdown back to 180.
        repeatCheckToDestroy = new RepeatYio<PlanetPlan>(this, 180) {
            @Override
            public void performAction() {
                parent.setGonnaBeDeleted(true);
            }
        };

        repeatUpdateNearbyObjects = new RepeatYio<PlanetPlan>(this, 10, 0) {
            @Override
            public void performAction() {
                parent.updateNearbyObjects();
            }
        };

        repeatCheckPlacementCorrect = new RepeatYio<PlanetPlan>(this, 5, 0) {
            @Override
            public void performAction() {
                parent.updateReadyToBuild();
            }
        };
    }


    private void initLoopers() {
        looperAddNearbyPlanets = new PosMapLooper<PlanetPlan>(this, 2) {
            @Override
            public void performAction(ArrayList<PosMapObjectYio> objects) {
                parent.addToNearbyPlanets(objects);
            }
        };
        looperAddNearbyPlans = new PosMapLooper<PlanetPlan>(this, 2) {
            @Override
            public void performAction(ArrayList<PosMapObjectYio> objects) {
                parent.addToNearbyPlans(objects);
            }
        };
    }


    /**
     * Radius, intimate distance and max build distance come from the sample planet of the plan's type.
     */
    private void onResultTypeSet() {
        initRadius();
        updateIntimateDistance();
        updateMaxDistance();
    }


    /**
     * The type is set explicitly from resultType in the constructor, so nothing is derived here.
     */
    @Override
    protected void initType() {
        // do nothing
    }


    /**
     * Runs in a fixed order: refresh neighbours (throttled), push away from planets, push against
     * other plans, pull back toward the parent, repair a plan sitting too close to its parent,
     * then re-check readiness (throttled). Readiness is judged last, on the corrected position.
     */
    void performCollisions() {
        repeatUpdateNearbyObjects.move();

        for (Planet planet : nearbyPlanets) {
            pushAwayFrom(planet);
        }

        for (PlanetPlan planPlan : nearbyPlans) {
            collideWithPlanetPlan(planPlan);
        }

        pullBackToParent();
        checkForStupidSituations();
        repeatCheckPlacementCorrect.move();
    }


    private void updateNearbyObjects() {
        updateNearbyPlanets();
        updateNearbyPlans();
    }


    /**
     * When the plan lies inside the parent's clearance, it is moved along the same angle to the
     * middle of the allowed ring. For example, with parent radius 10, intimateDistance 6 and
     * maxBuildDistance 20, it lands 10 + 13 = 23 from the parent's centre. A plan that is its own
     * parent is skipped.
     */
    private void checkForStupidSituations() {
        if (parentPlanet == this) return;

        if (isTooCloseTo(parentPlanet)) {
            // too close to parent: place it between the intimate and max build distances
            double angle = parentPlanet.angleTo(this);
            position.setBy(parentPlanet.position);
            position.relocateRadial(parentPlanet.getRadius() + (intimateDistance + maxBuildDistance) / 2, angle);
        }
    }


    /**
     * Moves only one pushDistance toward the parent per call, so a plan that is far out drifts
     * back over several calls.
     */
    private void pullBackToParent() {
        if (!isTooFarFrom(parentPlanet)) return;

        double angle = angleTo(parentPlanet);
        position.relocateRadial(pushDistance, angle);
    }


    /**
     * Pushes both plans apart along the line between them. A negative distance moves this plan
     * away from the other one. This plan backs off half a push, or only a tenth when the other
     * plan is its child. The other plan moves a full push, or only a tenth when it is this plan's
     * parent, so children give way more than parents. Readiness is re-checked only for a plan that
     * is currently ready; plans that are not ready are re-evaluated by the periodic check.
     */
    void collideWithPlanetPlan(PlanetPlan planPlan) {
        if (planPlan == this) return;

        if (isTooCloseTo(planPlan)) {
            double angle = angleTo(planPlan);
            if (planPlan.parentPlanet != this) {
                position.relocateRadial(-pushDistance / 2, angle);
            } else {
                position.relocateRadial(-pushDistance / 10, angle);
            }
            if (planPlan != parentPlanet) {
                planPlan.position.relocateRadial(pushDistance, angle);
            } else {
                planPlan.position.relocateRadial(pushDistance / 10, angle);
            }
            if (readyToBuild) {
                updateReadyToBuild();
            }
            if (planPlan.readyToBuild) {
                planPlan.updateReadyToBuild();
            }
        }
    }


    /**
     * After a direct move, link plans attached to this plan are told to follow. Links that also
     * touch the parent planet are left alone.
     */
    public void jumpToPosition(PointYio pos) {
        position.setBy(pos);
        if (readyToBuild) {
            updateReadyToBuild();
        }
        notifyConnectedLinkPlans();
    }


    private void notifyConnectedLinkPlans() {
        for (LinkPlan linkPlan : gameController.planetsManager.linkPlans) {
            if (!linkPlan.isConnectedTo(this)) continue;
            if (linkPlan.isConnectedTo(parentPlanet)) continue;
            linkPlan.onConnectedPlanetPlanRelocated();
        }
    }


    /**
     * The plan's entry in posMapPlans is updated every tick, so other plans looking for neighbours
     * see its current position.
     */
    @Override
    public void move() {
        super.move();
        repeatCollision.move();

        if (!readyToBuild && GameRules.plansDestroyable) {
            repeatCheckToDestroy.move();
        }

        gameController.planetsManager.posMapPlans.updateObjectPos(this);

        if (checkToStartEffect) {
            if (readyToBuild) {
                checkToStartEffect = false;
                startEffect();
            }
        }
    }


    /**
     * Runs the checks in order and stops at the first failure, leaving readyToBuild false: overlap
     * with a nearby planet, overlap with a nearby plan, out of range of the parent, blocked path
     * to the parent, outside the level bounds, and, when the grid is enabled, too far from the
     * grid. Only a plan that passes every check becomes ready.
     */
    public void updateReadyToBuild() {
        for (Planet planet : nearbyPlanets) {
            if (!isTooCloseTo(planet)) continue;
            setReadyToBuild(false);
            return;
        }

        for (PlanetPlan planPlan : nearbyPlans) {
            if (!isTooCloseTo(planPlan)) continue;
            setReadyToBuild(false);
            return;
        }

        if (isTooFarFrom(parentPlanet)) {
            setReadyToBuild(false);
            return;
        }

        if (!checkWayToParent()) {
            setReadyToBuild(false);
            return;
        }

        if (!isInsideLevelBounds()) {
            setReadyToBuild(false);
            return;
        }

        if (GameRules.gridEnabled && gameController.gridManager.isTooFarFromGrid(this)) {
            setReadyToBuild(false);
            return;
        }

        setReadyToBuild(true);
    }


    /**
     * Walks the probe from the plan toward the parent in steps of one radius and returns false at
     * the first spot where it overlaps a nearby planet (invisible link planets and the parent are
     * ignored) or another plan. For example, with parent radius 20, plan radius 10 and a distance
     * of 80, probes are placed at 70, 60, 50 and 40. The walk stops at 30 because 30 is not
     * greater than 20 + 10.1. If no probe hits anything, it returns true.
     */
    private boolean checkWayToParent() {
        boolean result = false;
        double angle = parentPlanet.angleTo(this);
        double currentDistance = parentPlanet.distanceTo(this);
        currentDistance -= radius;

        while (currentDistance > parentPlanet.getRadius() + 1.01 * radius) {
            double x = parentPlanet.position.x + Math.cos(angle) * currentDistance;
            double y = parentPlanet.position.y + Math.sin(angle) * currentDistance;
            imaginaryPlanet.setPosition(x, y);

            for (Planet planet : nearbyPlanets) {
                if (planet instanceof InvisibleLinkPlanet) continue;
                if (planet == parentPlanet) continue;
                if (imaginaryPlanet.distanceTo(planet) < radius + planet.getRadius()) {
                    return result;
                }
            }

            for (PlanetPlan planPlan : nearbyPlans) {
                if (planPlan == parentPlanet || planPlan == this) continue;
                if (imaginaryPlanet.distanceTo(planPlan) < radius + planPlan.radius) {
                    return result;
                }
            }

            currentDistance -= radius;
        }

        return true;
    }


    /**
     * The destroy countdown is reset to 180 whenever either the old or the new value is true. It
     * therefore keeps running only while the plan stays not ready.
     */
    private void setReadyToBuild(boolean readyToBuild) {
        if ((this.readyToBuild || readyToBuild) && repeatCheckToDestroy != null) {
            repeatCheckToDestroy.setCountDown(180);
        }

        this.readyToBuild = readyToBuild;
    }


    @Override
    public void onBuilt() {
        // do nothing
    }


    public void setGonnaBeDeleted(boolean gonnaBeDeleted) {
        this.gonnaBeDeleted = gonnaBeDeleted;
    }


    public boolean isGonnaBeDeleted() {
        return gonnaBeDeleted;
    }


    @Override
    public boolean canBeDeleted() {
        return true;
    }


    /**
     * For example, a radius of 30 with a sample multiplier of 1.5 gives an intimate distance of
     * 45.
     */
    protected void updateIntimateDistance() {
        Planet sample = gameController.sampleManager.getSample(type);
        float multiplier = sample.getIntimateDistanceMultiplier();
        setIntimateDistance(multiplier);
    }


    private void setIntimateDistance(float multiplier) {
        intimateDistance = radius * multiplier;
    }


    @Override
    protected void initRadius() {
        radius = gameController.sampleManager.getSample(type).defaultRadius;
    }


    /**
     * On entry, position holds the target spot. The plan starts just outside the parent:
     * intimateDistance + 1.01 × parent radius, or 1.01 × intimateDistance + the parent's
     * intimateDistance when the parent is a plan. It then steps outward by 10% of the parent's
     * radius, running performCollisions at each step so that plans along the way are pushed aside.
     * The angle is re-read each step because collisions can move the plan sideways. The final snap
     * uses the original distance but the last angle found.
     */
    public void initialWalkToRealPosition() {
        // here we need to do 2 things:
        // 1. find real position
        // 2. check for collisions from starting pos to real one

        PointYio tempPoint = new PointYio();
        tempPoint.setBy(position); // cache real pos
        double angle = parentPlanet.angleTo(this);
        double finalDistance = parentPlanet.distanceTo(this);
        double currentDistance = intimateDistance + 1.01 * parentPlanet.getRadius();
        if (parentPlanet instanceof PlanetPlan) {
            currentDistance = 1.01 * intimateDistance + ((PlanetPlan) parentPlanet).intimateDistance;
        }
        double step = 0.1 * parentPlanet.getRadius();

        while (currentDistance < finalDistance) {
            angle = parentPlanet.angleTo(this);
            position.set(
                    parentPlanet.position.x + Math.cos(angle) * currentDistance,
                    parentPlanet.position.y + Math.sin(angle) * currentDistance
            );

            performCollisions();

            currentDistance += step;
        }

        position.set(
                parentPlanet.position.x + Math.cos(angle) * finalDistance,
                parentPlanet.position.y + Math.sin(angle) * finalDistance
        );
    }


    protected void updateMaxDistance() {
        maxBuildDistance = gameController.sampleManager.getSample(type).maxBuildDistance;
    }


    @Override
    public String getNameKey() {
        Planet sample = gameController.sampleManager.getSample(type);
        return sample.getNameKey();
    }


    @Override
    public String getDescriptionKey() {
        return null;
    }


    @Override
    public Recipe getRecipe() {
        return null;
    }


    /**
     * Plans take their build range, clearance multiplier and radius from the sample planet in
     * onResultTypeSet, not from these three overrides, which return 0.
     */
    @Override
    protected float getMaxBuildDistance() {
        return 0;
    }


    @Override
    public float getIntimateDistanceMultiplier() {
        return 0;
    }


    @Override
    public float getDefaultRadius() {
        return 0;
    }


    @Override
    public boolean canBeConnectedWithLink() {
        // A plan for a power station cannot be linked; any other result type can.
        if (type == PlanetType.POWER_STATION) return false;
        return true;
    }


    /**
     * Between two plans, the clearance is the smaller of the two intimate distances plus the other
     * plan's radius. For example, with intimate distances 40 and 25 and the other radius 15, the
     * plans are too close when they are under 40 apart. Built planets are measured with
     * fastDistanceTo against this plan's own intimateDistance.
     */
    private boolean isTooCloseTo(Planet planet) {
        if (planet instanceof PlanetPlan) {
            return distanceTo(planet) < (Math.min(intimateDistance, ((PlanetPlan) planet).intimateDistance) + planet.getRadius());
        }

        return (fastDistanceTo(planet) < (intimateDistance + planet.getRadius()));
    }


    /**
     * Measures from the parent's surface rather than its centre, so a larger parent allows plans
     * whose centres are farther away.
     */
    private boolean isTooFarFrom(Planet planet) {
        return (distanceTo(planet) - planet.getRadius() > maxBuildDistance);
    }


    private void pushAwayFrom(Planet planet) {
        if (!isTooCloseTo(planet)) return;
        double angle = planet.angleTo(this);
        position.relocateRadial(pushDistance, angle);
    }


    private void updateNearbyPlanets() {
        updateSectorIndex();
        nearbyPlanets.clear();
        looperAddNearbyPlanets.forNearbySectors(gameController.planetsManager.posMapPlanets, sectorIndex);
    }


    private void updateNearbyPlans() {
        updateSectorIndex();
        nearbyPlans.clear();
        looperAddNearbyPlans.forNearbySectors(gameController.planetsManager.posMapPlans, sectorIndex);
    }


    private void updateSectorIndex() {
        gameController.planetsManager.posMapPlanets.transformCoorToIndex(position, sectorIndex);
    }


    /**
     * Casts each object without checking, so posMapPlans must hold only PlanetPlan objects. The
     * plan skips itself.
     */
    void addToNearbyPlans(ArrayList<PosMapObjectYio> objects) {
        for (PosMapObjectYio obj : objects) {
            if (obj == this) continue;
            nearbyPlans.add((PlanetPlan) obj);
        }
    }


    void addToNearbyPlanets(ArrayList<PosMapObjectYio> objects) {
        for (PosMapObjectYio obj : objects) {
            if (obj == this) continue;
            Yio.addByIterator(nearbyPlanets, obj);
        }
    }


    public void setParentPlanet(Planet parentPlanet) {
        this.parentPlanet = parentPlanet;
    }


    /**
     * Changes the parent only when the plan currently points at oldParent, and also points the
     * info plate's resource planet at the new parent.
     */
    public void checkToUpdateParent(Planet oldParent, Planet newParent) {
        if (parentPlanet != oldParent) return;

        parentPlanet = newParent;
        infoPlate.setResourcePlanet(newParent);
    }


    public Planet getParentPlanet() {
        return parentPlanet;
    }


    /**
     * Follows parent links through any chain of plans and returns the first ancestor that is not a
     * plan. A null parent ends the walk and returns null.
     */
    public Planet findBuiltParentByChain() {
        Planet planet = this;

        while (true) {
            planet = ((PlanetPlan) planet).getParentPlanet();
            if (!(planet instanceof PlanetPlan)) return planet;
        }
    }


    public boolean isReadyToBuild() {
        return readyToBuild;
    }


    /**
     * Refreshes the nearby list first, then does a linear scan for the smallest distance. Returns
     * null when no planet is in the nearby sectors.
     */
    Planet getClosestPlanet() {
        updateNearbyPlanets();

        Planet closestPlanet;

        if (nearbyPlanets.size() == 0) {
            closestPlanet = null;
        } else {
            closestPlanet = nearbyPlanets.get(0);
            double minDistance = distanceTo(closestPlanet);

            for (Planet planet : nearbyPlanets) {
                double distance = distanceTo(planet);
                if (distance < minDistance) {
                    minDistance = distance;
                    closestPlanet = planet;
                }
            }
        }

        return closestPlanet;
    }


    @Override
    public void setPosition(float x, float y) {
        super.setPosition(x, y);
    }


    /**
     * Only a planned platform can act as parent for further plans.
     */
    @Override
    public boolean canBeParent() {
        return type == PlanetType.PLATFORM;
    }


    /**
     * Saves the parent's id so the chain can be rebuilt on load; parentPlanet must not be null
     * here.
     */
    @Override
    public void saveTo(NodeYio<String, String> node) {
        super.saveTo(node);
        node.addChild("parent_id", parentPlanet.getId());
    }


    @Override
    public String getTitleForTopLabel() {
        return "< " + getName() + " >";
    }


    @Override
    public String toString() {
        return "[" + getUniqueMemoryId() + ": " + getClass().getSimpleName() + ", (" + SampleManager.getPlanetTypeName(type) + ")]";
    }


    /**
     * In a plan, type holds the planned result type, not the plan's own kind, so comparisons
     * against type can mislead.
     */
    @Override
    public boolean isNot(int type) {
        System.out.println("Warning! PlanetPlan.isNot() probably shouldn't be used. PlanetPlan uses 'type' field to store info about transformation.");
        return super.isNot(type);
    }


    @Override
    protected void onClicked() {
        super.onClicked();
        gameController.planetsManager.showAllPlanRecipePlates();
    }


    /**
     * Replaces the info plate with a recipe plate built from the minerals' type codes, with the
     * parent as resource planet and filterObject as owner filter.
     */
    public void setRecipePlate(ArrayList<Mineral> minerals, GameObject filterObject) {
        infoPlate = new RecipePlate(this);
        ArrayList<Integer> recipe = new ArrayList<>();
        for (Mineral mineral : minerals) { recipe.add(mineral.getType()); }
        infoPlate.setProductionRecipe(recipe, -1);
        infoPlate.setResourcePlanet(parentPlanet);
        infoPlate.setOwnerFilter(filterObject);
    }
}
