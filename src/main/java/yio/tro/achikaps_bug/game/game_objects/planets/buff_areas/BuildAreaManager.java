/*
 * Tracks every build area and sorts them for display. buildAreas holds all of them, and a
 * planetless default area always comes first. Each planet-backed area is also filed either in the
 * BuffViewArea list for its planet's buff kind or in usualAreas. Planets feed in through
 * addBuildArea, removeBuildArea and onPlanetChangedActiveState, while showBuffAreas and
 * hideBuildAreas switch the overlay and move advances every animation once per frame.
 */
package yio.tro.achikaps_bug.game.game_objects.planets.buff_areas;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.ListIterator;

import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.game.game_objects.BuildArea;
import yio.tro.achikaps_bug.game.game_objects.planets.OptimizationSwitchers;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.menu.scenes.Scenes;

public class BuildAreaManager {

    public ArrayList<BuildArea> buildAreas;
    public ArrayList<BuildArea> usualAreas;
    public ArrayList<BuffViewArea> viewAreas;


    public BuildAreaManager() {
        buildAreas = new ArrayList<>();
        usualAreas = new ArrayList<>();
        viewAreas = new ArrayList<>();
        // One view area per enum constant, so getArea finds a match for any non-null type; they
        // are built before clear() because clear resets them.
        for (BuffViewType buffViewType : BuffViewType.values()) {
            BuffViewArea buffViewArea = new BuffViewArea(buffViewType);
            viewAreas.add(buffViewArea);
        }
        clear();
    }


    public void clear() {
        buildAreas.clear();
        usualAreas.clear();
        for (BuffViewArea viewArea : viewAreas) {
            viewArea.clear();
        }
        // Re-adding the default area after emptying the lists keeps it at index 0 of buildAreas,
        // which getFirstBuildArea and removeBuildArea rely on.
        addBuildArea(null); // default area
    }


    public void move() {
        for (BuffViewArea viewArea : viewAreas) {
            viewArea.move();
        }
        for (BuildArea buildArea : buildAreas) {
            buildArea.move();
        }
    }


    public BuffViewArea getArea(BuffViewType buffViewType) {
        for (BuffViewArea viewArea : viewAreas) {
            if (viewArea.viewType == buffViewType) {
                return viewArea;
            }
        }
        return null;
    }


    public void showBuffAreas(BuffViewType buffViewType) {
        BuffViewArea buffViewArea = getArea(buffViewType);
        buffViewArea.appear();
        // Every area is shrunk first, so areas whose base planet is missing or inactive stay at
        // zero size while the others grow from zero.
        for (BuildArea buildArea : buffViewArea.list) {
            buildArea.shrinkSizeToZero();
            if (buildArea.basePlanet == null) continue;
            if (!buildArea.basePlanet.isActive()) continue;
            buildArea.appear(1);
            buildArea.setBuffViewType(buffViewType);
        }
    }


    public void hideBuildAreas() {
        for (BuffViewArea viewArea : viewAreas) {
            viewArea.destroy();
        }
        Scenes.buildArea.hide();
        for (BuildArea buildArea : buildAreas) {
            buildArea.destroy();
            // Under the tooManyTurrets switch, buff-view areas (view type 1, as set in
            // addBuildArea) also get forceFactors right after destroy.
            if (OptimizationSwitchers.tooManyTurrets) {
                if (buildArea.getViewType() == 1) {
                    buildArea.forceFactors();
                }
            }
        }
    }


    public BuildArea getFirstBuildArea() {
        // This is the default area, because clear always inserts it first.
        return buildAreas.listIterator().next();
    }


    public void appear(int type, int planetType) {
        for (BuildArea area : buildAreas) {
            area.appear(type, planetType);
        }
    }


    /**
     * Maps planet type codes to a buff kind; any code not listed gives null, and callers then file
     * the planet as an ordinary build area.
     */
    public BuffViewType convertPlanetTypeToBuffViewType(int type) {
        BuffViewType buffViewType;

        switch (type) {

            default:
                buffViewType = null;
                break;

            case 22:
            case 39:
                buffViewType = BuffViewType.enemy;
                break;

            case 42:
                buffViewType = BuffViewType.eatery;
                break;

            case 10:
            case 16:
                buffViewType = BuffViewType.defense;
                break;

            case 36:
                buffViewType = BuffViewType.motivator;
                break;

            case 11:
                buffViewType = BuffViewType.altar;
                break;

            case 17:
                buffViewType = BuffViewType.electricity;
                break;

        }

        return buffViewType;
    }


    public void addBuildArea(Planet planet) {
        BuildArea buildArea = new BuildArea(this);
        if (planet == null) {
            Yio.addByIterator(usualAreas, buildArea);
            buildAreas.add(buildArea);
        } else {
            buildArea.setBasePlanet(planet);
            BuffViewType buffViewType = convertPlanetTypeToBuffViewType(planet.getType());
            // Buff planets get view type 1 and join their kind's list instead of usualAreas; every
            // planet area still goes into buildAreas.
            if (buffViewType != null) {
                BuffViewArea buffViewArea = getArea(buffViewType);
                buildArea.setViewType(1);
                buildArea.setBuffViewType(buffViewType);
                buffViewArea.list.add(buildArea);
            } else {
                Yio.addByIterator(usualAreas, buildArea);
            }
            buildAreas.add(buildArea);
        }
    }


    public void removeBuildArea(Planet planet) {
        ListIterator<BuildArea> iterator = buildAreas.listIterator();
        iterator.next(); // skip default one
        // Starting after the default area keeps it from ever being removed. Only the first area
        // matching the planet is removed, and it is taken out of the list chosen from the planet's
        // current type, which must match the type it had when added.
        while (iterator.hasNext()) {
            BuildArea buildArea = iterator.next();
            if (buildArea.basePlanet == planet) {
                iterator.remove();
                BuffViewType buffViewType = convertPlanetTypeToBuffViewType(planet.getType());
                if (buffViewType != null) {
                    BuffViewArea buffViewArea = getArea(buffViewType);
                    buffViewArea.list.remove(buildArea);
                } else {
                    Yio.removeByIterator(usualAreas, buildArea);
                }
                return;
            }
        }
    }


    private BuildArea getBuildAreaByPlanet(Planet planet) {
        for (BuildArea buildArea : buildAreas) {
            if (buildArea.basePlanet == planet) return buildArea;
        }
        return null;
    }


    public void onPlanetChangedActiveState(Planet planet) {
        BuffViewType buffViewType = convertPlanetTypeToBuffViewType(planet.getType());
        // Only buff planets matter, and only while their kind's overlay is at least partly shown;
        // at a factor of exactly 0 nothing is touched.
        if (buffViewType == null) return;
        BuffViewArea buffViewArea = getArea(buffViewType);
        if (buffViewArea.appearFactor.get() == 0) return;
        // Found by identity in buildAreas, so the planet is expected to have been added through
        // addBuildArea.
        BuildArea buildArea = getBuildAreaByPlanet(planet);
        if (planet.isActive()) {
            buildArea.appear(1);
            buildArea.setBuffViewType(buffViewType);
        } else {
            buildArea.destroy();
        }
        buildArea.forceFactors();
        buildArea.updateViewRadius();
    }
}
