/*
 * Base class for menu scenes. Each scene object joins a static registry when it is constructed.
 * updateAllScenes hands the menu controller's shared helpers to every registered scene and then
 * runs that scene's one-time initialization. Subclasses build their elements in create, using the
 * helpers below to size rectangles as fractions of the screen, reorder elements and destroy
 * elements by id. onGeneralInitialization empties the registry, so scenes must be built again
 * after it is called.
 */
package yio.tro.achikaps_bug.menu.scenes;

import com.badlogic.gdx.Gdx;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.StringTokenizer;

import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.YioGdxGame;
import yio.tro.achikaps_bug.menu.ButtonFactory;
import yio.tro.achikaps_bug.menu.ButtonRenderer;
import yio.tro.achikaps_bug.menu.LanguagesManager;
import yio.tro.achikaps_bug.menu.MenuControllerYio;
import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.elements.ButtonYio;
import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;

public abstract class SceneYio {

    protected MenuControllerYio menuControllerYio;
    protected YioGdxGame yioGdxGame;
    /**
     * Makes initialization run once per scene object, however often updateAllScenes is called.
     */
    boolean initialized;
    private ArrayList<InterfaceElement> tempList;
    /**
     * Set by showEveryIndexInConsole on the scene that calls it, so that scene skips its own
     * create in that loop.
     */
    boolean flag;
    protected LanguagesManager languagesManager;
    protected ButtonFactory buttonFactory;
    protected ButtonRenderer buttonRenderer;
    /**
     * Registry shared by all scenes. It stays null until a scene is first constructed after
     * onGeneralInitialization.
     */
    static ArrayList<SceneYio> sceneList;


    public SceneYio() {
        initialized = false;
        if (sceneList == null) {
            sceneList = new ArrayList<>();
        }
        Yio.addByIterator(sceneList, this);
    }


    // GENERAL METHODS SECTION

    public static void onGeneralInitialization(){
        // Scenes built before this call are forgotten; the next constructor starts a fresh list.
        sceneList = null;
    }


    protected void initialization() {
        // tempList exists only after this runs, so forceElementsToTop needs updateAllScenes to
        // have reached the scene first.
        tempList = new ArrayList<>();
    }


    /**
     * updateAllScenes calls this after updateLinks, so initialization already sees the controller
     * references.
     */
    private void checkToInitialize() {
        if (initialized) return;
        initialized = true;
        initialization();
    }  // end checkToInitialize method


    // GENERAL ABSTRACT METHODS SECTION

    public abstract void create();




    // TRANSITION SECTION

    public static void updateAllScenes(MenuControllerYio menuControllerYio){
        // Needs sceneList to be non-null, meaning at least one scene was constructed since
        // onGeneralInitialization.
        for (SceneYio sceneYio : sceneList){
            sceneYio.updateLinks(menuControllerYio);
            sceneYio.checkToInitialize();
        }
    }


    public void updateLinks(MenuControllerYio menuControllerYio){
        this.menuControllerYio = menuControllerYio;
        yioGdxGame = menuControllerYio.yioGdxGame;
        buttonFactory = menuControllerYio.buttonFactory;
        languagesManager = menuControllerYio.languagesManager;
        buttonRenderer = menuControllerYio.buttonRenderer;
    }


    /**
     * Builds an outer button at 5% from the left and 90% up the screen, 40% wide and 7% high. A
     * non-touchable arrow button is centred inside it: its horizontal centre is 0.05 + 0.4 / 2 =
     * 0.25 of the width, and its left edge is shifted back by half of arrowSize.
     */
    protected ButtonYio spawnBackButton(int id, Reaction reaction){
        double x = 0.05;
        double y = 0.9;
        double width = 0.4;
        double height = 0.07;
        ButtonYio buttonYio = buttonFactory.getButton(generateRectangle(x, y, width, height), id, null);
        loadButtonOnce(buttonYio, "menu/back_icon.png");
        buttonYio.setAnimation(1);
        buttonYio.setReaction(reaction);
        // Widens the touch area by 5% of the screen height, for example 54 px on a 1080 px tall
        // screen.
        buttonYio.setTouchOffset(0.05f * Gdx.graphics.getHeight());
        buttonYio.tagAsBackButton();

        double arrowSize = GraphicsYio.convertToWidth(0.07);

        // Adding the fixed offset to id gives the arrow its own id, separate from the outer
        // button's.
        ButtonYio internalButton = buttonFactory.getButton(
                generateSquare(
                        x + width / 2 - arrowSize / 2,
                        y + height / 2 - GraphicsYio.convertToHeight(arrowSize) / 2,
                        arrowSize
                ),
                317263313 + id,
                null
        );
        loadButtonOnce(internalButton, "menu/arrow.png");
        internalButton.setShadow(false);
        internalButton.setSolidOnTouch(false);
        internalButton.setBorder(false);
        internalButton.setAnimation(1);
        internalButton.setTouchable(false);
        internalButton.setSelectable(false);
        internalButton.setReaction(Reaction.rbNothing);

        // Re-adds the arrow after its parent, so it is not left beneath the outer button.
        forceToTop(internalButton);
        buttonYio.setInternalButton(internalButton);

        return buttonYio;
    }


    protected void loadButtonOnce(ButtonYio buttonYio, String buttonTexturePath){
        // Skips elements that are already rendered, so building the scene again reuses the loaded
        // texture.
        if (!buttonYio.notRendered()) return;
        buttonYio.loadTexture(buttonTexturePath);
    }


    InterfaceElement getElementById(int id){
        return menuControllerYio.getElementById(id);
    }


    protected ButtonYio getButtonById(int id) {
        return menuControllerYio.getButtonById(id);
    }


    /**
     * Scales screen fractions to pixels. For example, x = 0.5 on a 1080 px wide screen gives 540.
     */
    public static RectangleYio generateRectangle(double x, double y, double width, double height) {
        return new RectangleYio(
                Gdx.graphics.getWidth() * x,
                Gdx.graphics.getHeight() * y,
                Gdx.graphics.getWidth() * width,
                Gdx.graphics.getHeight() * height
        );
    }


    /**
     * The side is passed through GraphicsYio.convertToHeight, the same conversion the back arrow
     * uses for its vertical centring.
     */
    public static RectangleYio generateSquare(double x, double y, double size) {
        return generateRectangle(x, y, size, GraphicsYio.convertToHeight(size));
    }


    protected void beginMenuCreation() {
        for (InterfaceElement interfaceElement : menuControllerYio.getInterfaceElements()) {
            interfaceElement.destroy();
        }

        if (yioGdxGame.gameView != null) {
            yioGdxGame.gameView.destroy();
        }
    }


    /**
     * Debug helper. It creates every other registered scene and prints any exception instead of
     * stopping. It then sorts all elements by ascending id, prints each id and suggests the next
     * free block, before closing the application.
     */
    protected void showEveryIndexInConsole() {
        flag = true;
        for (SceneYio sceneYio : sceneList) {
            if (!sceneYio.flag) {
                System.out.println("Creating scene: " + sceneYio.getClass().getSimpleName());
                try {
                    sceneYio.create();
                } catch (Exception e) {
                    System.out.println("Having some problems with this scene: " + e.getLocalizedMessage());
                }
            }
        }

        Collections.sort(menuControllerYio.getInterfaceElements(), new Comparator<InterfaceElement>() {
            @Override
            public int compare(InterfaceElement lhs, InterfaceElement rhs) {
                return lhs.id - rhs.id;
            }
        });

        for (InterfaceElement element : menuControllerYio.getInterfaceElements()) {
            System.out.println("id: " + element.id);
        }

        // Walks backward over the ascending list, so the first match is the largest id no greater
        // than 1000. That id is rounded up to the next multiple of ten strictly above it: 347
        // gives 350, and 350 gives 360.
        for (int i = menuControllerYio.getInterfaceElements().size() - 1; i >= 0; i--) {
            InterfaceElement element = menuControllerYio.getInterfaceElements().get(i);
            if (element.id <= 1000) {
                int recommendation = element.id + 1;
                while (recommendation % 10 != 0) {
                    recommendation++;
                }
                System.out.println("");
                System.out.println("Recommended id: " + recommendation);
                break;
            }
        }

        Gdx.app.exit();
    }


	protected void endMenuCreation() {
    }


    /**
     * Returns false, so forceElementsToTop does nothing unless a subclass overrides this filter.
     */
    protected boolean filterElement(InterfaceElement el) {

        return false;
    }


    public void forceElementsToTop() {
        // Matches are gathered first, so the controller's element collection is not changed while
        // it is being iterated.
        tempList.clear();
        for (InterfaceElement el : menuControllerYio.getInterfaceElements()) {
            if (filterElement(el)) {
                tempList.add(el);
            }
        }

        for (InterfaceElement el : tempList) {
            forceToTop(el);
        }
    }


    protected void forceToTop(InterfaceElement element) {
        menuControllerYio.removeElementFromScene(element);
        menuControllerYio.addElementToScene(element);
    }


    /**
     * Adds the text and then `times` lines of a single space, before rendering once. A button that
     * is already rendered is left untouched.
     */
    protected void renderTextAndSomeEmptyLines(ButtonYio buttonYio, String text, int times){
        if (!buttonYio.notRendered()) return;

        buttonYio.addTextLine(text);

        for (int i = 0; i < times; i++){
            buttonYio.addTextLine(" ");
        }

        buttonRenderer.renderButton(buttonYio);
    }


    /**
     * Splits on '#'. StringTokenizer drops empty tokens, so "a##b" gives [a, b] and an empty
     * string gives an empty list.
     */
    public static ArrayList<String> convertStringToArray(String str) {
        ArrayList<String> arrayList = new ArrayList<>();
        StringTokenizer st = new StringTokenizer(str, "#");
        while (st.hasMoreTokens()) {
            arrayList.add(st.nextToken());
        }
        return arrayList;
    }


    /**
     * Destroys ten consecutive ids, for example 40 to 49, which matches the blocks of ten
     * suggested by showEveryIndexInConsole.
     */
    protected void destroyByIndex(int index){
        destroyByIndex(index, index + 9);
    }


    protected void destroyByIndex(int fromIndex, int toIndex){
        InterfaceElement element;
        // Both bounds are inclusive, and ids with no element are skipped.
        for (int i = fromIndex; i <= toIndex; i++){
            element = menuControllerYio.getElementById(i);
            if (element == null) continue;
            element.destroy();
        }
    }


    protected void destroyIfNotNull(InterfaceElement element){
        if (element == null) return;
        element.destroy();
    }
}
