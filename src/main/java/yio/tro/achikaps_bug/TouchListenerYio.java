/*
 * Contract for objects that receive touch down, drag and up at screen coordinates.
 */
package yio.tro.achikaps_bug;

public interface TouchListenerYio {

    boolean touchDown(float screenX, float screenY);

    boolean touchDrag(float screenX, float screenY);

    boolean touchUp(float screenX, float screenY);

    boolean isActive();

}
