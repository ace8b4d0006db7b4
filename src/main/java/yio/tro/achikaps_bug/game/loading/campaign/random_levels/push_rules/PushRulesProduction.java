/*
 * Picks planets of type 1, 3, 5, 6 or 9 for the behaviour inherited from
 * PushRulesAbstractPullToPlatforms, active in phase 1 only.
 */
package yio.tro.achikaps_bug.game.loading.campaign.random_levels.push_rules;

import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;

public class PushRulesProduction extends PushRulesAbstractPullToPlatforms{

    // planet types handled by these rules
    int[] supportedList;

    public PushRulesProduction(GameController gameController) {
        super(gameController);

        supportedList = new int[]{
                1,
                3,
                5,
                6,
                9
        };
    }


    @Override
    protected boolean filter(Planet planet)
    {
        // A linear scan, so adding a type to supportedList is enough to include it.
        for (int i = 0; i < supportedList.length; i++) {
            if (planet.getType() == supportedList[i]) return true;
        }
        return false;
    }


    @Override
    public boolean isActive(int phase) {
        return (phase == 1);
    }

}
