/*
 * Shared base for the platform push rules. It limits them to type 0 planets and to phase 0. Its
 * linkPlanets walks every unordered pair of matching planets once and links those in reach that
 * are not yet linked. With three platforms all in reach and none linked, it checks three pairs and
 * makes three links.
 */
package yio.tro.achikaps_bug.game.loading.campaign.random_levels.push_rules;

import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;

/**
 * Common part of the platform rules: they act on type 0 planets during the platforms phase, and
 * afterwards link every pair of platforms that are within reach of each other.
 */
public abstract class PushRulesPlatforms extends PushRules {

    public PushRulesPlatforms(GameController gameController) {
        super(gameController);
    }


    @Override
    protected boolean filter(Planet planet) {
        // Type 0 planets are the platforms; every other type is left to other rules.
        return planet.getType() == 0;
    }


    @Override
    public boolean isActive(int phase) {
        // The rules act only in phase 0; in any later phase isActive returns false.
        return phase == 0;
    }


    @Override
    public void linkPlanets() {
        for (int i = 0; i < planets.size(); i++) {
            Planet p1 = planets.get(i);
            if (!filter(p1)) continue;
            // Starting at i + 1 visits each pair once and never pairs a planet with itself.
            for (int j = i + 1; j < planets.size(); j++) {
                Planet p2 = planets.get(j);
                if (!filter(p2)) continue;
                if (isTooFarFrom(p1, p2)) continue;
                // Pairs already linked are skipped so the same two platforms never get a second
                // link.
                if (p1.isLinkedTo(p2)) continue;
                Planet.linkPlanets(p1, p2);
            }
        }
    }
}
