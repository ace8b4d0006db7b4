/*
 * Picks planets of type 13 for the behaviour inherited from PushRulesAbstractPullToPlatforms,
 * active in phase 1 only.
 */
package yio.tro.achikaps_bug.game.loading.campaign.random_levels.push_rules;

import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;

public class PushRulesPalace extends PushRulesAbstractPullToPlatforms{
    public PushRulesPalace(GameController gameController) {
        super(gameController);
    }


    @Override
    protected boolean filter(Planet planet)
    {
        return (planet.getType() == 13);
    }


    @Override
    public boolean isActive(int phase) {
        return (phase == 1);
    }
}
