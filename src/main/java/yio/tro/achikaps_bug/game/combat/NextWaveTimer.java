/*
 * Counts down once per move while enemies are enabled, exposing progress as a factor from 0 to 1
 * and becoming ready when the count reaches zero. begin arms it with a starting count. Only the
 * counts are saved, and loadFrom recomputes readiness and the factor with one move.
 */
package yio.tro.achikaps_bug.game.combat;

import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.game_objects.RestorableYio;
import yio.tro.achikaps_bug.game.game_objects.SavableYio;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;

public class NextWaveTimer implements SavableYio, RestorableYio {

    int countDown;
    int startingCount;
    float factor;
    boolean ready;


    public NextWaveTimer() {

    }


    public void move() {
        // Once ready, the timer stays frozen until begin is called again.
        if (ready) return;
        if (!GameRules.enemiesEnabled) return;

        countDown--;

        if (countDown <= 0) {
            ready = true;
            factor = 1;
        } else {
            // Starting at 1000 with 750 left gives a factor of 0.25.
            factor = 1f - countDown / (float) startingCount;
        }
    }


    public void begin(int startingCount) {
        this.startingCount = startingCount;
        countDown = startingCount;
        ready = false;
    }


    public boolean isReady() {
        // Readiness is hidden while enemies are disabled.
        return ready && GameRules.enemiesEnabled;
    }


    public float getFactor() {
        return factor;
    }


    public boolean warningTime() {
        // True with fewer than 900 ticks left, which includes after the count has run out.
        return GameRules.enemiesEnabled && countDown < 900;
    }


    @Override
    public void saveTo(NodeYio<String, String> node) {
        node.addChild("count", countDown);
        node.addChild("starting_count", startingCount);
    }


    @Override
    public void loadFrom(NodeYio<String, String> node) {
        countDown = node.getChild("count").getIntValue();
        startingCount = node.getChild("starting_count").getIntValue();
        ready = false;
        // This one move also takes one more tick off the loaded count.
        move();
    }


    @Override
    public void updateReferences() {

    }


    public int getCountDown() {
        return countDown;
    }


}
