/*
 * Tests the screen dandak that the gallery's Set button (R.id.issuing) opens. They cover its
 * rating button odbc, its pairs and overview buttons, and how it reacts to resume. They also check
 * how counters in the "stamping" preferences ("viral", "appointed") change what later visits show.
 * Every visit goes through afterSet, so each one clicks Set on a gallery and builds the screen
 * that click started.
 */
package com.quavirex.wallpaper.tropical.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AfterActionTest {
    private final SharedPreferences stamping = RuntimeEnvironment.getApplication().getSharedPreferences("stamping", 0);
    private final String packageName = RuntimeEnvironment.getApplication().getPackageName();

    @Test
    public void ratingOpensTheStoreOnceThenTheGalleryAndIsNotAskedAgain() {
        // On a first visit, before any rating, the launch view is visible and the two texts show
        // their first-visit settings.
        dandak done = afterSet(Launch.gallery()).get();
        assertEquals(View.VISIBLE, done.findViewById(R.id.launch).getVisibility());
        assertEquals(Launch.setting("umbrella"), Launch.text(done, R.id.levine));
        assertEquals(Launch.setting("intekhab"), Launch.text(done, R.id.lantern));

        // The first click opens the store page by ACTION_VIEW on setting "spots" plus the package
        // name, and sets "viral" to 1.
        done.findViewById(R.id.odbc).performClick();
        Intent store = shadowOf(done).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse(Launch.setting("spots") + packageName), store.getData());
        assertEquals(1, stamping.getLong("viral", 0));

        // With "viral" already set, the same button opens the gallery instead of the store.
        done.findViewById(R.id.odbc).performClick();
        Launch.next(done, bargain.class);
        // After rating, a later visit hides launch and shows "careers". The katrina count stays 0
        // even though a launch rule is set.
        dandak later = afterSet(Launch.galleryWith(rules -> rules.vidyasagar21 = Launch.rule("kripal", "unit-1", 0)).get()).get();
        assertEquals(View.GONE, later.findViewById(R.id.launch).getVisibility());
        assertEquals(Launch.setting("careers"), Launch.text(later, R.id.levine));
        assertEquals(0, AdManager.getImpressionCount(later, Launch.setting("katrina")));
    }

    @Test
    public void storeAppIsPreferredWhenItResolves() {
        // This store entry is registered for the exact ACTION_VIEW intent on setting "trout" plus
        // the package name. Because it resolves, the click targets that app's package.
        ResolveInfo storeApp = new ResolveInfo();
        storeApp.activityInfo = new ActivityInfo();
        dandak done = afterSet(Launch.gallery()).get();
        storeApp.activityInfo.name = "StoreActivity";
        storeApp.activityInfo.packageName = Launch.setting("running");
        storeApp.activityInfo.applicationInfo = new ApplicationInfo();
        storeApp.activityInfo.applicationInfo.packageName = Launch.setting("running");
        Uri page = Uri.parse(Launch.setting("trout") + packageName);
        shadowOf(done.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, page), storeApp);

        done.findViewById(R.id.odbc).performClick();

        Intent store = shadowOf(done).getNextStartedActivity();
        assertEquals(page, store.getData());
        assertEquals(Launch.setting("running"), store.getComponent().getPackageName());
    }

    @Test
    public void productPageUnderTheJanakRuleThenResumeFinishes() {
        // The janak rule is set to "scored". The first click's store intent is taken and ignored,
        // so the second click is the one checked.
        ActivityController<dandak> controller = afterSet(Launch.galleryWith(rules -> rules.janak = Launch.setting("scored")).get());
        dandak done = controller.get();
        done.findViewById(R.id.odbc).performClick();
        shadowOf(done).getNextStartedActivity();

        done.findViewById(R.id.odbc).performClick();

        // The second click opens setting "enemies" plus setting "manendra" as a new task and sets
        // cocoa to "patients". Resuming afterwards finishes the screen.
        Intent product = shadowOf(done).getNextStartedActivity();
        assertEquals(Uri.parse(Launch.setting("enemies") + Launch.setting("manendra")), product.getData());
        assertTrue((product.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(Launch.setting("patients"), stamping.getString("cocoa", ""));
        controller.pause().resume();
        assertTrue(done.isFinishing());
    }

    @Test
    public void pairsShowsThePreloadedAdAfterWhichTheScreenStaysElsePairsCloses() {
        // The ad rule goes in vidyasagar32, behind the "kristen" placement. It is preloaded on
        // arrival, so pairs can show it at once.
        ActivityController<dandak> controller = afterSet(Launch.galleryWith(rules -> rules.vidyasagar32 = Launch.rule("kripal", "unit-3", 0)).get());
        dandak done = controller.get();
        String leave = Launch.setting("kristen");

        done.findViewById(R.id.pairs).performClick();
        assertEquals(1, AdManager.getImpressionCount(done, leave));
        assertEquals(leave, AdManager.shownPlacement);
        // After the ad the screen stays open, even across pause and resume.
        assertFalse(done.isFinishing());
        controller.pause().resume();
        assertFalse(done.isFinishing());

        // With no ad rule, pairs just closes the screen.
        dandak withoutRules = afterSet(Launch.gallery()).get();
        withoutRules.findViewById(R.id.pairs).performClick();
        assertTrue(withoutRules.isFinishing());
    }

    @Test
    public void resumeStaysAndOverviewCloses() {
        // A pause and resume alone leaves the screen open; only the overview click below closes
        // it.
        ActivityController<dandak> controller = afterSet(Launch.gallery());
        controller.pause().resume();
        assertFalse(controller.get().isFinishing());

        controller.get().findViewById(R.id.overview).performClick();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void secondButtonIsHiddenAfterMoreActionsThanTheRuleAllows() {
        // Three visits from the same gallery. Pairs is visible on the first and gone on the third,
        // and "appointed" ends at 1.
        bargain screen = Launch.gallery();
        assertEquals(View.VISIBLE, afterSet(screen).get().findViewById(R.id.pairs).getVisibility());
        afterSet(screen);
        assertEquals(View.GONE, afterSet(screen).get().findViewById(R.id.pairs).getVisibility());
        assertEquals(1, stamping.getLong("appointed", 0));
    }

    /**
     * Clicks Set on the given gallery and builds the dandak that click started. Each call makes a
     * new instance.
     */
    private static ActivityController<dandak> afterSet(bargain screen) {
        screen.findViewById(R.id.issuing).performClick();
        return Launch.next(screen, dandak.class);
    }
}
