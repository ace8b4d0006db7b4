/*
 * Receives a chosen mineral type id and supplies the type ids it accepts.
 */
package yio.tro.achikaps_bug.menu.elements.gameplay;

public interface IMineralInfoReceiver {

    void onMineralTypeChosen(int id);

    int[] getAcceptedMineralTypesList();

}
