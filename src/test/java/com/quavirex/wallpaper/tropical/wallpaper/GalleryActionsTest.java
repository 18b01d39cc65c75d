/*
 * Tests what the gallery screen does with the selected image. Selecting an item replaces the
 * preview bitmap, and Set makes it the system wallpaper. Save asks for storage permission, then
 * copies the raw image to Downloads and records it with the content resolver. Share writes a PNG
 * to the cache and sends it through a content URI in a chooser. Permission answers are fed back
 * through the activity's result path, just as the system does it, so denied requests can be
 * checked to write nothing and start nothing.
 */
package com.quavirex.wallpaper.tropical.wallpaper;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GalleryActionsTest {
    /**
     * These are the top-left pixel colours the tests expect from the first and second gallery
     * images.
     */
    private static final int PALM = Color.rgb(46, 139, 87);
    private static final int LAGOON = Color.rgb(30, 144, 255);

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A fresh gallery is launched before each test, so the first item is selected at the start.
     */
    private bargain screen;

    @Before
    public void launch() {
        screen = Launch.gallery();
    }

    @Test
    public void selectingAnotherItemReplacesThePreview() {
        Bitmap first = preview();
        ((Gallery) screen.findViewById(R.id.suburban)).setSelection(1);
        Launch.idle();
        Bitmap second = preview();
        // A new bitmap object was set, rather than the old one being redrawn.
        assertNotSame(first, second);
        assertEquals(PALM, first.getPixel(0, 0));
        assertEquals(LAGOON, second.getPixel(0, 0));
    }

    @Test
    public void setMakesTheSelectedImageTheWallpaper() {
        screen.findViewById(R.id.issuing).performClick();

        // The shadow WallpaperManager keeps the bitmap that was set for the system flag.
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(PALM, wallpaper.getPixel(0, 0));
        dandak done = Launch.next(screen, dandak.class).get();
        assertEquals(Launch.setting("luck"), Launch.text(done, R.id.pravar));
        // Guards the equality above: setting returns null for a missing key, and isEmpty would
        // then throw.
        assertFalse(Launch.setting("luck").isEmpty());
    }

    @Test
    public void saveAsksForPermissionThenCopiesTheImageToDownloadsAndSavingAgainReplacesIt() throws Exception {
        // The first click only starts the permission prompt; nothing is written until the answer
        // arrives.
        screen.findViewById(R.id.gamble).performClick();
        ShadowActivity.PermissionsRequest request = permissionAsked();
        assertTrue(List.of(request.requestedPermissions).contains(WRITE_EXTERNAL_STORAGE));
        String name = Launch.setting("stainless") + "_palm.png";
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name);
        assertFalse(saved.exists());

        // The grants are recorded before the answer, so any permission check the activity makes
        // after the result also passes.
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
        answer(request, PackageManager.PERMISSION_GRANTED);

        byte[] palm;
        try (InputStream image = app.getResources().openRawResource(R.drawable.palm)) {
            palm = image.readAllBytes();
        }
        // The file is a byte-for-byte copy of the raw resource, not a re-encoded bitmap.
        assertArrayEquals(palm, Files.readAllBytes(saved.toPath()));
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(app.getContentResolver()).getInsertStatements();
        assertEquals(1, inserts.size());
        ContentValues row = inserts.get(0).getContentValues();
        assertEquals(saved.getAbsolutePath(), row.getAsString("_data"));
        assertEquals("image/*", row.getAsString("mime_type"));
        assertTrue(row.getAsLong("date_added") > 0);
        dandak done = Launch.next(screen, dandak.class).get();
        assertEquals(Launch.setting("annotation") + name, Launch.text(done, R.id.pravar));

        // The permission is already granted, so a second save writes at once to the same name, and
        // the contents match again.
        screen.findViewById(R.id.gamble).performClick();
        assertArrayEquals(palm, Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void shareSendsThePngThroughTheFileProvider() throws Exception {
        // The permission is granted beforehand, so the click goes straight to the chooser with no
        // prompt to answer.
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        screen.findViewById(R.id.flawed).performClick();

        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Launch.setting("vijayanatha"), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        Uri uri = send.getData();
        // The share URI is a content URI whose authority is the package name. The same URI is sent
        // as data and as EXTRA_STREAM.
        assertEquals("content", uri.getScheme());
        assertEquals(app.getPackageName(), uri.getAuthority());
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM));
        File cached = new File(app.getCacheDir(), "images/image.png");
        assertEquals(PALM, BitmapFactory.decodeFile(cached.getPath()).getPixel(0, 0));
    }

    @Test
    public void refusedPermissionWritesNothing() {
        // Each button is clicked and its request denied in turn.
        for (int button : new int[] {R.id.gamble, R.id.flawed}) {
            screen.findViewById(button).performClick();
            answer(permissionAsked(), PackageManager.PERMISSION_DENIED);
        }

        assertFalse(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                Launch.setting("stainless") + "_palm.png").exists());
        assertFalse(new File(app.getCacheDir(), "images").exists());
        assertTrue(shadowOf(app.getContentResolver()).getInsertStatements().isEmpty());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /** The permission request that the last click made; its prompt is taken off the started screens. */
    private ShadowActivity.PermissionsRequest permissionAsked() {
        // Fails if the last click started anything other than the permission prompt.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(screen).getNextStartedActivity().getAction());
        return shadowOf(screen).getLastRequestedPermission();
    }

    /** Answers a permission request the way the system delivers it to the activity. */
    private void answer(ShadowActivity.PermissionsRequest request, int result) {
        // Every requested permission gets the same result.
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, result);
        Intent answer = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        // Sent under the requestPermissions "who" string, so the activity receives it as a
        // permission result, not as an ordinary activity result.
        shadowOf(screen).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK, answer);
    }

    private Bitmap preview() {
        // Casts the preview's drawable straight to BitmapDrawable; any other drawable type fails
        // the test.
        return ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.bankim)).getDrawable()).getBitmap();
    }
}
