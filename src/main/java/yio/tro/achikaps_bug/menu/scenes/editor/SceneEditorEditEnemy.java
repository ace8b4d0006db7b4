/*
 * Shows a bottom panel for the enemy selected in the editor, with an attack radius slider and a
 * delete button. setEnemy is expected before create: it stores the enemy here and in the
 * SbAttackRadius behavior that the slider calls as it moves. create builds the base panel and
 * close button, adds the delete button, makes the slider on the first call only, and then sets the
 * slider from the enemy's current radius. Both the close reaction and the delete reaction end by
 * deselecting the enemy in the enemies manager.
 */
package yio.tro.achikaps_bug.menu.scenes.editor;

import yio.tro.achikaps_bug.game.combat.AbstractEnemy;
import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.elements.ButtonYio;
import yio.tro.achikaps_bug.menu.elements.slider.SbAttackRadius;
import yio.tro.achikaps_bug.menu.elements.slider.SliderYio;
import yio.tro.achikaps_bug.menu.scenes.gameplay.GamePanelSceneYio;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;

/**
 * Editor panel of the tapped enemy: its attack radius (zero means no limit), and a button that
 * deletes it. The slider writes the radius as it moves. Ids 1620..1629.
 */
public class SceneEditorEditEnemy extends GamePanelSceneYio {

    /**
     * loadValues maps a radius onto slider steps 0..RADIUS_STEPS with this count, and step 0 is
     * kept for an enemy without a limit.
     */
    public static final int RADIUS_STEPS = 20;
    /**
     * Radius that the last slider step stands for, taken from GraphicsYio.width; create reads it
     * again so that it follows the current width.
     */
    public float maxAttackRadius;
    AbstractEnemy enemy;
    SliderYio radiusSlider;
    SbAttackRadius sbAttackRadius;
    private Reaction rbHide;
    private Reaction rbDelete;


    @Override
    protected void initialization() {
        super.initialization();
        enemy = null;
        radiusSlider = null;
        // A single behavior object lasts for the whole life of the scene, so setEnemy can hand it
        // the enemy whether or not the slider exists yet.
        sbAttackRadius = new SbAttackRadius();
        maxAttackRadius = GraphicsYio.width;
        initReactions();
    }


    private void initReactions() {
        rbHide = new Reaction() {
            @Override
            protected void reaction() {
                hide();
                gameController.enemiesManager.deselectEnemy();
            }
        };

        rbDelete = new Reaction() {
            @Override
            protected void reaction() {
                // Deletion works on the manager's selection, so it has to run before deselectEnemy
                // clears that selection.
                gameController.enemiesManager.deleteSelectedEnemy();
                gameController.enemiesManager.deselectEnemy();
                hide();
            }
        };
    }


    @Override
    protected void initBaseMetrics() {
        base = new RectangleYio(0, -0.01, 1.02, 0.2);
        // Centres the panel: 0.5 - 1.02 / 2 gives x = -0.01, so both side edges sit just off
        // screen.
        base.x = 0.5f - base.width / 2;
    }


    public void setEnemy(AbstractEnemy enemy) {
        this.enemy = enemy;
        sbAttackRadius.setEnemy(enemy);
    }


    @Override
    public void create() {
        maxAttackRadius = GraphicsYio.width;
        createBaseAndCloseButton(1620, 1621, rbHide);
        // Shrinks the close button's area to the lower 0.9 of the screen, so taps in the top tenth
        // do not close the panel.
        closeButton.setPosition(generateRectangle(0, 0, 1, 0.9));
        basePanel.setReaction(null);
        basePanel.setAnimation(2);

        double w = 0.3;
        // Puts delete in the panel's top right corner: x from 0.65 to 0.95, and y = -0.01 + 0.2 -
        // 0.06 = 0.13 with a height of 0.05.
        ButtonYio deleteButton = buttonFactory.getButton(generateRectangle(0.95 - w, base.y + base.height - 0.06, w, 0.05), 1623, languagesManager.getString("delete"));
        deleteButton.setReaction(rbDelete);
        deleteButton.setAnimation(2);
        deleteButton.setShadow(false);

        initSlider();
        radiusSlider.appear();
        // Runs after initSlider, because it writes into the slider.
        loadValues();
    }


    private void initSlider() {
        // After the first create the same slider is reused and only appears again.
        if (radiusSlider != null) return;
        radiusSlider = new SliderYio(menuControllerYio, 1622);
        radiusSlider.setInternalSegmentsHidden(true);
        radiusSlider.setVerticalTouchOffset(0.1f * GraphicsYio.width);
        radiusSlider.setSolidWidth(true);
        radiusSlider.setValues(0, 0, RADIUS_STEPS, 2);
        radiusSlider.setPos(0.05, 0, 0.9, 0);
        radiusSlider.setBehavior(sbAttackRadius);
        radiusSlider.setTitle("attack_radius");
        radiusSlider.setLinkedButton(basePanel, 0.3);
        menuControllerYio.addElementToScene(radiusSlider);
    }


    private void loadValues() {
        if (enemy == null) return;
        if (!enemy.isAttackLimited()) {
            radiusSlider.setValueIndex(0);
            return;
        }
        // At least one step, since the first step means no limit.
        int index = (int) Math.round(RADIUS_STEPS * enemy.getAttackRadius() / maxAttackRadius);
        radiusSlider.setValueIndex(Math.max(1, index));
    }


    @Override
    public void hide() {
        // The slider's id 1622 lies in this range, so it goes with the panel, while the field
        // keeps the object for the next create.
        destroyByIndex(1620, 1629);
    }
}
