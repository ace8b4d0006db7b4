/*
 * Defines the level editor's menu actions as static Reaction objects that buttons share. Each runs
 * its reaction body when performed and uses the yioGdxGame and gameController it inherits from
 * Reaction. Most open or hide an editor scene. The rest start loading through the loading manager,
 * switch the touch mode, pause or resume, or move level data between the clipboard and the editor.
 */
package yio.tro.achikaps_bug.menu.behaviors.editor;

import com.badlogic.gdx.Gdx;

import yio.tro.achikaps_bug.game.TouchMode;
import yio.tro.achikaps_bug.game.editor.LegacyImportManager;
import yio.tro.achikaps_bug.game.loading.LoadingParameters;
import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.scenes.Scenes;
import yio.tro.achikaps_bug.stuff.GraphicsYio;

/**
 * The reactions of the level editor, one shared instance each like the reactions in Reaction.
 */
public class EditorActions {

    /**
     * Clipboard text that starts with this is treated as a level code by rbImportLevel.
     */
    public static final String LEVEL_CODE_PREFIX = "achikaps_level_code";


    public static Reaction rbEditorMenu = new Reaction() {
        @Override
        protected void reaction() {
            Scenes.editorLobby.create();
        }
    };


    /**
     * An empty map of the size chosen on the lobby slider.
     */
    public static Reaction rbNewEditorLevel = new Reaction() {
        @Override
        protected void reaction() {
            LoadingParameters loadingParameters = new LoadingParameters();
            // The slider's index, not a size, is passed as "map_size".
            loadingParameters.addParameter("map_size", Scenes.editorLobby.sliderMapSize.getValueIndex());
            yioGdxGame.loadingManager.startLoading(LoadingParameters.TYPE_EDITOR_LEVEL_CREATE, loadingParameters);
        }
    };


    public static Reaction rbEditorLoadMenu = new Reaction() {
        @Override
        protected void reaction() {
            Scenes.editorLoadMenu.create();
        }
    };


    public static Reaction rbEditorPlayLevelMenu = new Reaction() {
        @Override
        protected void reaction() {
            Scenes.editorPlayLevelMenu.create();
        }
    };


    /**
     * A level code from the clipboard opens in the editor. Any other text goes to the legacy
     * key|value import, which reports an invalid text itself.
     */
    public static Reaction rbImportLevel = new Reaction() {
        @Override
        protected void reaction() {
            String contents = Gdx.app.getClipboard().getContents();
            // A null clipboard, or text without the prefix, goes to the legacy import below.
            if (contents != null && contents.startsWith(LEVEL_CODE_PREFIX)) {
                LoadingParameters loadingParameters = new LoadingParameters();
                loadingParameters.addParameter("level_code", contents);
                // The whole clipboard text, prefix included, is passed on for decoding.
                yioGdxGame.loadingManager.startLoading(LoadingParameters.TYPE_DECODE_EDITOR, loadingParameters);
                // This return keeps a level code from also reaching the legacy import.
                return;
            }
            new LegacyImportManager(gameController).importLevel();
        }
    };


    public static Reaction rbEditorExport = new Reaction() {
        @Override
        protected void reaction() {
            // The level is encoded straight to the clipboard, and the notification key then
            // confirms it to the user.
            gameController.encodeManager.performToClipboard();
            Scenes.notification.show("copied_to_clipboard");
        }
    };


    public static Reaction rbEditorPauseMenu = new Reaction() {
        @Override
        protected void reaction() {
            Scenes.editorPauseMenu.create();
            // The game stays paused while the pause menu is open; rbResumeEditor undoes this.
            yioGdxGame.setGamePaused(true);
        }
    };


    public static Reaction rbResumeEditor = new Reaction() {
        @Override
        protected void reaction() {
            // Resuming shows the game view again and rebuilds the editor overlay before the game
            // is unpaused.
            yioGdxGame.gameView.appear();
            Scenes.editorOverlay.create();
            yioGdxGame.setGamePaused(false);
        }
    };


    public static Reaction rbEditorSaveMenu = new Reaction() {
        @Override
        protected void reaction() {
            Scenes.editorSaveMenu.create();
        }
    };


    public static Reaction rbShowEditorAddPanel = new Reaction() {
        @Override
        protected void reaction() {
            Scenes.editorAddPanel.create();
        }
    };


    public static Reaction rbHideEditorAddPanel = new Reaction() {
        @Override
        protected void reaction() {
            Scenes.editorAddPanel.hide();
        }
    };


    public static Reaction rbEditorSelectMode = new Reaction() {
        @Override
        protected void reaction() {
            // Multi-build mode is reset on every switch of touch mode, here and in
            // rbEditorEraseMode, so it does not carry over into the new mode.
            gameController.editorManager.resetMultiBuildMode();
            gameController.setTouchMode(TouchMode.DEFAULT);
        }
    };


    public static Reaction rbEditorEraseMode = new Reaction() {
        @Override
        protected void reaction() {
            gameController.editorManager.resetMultiBuildMode();
            gameController.setTouchMode(TouchMode.ERASE);
        }
    };


    public static Reaction rbShowEditorOptions = new Reaction() {
        @Override
        protected void reaction() {
            Scenes.editorOptions.create();
        }
    };


    public static Reaction rbHideEditorOptions = new Reaction() {
        @Override
        protected void reaction() {
            Scenes.editorOptions.hide();
        }
    };


    public static Reaction rbShowEditorEditGoalsBoard = new Reaction() {
        @Override
        protected void reaction() {
            // The options panel closes before the goals board opens, so only one panel is shown.
            Scenes.editorOptions.hide();
            Scenes.editorGoalsBoard.create();
        }
    };


    public static Reaction rbHideEditGoalsBoard = new Reaction() {
        @Override
        protected void reaction() {
            // The goal editor is hidden along with the board, so it is not left open on its own.
            Scenes.editorEditGoal.hide();
            Scenes.editorGoalsBoard.hide();
        }
    };


    public static Reaction rbShowEditorChooseGoalMenu = new Reaction() {
        @Override
        protected void reaction() {
            // The goal editor closes before the goal chooser opens.
            Scenes.editorEditGoal.hide();
            Scenes.editorChooseGoal.create();
        }
    };


    public static Reaction rbShowEnemiesParams = new Reaction() {
        @Override
        protected void reaction() {
            // As with the goals board, the options panel closes before this panel opens;
            // rbShowPalaceParams does the same.
            Scenes.editorOptions.hide();
            Scenes.editorEnemiesParams.create();
        }
    };


    public static Reaction rbShowPalaceParams = new Reaction() {
        @Override
        protected void reaction() {
            Scenes.editorOptions.hide();
            Scenes.editorPalaceParams.create();
        }
    };


    /**
     * The palace rules take the slider values only when the panel is closed.
     */
    public static Reaction rbHidePalaceParams = new Reaction() {
        @Override
        protected void reaction() {
            Scenes.editorPalaceParams.applyParams();
            Scenes.editorPalaceParams.hide();
        }
    };


    /**
     * The slider shows the radius as a share of the screen width, so 25% gives a quarter of it.
     */
    public static Reaction rbHideEditorObstacleSizePanel = new Reaction() {
        @Override
        protected void reaction() {
            float runnerValue = Scenes.editorObstacleSizePanel.sliderRadius.getRunnerValue();
            // Example: a runner value of 0.1 on a screen 720 pixels wide gives a radius of 72.
            gameController.editorManager.obstacleRadius = runnerValue * GraphicsYio.width;
            Scenes.editorObstacleSizePanel.hide();
        }
    };
}
