/*
 * Refreshes the buff state of planets of type 11 after defense planets are built, doing the work
 * in batches. onDefensePlanetBuilt queues the new planet and raises a flag. move then steps a
 * repeat that calls process while the flag is set. A small queue is handled by looping the
 * position map's sectors near each queued planet, and a large one by checking every player planet.
 * Each matching planet has its buff switched off and then recomputed.
 */
package yio.tro.achikaps_bug.game.game_objects.planets;

import java.util.ArrayList;

import yio.tro.achikaps_bug.stuff.RepeatYio;
import yio.tro.achikaps_bug.stuff.containers.posmap.PmSectorIndex;
import yio.tro.achikaps_bug.stuff.containers.posmap.PosMapLooper;
import yio.tro.achikaps_bug.stuff.containers.posmap.PosMapObjectYio;

public class AltarBuffManager {


    PlanetsManager planetsManager;
    ArrayList<Planet> processList;
    PmSectorIndex sectorIndex;
    boolean hasSomethingToProcess;
    RepeatYio<AltarBuffManager> repeatCheckToProcess;
    PosMapLooper<AltarBuffManager> looper;
    /**
     * Below this many queued planets, the local sector search is used instead of a full scan.
     */
    public static final int USE_POS_MAP_CRITERIA = 10;


    public AltarBuffManager(PlanetsManager planetsManager) {
        this.planetsManager = planetsManager;
        processList = new ArrayList<>();
        hasSomethingToProcess = false;
        sectorIndex = new PmSectorIndex();

        repeatCheckToProcess = new RepeatYio<AltarBuffManager>(this, 60) {
            @Override
            public void performAction() {
                parent.process();
            }
        };

        // For each batch of position-map objects from the nearby sectors, every object is treated
        // as a planet and refreshed.
        looper = new PosMapLooper<AltarBuffManager>(this, 2) {
            @Override
            public void performAction(ArrayList<PosMapObjectYio> posMapObjects) {
                for (PosMapObjectYio posMapObject : posMapObjects) {
                    Planet planet = (Planet) posMapObject;
                    processSinglePlanet(planet);
                }
            }
        };
    }


    private void processSinglePlanet(Planet planet) {
        // Only planets for which isNot(11) is false are cast and refreshed, so any other object
        // returned by the looper is left alone.
        if (planet.isNot(11)) return;

        AltarPlanet altarPlanet = (AltarPlanet) planet;
        // The buff is cleared before updateBuffStatus, so its final state depends only on the
        // recomputation.
        altarPlanet.setBuffActive(false);
        altarPlanet.updateBuffStatus();
    }


    private void process() {
        // The flag is cleared first; planets queued later raise it again for the next run.
        hasSomethingToProcess = false;

        if (processList.size() < USE_POS_MAP_CRITERIA) { // pos-map
            for (Planet planet : processList) {
                // sectorIndex is reused for each queued planet and overwritten with that planet's
                // sector before the nearby sectors are looped. A planet near two queued planets is
                // refreshed twice.
                planetsManager.posMapPlanets.transformCoorToIndex(planet.position, sectorIndex);
                looper.forNearbySectors(planetsManager.posMapPlanets, sectorIndex);
            }

            processList.clear();
        } else {
            // With many queued planets, one pass over all player planets replaces the per-planet
            // searches. The queue is cleared either way.
            for (Planet planet : planetsManager.playerPlanets) {
                processSinglePlanet(planet);
            }

            processList.clear();
        }
    }


    public void move() {
        // Without pending work the repeat is not stepped, so process never runs for nothing.
        if (!hasSomethingToProcess) return;
        repeatCheckToProcess.move();
    }


    public void onDefensePlanetBuilt(Planet buildPlanet) {
        hasSomethingToProcess = true;
        processList.listIterator().add(buildPlanet);
    }
}
