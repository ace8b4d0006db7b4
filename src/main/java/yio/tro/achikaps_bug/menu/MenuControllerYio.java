/*
 * Owns the ordered list of menu elements and sends each frame's movement and all input to them.
 * Elements queued through addElementToSlowSpawnList appear one at a time as the repeat fires. List
 * order matters: touchDown and action checks start from the end, so later elements win. touchUp,
 * drag and wheel events go from the start. Presses reported to onButtonPressed go to the listeners
 * in the order they were added, until one returns true.
 */
package yio.tro.achikaps_bug.menu;

import java.util.ArrayList;
import java.util.ListIterator;

import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.YioGdxGame;
import yio.tro.achikaps_bug.menu.elements.ButtonYio;
import yio.tro.achikaps_bug.menu.elements.CheckButtonYio;
import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.scenes.SceneYio;
import yio.tro.achikaps_bug.menu.scenes.Scenes;
import yio.tro.achikaps_bug.stuff.RepeatYio;

public class MenuControllerYio {


    public YioGdxGame yioGdxGame;
    public ButtonFactory buttonFactory;
    ArrayList<InterfaceElement> interfaceElements;
    public ButtonRenderer buttonRenderer;
    public LanguagesManager languagesManager;
    private ArrayList<MenuControllerListener> listeners;
    /**
     * A queue of elements waiting to appear. slowSpawn takes them from the front, one per firing.
     */
    ArrayList<InterfaceElement> slowSpawnList;
    RepeatYio<MenuControllerYio> repeatSlowSpawn;


    /**
     * The fields are filled before createAllScenes, because updateAllScenes receives this
     * controller. buttonRenderer is read from the factory, so the factory has to be built first.
     * The main menu is created only after all scenes are initialized.
     */
    public MenuControllerYio(YioGdxGame yioGdxGame) {
        this.yioGdxGame = yioGdxGame;
        buttonFactory = new ButtonFactory(this);
        interfaceElements = new ArrayList<>();
        buttonRenderer = buttonFactory.buttonRenderer;
        languagesManager = LanguagesManager.getInstance();
        listeners = new ArrayList<>();
        slowSpawnList = new ArrayList<>();
        initRepeats();
        createAllScenes();
        Scenes.mainMenu.create();
    }


    private void createAllScenes() {
        Scenes.initializeAllScenes();
        SceneYio.updateAllScenes(this);
    }


    private void initRepeats() {
        // Each time the repeat fires, it calls slowSpawn on the parent. It fires only through
        // move().
        repeatSlowSpawn = new RepeatYio<MenuControllerYio>(this, 2) {
            @Override
            public void performAction() {
                parent.slowSpawn();
            }
        };
    }


    /**
     * Only one element is taken per call, so three queued elements appear over three firings. An
     * empty queue does nothing.
     */
    private void slowSpawn() {
        if (slowSpawnList.size() == 0) return;
        ListIterator<InterfaceElement> iterator = slowSpawnList.listIterator();
        InterfaceElement element = iterator.next();
        iterator.remove();
        element.appear();
        // The vertical offset is zeroed before the appear animation starts.
        element.getFactor().setDy(0);
        element.getFactor().appear(2, 1.5);
    }


    public void addElementToSlowSpawnList(InterfaceElement element) {
        // The element's factor is destroyed before queuing, so the element stays hidden until
        // slowSpawn makes it appear. Each addition also restarts the repeat's countdown at 1.
        element.getFactor().destroy(1, 1);
        Yio.addToEndByIterator(slowSpawnList, element);
        repeatSlowSpawn.setCountDown(1);
    }


    public void addElementToSlowSpawnList(int id) {
        addElementToSlowSpawnList(getElementById(id));
    }


    public void move() {
        repeatSlowSpawn.move();
        // Every element moves first. Then action checks run from the last element backwards and
        // stop at the first one that reports an action, so at most one element acts per frame.
        for (InterfaceElement element : interfaceElements) {
            element.move();
        }
        for (int i = interfaceElements.size() - 1; i >= 0; i--) {
            if (interfaceElements.get(i).checkToPerformAction()) {
                break;
            }
        }
    }


    public void addElementToScene(InterfaceElement element) {
        // Walking the iterator to the end before adding appends the element, so newer elements sit
        // on top for touchDown and action checks.
        ListIterator<InterfaceElement> iterator = interfaceElements.listIterator();
        while (iterator.hasNext()) {
            iterator.next();
        }
        iterator.add(element);
    }


    /**
     * Only the first entry identical to the given element is removed; an element that is not in
     * the list is ignored.
     */
    public void removeElementFromScene(InterfaceElement element) {
        ListIterator<InterfaceElement> iterator = interfaceElements.listIterator();
        while (iterator.hasNext()) {
            InterfaceElement next = iterator.next();
            if (next == element) {
                iterator.remove();
                break;
            }
        }
    }


    public CheckButtonYio getCheckButtonById(int id) {
        InterfaceElement element = getElementById(id);
        if (element != null && element instanceof CheckButtonYio) {
            return (CheckButtonYio) element;
        }
        return null;
    }


    public ButtonYio getButtonById(int id) {
        InterfaceElement element = getElementById(id);
        if (element != null && element instanceof ButtonYio) {
            return (ButtonYio) element;
        }
        return null;
    }


    /**
     * This is a linear scan. With duplicate ids, the earlier element wins, and null is returned
     * when no element has the id.
     */
    public InterfaceElement getElementById(int id) {
        for (InterfaceElement element : interfaceElements) {
            if (element.id == id) {
                return element;
            }
        }
        return null;
    }


    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Elements are tried from last to first, which is topmost first. Hidden or untouchable
        // ones are skipped, and the first element that consumes the touch stops the search.
        for (int i = interfaceElements.size() - 1; i >= 0; i--) {
            InterfaceElement element = interfaceElements.get(i);
            if (element.isVisible() && element.isTouchable()) {
                if (element.touchDown(screenX, screenY, pointer, button)) {
                    return true;
                }
            }
        }
        return false;
    }


    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        // Unlike touchDown, this goes front to back with no visibility or touchable check.
        for (InterfaceElement element : interfaceElements) {
            if (element.touchUp(screenX, screenY, pointer, button)) {
                return true;
            }
        }
        return false;
    }


    public void touchDragged(int screenX, int screenY, int pointer) {
        // Every element gets the drag, visible or not, and no element can stop it from reaching
        // the rest.
        for (InterfaceElement element : interfaceElements) {
            element.touchDrag(screenX, screenY, pointer);
        }
    }


    public boolean onMouseWheelScrolled(int amount) {
        boolean caught;
        for (InterfaceElement element : interfaceElements) {
            if (!element.isVisible()) continue;
            caught = element.onMouseWheelScrolled(amount);
            if (caught) return true;
        }
        return false;
    }


    public void onPause() {
        for (InterfaceElement element : interfaceElements) {
            element.onPause();
        }
    }


    public void onResume() {
        for (InterfaceElement element : interfaceElements) {
            element.onResume();
        }
    }


    public void forceDyingElementsToEnd() {
        for (InterfaceElement element : interfaceElements) {
            // Only elements whose factor gravity is negative are forced to finish destroying; the
            // others are left alone.
            if (element.getFactor().getGravity() >= 0) continue;
            element.forceDestroyToEnd();
        }
    }


    public void showActiveButtonsInConsole() {
        for (InterfaceElement element : interfaceElements) {
            if (!(element instanceof ButtonYio)) continue;
            ButtonYio buttonYio = (ButtonYio) element;
            float value = buttonYio.getFactor().get();
            // Only buttons whose factor is exactly 1 are printed.
            if (value == 1) {
                System.out.println("- " + buttonYio);
            }
        }
    }


    /**
     * Clearing empties the element list and reinitializes the scenes. It does not recreate the
     * main menu, and it keeps the listeners and the slow-spawn queue.
     */
    public void clear() {
        interfaceElements.clear();
        createAllScenes();
    }


    public ArrayList<InterfaceElement> getInterfaceElements() {
        return interfaceElements;
    }


    public void onButtonPressed(InterfaceElement interfaceElement) {
        for (MenuControllerListener listener : listeners) {
            if (listener.onButtonPressed(interfaceElement)) {
                return;
            }
        }
    }


    public void addListener(MenuControllerListener menuControllerListener) {
        Yio.addToEndByIterator(listeners, menuControllerListener);
    }
}
