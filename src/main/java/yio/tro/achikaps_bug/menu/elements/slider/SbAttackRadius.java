/*
 * Slider behavior that edits an enemy's attack range: a runner value of zero removes the attack
 * limit, and any other value limits attack to that fraction of the editor scene's maxAttackRadius.
 * The label mirrors this with localized "no limit" text or a percentage. setEnemy must be called
 * before the slider moves, since onValueChanged writes to that enemy.
 */
package yio.tro.achikaps_bug.menu.elements.slider;

import yio.tro.achikaps_bug.game.combat.AbstractEnemy;
import yio.tro.achikaps_bug.menu.LanguagesManager;
import yio.tro.achikaps_bug.menu.scenes.Scenes;

public class SbAttackRadius implements SliderBehavior{

    AbstractEnemy enemy;


    public void setEnemy(AbstractEnemy enemy) {
        this.enemy = enemy;
    }


    @Override
    public String getValueString(LanguagesManager languagesManager, SliderYio sliderYio) {
        String result;
        if (sliderYio.getRunnerValue() == 0){
            result = languagesManager.getString("no_limit");
        } else {
            result = ((int)(100*sliderYio.getRunnerValue())) + "%";
        }
        return result;
    }


    @Override
    public void onAnotherSliderValueChanged(SliderYio trackingSlider, SliderYio yourSlider) {

    }


    @Override
    public void onValueChanged(SliderYio sliderYio) {
        if (sliderYio.runnerValue == 0){
            enemy.setAttackLimited(false);
        } else {
            enemy.setAttackLimited(true);
            // Example: runner value 0.25 with a maximum of 200 gives a radius of 50.
            enemy.setAttackRadius(sliderYio.runnerValue * Scenes.editorEditEnemy.maxAttackRadius);
        }
    }
}
