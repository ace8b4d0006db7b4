/*
 * Shows a modal list for editing the level's greetings, which are held by the game controller's
 * GreetingsManager. The list has a title row, one row per greeting, and a final "+" row. Tapping a
 * greeting row or the "+" row hides the scene and opens the on-screen keyboard. When input
 * arrives, the manager is updated and create() rebuilds the scene, so the list reopens with the
 * change. The list element is created once and reused, while an invisible close button is
 * recreated on each create.
 */
package yio.tro.achikaps_bug.menu.scenes.editor;

import yio.tro.achikaps_bug.game.editor.Greeting;
import yio.tro.achikaps_bug.game.editor.GreetingsManager;
import yio.tro.achikaps_bug.menu.KeyboardManager;
import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.elements.ButtonYio;
import yio.tro.achikaps_bug.menu.elements.customizable_list.AbstractCustomListItem;
import yio.tro.achikaps_bug.menu.elements.customizable_list.CustomizableListYio;
import yio.tro.achikaps_bug.menu.elements.customizable_list.ScrollListItem;
import yio.tro.achikaps_bug.menu.elements.customizable_list.SliReaction;
import yio.tro.achikaps_bug.menu.elements.customizable_list.TitleListItem;
import yio.tro.achikaps_bug.menu.elements.keyboard.AbstractKbReaction;
import yio.tro.achikaps_bug.menu.scenes.gameplay.ModalSceneYio;
import yio.tro.achikaps_bug.stuff.GraphicsYio;

public class SceneEditorGreetings extends ModalSceneYio {
    private ButtonYio closeButton;
    private CustomizableListYio customizableListYio;
    private Reaction rbClose;
    private SliReaction sliAdd;
    private SliReaction sliEdit;


    @Override
    protected void initialization() {
        super.initialization();
        // The list starts as null so that initCustomList builds and registers it on the first
        // create only.
        customizableListYio = null;
        initReactions();
    }


    private void initReactions() {
        rbClose = new Reaction() {
            @Override
            protected void reaction() {
                hide();
            }
        };

        sliAdd = new SliReaction() {
            @Override
            public void apply(AbstractCustomListItem item) {
                // Hides the list before the keyboard opens; the keyboard callback calls create()
                // to bring it back.
                hide();
                applyKeyboardForNewGreeting();
            }
        };

        sliEdit = new SliReaction() {
            @Override
            public void apply(AbstractCustomListItem item) {
                onEditItemClicked((ScrollListItem) item);
            }
        };
    }


    private void onEditItemClicked(final ScrollListItem scrollListItem) {
        hide();

        // The keyboard is prefilled with the greeting's current text.
        KeyboardManager.getInstance().apply(scrollListItem.title.string, new AbstractKbReaction() {
            @Override
            public void onInputFromKeyboardReceived(String phrase) {
                // The row key holds the greeting key as decimal text, as written in loadValues.
                int key = Integer.valueOf(scrollListItem.key);
                // Any non-empty text replaces the greeting, and empty text deletes it.
                if (phrase.length() > 0) {
                    getGreetingsManager().modifyGreeting(key, phrase);
                } else {
                    getGreetingsManager().removeGreeting(key);
                }
                create();
            }
        });
    }


    private void applyKeyboardForNewGreeting() {
        // A new greeting starts as a single space. Phrases of length 1 or less, including that
        // untouched space, are dropped, while for example "Hi" (length 2) is added.
        KeyboardManager.getInstance().apply(" ", new AbstractKbReaction() {
            @Override
            public void onInputFromKeyboardReceived(String phrase) {
                if (phrase.length() > 1) {
                    getGreetingsManager().addGreeting(phrase);
                }
                create();
            }
        });
    }


    private GreetingsManager getGreetingsManager() {
        return menuControllerYio.yioGdxGame.gameController.greetingsManager;
    }


    @Override
    public void create() {
        createCloseButton();
        createCustomList();
        loadValues();
    }


    private void loadValues() {
        // Clears the old rows so that rebuilding after each keyboard edit does not duplicate them.
        customizableListYio.clearItems();

        TitleListItem titleListItem = new TitleListItem();
        titleListItem.setTitle(languagesManager.getString("greetings"));
        customizableListYio.addItem(titleListItem);

        for (Greeting greeting : getGreetingsManager().greetings) {
            ScrollListItem scrollListItem = new ScrollListItem();
            // Each greeting row is 10% of the screen height.
            scrollListItem.setHeight(0.1f * GraphicsYio.height);
            scrollListItem.setKey("" + greeting.getKey());
            scrollListItem.setTitle(greeting.value);
            scrollListItem.setClickReaction(sliEdit);
            customizableListYio.addItem(scrollListItem);
        }

        // The centered "+" row is always added last, after every greeting.
        ScrollListItem scrollListItem = new ScrollListItem();
        scrollListItem.setTitle("+");
        scrollListItem.setCentered(true);
        scrollListItem.setClickReaction(sliAdd);
        customizableListYio.addItem(scrollListItem);
    }


    private void createCustomList() {
        initCustomList();
        customizableListYio.appear();
    }


    private void createCloseButton() {
        // This invisible button covers the full width and 0.9 of the height from y = 0, so tapping
        // it closes the modal.
        closeButton = buttonFactory.getButton(generateRectangle(0, 0, 1, 0.9), 1230, null);
        closeButton.setReaction(rbClose);
        closeButton.setAnimation(2);
        closeButton.setRenderable(false);
    }


    private void initCustomList() {
        if (customizableListYio == null) {
            customizableListYio = new CustomizableListYio(menuControllerYio);
            // The list is positioned and added to the scene only once, because the null check
            // skips this on later creates.
            customizableListYio.setPosition(generateRectangle(0.1, 0.15, 0.8, 0.5));
            menuControllerYio.addElementToScene(customizableListYio);
        }
    }


    @Override
    public void hide() {
        destroyByIndex(1230);
        customizableListYio.destroy();
    }
}
