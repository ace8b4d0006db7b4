/*
 * A plane with a two-stage flight. While bombDropped is false it heads for target and calls the
 * manager's dropBomb on arrival; afterwards it heads for homeAirport and kills itself within one
 * step of it. Each step moves it by a fixed speed along a straight line and snaps it onto the
 * point when it is closer than that. encode and decode keep the flight as one space-separated line
 * scaled to screen width, so a restored plane resumes the same stage.
 */
package yio.tro.achikaps_bug.game.combat.bombing;

import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.game.EncodeableYio;
import yio.tro.achikaps_bug.game.game_objects.GameObject;
import yio.tro.achikaps_bug.game.game_objects.planets.Airport;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;

/**
 * Flies from its airport to the target, drops one bomb there and flies back. It disappears when it
 * lands at home, or in the air if the airport is gone. Enemy lasers can shoot it down.
 */
public class BomberPlane extends GameObject implements EncodeableYio {

    BombingManager bombingManager;
    public Airport homeAirport;
    PointYio target;
    boolean bombDropped;
    double viewAngle;
    float speed;


    public BomberPlane(BombingManager bombingManager) {
        this.bombingManager = bombingManager;
        target = new PointYio();
        // Size and speed are fractions of screen width, so a flight takes the same number of steps
        // on any screen; speed is distance per move call.
        radius = 0.03f * GraphicsYio.width;
        viewRadius = radius;
        speed = 0.006f * GraphicsYio.width;
        bombDropped = false;
        viewAngle = 0;
    }


    public void setHomeAirport(Airport airport) {
        homeAirport = airport;
        // The plane starts on the airport, so airport must not be null.
        position.setBy(airport.position);
        viewPosition.setBy(position);
    }


    public void setTarget(PointYio target) {
        this.target.setBy(target);
        bombDropped = false;
        updateViewAngle(this.target);
    }


    @Override
    public void move() {
        if (!alive) return;

        if (!bombDropped) {
            flyTo(target);
            // This is also true when flyTo stopped short but within speed of the target, so the
            // plane's position may be up to one step short of the target at the drop. Example:
            // with speed 6 and 15 away, the distance goes 9, then 3, and the bomb drops 3 short;
            // the target is passed as well.
            if (position.distanceTo(target) <= speed) {
                bombingManager.dropBomb(position, target);
                bombDropped = true;
            }
            return;
        }

        // A missing or dead airport ends the flight wherever the plane is.
        if (homeAirport == null || !homeAirport.isAlive()) {
            kill();
            return;
        }

        flyTo(homeAirport.position);
        if (position.distanceTo(homeAirport.position) <= speed) {
            kill();
        }
    }


    private void flyTo(PointYio destination) {
        updateViewAngle(destination);
        if (position.distanceTo(destination) <= speed) {
            position.setBy(destination);
        } else {
            position.relocateRadial(speed, position.angleTo(destination));
        }
        viewPosition.setBy(position);
    }


    private void updateViewAngle(PointYio destination) {
        // The angle to one's own position is undefined, so the previous heading is kept.
        if (position.distanceTo(destination) == 0) return;
        viewAngle = position.angleTo(destination);
    }


    public double getViewAngle() {
        return viewAngle;
    }


    /**
     * Positions are stored as fractions of the screen width, like bombs: "x y targetX targetY
     * dropped airportId". No commas, since the manager separates planes with them.
     */
    @Override
    public String encode() {
        return Yio.roundUp(position.x / GraphicsYio.width, 3) + " "
                + Yio.roundUp(position.y / GraphicsYio.width, 3) + " "
                + Yio.roundUp(target.x / GraphicsYio.width, 3) + " "
                + Yio.roundUp(target.y / GraphicsYio.width, 3) + " "
                + bombDropped + " "
                + (homeAirport == null ? -1 : homeAirport.getId());
    }


    @Override
    public void decode(String string) {
        String[] parts = string.split(" ");
        position.set(Double.valueOf(parts[0]) * GraphicsYio.width, Double.valueOf(parts[1]) * GraphicsYio.width);
        target.set(Double.valueOf(parts[2]) * GraphicsYio.width, Double.valueOf(parts[3]) * GraphicsYio.width);
        bombDropped = Boolean.valueOf(parts[4]);
        viewPosition.setBy(position);

        // Either -1 from encode or an id that no longer names an airport leaves the plane with no
        // home, and it is killed on its first step after the drop.
        int airportId = Integer.valueOf(parts[5]);
        Planet planet = bombingManager.gameController.planetsManager.getPlanetById(airportId);
        if (planet instanceof Airport) {
            homeAirport = (Airport) planet;
        } else {
            homeAirport = null;
        }
        // Faces the target before the drop, and also after it when there is no home; otherwise it
        // faces home.
        updateViewAngle(!bombDropped || homeAirport == null ? target : homeAirport.position);
    }
}
