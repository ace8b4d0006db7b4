/*
 * Turns a finger stroke across the map into link building while the quick-links mode is active.
 * onModeBegin arms it and clears the planet history; then each touch down or drag calls applyTouch
 * with the controller's converted touch point. A touch is processed only after it has moved far
 * enough from the last processed spot. The manager then collects nearby player planets and, when
 * the stroke reaches a new planet, builds a normal link from the planet hit before it. If no link
 * is built, it may upgrade the nearest normal link to a fast one. Touch up ends the mode and
 * resets the controller's touch mode.
 */
package yio.tro.achikaps_bug.game;

import java.util.ArrayList;

import yio.tro.achikaps_bug.game.game_objects.Link;
import yio.tro.achikaps_bug.game.game_objects.LinkPlan;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.containers.posmap.PmSectorIndex;
import yio.tro.achikaps_bug.stuff.containers.posmap.PosMapLooper;
import yio.tro.achikaps_bug.stuff.containers.posmap.PosMapObjectYio;

public class QuickLinksManager {

    /**
     * Holds the point passed to applyTouch itself, not a copy, so it keeps tracking that object
     * between calls.
     */
    private PointYio touchPoint;
    GameController gameController;
    boolean active;
    ArrayList<Planet> nearbyPlanets;
    PmSectorIndex sectorIndex;
    PosMapLooper<QuickLinksManager> posMapLooper;
    /**
     * Where the last processed touch happened; isReadyToUpdate measures movement from here.
     */
    PointYio lastApplyPoint;
    /**
     * The last two distinct planets the stroke reached, oldest first; a link is only attempted
     * between these two.
     */
    Planet previousHitPlanet;
    Planet currentHitPlanet;
    ArrayList<Link> nearbyLinks;
    /**
     * Scratch point reused by findClosestLink, overwritten for each link it measures.
     */
    PointYio linkCenterPosition;


    public QuickLinksManager(GameController gameController) {
        this.gameController = gameController;
        nearbyPlanets = new ArrayList<>();
        sectorIndex = new PmSectorIndex();
        nearbyLinks = new ArrayList<>();
        linkCenterPosition = new PointYio();
        lastApplyPoint = new PointYio();
        active = false;
        initPosMapLooper();
    }


    private void initPosMapLooper() {
        // Called for the objects of each sector near sectorIndex; keeps player planets only, and
        // the contains check stops a planet from being listed twice.
        posMapLooper = new PosMapLooper<QuickLinksManager>(this, 3) {
            @Override
            public void performAction(ArrayList<PosMapObjectYio> arrList) {
                for (PosMapObjectYio posMapObjectYio : arrList) {
                    if (posMapObjectYio instanceof Planet) {
                        Planet planet = (Planet) posMapObjectYio;
                        if (planet.isPlayerPlanet()) {
                            if (!nearbyPlanets.contains(planet)) {
                                nearbyPlanets.add(planet);
                            }
                        }
                    }
                }
            }
        };
    }


    public void onModeBegin() {
        previousHitPlanet = null;
        currentHitPlanet = null;
        active = true;
        // Puts the last processed point far off the origin, so the first touch passes the movement
        // check. For example, on a 1000 by 600 screen a touch at (0,0) is about 1166 units away,
        // far above the 30-unit threshold.
        lastApplyPoint.set(-GraphicsYio.width, -GraphicsYio.height);
    }


    /**
     * The list is cleared first because the looper only appends to it. The sector index is
     * computed from touchPoint, so touchPoint must be set before this runs.
     */
    private void updateNearbyPlanets() {
        nearbyPlanets.clear();
        gameController.planetsManager.posMapPlanets.transformCoorToIndex(touchPoint, sectorIndex);
        posMapLooper.forNearbySectors(gameController.planetsManager.posMapPlanets, sectorIndex);
    }


    /**
     * touchPoint is assigned before isReadyToUpdate, which reads it. On a touch that has not moved
     * far enough nothing changes, including lastApplyPoint.
     */
    private void applyTouch(PointYio point) {
        touchPoint = point;
        if (isReadyToUpdate()) {
            updateNearbyPlanets();
            // A stroke upgrades a link only on updates that did not build one, so a single touch
            // never does both.
            if (!checkForLastTwoPlanets()) {
                checkToUpgradeClosestLink();
            }
            // Only processed touches move the reference point, so slow drags still add up until
            // they exceed the threshold.
            lastApplyPoint.setBy(point);
        }
    }


    /**
     * Returns true only when a new normal link was built. The hit history moves forward whenever a
     * different planet is close enough, even if the link is then refused, so the next planet
     * reached pairs with this one.
     */
    private boolean checkForLastTwoPlanets() {
        boolean result = false;
        Planet closestPlanet = findClosestPlanet();
        if (closestPlanet == null) return result;
        // The hit zone is the planet's radius plus a tenth of the screen width. With width 1000
        // and radius 40, a touch up to 140 units from the center counts.
        if (closestPlanet.position.distanceTo(touchPoint) > closestPlanet.getRadius() + 0.1f * GraphicsYio.width) return result;
        // Dragging inside the same planet must not shift the history, or previous and current
        // would become the same planet.
        if (closestPlanet == currentHitPlanet) return result;
        previousHitPlanet = currentHitPlanet;
        currentHitPlanet = closestPlanet;
        // The first planet of a stroke has no predecessor, so it only gets recorded.
        if (previousHitPlanet == null) return result;
        if (!gameController.planetsManager.canLinkPlanets(previousHitPlanet, currentHitPlanet)) return result;
        if (previousHitPlanet.isLinkedTo(currentHitPlanet)) return result;
        // A link plan already joining both planets counts as a pending link, so no second link is
        // built over it.
        if (isLinkQuestAlreadyGiven(previousHitPlanet, currentHitPlanet)) return result;
        gameController.planetsManager.buildLink(previousHitPlanet, currentHitPlanet, Link.TYPE_NORMAL);
        result = true;
        return result;
    }


    /**
     * True when any link plan is connected to both planets, whatever order the plan holds them in.
     */
    private boolean isLinkQuestAlreadyGiven(Planet one, Planet two) {
        for (LinkPlan linkPlan : gameController.planetsManager.linkPlans) {
            if (linkPlan.isConnectedTo(one) && linkPlan.isConnectedTo(two)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Nearest planet by center distance among nearbyPlanets, or null when the list is empty; on
     * equal distances the earlier entry wins.
     */
    private Planet findClosestPlanet() {
        Planet result = null;
        double resultDistance = 0;
        Planet currentPlanet;
        double currentDistance;
        for (int i = 0; i < nearbyPlanets.size(); i++) {
            currentPlanet = nearbyPlanets.get(i);
            currentDistance = touchPoint.distanceTo(currentPlanet.position);
            if (result == null || currentDistance < resultDistance) {
                result = currentPlanet;
                resultDistance = currentDistance;
            }
        }
        return result;
    }


    /**
     * Links are gathered from the planets found in this update, so updateNearbyPlanets must run
     * first.
     */
    private void checkToUpgradeClosestLink() {
        updateNearbyLinks();
        Link link = findClosestLink();
        checkToUpgradeLink(link);
    }


    /**
     * True only when the touch is strictly farther than 3% of the screen width from the last
     * processed point, for example more than 30 units when the width is 1000.
     */
    private boolean isReadyToUpdate() {
        return lastApplyPoint.distanceTo(touchPoint) > 0.03f * GraphicsYio.width;
    }


    /**
     * Upgrades only a normal link that no plan covers, that is at least a tenth of the screen
     * width long, and where at least one endpoint does not satisfy isNot(0).
     */
    private void checkToUpgradeLink(Link link) {
        if (link == null) return;
        if (link.getType() != Link.TYPE_NORMAL) return;
        if (isLinkQuestAlreadyGiven(link.getPlanetOne(), link.getPlanetTwo())) return;
        if (link.getPlanetOne().isNot(0) && link.getPlanetTwo().isNot(0)) return;
        // With width 1000, a link whose viewLength is under 100 stays normal.
        if (link.viewLength < 0.1f * GraphicsYio.width) return;
        upgradeLink(link);
    }


    /**
     * When the first endpoint isNot(0) and the second has type 0, they are swapped so buildLink
     * gets the type-0 planet first.
     */
    private void upgradeLink(Link link) {
        Planet one = link.getPlanetOne();
        Planet two = link.getPlanetTwo();
        if (one.isNot(0) && two.getType() == 0) {
            Planet temp = one;
            one = two;
            two = temp;
        }
        gameController.planetsManager.buildLink(one, two, Link.TYPE_FAST);
    }


    private void updateLinkCenterPosition(Link link) {
        linkCenterPosition.x = (link.getPlanetOne().position.x + link.getPlanetTwo().position.x) / 2f;
        linkCenterPosition.y = (link.getPlanetOne().position.y + link.getPlanetTwo().position.y) / 2f;
    }


    /**
     * Links are compared by the distance from the touch to their midpoint, not to the segment.
     * This returns null when no nearby planet has links.
     */
    private Link findClosestLink() {
        Link result = null;
        double resultDistance = 0;
        Link currentLink;
        double currentDistance;
        for (int i = 0; i < nearbyLinks.size(); i++) {
            currentLink = nearbyLinks.get(i);
            updateLinkCenterPosition(currentLink);
            currentDistance = touchPoint.distanceTo(linkCenterPosition);
            if (result == null || currentDistance < resultDistance) {
                result = currentLink;
                resultDistance = currentDistance;
            }
        }
        return result;
    }


    /**
     * A link joining two nearby planets appears in both their adjoinedLinks lists; the contains
     * check keeps it once.
     */
    private void updateNearbyLinks() {
        Planet currentPlanet;
        Link currentLink;
        nearbyLinks.clear();
        for (int i = 0; i < nearbyPlanets.size(); i++) {
            currentPlanet = nearbyPlanets.get(i);
            for (int j = 0; j < currentPlanet.adjoinedLinks.size(); j++) {
                currentLink = currentPlanet.adjoinedLinks.get(j);
                if (!nearbyLinks.contains(currentLink)) {
                    nearbyLinks.add(currentLink);
                }
            }
        }
    }


    public void onTouchDown() {
        if (!active) return;
        applyTouch(gameController.convertedTouchPoint);
    }


    public void onTouchDrag() {
        if (!active) return;
        applyTouch(gameController.convertedTouchPoint);
    }


    /**
     * Lifting the finger ends the whole mode. A later stroke needs onModeBegin again, because
     * active stays false until then.
     */
    public void onTouchUp() {
        if (!active) return;
        active = false;
        gameController.resetTouchMode();
    }
}
