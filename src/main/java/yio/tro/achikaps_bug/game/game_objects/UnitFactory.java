/*
 * Creates a unit on a planet. It picks a link touching that planet, places the unit at that
 * planet's end, puts it in the idle workgroup and registers it.
 */
package yio.tro.achikaps_bug.game.game_objects;

import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.workgroups.Workgroup;
import yio.tro.achikaps_bug.menu.scenes.Scenes;

public class UnitFactory {

    public static Unit createUnit(GameController gameController, Planet planet) {
        Link link = gameController.planetsManager.findLink(planet);
        // A unit always sits on a link, so a planet with no links gives null.
        if (link == null) return null;
        Unit unit = new Unit(link);
        unit.setPositionOnLink(link.getPositionOfPlanet(planet));
        unit.setViewPositionByRealPosition();
        unit.setWorkgroup(Workgroup.workgroupIdle);
        gameController.unitsManager.addUnit(unit);
        // The workgroup panel sliders are refreshed so they include the new unit.
        Scenes.workgroupsPanel.updateSliderValues();
        return unit;
    }

}
