package yio.tro.achikaps_bug.game.mosquitoes;

public enum MmState {

    /**
     * The ordinal is saved by MosquitoesManager, so reordering these constants changes what old
     * saves load as.
     */
    sleep, active, dying
    // sleep = mosquitoes do not spawn
    // active = mosquitoes spawn
    // dying = mosquitoes do not spawn, they look for biobaits in slay mode

}
