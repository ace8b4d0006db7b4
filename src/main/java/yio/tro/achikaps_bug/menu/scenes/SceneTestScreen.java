/*
 * Test screen whose button opens the on-screen keyboard prefilled with the button's first text
 * line. On input, it replaces that line and re-renders the button. A back button returns to the
 * main menu.
 */
package yio.tro.achikaps_bug.menu.scenes;

import yio.tro.achikaps_bug.menu.KeyboardManager;
import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.elements.ButtonYio;
import yio.tro.achikaps_bug.menu.elements.customizable_list.CustomizableListYio;
import yio.tro.achikaps_bug.menu.elements.customizable_list.SampleListItem;
import yio.tro.achikaps_bug.menu.elements.keyboard.AbstractKbReaction;

public class SceneTestScreen extends SceneYio{

    private CustomizableListYio customizableListYio;
    private ButtonYio kbButton;


    public SceneTestScreen() {
        // The list is built lazily in initList, so it starts out null.
        customizableListYio = null;
    }


    @Override
    public void create() {
        beginMenuCreation();
        yioGdxGame.beginBackgroundChange(2);
        createInternals();
        createBackButton();
        endMenuCreation();
    }


    private void createInternals() {
        kbButton = buttonFactory.getButton(generateRectangle(0.2, 0.4, 0.6, 0.06), 731253761, "Call keyboard");
        kbButton.setAnimation(7);
        kbButton.setReaction(new Reaction() {
            @Override
            protected void reaction() {
                onKbButtonPressed();
            }
        });
    }


    private void onKbButtonPressed() {
        // The keyboard starts with the button's current first line, so each press edits the
        // previous input.
        KeyboardManager.getInstance().apply(kbButton.getText().get(0), new AbstractKbReaction() {
            @Override
            public void onInputFromKeyboardReceived(String inputText) {
                kbButton.setTextLine(inputText);
                // Re-rendered after the text change so the new line appears on the button.
                buttonRenderer.renderButton(kbButton);
            }
        });
    }


    private void createCustomizableList() {
        initList();
        customizableListYio.appear();
    }


    private void initList() {
        if (customizableListYio != null) return;
        customizableListYio = new CustomizableListYio(menuControllerYio);
        customizableListYio.setPosition(generateRectangle(0.1, 0.05, 0.8, 0.8));
        menuControllerYio.addElementToScene(customizableListYio);
        // Adds fifteen sample items titled "item 1" to "item 15".
        for (int i = 0; i < 15; i++) {
            SampleListItem listItem = new SampleListItem();
            listItem.setTitle("item " + (i + 1));
            customizableListYio.addItem(listItem);
        }
    }


    private void createBackButton() {
        spawnBackButton(38721132, new Reaction() {
            @Override
            protected void reaction() {
                Scenes.mainMenu.create();
            }
        });
    }
}
