/*
 * Loads the sound effects into static fields and plays them through a single throttled entry
 * point. playSound skips playback when sound is off in SettingsManager. It also drops any request
 * made within MIN_DELAY milliseconds of the last sound played, whichever sound that was.
 */
package yio.tro.achikaps_bug;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;

public class SoundManagerYio {

    public static final long MIN_DELAY = 30;
    public static Sound pressButton;
    public static Sound pressButtonBack;
    public static Sound attackUnit;
    public static Sound attackEnemy;
    public static Sound build;
    public static Sound coin;
    public static Sound spawnWave;
    public static Sound select;
    public static Sound laser;
    public static Sound attackMachineGun;
    public static Sound bigExplosionMain;
    public static Sound bigExplosionSecondary;
    public static Sound kbPress;
    private static long lastTime;
    private static long currentTime;


    public static void loadSounds() {
        // Resetting lastTime lets the first sound after loading play without delay.
        lastTime = 0;
        pressButton = loadSound("button_press");
        pressButtonBack = loadSound("button_press_back");
        attackUnit = loadSound("attack_unit");
        attackEnemy = loadSound("attack_enemy");
        build = loadSound("build");
        coin = loadSound("coin");
        spawnWave = loadSound("spawn_wave");
        select = loadSound("select");
        laser = loadSound("laser");
        attackMachineGun = loadSound("attack_machine_gun");
        bigExplosionMain = loadSound("big_explosion_loud");
        bigExplosionSecondary = loadSound("big_explosion_secondary");
        kbPress = loadSound("kb_press");
    }


    private static Sound loadSound(String name) {
        return Gdx.audio.newSound(Gdx.files.internal("sound/" + name + ".ogg"));
    }


    /**
     * Example: after a sound plays at 1000 ms, a request at 1020 ms returns silently and leaves
     * lastTime at 1000, while one at 1030 ms plays. Muted calls return before the clock is read.
     */
    public static void playSound(Sound sound) {
        if (!SettingsManager.getInstance().soundEnabled) return;

        currentTime = System.currentTimeMillis();
        if (currentTime - lastTime < MIN_DELAY) return;
        lastTime = currentTime;

        sound.play();
    }

}
