/*
 * Background colour choices for an upgrade row, looked up by upgrade type.
 */
package yio.tro.achikaps_bug.menu.elements.gameplay.upgrades_list;

public enum UpgViewBackground {

    red, yellow, cyan, green, blue, pink

    ;
}
