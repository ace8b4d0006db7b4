/*
 * Maps key presses to menu and game actions. keyDown first offers the key to the custom on-screen
 * keyboard, then to the native keyboard element. Only if neither claims it does keyDown dispatch
 * by keycode: back/F12, enter and space press interface elements. Every other key goes both to the
 * game-controller shortcuts and to the debug shortcuts, whose key sets do not overlap. Buttons are
 * triggered through pressArtificially, and only when they are visible and at least 95% appeared.
 */
package yio.tro.achikaps_bug;

import com.badlogic.gdx.Input;

import java.util.ArrayList;

import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.debug.DebugControllerGenerator;
import yio.tro.achikaps_bug.game.editor.EditorManager;
import yio.tro.achikaps_bug.game.loading.LoadingParameters;
import yio.tro.achikaps_bug.menu.MenuControllerYio;
import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.behaviors.editor.EditorActions;
import yio.tro.achikaps_bug.menu.elements.ButtonYio;
import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.elements.keyboard.KeyboardElement;
import yio.tro.achikaps_bug.menu.elements.keyboard_native.NativeKeyboardElement;
import yio.tro.achikaps_bug.menu.scenes.Scenes;

public class OnKeyReactions {

    YioGdxGame yioGdxGame;
    MenuControllerYio menuControllerYio;
    GameController gameController;

    /**
     * The controllers are copied from yioGdxGame here, so they must already be set on it; later
     * replacements there are not seen by this object.
     */
    public OnKeyReactions(YioGdxGame yioGdxGame) {
        this.yioGdxGame = yioGdxGame;
        menuControllerYio = yioGdxGame.menuControllerYio;
        gameController = yioGdxGame.gameController;
    }


    public void keyDown(int keycode) {
        // Order matters: an open keyboard element must receive typed keys before shortcuts such as
        // T or space act on the game.
        if (checkForKeyboardElement(keycode)) return;
        if (checkForNativeKeyboardElement(keycode)) return;

        switch (keycode) {
            default:
                // Only the game-controller shortcuts are guarded by the null check; the debug
                // shortcuts run for any unmatched key.
                if (gameController != null) checkGameControllerStuff(keycode);
                checkForDebugCreationStuff(keycode);
                break;
            case 4: // back button
            case 131: // f12
                onBackPressed();
                break;
            case 66: // enter pressed
                onEnterPressed();
                break;
            case 62: // space pressed
                onSpacePressed();
                break;
        }
    }


    /**
     * The custom keyboard counts as open once its appearance factor reaches 0.2. When it is below
     * that, or onPcKeyPressed returns false, the key moves on to the next handler.
     */
    private boolean checkForKeyboardElement(int keycode) {
        KeyboardElement keyboardElement = Scenes.customKeyboard.keyboardElement;
        if (keyboardElement == null) return false;

        float factor = keyboardElement.getFactor().get();
        if (factor < 0.2) return false;

        return keyboardElement.onPcKeyPressed(keycode);
    }


    /**
     * Unlike the custom keyboard, the native keyboard consumes every key once its factor is at
     * least 0.2, whatever onPcKeyPressed does with it.
     */
    private boolean checkForNativeKeyboardElement(int keycode) {
        NativeKeyboardElement keyboardElement = Scenes.nativeKeyboard.nativeKeyboardElement;
        if (keyboardElement == null) return false;

        float factor = keyboardElement.getFactor().get();
        if (factor < 0.2) return false;

        keyboardElement.onPcKeyPressed(keycode);

        return true;
    }


    private void checkForDebugCreationStuff(int keycode) {
        switch (keycode) {
            case Input.Keys.T:
                Scenes.testMenu.create();
                break;
            case Input.Keys.NUM_0:
                Reaction.rbDebugTestsMenu.perform(null);
                // Opening the debug tests menu also pauses the game.
                yioGdxGame.setGamePaused(true);
                break;
            case Input.Keys.I:
                EditorActions.rbImportLevel.performWithoutButton(gameController);
                break;
            case Input.Keys.G:
                Scenes.aboutExtra.create();
                break;
            case Input.Keys.O:
                // Starts a loading of type 3 with debug_type 0 and DebugControllerGenerator's seed
                // as level_number.
                LoadingParameters loadingParameters = new LoadingParameters();
                loadingParameters.addParameter("debug_type", 0);
                loadingParameters.addParameter("level_number", DebugControllerGenerator.getSeed());
                yioGdxGame.loadingManager.startLoading(3, loadingParameters);
                break;
            case Input.Keys.NUM_9:
                openCurrentLevelInEditor();
                break;
            case Input.Keys.L:
                loadTopSaveSlot();
                break;
            case Input.Keys.U:
                Scenes.userLevels.create();
                break;
            case Input.Keys.K:
                loadTopEditorSlot();
                break;
        }
    }


    /**
     * Loads the first slot key listed under the editor slot preferences, passing 5 to loadGame;
     * with no slots it only prints a message and returns.
     */
    private void loadTopEditorSlot() {
        String preferencesKey = "achikaps.editor_slot_prefs";
        ArrayList<String> slotKeys = yioGdxGame.getSaveSystem().getSlotKeys(preferencesKey);
        if (slotKeys.size() == 0) {
            System.out.println("OnKeyReactions.loadTopSaveSlot(). Can't find save slot.");
            return;
        }
        String slotKey = slotKeys.get(0);
        yioGdxGame.getSaveSystem().loadGame(5, slotKey);
    }


    /**
     * Same as the editor variant but for the regular slot preferences, passing 2 to loadGame.
     */
    private void loadTopSaveSlot() {
        String preferencesKey = "achikaps.slot_prefs";
        ArrayList<String> slotKeys = yioGdxGame.getSaveSystem().getSlotKeys(preferencesKey);
        if (slotKeys.size() == 0) {
            System.out.println("OnKeyReactions.loadTopSaveSlot(). Can't find save slot.");
            return;
        }
        String slotKey = slotKeys.get(0);
        yioGdxGame.getSaveSystem().loadGame(2, slotKey);
    }


    private void openCurrentLevelInEditor() {
        EditorManager.openCurrentLevelInEditor(gameController);
    }


    /**
     * Space first tries element 201; only if that element is missing, hidden or not fully appeared
     * does it fall through to the speed manager's play/pause handler.
     */
    private void onSpacePressed() {
        InterfaceElement button = menuControllerYio.getElementById(201);
        boolean pressed = pressElementIfVisible(button);
        if (pressed) return;

        gameController.speedManager.onPlayPauseButtonPressed();
    }


    private void checkGameControllerStuff(int keycode) {
        switch (keycode) {
            default:
                break;
            case Input.Keys.C:
                Scenes.secretScreen.create();
                break;
            case Input.Keys.D:
                gameController.debugActions();
                break;
            case Input.Keys.NUM_1:
                pressOneKey();
                break;
            case Input.Keys.Z:
                gameController.cameraController.setTargetZoomLevel(0.95f);
                break;
            case Input.Keys.X:
                Scenes.campaignMenu.create();
                break;
            case Input.Keys.NUM_2:
                pressElementIfVisible(Scenes.gameOverlay.deleteButton);
                break;
            case Input.Keys.A:
                pressElementIfVisible(Scenes.gameOverlay.actionMenuButton);
                break;
            case Input.Keys.Q:
                pressElementIfVisible(Scenes.gameOverlay.unitsPanelButton);
                // Both buttons are tried and neither result is checked, so Q presses each one that
                // is currently pressable.
                pressElementIfVisible(Scenes.editorOverlay.optionsButton);
                break;
        }
    }


    /**
     * The game overlay's build button takes priority; the editor add button is pressed only if the
     * build button was not.
     */
    private void pressOneKey() {
        if (pressElementIfVisible(Scenes.gameOverlay.buildMenuButton)) return;
        if (pressElementIfVisible(Scenes.editorOverlay.addButton)) return;
    }


    /**
     * Each candidate is tried on its own, so every one that is visible and fully appeared at this
     * moment gets pressed, in this order.
     */
    private void onEnterPressed() {
        pressElementIfVisible(3);
        pressElementIfVisible(Scenes.chooseGameMode.sandboxButton);
        pressElementIfVisible(83);
        pressElementIfVisible(45);
        pressElementIfVisible(73612321);
    }


    /**
     * Scans from the end of the element list toward the start and presses only the first visible,
     * fully appeared button marked as returning back; if none qualifies, the key does nothing.
     */
    private void onBackPressed() {
        ArrayList<InterfaceElement> interfaceElements = menuControllerYio.getInterfaceElements();
        for (int i = interfaceElements.size() - 1; i >= 0; i--) {
            InterfaceElement interfaceElement = interfaceElements.get(i);
            if (!interfaceElement.isVisible()) continue;
            if (interfaceElement.getFactor().get() < 0.95) continue;
            if (!interfaceElement.isButton()) continue;
            ButtonYio button = (ButtonYio) interfaceElement;
            if (!button.isReturningBackButton()) continue;
            button.pressArtificially();
            return;
        }
    }


    /**
     * The 0.95 threshold keeps elements that are still appearing or disappearing from being
     * pressed. The returned flag tells callers whether to stop trying alternatives.
     */
    boolean pressElementIfVisible(InterfaceElement element) {
        if (element == null) return false;
        if (!element.isVisible()) return false;
        if (element.getFactor().get() < 0.95) return false;
        element.pressArtificially();
        return true;
    }


    /**
     * Delegates to the element overload, which ignores a null lookup result.
     */
    void pressElementIfVisible(int id) {
        InterfaceElement element = menuControllerYio.getElementById(id);
        pressElementIfVisible(element);
    }

}
