/*
 * Subclasses build their elements in create and must supply hide, and each hide here destroys its
 * own block of ids.
 */
package yio.tro.achikaps_bug.menu.scenes.gameplay;

import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.elements.ButtonYio;
import yio.tro.achikaps_bug.menu.scenes.SceneYio;

/**
 * Base for scenes shown over the current screen: create adds elements without clearing the
 * others, and hide removes only this scene's elements.
 */
public abstract class ModalSceneYio extends SceneYio {


    /**
     * An invisible button over the whole screen. A tap outside the scene's own elements runs the
     * reaction.
     */
    protected ButtonYio createCloseButton(int id, Reaction reaction) {
        // Covers the full screen with no text; with setRenderable(false) it is not drawn but still
        // gets the reaction.
        ButtonYio closeButton = buttonFactory.getButton(generateRectangle(0, 0, 1, 1), id, null);
        closeButton.setReaction(reaction);
        closeButton.setAnimation(2);
        closeButton.setRenderable(false);
        return closeButton;
    }


    public abstract void hide();
}
