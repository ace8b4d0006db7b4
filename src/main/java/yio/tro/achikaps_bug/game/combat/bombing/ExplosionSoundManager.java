/*
 * Plays delayed secondary explosion sounds. A queue of tick countdowns is kept in ascending order,
 * and each sound plays once its countdown passes 0.
 */
package yio.tro.achikaps_bug.game.combat.bombing;

import java.util.ArrayList;

import yio.tro.achikaps_bug.SoundManagerYio;

public class ExplosionSoundManager {

    ArrayList<Integer> queue;


    public ExplosionSoundManager() {
        queue = new ArrayList<>();
    }


    void clear() {
        queue.clear();
    }


    void move() {
        int value;
        // Goes backwards so remove(i) is safe. An entry with delay d plays on the (d+1)th call.
        for (int i = queue.size() - 1; i >= 0; i--) {
            value = queue.get(i);
            if (value > 0) {
                queue.set(i, value - 1);
            } else {
                SoundManagerYio.playSound(SoundManagerYio.bigExplosionSecondary);
                queue.remove(i);
            }
        }
    }


    void add(int delay) {
        int index = 0;
        // Inserts after the last entry smaller than delay. Example: adding 15 to [10, 20] gives
        // index 1, so the queue becomes [10, 15, 20].
        for (int i = 0; i < queue.size(); i++) {
            if (queue.get(i) < delay) {
                index = i + 1;
            }
        }
        queue.add(index, delay);
    }
}
