/*
 * Drives a real game through simulated phone input for the action tests. The static factories
 * start a sandbox, a campaign level or a new editor level. Each first switches off double-tap zoom
 * through start and then waits out the opening frames. After that, every helper converts world
 * points to screen pixels with the camera (sx, sy) and taps or drags there through TestGame. The
 * construction helpers chain these steps: select a planet, open the dialog, find the button, place
 * the plan, and force its quests to complete. field reads private state by reflection for the
 * assertions.
 */
package yio.tro.achikaps_bug.actions;

import android.view.MotionEvent;

import com.badlogic.gdx.graphics.OrthographicCamera;

import java.lang.reflect.Field;
import java.util.ArrayList;

import yio.tro.achikaps_bug.TestGame;
import yio.tro.achikaps_bug.YioGdxGame;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.TouchMode;
import yio.tro.achikaps_bug.game.loading.LoadingParameters;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_objects.planets.PlanetPlan;
import yio.tro.achikaps_bug.menu.elements.gameplay.construction_dialog.LtuButton;
import yio.tro.achikaps_bug.menu.elements.gameplay.construction_dialog.LtuTab;
import yio.tro.achikaps_bug.menu.elements.slider.SliderYio;
import yio.tro.achikaps_bug.menu.scenes.Scenes;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;

/** A match on the phone (sandbox, campaign level or editor), started as the game starts it, with taps at the planets' places on screen. */
class Match {

    /**
     * The running test game; all taps, frames and element lookups go through it.
     */
    final TestGame t;
    /**
     * The game's controller, taken once when the match is made; the helpers read the camera,
     * planets and screen size from it.
     */
    final GameController gc;


    private Match(TestGame t) {
        this.t = t;
        gc = t.game.gameController;
    }


    /**
     * The player's double tap zoom is switched off: the taps here come much faster than a hand's,
     * so two taps at the middle of the screen would zoom the view between them.
     */
    private static TestGame start() {
        TestGame.prefs("achikaps.settings").edit().putBoolean("double_tap", false).commit();
        return TestGame.start();
    }


    /** A sandbox; its map is drawn from the game's random, seeded here so that each run gets the same map. */
    static Match sandbox() {
        TestGame t = start();
        // The seed is set after the game starts and before the sandbox menu is made, so the draws
        // that build the map follow it.
        YioGdxGame.random.setSeed(3);
        Scenes.sandboxMenu.create();
        // Forty frames let the menu appear before its button is tapped.
        t.frames(40);
        t.tapButton(83);
        t.frames(40);
        if (t.shown(201)) t.tapButton(201); // the greeting
        return new Match(t);
    }


    /** A campaign level, started as the level selector starts it, with its opening messages read. */
    static Match campaign(int level) {
        TestGame t = start();
        LoadingParameters parameters = new LoadingParameters();
        parameters.addParameter("level", level);
        t.game.loadingManager.startLoading(LoadingParameters.TYPE_CAMPAIGN_LEVEL, parameters);
        t.frames(40);
        // Up to eight rounds: each either closes a shown message or waits 30 frames for the next
        // one, so a level with more messages leaves one open.
        for (int i = 0; i < 8; i++) {
            if (t.shown(201)) t.tapButton(201);
            else t.frames(30);
        }
        return new Match(t);
    }


    /** A new empty level in the editor, as the editor lobby makes it. */
    static Match editor() {
        TestGame t = start();
        LoadingParameters parameters = new LoadingParameters();
        parameters.addParameter("map_size", 0);
        t.game.loadingManager.startLoading(LoadingParameters.TYPE_EDITOR_LEVEL_CREATE, parameters);
        t.frames(40);
        return new Match(t);
    }


    /** Places a planet of this type at a screen fraction, as the editor's add panel arms the tap. */
    Planet placeInEditor(int type, double fx, double fy) {
        // The touch mode and build type are set directly, as the add panel would set them, and
        // reset after the one tap so later taps act normally.
        gc.setTouchMode(TouchMode.ADD_PLANET);
        gc.buildType = type;
        t.tapAt(fx * gc.w, fy * gc.h);
        gc.resetTouchMode();
        // convertedTouchPoint is the world point of the tap just made, so the planet closest to it
        // should be the new one; if the tap placed nothing, another type is found and the check
        // throws.
        Planet planet = gc.planetsManager.findClosestPlanet(gc.convertedTouchPoint);
        if (planet.type != type) throw new AssertionError("not placed: " + type);
        return planet;
    }


    /**
     * World x to screen x: subtract the camera centre, divide by zoom, then add half the width;
     * with the camera at x 500, zoom 2 and width 480, world x 600 gives (600-500)/2+240 = 290.
     */
    double sx(PointYio world) {
        OrthographicCamera cam = gc.cameraController.orthoCam;
        return (world.x - cam.position.x) / cam.zoom + gc.w / 2f;
    }


    /**
     * The same conversion on y, giving game pixels counted from the bottom of the screen.
     */
    double sy(PointYio world) {
        OrthographicCamera cam = gc.cameraController.orthoCam;
        return (world.y - cam.position.y) / cam.zoom + gc.h / 2f;
    }


    /**
     * Taps the screen where the camera currently shows this world point, so the camera must not
     * move between the conversion and the tap.
     */
    void tapWorld(PointYio world) {
        t.tapAt(sx(world), sy(world));
    }


    /** The first player planet of this type, with the camera centred on it. */
    Planet onScreen(int type) {
        // Returns null when there is no player planet of the type; select would then throw a
        // NullPointerException on planet.position.
        for (Planet planet : gc.planetsManager.playerPlanets) {
            if (planet.type != type) continue;
            focus(planet);
            return planet;
        }
        return null;
    }


    /**
     * Two frames after focusing let the camera's new position take effect before sx and sy read
     * it.
     */
    void focus(Planet planet) {
        gc.cameraController.focusOnPoint(planet.position.x, planet.position.y);
        t.frames(2);
    }


    Planet select(int type) {
        Planet planet = onScreen(type);
        tapWorld(planet.position);
        return planet;
    }


    /** Taps the construction dialog's button with this command, switching to its tab first. */
    void tapDialogButton(String command) {
        // Tabs and solid buttons share indices, so the tab at i is switched to with solid button i
        // when it lies outside the left half of the screen.
        ArrayList<LtuTab> tabs = Scenes.constructionDialog.dialog.getTabs();
        for (int i = 0; i < tabs.size(); i++) {
            LtuTab tab = tabs.get(i);
            for (LtuButton button : (ArrayList<LtuButton>) field(tab, "buttons")) {
                if (!command.equals(field(button, "command"))) continue;
                if (tab.viewPosition.x < 0 || tab.viewPosition.x >= gc.w / 2f) {
                    RectangleYio solid = (RectangleYio) field(Scenes.constructionDialog.dialog.getSolidButtons().get(i), "touchPosition");
                    t.tapAt(solid.x + solid.width / 2, solid.y + solid.height / 2);
                }
                RectangleYio p = (RectangleYio) field(button, "position");
                RectangleYio dialog = Scenes.constructionDialog.dialog.getPosition();
                float bottom = dialog.y + Scenes.constructionDialog.dialog.dividerBottomOffset;
                if (tab.viewPosition.y + p.y < bottom) { // scrolled out of view: drag the tab up
                    double x = gc.w / 2f, y = dialog.y + dialog.height * 0.4;
                    // Drags up by bottom - (tab.y + p.y) + p.height, so the button ends one height
                    // above the divider; for example, bottom 100, top 40 and height 30 give a drag
                    // of 90, and the button's y becomes 130.
                    dragOnScreen(x, y, x, y + bottom - tab.viewPosition.y - p.y + p.height);
                    t.frames(60);
                }
                // The button's rectangle is relative to its tab's view, so the tab's position is
                // added to find the centre on screen.
                t.tapAt(tab.viewPosition.x + p.x + p.width / 2, tab.viewPosition.y + p.y + p.height / 2);
                return;
            }
        }
        // Reached only when no tab holds a button with this command.
        throw new AssertionError("no dialog button " + command);
    }


    /** Builds this type from the selected planet through the dialog; the editor's own call then completes the build quests. */
    Planet buildAndComplete(String command, Planet parent, double distances) {
        focus(parent);
        tapWorld(parent.position);
        // Button 31 opens the construction dialog for the selected planet, as in ModulesTest.
        t.tapButton(31);
        tapDialogButton(command);
        PointYio spot = emptySpotNear(parent, distances);
        tapWorld(spot);
        // The new plan is assumed to be first in planetPlans, so no other plan may exist when this
        // is called.
        Planet plan = gc.planetsManager.planetPlans.get(0);
        PlanetPlan planetPlan = (PlanetPlan) plan;
        // Waits at most 20 rounds of 20 frames for the plan to be ready before forcing the quests.
        for (int i = 0; i < 20 && !planetPlan.isReadyToBuild(); i++) t.frames(20); // the plan settles first
        gc.questController.forceQuestsToComplete();
        t.frames(40); // complete quests are swept twice a second
        Planet built = null;
        for (Planet planet : gc.planetsManager.playerPlanets) {
            // The built planet is found by type and a position within 1 unit of the plan; if none
            // matches, built stays null and focus throws.
            if (planet.type == plan.type && planet.position.distanceTo(plan.position) < 1) built = planet;
        }
        focus(built);
        return built;
    }


    /** A spot at this many build distances from the planet, the one farthest from other planets of the eight tried. */
    PointYio emptySpotNear(Planet planet, double distances) {
        PointYio best = null;
        double bestGap = -1;
        for (int i = 0; i < 8; i++) {
            PointYio spot = new PointYio();
            spot.set(planet.position.x, planet.position.y);
            spot.relocateRadial(distances * planet.maxBuildDistance, i * Math.PI / 4);
            if (!gc.isPointInsideBounds(spot, 0)) continue;
            double gap = Double.MAX_VALUE;
            for (Planet other : gc.planetsManager.playerPlanets) gap = Math.min(gap, other.position.distanceTo(spot));
            for (Planet other : gc.planetsManager.otherPlanets) gap = Math.min(gap, other.position.distanceTo(spot));
            for (Planet other : gc.planetsManager.planetPlans) gap = Math.min(gap, other.position.distanceTo(spot));
            // The strict comparison keeps the earlier direction when two gaps tie.
            if (gap > bestGap) {
                bestGap = gap;
                best = spot;
            }
        }
        return best;
    }


    /** Taps a slider at this fraction of its line. */
    void tapSlider(SliderYio slider, double fraction) {
        RectangleYio p = slider.viewPosition;
        // The tap is at the line's y; with x 40, width 400 and fraction 0.25 it lands at x 140.
        t.tapAt(p.x + fraction * p.width, p.y);
    }


    /** One finger down at one world point, moved in steps to another, and lifted. */
    void drag(PointYio from, PointYio to) {
        drag(from, to, 0);
    }


    /** Holds the finger still for 0.7 s before the drag (the long tap reads the phone's clock). */
    void longPressAndDrag(PointYio from, PointYio to) {
        drag(from, to, 700);
    }


    private void drag(PointYio from, PointYio to, long holdMillis) {
        // Converts the hold to frames at 16 ms each plus 3, so 700 ms gives 43 + 3 = 46 frames;
        // dragOnScreen adds 2 more before the finger moves.
        dragOnScreen(sx(from), sy(from), sx(to), sy(to), (int) (holdMillis / 16) + 3);
    }


    /** A drag on the screen in the game's own pixels (y from the bottom). */
    void dragOnScreen(double fromX, double fromY, double toX, double toY) {
        dragOnScreen(fromX, fromY, toX, toY, 0);
    }


    private void dragOnScreen(double fromX, double fromY, double toX, double toY, int holdFrames) {
        // Android counts y from the top, so with a height of 800 a game y of 100 becomes 700.
        int x0 = (int) fromX, y0 = gc.h - (int) fromY, x1 = (int) toX, y1 = gc.h - (int) toY;
        t.phone.touch(MotionEvent.ACTION_DOWN, x0, y0);
        t.frames(2 + holdFrames);
        // Ten moves, each at i tenths of the way; integer division rounds each step toward zero,
        // and the last step lands exactly on the end point.
        for (int i = 1; i <= 10; i++) {
            t.phone.touch(MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10);
            t.frames(2);
        }
        t.phone.touch(MotionEvent.ACTION_UP, x1, y1);
        // Twenty frames after the lift let the game handle the release before the caller checks
        // anything.
        t.frames(20);
    }


    /** Two quick taps (the double tap reads the wall clock, the frames take almost none of it). */
    void doubleTapAt(double x, double y) {
        // The same flip from game y to Android y as in dragOnScreen.
        t.phone.tap((int) x, gc.h - (int) y);
        t.frames(3);
        t.phone.tap((int) x, gc.h - (int) y);
        t.frames(60);
    }


    /** One notch of a mouse wheel over the middle of the screen: 1 is towards the user. */
    void wheel(int notch) {
        MotionEvent.PointerProperties properties = new MotionEvent.PointerProperties();
        properties.toolType = MotionEvent.TOOL_TYPE_MOUSE;
        MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
        coords.x = gc.w / 2f;
        coords.y = gc.h / 2f;
        // The scroll axis is the negated notch, so notch 1 sends -1.
        coords.setAxisValue(MotionEvent.AXIS_VSCROLL, -notch);
        long time = android.os.SystemClock.uptimeMillis();
        // A single mouse pointer at the current uptime, with its source set to mouse so it is sent
        // as a generic motion event.
        MotionEvent event = MotionEvent.obtain(time, time, MotionEvent.ACTION_SCROLL, 1,
                new MotionEvent.PointerProperties[]{properties}, new MotionEvent.PointerCoords[]{coords},
                0, 0, 1, 1, 0, 0, android.view.InputDevice.SOURCE_MOUSE, 0);
        t.phone.getView().dispatchGenericMotionEvent(event);
        // The event is returned to Android's pool once it has been dispatched.
        event.recycle();
        t.frames(60);
    }


    /** A tap above a panel: the scene's invisible full-screen close button takes it. */
    void tapAbovePanel() {
        // 0.8 of the height, counted from the bottom, is in the upper part of the screen above the
        // panels.
        t.tapAt(gc.w / 2f, gc.h * 0.8f);
    }


    /**
     * Walks from the object's class up through its superclasses and returns the first field with
     * this name, so a subclass field hides one of the same name higher up. Throws an
     * AssertionError when no class declares the field or it can't be read.
     */
    static Object field(Object object, String name) {
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(object);
            } catch (NoSuchFieldException e) {
                // declared higher up
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }
}
