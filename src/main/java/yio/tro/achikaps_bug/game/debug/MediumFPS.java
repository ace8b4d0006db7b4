/*
 * Keeps a moving average of the frame rate over the last size samples and logs it from time to
 * time. move() must be called every tick; it takes a sample every 10 calls and prints the average
 * every 240 calls. The list starts filled with zeros, so early averages are low until size real
 * samples have arrived.
 */
package yio.tro.achikaps_bug.game.debug;

import com.badlogic.gdx.Gdx;

import java.util.ArrayList;
import java.util.ListIterator;

import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.stuff.RepeatYio;

public class MediumFPS {

    RepeatYio<MediumFPS> repeatUpdate;
    int size, medium;
    ArrayList<Integer> fpsList;
    RepeatYio<MediumFPS> repeatSay;


    /**
     * size must be at least 1, because update() removes a first element and divides by size.
     */
    public MediumFPS(int size) {
        this.size = size;
        medium = 0;
        fpsList = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            fpsList.add(0);
        }
        initRepeats();
    }


    private void initRepeats() {
        repeatUpdate = new RepeatYio<MediumFPS>(this, 10) {
            @Override
            public void performAction() {
                parent.update();
            }
        };

        repeatSay = new RepeatYio<MediumFPS>(this, 240) {
            @Override
            public void performAction() {
                parent.sayFPS();
            }
        };
    }


    private void update() {
        int fps = Gdx.graphics.getFramesPerSecond();

        // Drops the oldest sample at the front and appends the newest, so the list stays at
        // exactly size entries.
        ListIterator<Integer> iterator = fpsList.listIterator();
        iterator.next();
        iterator.remove();

        Yio.addToEndByIterator(fpsList, fps);

        medium = 0;
        for (Integer x : fpsList) {
            medium += x;
        }
        // Integer division truncates; for example [60, 60, 58, 0] with size 4 gives 178 / 4 = 44.
        medium /= size;
    }


    private void sayFPS() {
        Yio.safeSay("medium fps: " + medium);
    }


    public void move() {
        repeatUpdate.move();
        repeatSay.move();
    }


    public int getMedium() {
        return medium;
    }
}
