/*
 * Compile-time constant flag, fixed to true here.
 */
package yio.tro.achikaps_bug;

public class PaidStatus {

    public static final boolean PRO_VERSION = true;

}
