/*
 * Parameter bundle for LoadingManager.startLoading; the type constants choose which loader it
 * dispatches to.
 */
package yio.tro.achikaps_bug.game.loading;

public class LoadingParameters extends ParametersYio{

    public static final int TYPE_SANDBOX = 0, TYPE_CAMPAIGN_LEVEL = 1, TYPE_LOAD_SAVE = 2, TYPE_DEBUG = 3,
    TYPE_EDITOR_LEVEL_CREATE = 4, TYPE_LOAD_EDITOR_SLOT = 5, TYPE_PLAY_EDITOR_LEVEL = 6, TYPE_IMPORT_EDITOR_LEVEL = 7,
    TYPE_PLAY_USER_LEVEL = 8, TYPE_DECODE_EDITOR = 9;


}
