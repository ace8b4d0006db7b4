/*
 * Builds the developer menu from two columns of small buttons without shadows. addButton places
 * each one at the current x and y with the next id, counting up from 1511. The left column starts
 * the test and debug levels and runs test suites, each built with the game and then given perform.
 * The right column flips DebugFlags through a getter and setter pair keyed by small integers,
 * opens other scenes and prints element ids. Each flag button flips its flag and shows the new
 * value in a toast.
 */
package yio.tro.achikaps_bug.menu.scenes;

import yio.tro.achikaps_bug.game.debug.DebugFlags;
import yio.tro.achikaps_bug.game.debug.TestAdventureGenerationValid;
import yio.tro.achikaps_bug.game.debug.TestAiEnemies;
import yio.tro.achikaps_bug.game.debug.TestAiPalace;
import yio.tro.achikaps_bug.game.debug.TestBuildQueueMany;
import yio.tro.achikaps_bug.game.debug.TestCheckCampaign;
import yio.tro.achikaps_bug.game.loading.LoadingParameters;
import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.elements.ButtonYio;

/**
 * Developer screen: the test level, the debug levels, the console test batteries, the debug flag
 * switches, the secret screen, the skirmish mini-game and the list of element ids. Two columns of small buttons.
 */
public class SceneDebugTests extends SceneYio {

    /**
     * Layout cursor shared by addButton: column x, top of the next button, and the next button id.
     */
    private double x;
    private double y;
    private int currentId;


    @Override
    public void create() {
        beginMenuCreation();
        yioGdxGame.beginBackgroundChange(3);

        spawnBackButton(1510, Reaction.rbMainMenu);

        x = 0.05;
        y = 0.82;
        // Ids run on across both columns: 1511 for the test level, 1512 to 1518 for the debug
        // levels, 1519 to 1523 for the tests and 1524 to 1534 on the right.
        currentId = 1511;
        addButton("Test level", Reaction.rbActivateTestLevel);
        // Seven buttons for debug types 0 to 6, each with its own reaction holding its type.
        for (int i = 0; i <= 6; i++) {
            addButton("Debug level " + i, getDebugLevelReaction(i));
        }
        addButton("Test AI enemies", new Reaction() {
            @Override
            protected void reaction() {
                new TestAiEnemies(yioGdxGame).perform();
            }
        });
        addButton("Test AI palace", new Reaction() {
            @Override
            protected void reaction() {
                new TestAiPalace(yioGdxGame).perform();
            }
        });
        addButton("Test campaign", new Reaction() {
            @Override
            protected void reaction() {
                new TestCheckCampaign(yioGdxGame).perform();
            }
        });
        addButton("Test build queue", new Reaction() {
            @Override
            protected void reaction() {
                new TestBuildQueueMany(yioGdxGame).perform();
            }
        });
        addButton("Test adventures", new Reaction() {
            @Override
            protected void reaction() {
                new TestAdventureGenerationValid(yioGdxGame).perform();
            }
        });

        // second column
        x = 0.52;
        // y is reset so the right column starts level with the left. With x 0.52, a 0.04 gap
        // follows the left column, which ends at 0.48.
        y = 0.82;
        addFlagButton("Levels unlocked", 1);
        addFlagButton("Show pos map", 2);
        addFlagButton("Condition area", 3);
        addFlagButton("GL profiler", 4);
        addFlagButton("Touch areas", 5);
        addFlagButton("Unique levels", 6);
        // Index 7 is skipped; getFlag and setFlag map only 1 to 6, 8 and 9.
        addFlagButton("Motivated planets", 8);
        addFlagButton("Log", 9);
        addButton("Secret screen", Reaction.rbSecretMenu);
        addButton("Skirmish", new Reaction() {
            @Override
            protected void reaction() {
                Scenes.udavScreen.create();
            }
        });
        addButton("Show ids", new Reaction() {
            @Override
            protected void reaction() {
                showEveryIndexInConsole();
            }
        });

        endMenuCreation();
    }


    private Reaction getDebugLevelReaction(final int debugType) {
        return new Reaction() {
            @Override
            protected void reaction() {
                LoadingParameters loadingParameters = new LoadingParameters();
                loadingParameters.addParameter("debug_type", debugType);
                // The level is started through the loading manager with mode 3 and the held debug
                // type as its parameter.
                yioGdxGame.loadingManager.startLoading(3, loadingParameters);
            }
        };
    }


    private void addFlagButton(final String name, final int flagIndex) {
        addButton(name, new Reaction() {
            @Override
            protected void reaction() {
                // The current value is read on every tap, so the switch also follows changes made
                // elsewhere.
                boolean value = !getFlag(flagIndex);
                setFlag(flagIndex, value);
                // The toast shows the new value, for example "Log: true".
                Scenes.notification.show(name + ": " + value, true);
            }
        });
    }


    private boolean getFlag(int flagIndex) {
        switch (flagIndex) {
            // default shares case 1, so any unmapped index reads levelsUnlocked.
            default:
            case 1:
                return DebugFlags.levelsUnlocked;
            case 2:
                return DebugFlags.showPosMap;
            case 3:
                return DebugFlags.showConditionArea;
            case 4:
                return DebugFlags.glProfilerEnabled;
            case 5:
                return DebugFlags.showTouchAreas;
            case 6:
                return DebugFlags.showUniqueCampaignLevels;
            case 8:
                return DebugFlags.showMotivatedPlanets;
            case 9:
                return DebugFlags.logEnabled;
        }
    }


    private void setFlag(int flagIndex, boolean value) {
        switch (flagIndex) {
            // As in getFlag, an unmapped index falls into case 1 and writes levelsUnlocked.
            default:
            case 1:
                DebugFlags.levelsUnlocked = value;
                break;
            case 2:
                DebugFlags.showPosMap = value;
                break;
            case 3:
                DebugFlags.showConditionArea = value;
                break;
            case 4:
                DebugFlags.glProfilerEnabled = value;
                break;
            case 5:
                DebugFlags.showTouchAreas = value;
                break;
            case 6:
                DebugFlags.showUniqueCampaignLevels = value;
                break;
            case 8:
                DebugFlags.showMotivatedPlanets = value;
                break;
            case 9:
                DebugFlags.logEnabled = value;
                break;
        }
    }


    private void addButton(String text, Reaction reaction) {
        // Each button is 0.43 wide and 0.05 tall; stepping y by 0.06 leaves a 0.01 gap. The left
        // column's thirteenth button ends up at y 0.10.
        ButtonYio buttonYio = buttonFactory.getButton(generateRectangle(x, y, 0.43, 0.05), currentId, text);
        buttonYio.setReaction(reaction);
        buttonYio.setAnimation(7);
        buttonYio.setShadow(false);
        currentId++;
        y -= 0.06;
    }
}
