/*
 * Keeps one lazily made instance that starts or stops a looping background track whenever the
 * music setting changes. The track is loaded on the first play and tied to the Gdx.audio object
 * that was current then. If that object has changed since, play loads the track again, and stop
 * leaves alone a track that belongs to an earlier audio.
 */
package yio.tro.achikaps_bug;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;

/**
 * Plays the background music in a loop while the music setting is on.
 */
public class MusicManager {

    public static final String MUSIC_PATH = "music/background.ogg";
    private static MusicManager instance = null;
    Music music;
    Audio audio;


    public static MusicManager getInstance() {
        if (instance == null) {
            instance = new MusicManager();
        }
        return instance;
    }


    public void onMusicStatusChanged() {
        if (SettingsManager.getInstance().musicEnabled) {
            play();
        } else {
            stop();
        }
    }


    private void play() {
        checkToLoadMusic();
        if (!music.isPlaying()) {
            music.play();
        }
    }


    /**
     * The app's audio disposes its music when the app ends, so a later start in the same process
     * loads it again from its own audio.
     */
    private void checkToLoadMusic() {
        // The track is reloaded only when nothing is loaded yet or Gdx.audio is a different object
        // from the one that loaded it.
        if (music != null && audio == Gdx.audio) return;
        audio = Gdx.audio;
        music = audio.newMusic(Gdx.files.internal(MUSIC_PATH));
        music.setLooping(true);
    }


    private void stop() {
        // When nothing is loaded, or the track came from an earlier audio, the current audio has
        // nothing to stop.
        if (music == null || audio != Gdx.audio) return;
        music.stop();
    }

}
