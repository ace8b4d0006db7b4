/*
 * Lets an editor list the accepted mineral types and their limit, then read, write or clear the
 * requested amount of each type.
 */
package yio.tro.achikaps_bug.menu.elements.gameplay.edit_requests;

/**
 * Something whose mineral requests can be edited in an EditRequestsUiElement: a storage, the
 * building prices, a friendly entity.
 */
public interface RequestsHolderYio {

    int[] getAcceptedMineralTypes();


    int getMineralLimit();


    int getRequestByType(int mineralType);


    void setRequestByType(int mineralType, int value);


    void clearRequests();

}
