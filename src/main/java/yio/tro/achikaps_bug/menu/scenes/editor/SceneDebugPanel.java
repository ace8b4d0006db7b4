/*
 * Debug panel with three buttons: kill every unit, clear the level (planets and goals), and import
 * a level from clipboard text through decodeManager. It uses ids 7830 to 7834, all inside the 7830
 * to 7839 range that hide destroys.
 */
package yio.tro.achikaps_bug.menu.scenes.editor;

import com.badlogic.gdx.Gdx;

import java.util.ArrayList;

import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.game_objects.Unit;
import yio.tro.achikaps_bug.game.game_objects.planets.PlanetsManager;
import yio.tro.achikaps_bug.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.elements.ButtonYio;
import yio.tro.achikaps_bug.menu.scenes.Scenes;
import yio.tro.achikaps_bug.menu.scenes.gameplay.GamePanelSceneYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;

public class SceneDebugPanel extends GamePanelSceneYio {


    @Override
    protected void initBaseMetrics() {
        base = new RectangleYio();
        // A 0.7 width centres the panel at x = (1-0.7)/2 = 0.15. It spans y 0.1 to 0.5.
        base.width = 0.7f;
        base.x = (1 - base.width) / 2;
        base.y = 0.1f;
        base.height = 0.4f;
    }


    @Override
    public void create() {
        createBaseAndCloseButton(7830, 7831, getCloseReaction());

        // The buttons sit at y 0.15, 0.25 and 0.35, one above another inside the base.
        createInternalButton(7832, 0.15, "Kill all units", new Reaction() {
            @Override
            protected void reaction() {
                killAllUnits();
            }
        });

        createInternalButton(7833, 0.25, "Clear", new Reaction() {
            @Override
            protected void reaction() {
                clearLevel();
                Scenes.notification.show("Level cleared");
            }
        });

        createInternalButton(7834, 0.35, "Decode", new Reaction() {
            @Override
            protected void reaction() {
                // Raw clipboard text goes straight to decodeManager. The panel then shows a
                // notification and closes.
                String contents = Gdx.app.getClipboard().getContents();
                gameController.decodeManager.perform(contents);
                Scenes.notification.show("Imported");
                hide();
            }
        });
    }


    private Reaction getCloseReaction() {
        return new Reaction() {
            @Override
            protected void reaction() {
                hide();
            }
        };
    }


    private void createInternalButton(int id, double y, String title, Reaction reaction) {
        // Every button is 0.6 wide at x 0.2, so it is centred inside the 0.7-wide base.
        RectangleYio position = generateRectangle(0.2, y, 0.6, 0.06);
        ButtonYio button = buttonFactory.getButton(position, id, title);
        button.setAnimation(7, true);
        button.setSolidOnTouch(true);
        button.setReaction(reaction);
    }


    private void clearLevel() {
        // Planets are killed first, then every scenario goal is removed.
        killAllPlanets();
        killScenario();
    }


    private void killScenario() {
        ArrayList<AbstractGoal> goals = getGameController().scenario.getGoals();
        // Walking from the end keeps the remaining indices valid if each removal shrinks the same
        // list.
        for (int i = goals.size() - 1; i >= 0; i--) {
            AbstractGoal goal = goals.get(i);
            getGameController().scenario.removeGoal(goal);
        }
    }


    private GameController getGameController() {
        return yioGdxGame.gameController;
    }


    void killAllUnits() {
        ArrayList<Unit> units = getGameController().unitsManager.units;
        // Runs backwards for the same reason, in case kill removes the unit from units.
        for (int i = units.size() - 1; i >= 0; i--) {
            Unit unit = units.get(i);
            unit.kill();
        }
    }


    private void killAllPlanets() {
        PlanetsManager planetsManager = getGameController().planetsManager;
        // Player planets and other planets are separate lists, and each is emptied from its end.
        for (int i = planetsManager.playerPlanets.size() - 1; i >= 0; i--) {
            planetsManager.playerPlanets.get(i).kill();
        }
        for (int i = planetsManager.otherPlanets.size() - 1; i >= 0; i--) {
            planetsManager.otherPlanets.get(i).kill();
        }
    }


    @Override
    public void hide() {
        destroyByIndex(7830, 7839);
    }
}
