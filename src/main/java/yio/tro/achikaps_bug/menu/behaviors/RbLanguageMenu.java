/*
 * Opens the language selection scene by creating it; nothing else happens.
 */
package yio.tro.achikaps_bug.menu.behaviors;

import yio.tro.achikaps_bug.menu.scenes.Scenes;

public class RbLanguageMenu extends Reaction{
    @Override
    protected void reaction() {
        Scenes.languages.create();
    }
}
