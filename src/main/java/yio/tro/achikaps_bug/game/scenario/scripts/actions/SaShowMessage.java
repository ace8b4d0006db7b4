/*
 * Script action that opens the message dialog for one stored message key. The key is saved under
 * "message_key" and read back as a plain string value.
 */
package yio.tro.achikaps_bug.game.scenario.scripts.actions;

import yio.tro.achikaps_bug.menu.scenes.Scenes;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;

public class SaShowMessage extends ScriptAction{

    /**
     * The factory builds this action with a null key, and loadFrom fills it before execute can use
     * it.
     */
    String messageKey;


    public SaShowMessage(String messageKey) {
        this.messageKey = messageKey;
    }


    @Override
    public void execute() {
        Scenes.messageDialog.createMessage(messageKey);
    }


    @Override
    protected void initType() {
        type = TYPE_SHOW_MESSAGE;
    }

    @Override
    public void saveTo(NodeYio<String, String> root) {
        super.saveTo(root);

        root.addChild("message_key", messageKey);
    }


    @Override
    public void loadFrom(NodeYio<String, String> root) {
        super.loadFrom(root);

        messageKey = root.getChild("message_key").getValue();
    }

}
