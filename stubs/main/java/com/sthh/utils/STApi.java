// Stand-in for com.sthh.utils.STApi, a third-party analytics and overlay SDK that no registry serves.
// AndroidLauncher calls these three hooks on its lifecycle; the stand-in has no service to report to.
package com.sthh.utils;

import android.app.Activity;

public class STApi {

    public static void onCreate(Activity activity) {
    }


    public static void onResume(Activity activity) {
    }


    public static void onPause(Activity activity) {
    }
}
