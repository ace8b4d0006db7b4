/*
 * Keeps type-11 planets beside their closest type-0 planet through the parent's pull, check and
 * link steps, and takes part in phase 1 only.
 */
package yio.tro.achikaps_bug.game.loading.campaign.random_levels.push_rules;

import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;

public class PushRulesAltar extends PushRulesAbstractPullToPlatforms{


    public PushRulesAltar(GameController gameController) {
        super(gameController);
    }


    @Override
    protected boolean filter(Planet planet) {
        return planet.getType() == 11;
    }


    @Override
    public boolean isActive(int phase) {
        return phase == 1;
    }
}
