/*
 * Shows the UdavElement over the whole screen, with a single back button to the debug tests. The
 * element is created and added to the scene only on the first create of an instance. Every create
 * shows it and then lifts the back button and its arrow above it.
 */
package yio.tro.achikaps_bug.menu.scenes;

import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.elements.ButtonYio;
import yio.tro.achikaps_bug.menu.elements.udav.UdavElement;

/**
 * Full-screen four-colour skirmish, opened from the debug tests. The element is built once; each
 * create starts a new game through its appear.
 */
public class SceneUdavScreen extends SceneYio {

    private UdavElement udavElement;


    public SceneUdavScreen() {
        udavElement = null;
    }


    @Override
    public void create() {
        beginMenuCreation();
        yioGdxGame.beginBackgroundChange(0);

        // Must come before appear, since on the first create udavElement is still null.
        checkToInitUdavElement();
        udavElement.appear();
        forceToTop(udavElement);

        // The element covers the screen and takes touches first, so the back button and its arrow
        // are moved above it.
        ButtonYio backButton = spawnBackButton(1540, Reaction.rbDebugTestsMenu);
        forceToTop(backButton);
        // The arrow is found by an id formed from the back button's 1540; when no button has that
        // id, only the back button is lifted.
        ButtonYio arrow = getButtonById(317263313 + 1540);
        if (arrow != null) forceToTop(arrow);

        endMenuCreation();
    }


    private void checkToInitUdavElement() {
        if (udavElement != null) return;
        udavElement = new UdavElement(1541);
        menuControllerYio.addElementToScene(udavElement);
    }
}
