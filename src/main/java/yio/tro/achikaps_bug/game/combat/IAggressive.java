/*
 * Exposes an attack sound; fighters return the enemy attack sound.
 */
package yio.tro.achikaps_bug.game.combat;

import com.badlogic.gdx.audio.Sound;

public interface IAggressive {

    Sound getAttackSound();

}
