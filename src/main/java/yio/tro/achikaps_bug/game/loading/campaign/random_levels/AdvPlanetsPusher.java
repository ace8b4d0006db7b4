/*
 * Moves generated planets so they keep type-dependent spacing, stay inside the level and keep
 * clear of a spawn point. The constructor picks a random spawn point and derives every step and
 * limit from the screen width. planets is set only by setPlanets, so that call must come before
 * any method that scans the list. The push and pull methods find the nearest planet of a type,
 * test the pair with isTooCloseTo or isTooFarFrom, and move planet.position in place by a fraction
 * of pushDistance.
 */
package yio.tro.achikaps_bug.game.loading.campaign.random_levels;

import java.util.ArrayList;

import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.RandomizeYio;
import yio.tro.achikaps_bug.game.game_objects.planets.MinePlanet;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;

public class AdvPlanetsPusher {

    GameController gameController;


    ArrayList<Planet> planets;
    public PointYio spawnPoint;
    public double pushDistance;
    public double minDistancePlatforms;
    public double maxDistancePlatforms;
    public double minDistance; // distance between planets
    public double maxDistance;
    public double maxDistanceDeposits;


    public AdvPlanetsPusher(GameController gameController) {
        this.gameController = gameController;

        initSpawnPoint();
        initMetrics();
    }


    private void initSpawnPoint() {
        // The point starts at the level centre and is moved in a random direction by up to 0.4 of
        // boundWidth, so it is at most 400 from the centre when boundWidth is 1000.
        spawnPoint = new PointYio(gameController.boundWidth / 2, gameController.boundHeight / 2);

        double angle = RandomizeYio.predictableRandom.nextDouble() * 2 * Math.PI;
        double distance = 0.4 * gameController.boundWidth * RandomizeYio.predictableRandom.nextDouble();
        spawnPoint.relocateRadial(distance, angle);
    }


    private void initMetrics() {
        // For a width of 1000: the step is 100, type 0 pairs are kept 200 to 300 apart, and other
        // pairs 60 to 150 apart.
        pushDistance = 0.1 * GraphicsYio.width;

        minDistancePlatforms = 0.2 * GraphicsYio.width;
        maxDistancePlatforms = 0.3 * GraphicsYio.width;

        minDistance = 0.06 * GraphicsYio.width;
        maxDistance = 0.15 * GraphicsYio.width;

        maxDistanceDeposits = 0.2 * GraphicsYio.width;
    }


    public void pullPlanetToPoint(Planet planet, PointYio point) {
        planet.position.relocateRadial(pushDistance / 2, planet.position.angleTo(point));
    }


    public void pushPlanetFromPoint(Planet planet, PointYio point) {
        planet.position.relocateRadial(pushDistance / 2, point.angleTo(planet.position));
    }


    /**
     * Steps 0.95 of pushDistance toward the nearest planet of type, but only while the gap exceeds
     * the pair's limit.
     */
    public void pullPlanetToOther(Planet planet, int type) {
        Planet closestPlanet = findClosestPlanet(planet, type);
        if (closestPlanet != null && isTooFarFrom(planet, closestPlanet)) {
            planet.position.relocateRadial(0.95 * pushDistance, planet.angleTo(closestPlanet));
        }
    }


    /**
     * The planet stays in place in three cases: a type 0 planet near a planet of another type, a
     * type 3 near a type 2, or any planet near a type 14. Otherwise it steps away by 0.5 of
     * pushDistance when both planets are type 0, and by 0.7 for other pairs.
     */
    public void pushPlanetFromOther(Planet planet, int type) {
        Planet closestPlanet = findClosestPlanet(planet, type);
        if (isTooCloseTo(planet, closestPlanet)) {
            if (planet.getType() == 0 && closestPlanet.getType() != 0) {
                return;
            }

            if (planet.getType() == 3 && closestPlanet.getType() == 2) {
                return;
            }

            if (closestPlanet.getType() == 14) {
                return;
            }

            double modifier = 0.7;

            if (haveTypes(planet, closestPlanet, 0, 0)) {
                modifier = 0.5;
            }

            planet.position.relocateRadial(
                    pushDistance * modifier,
                    closestPlanet.angleTo(planet)
            );
        }
    }


    /**
     * The nearest type 14 planet is found once, and the planet then steps a full pushDistance away
     * from it until it is clear. Other type 14 planets passed on the way are not checked. A type
     * 14 planet never moves here, because such pairs are never too close.
     */
    public void moveAllPlanetsAwayFromObstacles() {
        Planet obstacle;
        for (Planet planet : planets) {
            obstacle = findClosestPlanet(planet, 14);
            while (obstacle != null && isTooCloseTo(planet, obstacle)) {
                planet.position.relocateRadial(
                        pushDistance,
                        obstacle.angleTo(planet)
                );
            }
        }
    }


    /**
     * The direction is fixed once per planet, so the planet slides in a straight line until its
     * centre is at least half the screen width from spawnPoint.
     */
    public void moveAllPlanetsAwayFromSpawn() {
        double angle;
        for (Planet planet : planets) {
            angle = spawnPoint.angleTo(planet.position);
            while (planet.position.distanceTo(spawnPoint) < 0.5 * GraphicsYio.width) {
                planet.position.relocateRadial(pushDistance, angle);
            }
        }
    }


    public void pushPlanetFromOtherByDistance(Planet planet, int type, double specificDistance) {
        Planet closestPlanet = findClosestPlanet(planet, type);

        pushPlanetFromPointByDistance(planet, closestPlanet.position, specificDistance);
    }


    /**
     * Keeps the planet within pushDistance of specificDistance from point. With a step of 100 and
     * a target of 300, a planet 450 away moves to 350, one 150 away moves to 250, and one between
     * 200 and 400 stays put. The second test reads the distance after the first move.
     */
    public void pushPlanetFromPointByDistance(Planet planet, PointYio point, double specificDistance) {
        // push too far
        if (planet.position.distanceTo(point) > pushDistance + specificDistance) {
            planet.position.relocateRadial(pushDistance, planet.position.angleTo(point));
        }

        // push too close
        if (planet.position.distanceTo(point) < specificDistance - pushDistance) {
            planet.position.relocateRadial(pushDistance, point.angleTo(planet.position));
        }
    }


    /**
     * The limit depends on the pair of types, in either order. Most cases subtract only
     * secondPlanet's radius. The type 2 and type 3 pair instead compares centre distance with 0.7
     * of MinePlanet.REACH_RADIUS.
     */
    public boolean isTooFarFrom(Planet firstPlanet, Planet secondPlanet) {
        boolean result = true;

        if (haveTypes(firstPlanet, secondPlanet, 0, 0)) {
            result = firstPlanet.distanceTo(secondPlanet) - secondPlanet.getRadius() > maxDistancePlatforms;
        } else
        if (haveTypes(firstPlanet, secondPlanet, 2, 0)) {
            result = firstPlanet.distanceTo(secondPlanet) - secondPlanet.getRadius() > maxDistanceDeposits;
        } else
        if (haveTypes(firstPlanet, secondPlanet, 2, 3)) {
            result = firstPlanet.distanceTo(secondPlanet) > 0.7 * MinePlanet.REACH_RADIUS;
        } else
        if (haveTypes(firstPlanet, secondPlanet, 3, 0)) {
            result = firstPlanet.distanceTo(secondPlanet) - secondPlanet.getRadius() > 0.8 * maxDistance;
        } else {
            result = firstPlanet.distanceTo(secondPlanet) - secondPlanet.getRadius() > maxDistance;
        }

        return result;
    }


    /**
     * Pairs of two type 14 planets, or of type 10 with type 0, are never too close. Type 2 with
     * type 3 uses half of MinePlanet.REACH_RADIUS, so between 0.5 and 0.7 of that radius such a
     * pair is moved neither way. The default case compares the edge-to-edge gap with minDistance.
     */
    public boolean isTooCloseTo(Planet firstPlanet, Planet secondPlanet) {
        boolean result = true;

        if (haveTypes(firstPlanet, secondPlanet, 0, 0)) {
            result = firstPlanet.distanceTo(secondPlanet) - secondPlanet.getRadius() < minDistancePlatforms;
        } else
        if (haveTypes(firstPlanet, secondPlanet, 14, 14)) {
            result = false;
        } else
        if (haveTypes(firstPlanet, secondPlanet, 2, 3)) {
            result = firstPlanet.distanceTo(secondPlanet) < 0.5 * MinePlanet.REACH_RADIUS;
        } else
        if (haveTypes(firstPlanet, secondPlanet, 10, 0)) {
            result = false;
        } else {
            result = firstPlanet.distanceTo(secondPlanet) - secondPlanet.getRadius() - firstPlanet.getRadius() < minDistance;
        }

        return result;
    }


    /**
     * The match ignores order, so (2, 0) also matches a type 0 first planet with a type 2 second
     * planet.
     */
    private boolean haveTypes(Planet firstPlanet, Planet secondPlanet, int typeLeft, int typeRight) {
        return (firstPlanet.getType() == typeLeft && secondPlanet.getType() == typeRight) || (firstPlanet.getType() == typeRight && secondPlanet.getType() == typeLeft);
    }


    /**
     * requiredType -1 accepts any type. Ties keep the earlier planet, and the result is null when
     * nothing matches.
     */
    public Planet findClosestPlanetToPoint(PointYio point, int requiredType) {
        Planet result = null;
        double minDist = 0;
        double difDistance;

        for (Planet planet : planets) {
            if (requiredType != -1 && planet.getType() != requiredType) continue;
            difDistance = point.distanceTo(planet.position);

            if (result == null || difDistance < minDist) {
                result = planet;
                minDist = difDistance;
            }
        }

        return result;
    }


    /**
     * Ranks by edge-to-edge gap, which is negative when planets overlap, and skips planet itself
     * by identity.
     */
    public Planet findClosestPlanet(Planet planet, int requiredType) {
        Planet result = null;
        double minDist = -GraphicsYio.height;
        double difDistance;

        for (Planet otherPlanet : planets) {
            if (planet == otherPlanet) continue;
            if (requiredType != -1 && otherPlanet.getType() != requiredType) continue;
            difDistance = planet.distanceTo(otherPlanet) - planet.getRadius() - otherPlanet.getRadius();

            if (result == null || difDistance < minDist) {
                result = otherPlanet;
                minDist = difDistance;
            }
        }

        return result;
    }


    Planet getFirstDeposit() {
        for (Planet planet : planets) {
            if (planet.getType() == 2) {
                return planet;
            }
        }

        return null;
    }


    /**
     * Keeps the centre two radii from each edge: with radius 20 and boundWidth 1000, x stays
     * within 40 to 960.
     */
    public void keepPlanetInsideLevelBounds(Planet planet) {
        float r = 2 * planet.getRadius();
        PointYio pos = planet.position;
        if (pos.x - r < 0) {
            pos.x = r;
        }

        if (pos.x + r > gameController.boundWidth) {
            pos.x = gameController.boundWidth - r;
        }

        if (pos.y - r < 0) {
            pos.y = r;
        }

        if (pos.y + r > gameController.boundHeight) {
            pos.y = gameController.boundHeight - r;
        }
    }


    public Planet findMostFarPlanetFromPoint(PointYio point, int requiredType) {
        Planet result = null;
        double maxDist = 0;
        double difDistance;

        for (Planet planet : planets) {
            if (requiredType != -1 && planet.getType() != requiredType) continue;
            difDistance = point.distanceTo(planet.position);

            if (result == null || difDistance > maxDist) {
                result = planet;
                maxDist = difDistance;
            }
        }

        return result;
    }


    /**
     * Stores the caller's list itself, so every move changes the caller's planets.
     */
    public void setPlanets(ArrayList<Planet> planets) {
        this.planets = planets;
    }


    public void setSpawnPoint(double x, double y) {
        spawnPoint.set(x, y);
    }
}
