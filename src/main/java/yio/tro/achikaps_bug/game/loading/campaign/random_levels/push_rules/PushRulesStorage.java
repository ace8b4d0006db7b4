/*
 * Picks planets of type 8 for the behaviour inherited from PushRulesAbstractPullToPlatforms,
 * active in phase 1 only.
 */
package yio.tro.achikaps_bug.game.loading.campaign.random_levels.push_rules;

import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;

public class PushRulesStorage extends PushRulesAbstractPullToPlatforms{

    public PushRulesStorage(GameController gameController) {
        super(gameController);
    }


    @Override
    protected boolean filter(Planet planet)
    {
        return (planet.getType() == 8);
    }


    @Override
    public boolean isActive(int phase) {
        return (phase == 1);
    }
}
