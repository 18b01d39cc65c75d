/*
 * Every test starts its screens through this helper. start resets the static state of AdManager
 * and UnityAds, runs AsyncTasks inline, builds the manifest's launcher activity and idles the main
 * looper. galleryWith launches once so the app stores its settings, then writes a newer record to
 * the database node and launches again while that record is there. setting reads values from
 * "stamping", so it returns null until a first launch has stored them.
 */
package com.quavirex.wallpaper.tropical.wallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.List;
import java.util.function.Consumer;

/** Starts the app's screens the way the launcher and the app itself start them. */
final class Launch {
    private Launch() {
    }

    /**
     * The gallery in a new process, from the manifest's launcher intent, with the main looper run.
     * Robolectric keeps the app's static state between tests, so a new process clears it here.
     */
    static bargain gallery() {
        return start().get();
    }

    private static ActivityController<bargain> start() {
        // These four statics start as "" and the rest of AdManager's statics as null, 0 or false.
        newProcess(AdManager.class, "unityGameId", "unityGameIdRemote", "unityPlacementId", "unityPlacementIdRemote");
        newProcess(com.unity3d.ads.UnityAds.class);
        // AsyncTasks run on the calling thread, so their work is done before the idle below
        // returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Context context = RuntimeEnvironment.getApplication();
        // This is the same intent the home screen uses, so the manifest's launcher activity is the
        // one built.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ActivityController<bargain> screen = Robolectric.buildActivity(bargain.class, launch).setup();
        idle();
        return screen;
    }

    /**
     * Installs the app, then launches it again after the database got a newer record: the
     * defaults as {@code rules} changes them. The database is emptied again afterwards.
     */
    static ActivityController<bargain> galleryWith(Consumer<AdSettings> rules) {
        // The first launch stores the settings read below. Without it, setting returns null and
        // Long.parseLong throws.
        gallery();
        DatabaseReference node = FirebaseDatabase.getInstance().getReference(setting("youth") + setting("vyomakesh"));
        // The version is one above the "foregoing" setting, the default version; for example, 3
        // becomes 4.
        SettingsRecord record = record(Long.parseLong(setting("foregoing")) + 1, setting("prudent"));
        rules.accept(record.creed);
        // The record is written before start, so the second launch reads it.
        node.setValue(record);
        try {
            return start();
        } finally {
            // Runs even if start throws. By then the launch has already read the record, and later
            // tests see an empty node.
            node.setValue(null);
        }
    }

    /** A record like the defaults, but with no vidyasagar rules. */
    static SettingsRecord record(long version, String wilde) {
        // The vidyasagar fields are never set here, so they keep whatever AdSettings gives them on
        // construction.
        SettingsRecord record = new SettingsRecord();
        record.cemetery = version;
        record.creed = new AdSettings();
        record.creed.admin = Long.parseLong(setting("turquoise"));
        record.creed.blades = Long.parseLong(setting("amusing"));
        record.creed.analogy = Long.parseLong(setting("pathin"));
        record.creed.raise = Long.parseLong(setting("biol"));
        record.creed.quality = setting("iris");
        record.creed.janak = setting("valves");
        record.creed.jayendra = setting("manendra");
        record.creed.wilde = wilde;
        return record;
    }

    /** An ad rule that passes at once: "limit,delay,clicks,initial,interval,cap,network,unit". */
    static String rule(String networkSetting, String unit, long delay) {
        // rule("kripal", "unit-1", 500) gives "5,500,5,0,1,1000,<kripal setting>,unit-1". That is
        // limit 5, delay 500, clicks 5, initial 0, interval 1 and cap 1000.
        return "5," + delay + ",5,0,1,1000," + setting(networkSetting) + "," + unit;
    }

    /** The screen that {@code from} started last, built from the intent it used. */
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Throws AssertionError if nothing was started, the intent has no component, or it names
        // another class.
        if (intent == null || intent.getComponent() == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        idle();
        return screen;
    }

    /** Static fields back to their start: the named ones to "", the rest to null, 0 or false. */
    private static void newProcess(Class<?> type, String... emptyStrings) {
        try {
            for (Field field : type.getDeclaredFields()) {
                // Instance fields and synthetic fields are left alone.
                if (!Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                Object value = field.get(null);
                // A final collection cannot be replaced, so it is emptied in place. Other final
                // fields keep their values.
                if (value instanceof Collection && Modifier.isFinal(field.getModifiers())) {
                    ((Collection<?>) value).clear();
                } else if (!Modifier.isFinal(field.getModifiers())) {
                    boolean empty = List.of(emptyStrings).contains(field.getName());
                    // Listed names get "", boolean fields get false and int fields get 0; every
                    // other type gets null.
                    field.set(null, empty ? "" : field.getType() == boolean.class ? Boolean.FALSE
                            : field.getType() == int.class ? Integer.valueOf(0) : null);
                }
            }
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    static void idle() {
        // Runs only tasks that are due now. Delayed ones need idleFor, as the delay-screen test
        // uses.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** A decoded setting, as the app stored it. */
    static String setting(String key) {
        // Null when the key was never stored.
        return RuntimeEnvironment.getApplication().getSharedPreferences("stamping", 0).getString(key, null);
    }
}
