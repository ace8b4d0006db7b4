/*
 * Settings screen with a column of ten check buttons, a reset-progress button, a tall label behind
 * the checks and a small corner button bound to rbDebugTestsMenu. The order of calls in create
 * matters. initReactions must run before initChecks because the music check takes rbMusic when it
 * is created, and loadValuesFromSettings must follow initChecks because it writes into the check
 * fields. initChecks resets the layout fields, and each check lowers chkY, so checks appear top to
 * bottom in call order.
 */
package yio.tro.achikaps_bug.menu.scenes.options;

import yio.tro.achikaps_bug.SettingsManager;
import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.elements.ButtonYio;
import yio.tro.achikaps_bug.menu.elements.CheckButtonYio;
import yio.tro.achikaps_bug.menu.scenes.SceneYio;
import yio.tro.achikaps_bug.stuff.GraphicsYio;

public class SceneMoreSettings extends SceneYio {


	/**
	 * chkX, chkY, hSize, offset and checkButtonSize are layout state written by initChecks and
	 * read by createInternalCheckButton.
	 */
	private double chkX;
	private double chkY;
	private double hSize;
	private double offset;
	private double checkButtonSize;
	public CheckButtonYio chkFullScreen;
	public CheckButtonYio chkShowTimer;
	public CheckButtonYio chkProblemNotifications;
	public CheckButtonYio chkShowSpeedControls;
	public CheckButtonYio chkMusic;
    /**
     * Attached only to the music check.
     */
    private Reaction rbMusic;
	public CheckButtonYio chkStartPaused;
	public CheckButtonYio chkAutoEndMatch;
	public CheckButtonYio chkWorkgroupsPanelPause;
	public CheckButtonYio chkConfirmDeletion;
	public CheckButtonYio chkSystemKeyboard;
	private ButtonYio resetProgressButton;
	private ButtonYio checksLabel;


	@Override
	public void create() {
		beginMenuCreation();
		yioGdxGame.beginBackgroundChange(2);

		spawnBackButton(410, Reaction.rbExitMoreSettings);
		createResetProgressButton();
		createChecksLabel();
		initReactions();
		initChecks();
		loadValuesFromSettings();
		createDebugTestsButton();

		endMenuCreation();
	}


    private void initReactions() {
		rbMusic = new Reaction() {
			@Override
			protected void reaction() {
				// Only the music check saves right away when toggled; the other checks get no
				// reaction here.
				SettingsManager.getInstance().saveMoreSettings();
			}
		};
	}


	private void createResetProgressButton() {
		resetProgressButton = buttonFactory.getButton(generateRectangle(
				0.55, 0.9, 0.4, 0.07
		), 413, languagesManager.getString("reset_progress"));
		resetProgressButton.setReaction(Reaction.rbAskToResetProgress);
		resetProgressButton.setAnimation(1);
	}


	private void createChecksLabel() {
		// The label's y is 0.85 - 0.75 = 0.1, so with a height of 0.75 its top reaches 0.85.
		double lHeight = 0.75;
		checksLabel = buttonFactory.getButton(generateRectangle(
				0.05, 0.85 - lHeight, 0.9, lHeight
		), 411, " ");
		checksLabel.setTouchable(false);
		checksLabel.setAnimation(7);
	}


	private void createDebugTestsButton() {
		// A 0.05 square at x 0.95, so it ends at the right edge (0.95 + 0.05 = 1). Its y is 1
		// minus 0.05 converted to height units.
		ButtonYio secretButton = buttonFactory.getButton(generateSquare(
				0.95, 1 - GraphicsYio.convertToHeight(0.05), 0.05
		), 412, null);
		loadButtonOnce(secretButton, "pixels/empty_pixel.png");
		secretButton.setReaction(Reaction.rbDebugTestsMenu);
		secretButton.setShadow(false);
		secretButton.setBorder(false);
	}


	private void initChecks() {
		hSize = 0.025;
		// hSize is converted to width units so the check squares come out square on screen. chkX
		// then puts each square's right edge at 0.88.
		checkButtonSize = GraphicsYio.convertToWidth(hSize);
		chkX = 0.88 - checkButtonSize;
		chkY = 0.793;
		// Each check moves chkY down by hSize + offset = 0.0675, so the tenth check is centered at
		// 0.793 - 9 * 0.0675 = 0.1855.
		offset = 0.0425;

		chkFullScreen = createInternalCheckButton(1, "full_screen_mode");
		chkShowTimer = createInternalCheckButton(3, "show_timer");
		chkProblemNotifications = createInternalCheckButton(31287, "problem_notifications");
		chkWorkgroupsPanelPause = createInternalCheckButton(31831, "workgroups_panel_pause");
		chkShowSpeedControls = createInternalCheckButton(31832, "show_speed_controls");
		chkMusic = createInternalCheckButton(31833, "music", rbMusic);
		chkStartPaused = createInternalCheckButton(31834, "start_paused");
		chkAutoEndMatch = createInternalCheckButton(31835, "auto_end_match");
		chkConfirmDeletion = createInternalCheckButton(31836, "confirm_deletion");
		chkSystemKeyboard = createInternalCheckButton(31837, "system_keyboard");
	}


	private CheckButtonYio createInternalCheckButton(int id, String name) {
		// Shorthand for a check with no reaction.
		return createInternalCheckButton(id, name, null);
	}


	private CheckButtonYio createInternalCheckButton(int id, String name, Reaction reaction) {
		// The square is centered vertically on chkY, since its y is chkY - hSize / 2.
		CheckButtonYio chkButton = CheckButtonYio.getCheckButton(
				menuControllerYio,
				generateSquare(chkX, chkY - hSize / 2, checkButtonSize),
				id
		);
		// The touch rectangle spans 0.05–0.95 and is 3 * hSize = 0.075 tall, centered on chkY.
		// That is taller than the 0.0675 step, so the touch areas of neighboring rows overlap by
		// 0.0075.
		chkButton.setTouchPosition(generateRectangle(0.05, chkY - 1.5 * hSize, 0.9, 3 * hSize));
		chkButton.setTitle(name);
		chkButton.setAnimation(7);
		// A null reaction leaves the check button without one set here.
		if (reaction != null) chkButton.setReaction(reaction);
		// Advances the cursor after use, so the next check is placed one step lower.
		chkY -= hSize + offset;

		return chkButton;
	}


	private void loadValuesFromSettings() {
		SettingsManager instance = SettingsManager.getInstance();
		// Each check mirrors one SettingsManager field. chkWorkgroupsPanelPause reads
		// pauseInUnitsPanel.
		chkFullScreen.setChecked(instance.fullScreenMode);
		chkShowTimer.setChecked(instance.showTimer);
		chkProblemNotifications.setChecked(instance.problemNotifications);
		chkWorkgroupsPanelPause.setChecked(instance.pauseInUnitsPanel);
		chkShowSpeedControls.setChecked(instance.showSpeedControls);
		chkMusic.setChecked(instance.musicEnabled);
		chkStartPaused.setChecked(instance.startPaused);
		chkAutoEndMatch.setChecked(instance.autoEndMatch);
		chkConfirmDeletion.setChecked(instance.confirmDeletion);
		chkSystemKeyboard.setChecked(instance.systemKeyboard);
	}
}
