/*
 * Tests how a launch reconciles the database node with the cached settings in "stamping". There,
 * "binds" holds the cached version and "desperate" holds the Gson JSON of the AdSettings. The
 * tests cover a first install, a newer record, a record at version 999, being offline, and a
 * record without ad rules. They check which record is applied through the "proposing" and "eager"
 * flags and the ad counts. Each test writes to the node before relaunching, and the node is
 * emptied after each test.
 */
package com.quavirex.wallpaper.tropical.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.widget.Gallery;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each test installs the app, then sets the database and the cache for the next launch. */
@RunWith(RobolectricTestRunner.class)
public class RemoteSettingsTest {
    private final Gson gson = new Gson();
    private SharedPreferences stamping;
    private DatabaseReference node;
    private long defaultVersion;

    @Before
    public void install() {
        Launch.gallery();
        stamping = RuntimeEnvironment.getApplication().getSharedPreferences("stamping", 0);
        node = FirebaseDatabase.getInstance().getReference(Launch.setting("youth") + Launch.setting("vyomakesh"));
        // The default version; newer records in these tests use one above it.
        defaultVersion = Long.parseLong(Launch.setting("foregoing"));
    }

    @After
    public void emptyTheDatabase() {
        // Clears what a test wrote, so the next test starts with an empty node.
        node.setValue(null);
    }

    @Test
    public void firstLaunchWritesTheDefaultsToAnEmptyDatabase() {
        // Empties both the database and the preferences, as on a first install.
        node.setValue(null);
        stamping.edit().clear().commit();

        Launch.gallery();

        SettingsRecord remote = read();
        // Both the node and "binds" get the default version, and the cached JSON matches the
        // remote AdSettings exactly.
        assertEquals(defaultVersion, remote.cemetery);
        assertEquals(defaultVersion, stamping.getLong("binds", 0));
        assertEquals(stamping.getString("desperate", ""), gson.toJson(remote.creed));
        assertEquals(Launch.setting("prudent"), remote.creed.wilde);
        assertEquals(Long.parseLong(Launch.setting("turquoise")), remote.creed.admin);
    }

    @Test
    public void newerRecordIsCopiedToTheCacheAndApplied() {
        SettingsRecord record = Launch.record(defaultVersion + 1, Launch.setting("educating"));
        // One above the default, with "educating" in wilde. After launch it is cached under the
        // new version and sets proposing.
        node.setValue(record);

        Launch.gallery();

        assertEquals(defaultVersion + 1, stamping.getLong("binds", 0));
        assertEquals(gson.toJson(record.creed), stamping.getString("desperate", ""));
        assertTrue(stamping.getBoolean("proposing", false));
    }

    @Test
    public void newerRecordsLaunchAdRuleLoadsAndShowsTheAd() {
        bargain screen = Launch.galleryWith(rules -> rules.vidyasagar21 = Launch.rule("kripal", "unit-1", 0)).get();

        assertEquals(1, AdManager.getImpressionCount(screen, Launch.setting("lynx")));
        assertEquals(Launch.setting("provence"), stamping.getString("cocoa", ""));
    }

    @Test
    public void version999KeepsACacheAtTheDefaultVersion() {
        String cache = stamping.getString("desperate", "");
        // A record at version 999 leaves the cache, "binds" and proposing as they were at the
        // default.
        node.setValue(Launch.record(999, Launch.setting("educating")));

        Launch.gallery();

        assertEquals(cache, stamping.getString("desperate", ""));
        assertEquals(defaultVersion, stamping.getLong("binds", 0));
        assertFalse(stamping.getBoolean("proposing", false));
    }

    @Test
    public void offlineUsesTheCacheOnlyAtTheDefaultVersionOrAbove() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the newer record in the database is not applied. The cached JSON
        // decides instead.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        node.setValue(Launch.record(defaultVersion + 1, Launch.setting("prudent")));
        String debugRecord = gson.toJson(Launch.record(0, Launch.setting("educating")).creed);

        // "binds" equals the default version exactly, so the cached record with "educating" is
        // used and proposing is on.
        stamping.edit().putString("desperate", debugRecord).putLong("binds", defaultVersion).commit();
        Launch.gallery();
        assertTrue(stamping.getBoolean("proposing", false));
        assertEquals(debugRecord, stamping.getString("desperate", ""));

        // One below the default, so the cache is not used and proposing stays off.
        stamping.edit().putLong("binds", defaultVersion - 1).commit();
        Launch.gallery();
        assertFalse(stamping.getBoolean("proposing", false));
    }

    @Test
    public void recordWithoutAdRulesRunsWithNoAds() {
        node.setValue(Launch.record(defaultVersion + 1, Launch.setting("prudent")));

        bargain screen = Launch.gallery();
        ((Gallery) screen.findViewById(R.id.suburban)).setSelection(2);
        Launch.idle();

        assertEquals(defaultVersion + 1, stamping.getLong("binds", 0));
        assertTrue(stamping.getBoolean("eager", false));
        assertEquals(0, AdManager.getImpressionCount(screen, Launch.setting("katrina")));
    }

    private SettingsRecord read() {
        // A one-element array lets the anonymous listener hand back its value.
        SettingsRecord[] value = new SettingsRecord[1];
        node.addListenerForSingleValueEvent(new com.google.firebase.database.ValueEventListener() {
            @Override
            public void onDataChange(com.google.firebase.database.DataSnapshot dataSnapshot) {
                value[0] = dataSnapshot.getValue(SettingsRecord.class);
            }

            @Override
            public void onCancelled(com.google.firebase.database.DatabaseError databaseError) {
            }
        });
        // The callback arrives through the main looper here; if it does not, value[0] stays null.
        Launch.idle();
        return value[0];
    }
}
