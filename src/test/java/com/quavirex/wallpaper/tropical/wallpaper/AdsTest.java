/*
 * Robolectric tests for AdManager as the gallery screen bargain and the after-action screen dandak
 * drive it. Each test launches through Launch with an ad rule placed in one vidyasagar slot. It
 * then checks the impression or click counts, the placement AdManager records as shown and the
 * "cocoa" value in the "stamping" preferences. Launch clears AdManager's static fields before
 * every start, so each launch begins from fresh static state. Main-looper idling is what moves
 * queued work forward; idleFor also moves the clock for delayed work.
 */
package com.quavirex.wallpaper.tropical.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * These are the same preferences Launch.setting reads. Its "cocoa" entry is compared with
     * settings after each ad step.
     */
    private final SharedPreferences stamping = RuntimeEnvironment.getApplication().getSharedPreferences("stamping", 0);

    @Test
    public void delayedLaunchAdShowsAfterTheDelayScreen() {
        // The rule becomes "5,500,5,0,1,1000,<kripal setting>,unit-1". With its 500 ms delay, the
        // ad is counted at launch but shown only after the delay screen returns.
        bargain screen = Launch.galleryWith(rules -> rules.vidyasagar21 = Launch.rule("kripal", "unit-1", 500)).get();
        String launch = Launch.setting("lynx");
        assertEquals(1, AdManager.getImpressionCount(screen, launch));
        assertEquals(1, AdManager.getImpressionCount(screen, Launch.setting("katrina")));
        // Before the delay screen returns, cocoa holds "regulated". It moves to "provence" only
        // once the result is delivered below.
        assertEquals(Launch.setting("regulated"), stamping.getString("cocoa", ""));

        // The gallery started sohan for a result. Building sohan from that same intent reproduces
        // what the system would start.
        ShadowActivity.IntentForResult delayed = shadowOf(screen).getNextStartedActivityForResult();
        sohan delay = Robolectric.buildActivity(sohan.class, delayed.intent).setup().get();
        // The content root's first child is the screen's own layout, and that layout's first child
        // is the text checked next.
        ViewGroup layout = (ViewGroup) ((ViewGroup) delay.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(Launch.setting("auditorium"), ((TextView) layout.getChildAt(0)).getText().toString());
        assertFalse(delay.isFinishing());
        // Advancing the clock by exactly the rule's 500 ms delay finishes the delay screen with
        // RESULT_OK.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(delay.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(delay).getResultCode());

        // The two activities were built separately, so the result is handed back to the gallery by
        // hand. That delivery is what shows the ad.
        shadowOf(screen).receiveResult(delayed.intent, Activity.RESULT_OK, shadowOf(delay).getResultIntent());
        assertEquals(Launch.setting("provence"), stamping.getString("cocoa", ""));
        assertEquals(launch, AdManager.shownPlacement);
    }

    @Test
    public void unityAndFacebookShowFromTheirLoadCallbacks() throws Exception {
        // The unit has the form id#placement. For this network, the counts that rise are click
        // counts, under both the "lynx" and "katrina" placements.
        bargain screen = Launch.galleryWith(rules -> rules.vidyasagar21 = Launch.rule("dinesh", "game-1#launch-video", 0)).get();
        assertEquals(1, AdManager.getClickCount(screen, Launch.setting("lynx")));
        assertEquals(1, AdManager.getClickCount(screen, Launch.setting("katrina")));

        Launch.galleryWith(rules -> rules.vidyasagar21 = Launch.rule("wisely", "fb-1", 0));
        // The interstitial sits in a private static field, so it is read by reflection. Once
        // shown, it reports that it is not loaded.
        Field slot = AdManager.class.getDeclaredField("fbInterstitial");
        slot.setAccessible(true);
        com.facebook.ads.InterstitialAd ad = (com.facebook.ads.InterstitialAd) slot.get(null);
        assertNotNull(ad);
        assertFalse("shown, so no longer loaded", ad.isAdLoaded());
    }

    @Test
    public void scrollingTheGalleryShowsThePreloadedAdAndReturningLoadsAnother() {
        // The rule goes in vidyasagar22, the slot behind the browse placement "inward". The ad is
        // preloaded, so isAdReady is true straight after launch.
        ActivityController<bargain> controller = Launch.galleryWith(rules -> rules.vidyasagar22 = Launch.rule("wisely", "fb-2", 0));
        bargain screen = controller.get();
        String browse = Launch.setting("inward");
        assertTrue(AdManager.isAdReady(screen));

        Gallery gallery = screen.findViewById(R.id.suburban);
        // Twenty getView calls over positions 0 to 2 stand in for scrolling. The preloaded ad is
        // shown once, so the impression count is 1 and nothing stays ready.
        for (int i = 0; i < 20; i++) {
            gallery.getAdapter().getView(i % 3, null, gallery);
        }

        assertEquals(1, AdManager.getImpressionCount(screen, browse));
        assertEquals(browse, AdManager.shownPlacement);
        assertEquals(Launch.setting("provence"), stamping.getString("cocoa", ""));
        assertFalse(AdManager.isAdReady(screen));

        // Pausing and resuming the gallery loads another ad. Idling lets that ad become ready, and
        // the gallery stays open.
        controller.pause().resume();
        Launch.idle();
        assertTrue(AdManager.isAdReady(screen));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void badRulesFailThroughTheErrorPathWithToastsOnlyWhileProposing() {
        // AdRule strips the one-space unit to nothing. With proposing on, the error toast on the
        // after-action screen ends with the "clyde" setting.
        assertTrue(toastOnDoneScreen(true, rules -> rules.vidyasagar31 = Launch.rule("kripal", " ", 0))
                .endsWith(Launch.setting("clyde")));
        // The same bad rule without proposing gives no toast at all, so the helper returns null.
        assertNull(toastOnDoneScreen(false, rules -> rules.vidyasagar31 = Launch.rule("kripal", " ", 0)));
        assertEquals(Launch.setting("reilly"),
                toastOnDoneScreen(true, rules -> rules.vidyasagar31 = Launch.rule("dinesh", "no-game-id", 0)));
        // The network name "nowhere" is not a known setting, and the vidyasagar32 slot still ends
        // in the "reilly" toast.
        assertEquals(Launch.setting("reilly"),
                toastOnDoneScreen(true, rules -> rules.vidyasagar32 = "5,0,5,0,1,1000,nowhere,unit-3"));
        // The sixth field "many" fails isNumeric, so AdRule takes the zero path and no placement
        // loads.
        Launch.galleryWith(rules -> rules.vidyasagar21 = "5,0,5,0,1,many," + Launch.setting("kripal") + ",unit-1");
        assertNull("a rule with text for a number loads nothing", AdManager.currentPlacement);
    }

    @Test
    public void unityLoadAdShowsAfterAReadyCheckAndAtOnceWhenAlreadyReady() {
        bargain screen = Launch.gallery();
        AdManager.setNetwork(Launch.setting("dinesh"));
        // With delay 0 the ad is not shown at once. A ready check is queued on the main looper, so
        // the click count rises only after idling.
        AdManager.loadAd("game-1#video", screen, 0L, "unity");
        assertFalse(AdManager.isAdReady(screen));
        Launch.idle();
        assertEquals(1, AdManager.getClickCount(screen, "unity"));

        // The ad is already ready on this second call, so it shows without any idling and the
        // count goes to 2.
        AdManager.loadAd("game-1#video", screen, 0L, "unity");
        assertEquals(2, AdManager.getClickCount(screen, "unity"));
    }

    @Test
    public void shouldShowAdFollowsInitialIntervalAndCap() {
        bargain screen = Launch.gallery();
        // A count of 3 is stored under the key "narrator" + "test" before the first call.
        stamping.edit().putLong("narrator" + "test", 3).commit();
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < 7; i++) {
            // Starting from the stored 3, seven calls with 2, 3 and 4 answer yes on the third and
            // sixth call only.
            shown.append(AdManager.shouldShowAd(screen, "test", 2L, 3L, 4L) ? 'y' : '-');
        }
        assertEquals("--y--y-", shown.toString());
        // This call uses the same key after those seven calls, so it starts from whatever count
        // they left behind.
        assertFalse(AdManager.shouldShowAd(screen, "test", 0L, 1L, 3L));
    }

    /** Launches with rules, opens the after-action screen through Set and gives the last toast. */
    private String toastOnDoneScreen(boolean proposing, Consumer<AdSettings> rules) {
        bargain screen = Launch.galleryWith(record -> {
            // Putting "educating" in wilde turns proposing on. Without it, the record keeps the
            // default "prudent".
            if (proposing) {
                record.wilde = Launch.setting("educating");
            }
            rules.accept(record);
        }).get();
        // Cleared after launch, so only toasts raised from the after-action screen are seen.
        ShadowToast.reset();
        screen.findViewById(R.id.issuing).performClick();
        Launch.next(screen, dandak.class);
        // Null when no toast was shown since the reset.
        return ShadowToast.getTextOfLatestToast();
    }
}
