package yio.tro.achikaps_bug;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;

/**
 * Plays the background music in a loop while the music setting is on.
 */
public class MusicManager {

    public static final String MUSIC_PATH = "music/background.ogg";
    private static MusicManager instance = null;
    Music music;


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
        if (music == null) {
            music = Gdx.audio.newMusic(Gdx.files.internal(MUSIC_PATH));
            music.setLooping(true);
        }
        if (!music.isPlaying()) {
            music.play();
        }
    }


    private void stop() {
        if (music == null) return;
        music.stop();
    }

}
