/*
 * Builds the gameplay actions panel. It has a next-wave progress bar with a timer label and a
 * force-threat button along its top edge, a goals board in the middle, and three icon buttons
 * (info, play/pause, fast-forward) along its bottom. create() builds every element, then calls
 * updatePanelHeight(), which resizes the panel to fit the number of active goals and shifts the
 * top-edge elements by the same amount. When the pauseInUnitsPanel setting is on, opening the
 * panel saves the current speed and pauses the game, and hide() restores that speed. Most elements
 * are created once and only made to reappear on later openings.
 */
package yio.tro.achikaps_bug.menu.scenes.gameplay;

import yio.tro.achikaps_bug.SettingsManager;
import yio.tro.achikaps_bug.game.combat.NextWaveTimer;
import yio.tro.achikaps_bug.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps_bug.menu.behaviors.gameplay.GameplayReactions;
import yio.tro.achikaps_bug.menu.elements.ButtonYio;
import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.elements.SwitchButton;
import yio.tro.achikaps_bug.menu.elements.gameplay.ProgressButton;
import yio.tro.achikaps_bug.menu.elements.gameplay.TimerLabelElement;
import yio.tro.achikaps_bug.menu.elements.gameplay.goals_board.GoalView;
import yio.tro.achikaps_bug.menu.elements.gameplay.goals_board.GoalsBoard;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;

public class SceneActionsPanel extends GamePanelSceneYio{

    public ButtonYio forceThreatButton;
    ButtonYio dividerButton;
    ProgressButton enemyProgressButton;
    double progressVerOffset, progressHeight, tabButtonHeight;
    public ButtonYio infoPanelButton;
    GoalsBoard goalsBoard;
    /**
     * Speed saved by checkToPauseGame and written back by checkToRestoreSpeed.
     */
    private int bckpSpeed;


    public SceneActionsPanel() {
        progressVerOffset = 0.02;
        progressHeight = 0.01;
    }


    private void checkToInitGoalsBoard() {
        // The board is built only on the first opening and reused after that.
        if (goalsBoard != null) return;

        goalsBoard = new GoalsBoard(163);
        goalsBoard.setPosition(generateRectangle(base.x, base.y, base.width, base.height - 0.06));
        menuControllerYio.addElementToScene(goalsBoard);
    }


    @Override
    protected void initBaseMetrics() {
        base = new RectangleYio(0, 0.1, 0.8, 0.47);
        base.x = 0.5f - base.width / 2;
    }


    @Override
    public void create() {
        // While the game is paused no element of this panel is built, so updatePanelHeight is
        // never reached.
        if (yioGdxGame.gamePaused) return;

        createBaseAndCloseButton(160, 420, GameplayReactions.rbHideActionsMenu);

        tabButtonHeight = 0.05;

        double divOffset = 0.025;
        dividerButton = buttonFactory.getButton(generateRectangle(base.x + divOffset, base.y + tabButtonHeight, base.width - 2 * divOffset, 0.0025), 169, null);
        loadButtonOnce(dividerButton, "pixels/bm_divider.png");
        dividerButton.setShadow(false);
        dividerButton.setBorder(false);
        dividerButton.setTouchable(false);
        dividerButton.setAnimation(7);

        // createInternalStuff must run before updatePanelHeight, which reads the goals board and
        // all three top elements and would throw on null.
        createInternalStuff();
        updatePanelHeight();
        forceElementsToTop();

        forceElementsToTop();

        // Runs last, so play/pause already exists and syncPlayPauseButtonWithSpeed can show the
        // paused state.
        checkToPauseGame();
    }


    /**
     * Reads the speed before pausing, because after setPlayState(false) the speed would read as
     * zero.
     */
    private void checkToPauseGame() {
        if (!SettingsManager.getInstance().pauseInUnitsPanel) return;

        bckpSpeed = yioGdxGame.gameController.speedManager.getSpeed();
        yioGdxGame.gameController.speedManager.setPlayState(false);
        syncPlayPauseButtonWithSpeed();
    }


    /**
     * Computes the target height as 0.12 of screen height plus one goal row per active goal, and
     * applies only the difference from the current height. Example: on a 1000 px tall screen with
     * a 40 px goal row and 3 active goals, the target is 120 + 120 = 240 px. If the current height
     * is 470 px, delta is -230, so the panel and board shrink by 230 and the top-edge elements
     * move down by 230.
     */
    public void updatePanelHeight() {
        float lastHeight = basePanel.position.height;

        int visibleGoals = 0;
        for (GoalView goalView : goalsBoard.getGoalViews()) {
            AbstractGoal goal = goalView.goal;
            // Inactive goals take no row.
            if (!goal.isActive()) continue;

            visibleGoals++;
        }

        float updatedHeight = 0.12f * GraphicsYio.height + goalsBoard.getSingleGoalHeight() * visibleGoals;
        float delta = updatedHeight - lastHeight;

        basePanel.position.height += delta;
        basePanel.onPositionChanged();

        goalsBoard.getPosition().height += delta;
        goalsBoard.onPositionChanged();

        // These elements sit at the panel's top edge, so they move by the same delta to stay
        // there.
        forceThreatButton.position.y += delta;
        forceThreatButton.onPositionChanged();

        timerLabelElement.position.y += delta;
        timerLabelElement.onPositionChanged();

        enemyProgressButton.position.y += delta;
        enemyProgressButton.onPositionChanged();
    }


    /**
     * Claims the ids this scene creates: 160–169 and 420–429. hide() destroys the same two ranges.
     */
    @Override
    protected boolean filterElement(InterfaceElement interfaceElement) {
        return (interfaceElement.id >= 160 && interfaceElement.id <= 169) ||
                (interfaceElement.id >= 420 && interfaceElement.id <= 429);
    }


    private void createInternalStuff() {
        createProgressBarStuff();
        createBottomButtons();
        checkToInitGoalsBoard();
        createGoalsTab();
    }


    private void createGoalsTab() {
        activateGoalsTab();
        goalsBoard.setScenario(menuControllerYio.yioGdxGame.gameController.scenario);
        goalsBoard.appear();
    }


    private void createProgressBarStuff() {
        NextWaveTimer nextWaveTimer = menuControllerYio.yioGdxGame.gameController.enemiesManager.getNextWaveTimer();

        double leftOffset = 0.15;

        double rightOffset = 0.07;

        // The bar is inset by leftOffset on both sides and sits progressVerOffset below the top of
        // the base. rightOffset is used only to place the force-threat button.
        RectangleYio rectangleYio = generateRectangle(base.x + leftOffset, base.y + base.height - progressVerOffset - progressHeight, base.width - leftOffset - leftOffset, progressHeight);
        enemyProgressButton = ProgressButton.getButton(menuControllerYio, rectangleYio, 162);
        enemyProgressButton.setAnimation(7, true);
        enemyProgressButton.setNextWaveTimer(nextWaveTimer);

        double fwWidth = 0.06;
        // The button is square, so its height in screen-height units is derived from its width.
        double fwHeight = GraphicsYio.convertToHeight(fwWidth);
        // Centers the button vertically on the progress bar's midline.
        forceThreatButton = buttonFactory.getButton(generateSquare(base.x + base.width - rightOffset, base.y + base.height - progressVerOffset - progressHeight / 2 - fwHeight / 2, fwWidth), 161, null);
        loadButtonOnce(forceThreatButton, "menu/gameplay/actions_menu/force_wave.png");
        forceThreatButton.setReaction(GameplayReactions.rbForceThreat);
        forceThreatButton.setAnimation(7, true);
        forceThreatButton.setShadow(false);
        forceThreatButton.setBorder(false);
        forceThreatButton.setTouchOffset(0.01f * GraphicsYio.width);

        // Created with zero size at the panel's top-left corner, only once; later openings just
        // make it reappear and rebind the timer.
        if (timerLabelElement == null) {
            timerLabelElement = TimerLabelElement.getButton(menuControllerYio, generateSquare(base.x + progressVerOffset / 2, base.y + base.height - progressVerOffset / 2, 0), 421);
        }
        timerLabelElement.appear();
        timerLabelElement.setAnimation(7, true);
        timerLabelElement.setNextWaveTimer(nextWaveTimer);
    }


    private void createBottomButtons() {
        // Converts the tab height into width units so each icon is a square exactly one tab tall.
        double iconWidth = GraphicsYio.convertToWidth(tabButtonHeight);

        int iconCount = 3;
        // Splits the screen width into iconCount + 1 parts so the icons are centered at 0.25, 0.5
        // and 0.75.
        double dx = 1f / (iconCount + 1f);
        double x = dx;
        createInfoPanelButton(iconWidth, x, dx);

        x += dx;
        createPlayPauseButton(iconWidth, x, dx);

        x += dx;
        createFastForwardButton(iconWidth, x, dx);

        x += dx;
    }


    private void createInfoPanelButton(double iconWidth, double x, double dx) {
        if (infoPanelButton != null) {
            infoPanelButton.appear();
            infoPanelButton.setTouchable(true);
            return;
        }

        infoPanelButton = buttonFactory.getButton(generateSquare(x - iconWidth / 2, base.y, iconWidth), 165, null);
        loadButtonOnce(infoPanelButton, "menu/gameplay/actions_menu/info.png");
        infoPanelButton.setAnimation(2);
        infoPanelButton.setBorder(false);
        infoPanelButton.setShadow(false);
        infoPanelButton.setReaction(GameplayReactions.rbShowGameInfoPanel);
        // Widens the touch area by offset on each side, so its total width equals dx and
        // neighbouring buttons' touch areas meet edge to edge. Example: with iconWidth 0.09,
        // offset = 0.125 − 0.045 = 0.08, giving a 0.25-wide touch area.
        double offset = dx / 2 - iconWidth / 2;
        infoPanelButton.setTouchRectangle(generateRectangle(x - iconWidth / 2 - offset, base.y, iconWidth + 2 * offset, tabButtonHeight));
        infoPanelButton.setVerticalTouchOffset((float) ((iconWidth + 2 * offset - tabButtonHeight) / 2) * GraphicsYio.width);
    }


    private void createFastForwardButton(double iconWidth, double x, double dx) {
        if (fastForwardButton != null) {
            fastForwardButton.appear();
            fastForwardButton.setTouchable(true);
            return;
        }

        fastForwardButton = buttonFactory.getButton(generateSquare(x - iconWidth / 2, base.y, iconWidth), 164, null);
        loadButtonOnce(fastForwardButton, "menu/gameplay/actions_menu/fast_forward.png");
        fastForwardButton.setAnimation(2);
        fastForwardButton.setBorder(false);
        fastForwardButton.setShadow(false);
        fastForwardButton.setReaction(GameplayReactions.rbFastForward);
        double offset = dx / 2 - iconWidth / 2;
        fastForwardButton.setTouchRectangle(generateRectangle(x - iconWidth / 2 - offset, base.y, iconWidth + 2 * offset, tabButtonHeight));
        fastForwardButton.setVerticalTouchOffset((float) ((iconWidth + 0.9 * offset - tabButtonHeight) / 2) * GraphicsYio.width);
    }


    private void createPlayPauseButton(double iconWidth, double x, double dx) {
        // On reuse, the switch state is refreshed, since the speed may have changed while the
        // panel was closed.
        if (playPauseButton != null) {
            playPauseButton.appear();
            syncPlayPauseButtonWithSpeed();
            return;
        }

        RectangleYio swPosition = generateSquare(x - iconWidth / 2, base.y, iconWidth);
        playPauseButton = SwitchButton.getButton(menuControllerYio, swPosition, 163);
        playPauseButton.setAnimation(2);
        playPauseButton.setReaction(GameplayReactions.rbPlayPause);
        double offset = dx / 2 - iconWidth / 2;
        playPauseButton.setTouchRectangle(generateRectangle(x - iconWidth / 2 - offset, base.y, iconWidth + 2 * offset, tabButtonHeight));
        playPauseButton.setVerticalTouchOffset((float) ((iconWidth + 2 * offset - tabButtonHeight) / 2) * GraphicsYio.width);
        syncPlayPauseButtonWithSpeed();
    }


    /**
     * Stays null until the first create; syncPlayPauseButtonWithSpeed does nothing before then.
     */
    public SwitchButton playPauseButton = null;
    public ButtonYio fastForwardButton = null;
    private TimerLabelElement timerLabelElement = null;

    /**
     * Shows "playing" for any nonzero speed and "paused" only when speed is 0.
     */
    public void syncPlayPauseButtonWithSpeed() {
        if (playPauseButton == null) return;

        int speed = yioGdxGame.gameController.speedManager.getSpeed();
        boolean isPlaying = speed != 0;
        playPauseButton.setState(isPlaying);
    }


    private void activateGoalsTab() {
        goalsBoard.setActive(true);
    }


    @Override
    public void hide() {
        destroyByIndex(160, 169);
        destroyByIndex(420, 429);
        destroyIfNotNull(goalsBoard);
        checkToRestoreSpeed();
    }


    /**
     * Restores the saved speed only if the game is still at speed 0, so a speed the player chose
     * while the panel was open is kept.
     */
    private void checkToRestoreSpeed() {
        if (!SettingsManager.getInstance().pauseInUnitsPanel) return;

        if (yioGdxGame.gameController.speedManager.getSpeed() == 0) {
            yioGdxGame.gameController.speedManager.setSpeed(bckpSpeed);
        }
    }


    @Override
    public boolean isVisible() {
        // Also counts as visible while the disappear animation is running, because the factor is
        // still above zero then.
        return basePanel != null && basePanel.getFactor().get() > 0;
    }

}
