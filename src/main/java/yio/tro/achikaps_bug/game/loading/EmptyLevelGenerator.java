/*
 * Generator whose four generation steps do nothing, and begin stays the inherited empty hook, so
 * generate() leaves the level as it was.
 */
package yio.tro.achikaps_bug.game.loading;

import yio.tro.achikaps_bug.game.GameController;

/**
 * Leaves the level empty: used by the editor and the debug levels, which add their own content.
 */
public class EmptyLevelGenerator extends LevelGenerator {

    public EmptyLevelGenerator(GameController gameController) {
        super(gameController);
    }


    @Override
    protected void createPlanets() {

    }


    @Override
    protected void createUnits() {

    }


    @Override
    protected void createMinerals() {

    }


    @Override
    protected void end() {

    }
}
