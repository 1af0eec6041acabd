// Stand-in for the ad SDK (not served by any registry here): no ad is ever on screen, so the back
// key keeps its usual meaning.
package com.xzbdf.xz;

public class XZBManager {
    public static boolean inspect() {
        return false;
    }

    public static boolean onBackPress() {
        return false;
    }
}
