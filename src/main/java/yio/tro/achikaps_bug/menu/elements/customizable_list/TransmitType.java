/*
 * The three transmitter contacts; each constant's name doubles as a language key.
 */
package yio.tro.achikaps_bug.menu.elements.customizable_list;

public enum TransmitType {

    mysterious_entity,
    friendly_base,
    enemy_base
}
