/*
 * Stand-in for Smaato's SDK, not the real SDK: init() takes the app and its publisher id. From then
 * on the SDK follows the app's activities, so that a full-screen ad shown without an activity
 * opens over the one last resumed (an activity already resumed before init() is only seen at its
 * next resume).
 */
package com.smaato.sdk.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class SmaatoSdk {
    /** The network name the stand-in ads show and standin.StandInAds.failNextLoad takes. */
    public static final String NETWORK = "Smaato";

    private static String publisherId;
    private static Application application;
    private static Activity resumedActivity;

    private SmaatoSdk() {
    }

    public static synchronized void init(Application application, String publisherId) {
        SmaatoSdk.publisherId = publisherId;
        if (SmaatoSdk.application == application) return;
        SmaatoSdk.application = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                resumedActivity = activity;
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (resumedActivity == activity) resumedActivity = null;
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /** The stand-in's own: the activity last resumed since init(), or null. */
    public static Activity resumedActivity() {
        return resumedActivity;
    }
}
