/*
 * Shows a small glass strip in the top-left corner with id 520 that ignores touches, and removes
 * ids 520 to 529 on hide.
 */
package yio.tro.achikaps_bug.menu.scenes.gameplay;

import yio.tro.achikaps_bug.menu.elements.ButtonYio;
import yio.tro.achikaps_bug.menu.elements.gameplay.TimerLabelElement;

public class SceneFastInfoPanel extends ModalSceneYio {

    ButtonYio backgroundPanel;
    TimerLabelElement timerLabelElement;


    @Override
    public void create() {
        // While the strip is fully shown (appear factor exactly 1), create does nothing, so
        // repeated calls do not rebuild it. During an appear or hide animation it is rebuilt.
        if (isFullyOnScreen()) return;

        backgroundPanel = buttonFactory.getButton(generateRectangle(0, 0.95, 0.2, 0.05), 520, null);
        loadButtonOnce(backgroundPanel, "menu/gameplay/glass.png");
        backgroundPanel.setAnimation(1);
        backgroundPanel.setTouchable(false);
        backgroundPanel.appearFactor.appear(3, 1);
        backgroundPanel.setShadow(false);
        backgroundPanel.setBorder(false);
    }


    private boolean isFullyOnScreen() {
        return backgroundPanel != null && backgroundPanel.getFactor().get() == 1;
    }


    @Override
    public void hide() {
        destroyByIndex(520, 529);
    }
}
