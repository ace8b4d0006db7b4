/*
 * Builds a line-by-line text dump of the current level, copies it to the clipboard and shows a
 * notification. perform() runs its steps in a fixed order. begin() stores the managers and clears
 * the buffer, each parse step appends lines through say(), and the joined text is copied at the
 * end. One shared instance is reused, so each run replaces the previous dump.
 */
package yio.tro.achikaps_bug.game.debug;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Clipboard;

import java.util.ArrayList;

import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.game_objects.Mineral;
import yio.tro.achikaps_bug.game.game_objects.Unit;
import yio.tro.achikaps_bug.game.game_objects.UnitsManager;
import yio.tro.achikaps_bug.game.game_objects.planets.ElectricPlanet;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_objects.planets.PlanetsManager;
import yio.tro.achikaps_bug.game.game_objects.planets.RequestCheck;
import yio.tro.achikaps_bug.game.game_objects.planets.RequesterPlanet;
import yio.tro.achikaps_bug.game.scenario.Scenario;
import yio.tro.achikaps_bug.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps_bug.game.upgrades.UpOrder;
import yio.tro.achikaps_bug.game.upgrades.UpgradesManager;
import yio.tro.achikaps_bug.game.workgroups.RequestQueue;
import yio.tro.achikaps_bug.game.workgroups.Workgroup;
import yio.tro.achikaps_bug.menu.scenes.Scenes;

public class FullLevelLogger {

    /**
     * Created on the first getInstance() call and kept for later calls.
     */
    private static FullLevelLogger instance = null;
    /**
     * Collects every output line for the current run; begin() clears it, so lines never carry over
     * between runs.
     */
    ArrayList<String> result;
    GameController gameController;
    private PlanetsManager planetsManager;
    private UnitsManager unitsManager;


    public FullLevelLogger() {
        result = new ArrayList<>();
    }


    public static FullLevelLogger getInstance() {
        if (instance == null) {
            instance = new FullLevelLogger();
        }
        return instance;
    }


    public void perform(GameController gameController) {
        begin(gameController);
        // The order of these calls is the order of the sections in the copied text.
        parseProblemsDetector();
        parseGraphChecker();
        parseRequestQueue();
        parseScenario();
        parseUpgrades();
        parsePlanets();
        parseUnits();
        copyToClipboard();
        end();
    }


    private void parseUpgrades() {
        UpgradesManager upgradesManager = gameController.upgradesManager;
        say("");
        say("Upgrades: " + upgradesManager.orders.size());
        for (UpOrder order : upgradesManager.orders) {
            say("- " + order.getUpgrade() + ", " + order.getScienceCenter());
        }
    }


    private void parseScenario() {
        Scenario scenario = gameController.scenario;
        say("");
        say("Scenario: " + scenario.isComplete());
        for (AbstractGoal goal : scenario.getGoals()) {
            say("- " + goal);
        }
    }


    private void sayToConsole() {
        System.out.println(getReadyResult().toString());
    }


    /**
     * Lists the queue's minerals in their stored order, each prefixed with its applicant priority.
     */
    private void parseRequestQueue() {
        ArrayList<Mineral> minerals = RequestQueue.getInstance().minerals;

        say("");
        say("Request queue:");
        for (Mineral mineral : minerals) {
            say(mineral.getApplicantPriority() + ". " + mineral);
        }
        say("");
    }


    private void parseGraphChecker() {
        boolean graphLinked = gameController.planetsManager.graphChecker.isGraphLinked;
        if (graphLinked) {
            say("Graph is linked");
        } else {
            say("IMPORTANT: Graph is NOT linked!");
        }
    }


    private void parseProblemsDetector() {
        DebugProblemsDetector debugProblemsDetector = DebugProblemsDetector.getInstance();
        String problems = debugProblemsDetector.detectProblems(gameController);

        say("");
        // detectProblems returning null is taken to mean nothing was found.
        if (problems == null) {
            say("No problems detected");
        } else {
            say(problems);
        }
    }


    private void copyToClipboard() {
        StringBuilder s = getReadyResult();
        Clipboard clipboard = Gdx.app.getClipboard();
        clipboard.setContents(s.toString());
    }


    /**
     * Appends a newline after every line, including the last one, so the copied text ends with a
     * newline.
     */
    private StringBuilder getReadyResult() {
        StringBuilder builder = new StringBuilder();

        for (String line : result) {
            builder.append(line).append("\n");
        }

        return builder;
    }


    private void parseUnits() {
        // Goes through workgroup indices 0 to 4 and scans all units once per group, so a unit
        // whose group is not one of these five is not printed.
        for (int idx = 0; idx < 5; idx++) {
            Workgroup workgroup = Workgroup.getWorkgroupByIndex(idx);
            say("");
            say(workgroup.getClass().getSimpleName() + ": ");
            for (Unit unit : unitsManager.units) {
                if (unit.getWorkgroup() == workgroup) {
                    say("- " + unit + " on " + unit.getCurrentPlanet());
                }
            }
        }
    }


    private void parsePlanets() {
        for (Planet planet : planetsManager.playerPlanets) {
            parseSinglePlanet(planet);
        }

        say("");
        say("");
    }


    private void parseSinglePlanet(Planet planet) {
        say("");
        String addString = "";
        // The unpowered note is added only when electricity is enabled in the rules and the planet
        // is an ElectricPlanet.
        if (GameRules.electricityEnabled && planet instanceof ElectricPlanet) {
            ElectricPlanet electricPlanet = (ElectricPlanet) planet;
            if (!electricPlanet.isPowered()) {
                addString = " (disabled without electricity)";
            }
        }
        say(planet + addString + ": ");
        for (Mineral mineral : planet.getStoredMinerals()) {
            say("- " + mineral);
        }

        if (planet instanceof RequesterPlanet) {
            RequesterPlanet requesterPlanet = (RequesterPlanet) planet;
            for (RequestCheck requestCheck : requesterPlanet.getRequestChecks()) {
                say("request : " + requestCheck);
            }
        }
    }


    private void say(String line) {
        result.add(line);
    }


    private void end() {
        Scenes.notification.show("Copied data to clipboard", true);
    }


    /**
     * Must run before any parse step, because they read the managers stored here.
     */
    private void begin(GameController gameController) {
        this.gameController = gameController;
        planetsManager = gameController.planetsManager;
        unitsManager = gameController.unitsManager;
        result.clear();
    }
}
