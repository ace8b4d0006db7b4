/*
 * Generates 100 levels from consecutive seeds and checks each one, stopping at the first invalid
 * level. A level passes if some planet of type 2 lies within reach of a type 0 player planet and
 * the planets manager reports the level valid. Expensive editor optimizations are off during the
 * run and turned back on at the end. The elapsed time and overall result are printed to the
 * console.
 */
package yio.tro.achikaps_bug.game.debug;

import yio.tro.achikaps_bug.YioGdxGame;
import yio.tro.achikaps_bug.game.editor.EditorManager;
import yio.tro.achikaps_bug.game.game_objects.planets.MinePlanet;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.loading.LoadingParameters;

public class TestAdventureGenerationValid {

    YioGdxGame yioGdxGame;


    public TestAdventureGenerationValid(YioGdxGame yioGdxGame) {
        this.yioGdxGame = yioGdxGame;
    }


    public void perform() {
        int numberOfGames = 100;
        int successCount = 0;
        LoadingParameters loadingParameters;
        // The first seed falls in 1000 to 10999, and games use seed, seed + 1, up to seed + 99.
        int seed = YioGdxGame.random.nextInt(10000) + 1000;
        EditorManager.expensiveOptimizationsEnabled = false;
        long begin = System.currentTimeMillis();

        for (int i = 0; i < numberOfGames; i++) {
            loadingParameters = new LoadingParameters();
            loadingParameters.addParameter("level", seed + i);
            yioGdxGame.loadingManager.startLoading(1, loadingParameters);

            // On failure the failing seed is printed and the loop stops, so successCount stays
            // below numberOfGames.
            if (!isLevelValid()) {
                System.out.println("Failed test on seed: " + (seed + i));
                break;
            }

            successCount++;
        }

        EditorManager.expensiveOptimizationsEnabled = true;
        long end = System.currentTimeMillis();
        long timeElapsed = (end - begin);
        String result = "Fail";
        // Success only when all 100 levels passed.
        if (successCount == numberOfGames) {
            result = "Success";
        }
        System.out.println("");
        System.out.println("Test results.");
        System.out.println("finished in " + timeElapsed + " ms");
        System.out.println("result: " + result);
        System.out.println("");
    }


    private boolean isAnyDepositCloseEnough() {
        boolean result = false;
        for (Planet planet: yioGdxGame.gameController.planetsManager.otherPlanets) {
            if (planet.getType() != 2) continue;
            // Looks for the nearest type 0 player planet. The level passes this check once any
            // type 2 planet is closer to it than sample 3's maxBuildDistance plus
            // MinePlanet.REACH_RADIUS.
            Planet closestParent = findClosestPlanet(planet, 0);
            if (closestParent.distanceTo(planet) < yioGdxGame.gameController.sampleManager.getSample(3).maxBuildDistance + MinePlanet.REACH_RADIUS) {
                result = true;
                break;
            }
        }
        return result;
    }


    private boolean isLevelValid() {
        // The deposit distance check runs first; if it fails, planetsManager.isLevelValid() is not
        // called.
        if (!isAnyDepositCloseEnough()) return false;

        return yioGdxGame.gameController.planetsManager.isLevelValid();
    }


    /**
     * type -1 matches any type. Returns null when no other player planet matches, and on equal
     * distances the earlier planet in the list wins.
     */
    public Planet findClosestPlanet(Planet src, int type) {
        Planet bestPlanet = null;
        double d;
        double minDist = 0;

        for (Planet planet : yioGdxGame.gameController.planetsManager.playerPlanets) {
            if (src == planet) continue;
            if (!(type == -1 || planet.getType() == type)) continue;

            d = src.distanceTo(planet);
            if (bestPlanet == null || d < minDist) {
                bestPlanet = planet;
                minDist = d;
            }
        }

        return bestPlanet;
    }

}
