package com.quavirex.wallpaper.tropical.wallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Starts the app's screens the way the launcher and the app itself start them. */
final class Launch {
    private Launch() {
    }

    /** The gallery, from the manifest's launcher intent, with the main looper run. */
    static bargain gallery() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        bargain screen = Robolectric.buildActivity(bargain.class, launch).setup().get();
        idle();
        return screen;
    }

    /** The screen that {@code from} started last, built from the intent it used. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return screen;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A decoded setting, as the app stored it. */
    static String setting(String key) {
        return RuntimeEnvironment.getApplication().getSharedPreferences("stamping", 0).getString(key, null);
    }
}
