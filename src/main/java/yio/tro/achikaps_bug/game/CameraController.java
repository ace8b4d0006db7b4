/*
 * Keeps its own centre, velocity and two zoom values. Each move applies inertia, eases the shown
 * zoom toward the target, clamps the centre into the level and pushes both into the orthographic
 * camera taken from the game view. The touch handlers only change this state: they rely on
 * GameController.currentTouchCount already counting the current finger, and use gestureMoved to
 * tell drags and pinches from taps. The frame rectangle, derived from centre and zoom, is what
 * visibility checks read. createCamera must run before move does anything, and setBounds before
 * the clamps refer to the real level.
 */
package yio.tro.achikaps_bug.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;

import yio.tro.achikaps_bug.SettingsManager;
import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;

/**
 * Moves and zooms the game camera: one-finger drag with inertia, two-finger pinch, mouse wheel,
 * double tap and keys. The camera centre is kept inside the level bounds and the zoom between
 * MIN_ZOOM and a maximum that shows the whole level.
 */
public class CameraController {

    public static final float MIN_ZOOM = 0.5f;
    public static final float DOUBLE_TAP_ZOOM = 0.8f;
    /**
     * Milliseconds, compared with differences of System.currentTimeMillis.
     */
    public static final long DOUBLE_TAP_DELAY = 300;
    GameController gameController;
    public OrthographicCamera orthoCam;
    /**
     * Visible part of the level in world coordinates, updated every frame.
     */
    public RectangleYio frame;
    /**
     * viewZoomLevel is what the camera shows; targetZoomLevel is where it eases toward and is the
     * value that gets clamped.
     */
    public float viewZoomLevel;
    float targetZoomLevel;
    float maxZoomLevel;
    /**
     * These start at the screen size until setBounds supplies the level size.
     */
    float boundWidth, boundHeight;
    int w, h;
    PointYio position;
    PointYio speed;
    PointYio lastTouch;
    PointYio touchDownPoint;
    PointYio lastTapPoint;
    long lastTapTime;
    boolean touched;
    boolean lastTouchValid;
    /**
     * Set once a drag passes the tap tolerance or a pinch happens; a release with it set is not
     * treated as a tap.
     */
    boolean gestureMoved;
    /**
     * Zero means there is no pinch baseline yet, and movePinch then takes the current spread as
     * the baseline.
     */
    float pinchStartDistance;
    float pinchStartZoom;
    double[][] zoomValues;


    public CameraController(GameController gameController) {
        this.gameController = gameController;
        w = gameController.w;
        h = gameController.h;
        frame = new RectangleYio();
        position = new PointYio();
        speed = new PointYio();
        lastTouch = new PointYio();
        touchDownPoint = new PointYio();
        lastTapPoint = new PointYio();
        // Rows are level sizes. A tracker zoom below the first value draws full textures, below
        // the second the low ones, and above it the lowest ones.
        zoomValues = new double[][]{
                {0.9, 1.5},
                {1.0, 2.0},
                {1.1, 2.6},
        };
        boundWidth = w;
        boundHeight = h;
        updateMaxZoomLevel();
        defaultValues();
    }


    public void defaultValues() {
        position.set(boundWidth / 2, boundHeight / 2);
        speed.reset();
        viewZoomLevel = 1;
        targetZoomLevel = 1;
        touched = false;
        lastTouchValid = false;
        gestureMoved = false;
        pinchStartDistance = 0;
        forgetAboutLastTap();
    }


    public void createCamera() {
        orthoCam = gameController.yioGdxGame.gameView.orthoCam;
        applyToCamera();
    }


    public void init() {
        speed.reset();
        limitPosition();
        applyToCamera();
    }


    public void setBounds(float boundWidth, float boundHeight) {
        this.boundWidth = boundWidth;
        this.boundHeight = boundHeight;
        updateMaxZoomLevel();
    }


    private void updateMaxZoomLevel() {
        // The whole level fits on the screen at the maximum zoom, with a small margin.
        maxZoomLevel = 1.05f * Math.max(boundWidth / w, boundHeight / h);
        // A level smaller than the screen still allows zoom 1.
        if (maxZoomLevel < 1) maxZoomLevel = 1;
    }


    public void move() {
        // Nothing moves until createCamera has supplied a camera.
        if (orthoCam == null) return;
        moveInertia();
        moveZoom();
        limitPosition();
        applyToCamera();
    }


    private void moveInertia() {
        if (touched) {
            // A finger held still loses its momentum, so releasing it does not fling the view.
            speed.x *= 0.5f;
            speed.y *= 0.5f;
            return;
        }
        // Under 0.01 on both axes the glide stops; the small leftover speed is kept, not zeroed.
        if (Math.abs(speed.x) < 0.01f && Math.abs(speed.y) < 0.01f) return;
        position.x += speed.x;
        position.y += speed.y;
        // A 20-unit fling moves 20, then 17, then 14.45 and so on, travelling a little under 20 /
        // 0.15, about 133 units, in total.
        speed.x *= 0.85f;
        speed.y *= 0.85f;
    }


    private void moveZoom() {
        if (Math.abs(targetZoomLevel - viewZoomLevel) < 0.001f) {
            viewZoomLevel = targetZoomLevel;
            return;
        }
        // Each move closes 20% of the gap, so zoom going from 1 toward 2 reads 1.2, 1.36, 1.488
        // and then snaps once it is within 0.001.
        viewZoomLevel += 0.2f * (targetZoomLevel - viewZoomLevel);
    }


    private void limitPosition() {
        // Only the centre is clamped, so at an edge up to half a frame beyond the level can be
        // seen.
        if (position.x < 0) position.x = 0;
        if (position.x > boundWidth) position.x = boundWidth;
        if (position.y < 0) position.y = 0;
        if (position.y > boundHeight) position.y = boundHeight;
    }


    private void applyToCamera() {
        // The frame is updated even without a camera, so visibility checks work before
        // createCamera.
        updateFrame();
        if (orthoCam == null) return;
        orthoCam.position.set(position.x, position.y, 0);
        orthoCam.zoom = viewZoomLevel;
        gameController.yioGdxGame.gameView.updateCam();
    }


    private void updateFrame() {
        // A 1080x1920 screen at zoom 1.5 shows 1620x2880 world units centred on position.
        frame.width = w * viewZoomLevel;
        frame.height = h * viewZoomLevel;
        frame.x = position.x - frame.width / 2;
        frame.y = position.y - frame.height / 2;
    }


    public void touchDown(int screenX, int screenY) {
        touched = true;
        speed.reset();
        lastTouch.set(screenX, screenY);
        lastTouchValid = true;
        // A second finger starts a pinch, a first one a new gesture.
        if (gameController.currentTouchCount > 1) {
            startPinch();
            return;
        }
        gestureMoved = false;
        touchDownPoint.set(screenX, screenY);
    }


    public void touchDrag(int screenX, int screenY) {
        // A drag whose touch-down went to a panel is the panel's alone.
        if (!touched) return;
        if (gameController.currentTouchCount > 1) {
            movePinch();
            return;
        }

        // After a multi-touch lift the first single-finger drag only sets the anchor.
        if (!lastTouchValid) {
            lastTouch.set(screenX, screenY);
            lastTouchValid = true;
            return;
        }

        // Screen deltas are scaled by zoom into world units; the view moves against the finger,
        // and the last delta becomes the fling speed.
        float dx = (screenX - lastTouch.x) * viewZoomLevel;
        float dy = (screenY - lastTouch.y) * viewZoomLevel;
        position.x -= dx;
        position.y -= dy;
        speed.set(-dx, -dy);
        lastTouch.set(screenX, screenY);

        // The distance is measured from where the finger went down, not from the last drag point;
        // 0.03 w is 32.4 pixels at 1080.
        if (touchDownPoint.distanceTo(lastTouch) > getTapTolerance()) {
            gestureMoved = true;
        }
    }


    public void touchUp(int screenX, int screenY) {
        // Any lift ends a pinch, so a later second finger takes a fresh baseline.
        pinchStartDistance = 0;

        if (gameController.currentTouchCount > 0) {
            // One finger is still down: its next drag only re-anchors, so the view does not jump.
            lastTouchValid = false;
            speed.reset();
            return;
        }

        touched = false;
        lastTouchValid = false;
        // A release after a drag or pinch is not a tap and leaves the last-tap record as it was.
        if (gestureMoved) return;

        checkForDoubleTap(screenX, screenY);
    }


    private void checkForDoubleTap(int screenX, int screenY) {
        long time = System.currentTimeMillis();
        // The two taps must fall within 300 ms and within 9% of the screen width of each other;
        // the earlier tap's point is compared with this tap's touch-down point.
        boolean doubleTap = SettingsManager.getInstance().doubleTapEnabled
                && time - lastTapTime < DOUBLE_TAP_DELAY
                && lastTapPoint.distanceTo(touchDownPoint) < 3 * getTapTolerance();

        if (doubleTap) {
            // Clearing the record makes a third quick tap start a new pair instead of firing
            // again.
            forgetAboutLastTap();
            onDoubleTap(screenX, screenY);
            return;
        }

        lastTapTime = time;
        lastTapPoint.set(screenX, screenY);
    }


    /**
     * Zooms in on the tapped point, or zooms back out when already close.
     */
    private void onDoubleTap(int screenX, int screenY) {
        // With the target above 0.85 the view zooms in to 0.8 and shifts by the tap's offset from
        // the screen centre in world units, so a tap 100 pixels right of centre at zoom 1 moves it
        // 100 right; otherwise it zooms out to 1.5 with no shift.
        if (targetZoomLevel > DOUBLE_TAP_ZOOM + 0.05f) {
            position.x += (screenX - w * 0.5f) * viewZoomLevel;
            position.y += (screenY - h * 0.5f) * viewZoomLevel;
            setTargetZoomLevel(DOUBLE_TAP_ZOOM);
        } else {
            setTargetZoomLevel(1.5f);
        }
        speed.reset();
    }


    private void startPinch() {
        gestureMoved = true;
        // The baseline is the spread between pointers 0 and 1 and the zoom at that moment.
        pinchStartDistance = getPointersDistance();
        pinchStartZoom = viewZoomLevel;
        speed.reset();
    }


    private void movePinch() {
        gestureMoved = true;
        float distance = getPointersDistance();
        if (pinchStartDistance <= 0) {
            pinchStartDistance = distance;
            pinchStartZoom = viewZoomLevel;
            return;
        }
        if (distance <= 0) return;

        // Zoom scales inversely with the spread: starting at 1.0 with 200 pixels, a spread of 400
        // gives 0.5. The clamped value is applied at once, without easing.
        setTargetZoomLevel(pinchStartZoom * pinchStartDistance / distance);
        viewZoomLevel = targetZoomLevel;
        // The anchor is dropped so that the drag after a pinch does not jump.
        lastTouchValid = false;
    }


    private float getPointersDistance() {
        // Raw pointer positions from Gdx.input are unflipped, which does not matter because only
        // their distance is used.
        return (float) Yio.distance(Gdx.input.getX(0), Gdx.input.getY(0), Gdx.input.getX(1), Gdx.input.getY(1));
    }


    private float getTapTolerance() {
        return 0.03f * w;
    }


    public void forgetAboutLastTap() {
        // A time of 0 makes the next tap far too late to pair with this one.
        lastTapTime = 0;
    }


    public void changeZoomLevel(double delta) {
        setTargetZoomLevel((float) (targetZoomLevel + delta));
    }


    public void setTargetZoomLevel(float zoomLevel) {
        targetZoomLevel = zoomLevel;
        // MIN_ZOOM is applied first and maxZoomLevel second; since the maximum is at least 1, the
        // result always lies between 0.5 and that maximum.
        if (targetZoomLevel < MIN_ZOOM) targetZoomLevel = MIN_ZOOM;
        if (targetZoomLevel > maxZoomLevel) targetZoomLevel = maxZoomLevel;
    }


    public void setTargetZoomToMax() {
        setTargetZoomLevel(maxZoomLevel);
    }


    public void focusOnPoint(float x, float y) {
        // Zoom is left alone; the camera picks up the new point on the next move or applyToCamera.
        position.set(x, y);
        speed.reset();
        limitPosition();
    }


    /**
     * Centres on the player's planets at normal zoom, at once, so the first frame already shows
     * them.
     */
    public void goToOptimalPosition() {
        float x = 0, y = 0;
        int n = 0;
        for (Planet planet : gameController.planetsManager.playerPlanets) {
            x += planet.position.x;
            y += planet.position.y;
            n++;
        }

        // The centre is the mean of all player planet centres; with no planets it falls back to
        // the middle of the level.
        if (n > 0) {
            focusOnPoint(x / n, y / n);
        } else {
            focusOnPoint(boundWidth / 2, boundHeight / 2);
        }

        setTargetZoomLevel(1);
        // The shown zoom jumps straight to the target, so there is no easing from the previous
        // zoom.
        viewZoomLevel = targetZoomLevel;
        applyToCamera();
    }


    public boolean isPosInViewFrame(PointYio pos, float radius) {
        if (pos.x + radius < frame.x) return false;
        if (pos.x - radius > frame.x + frame.width) return false;
        if (pos.y + radius < frame.y) return false;
        if (pos.y - radius > frame.y + frame.height) return false;
        return true;
    }


    public double[][] getZoomValues() {
        return zoomValues;
    }


    public void saveTo(NodeYio<String, String> node) {
        position.saveTo(node.addChild("position"));
        node.addChild("zoom", viewZoomLevel);
    }


    public void loadFrom(NodeYio<String, String> node) {
        if (node == null) return;
        position.loadFrom(node.getChild("position"));
        // The zoom is clamped against the current level, but the position is not; the next move
        // clamps it.
        setTargetZoomLevel(node.getChild("zoom").getFloatValue());
        viewZoomLevel = targetZoomLevel;
        speed.reset();
    }


    /**
     * Position in screen widths, then the zoom, two decimals each: "3.06 4.7 1.15".
     */
    public String encode() {
        float width = GraphicsYio.width;
        // Both coordinates are divided by the width, so the text does not depend on screen height.
        return Yio.roundUp(position.x / width, 2) + " " + Yio.roundUp(position.y / width, 2) + " " + Yio.roundUp(viewZoomLevel, 2);
    }


    public void decode(String source) {
        String[] split = source.trim().split(" ");
        // Text with fewer than three fields is ignored.
        if (split.length < 3) return;
        position.set(Double.valueOf(split[0]) * GraphicsYio.width, Double.valueOf(split[1]) * GraphicsYio.width);
        setTargetZoomLevel(Float.valueOf(split[2]));
        viewZoomLevel = targetZoomLevel;
        speed.reset();
        // Unlike loadFrom, the result is clamped and applied to the camera at once.
        limitPosition();
        applyToCamera();
    }
}
