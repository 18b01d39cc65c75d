/*
 * Starts the gallery screen through Launch.gallery() and looks up the gallery, the preview image
 * and three buttons by id. It prints one summary line, then checks three things: the gallery has
 * three items, the button labels read "Set, Save, Share" in that order, and the preview holds a
 * bitmap.
 */
package com.quavirex.wallpaper.tropical.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.drawable.BitmapDrawable;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Also the README's start command: it prints what the gallery screen shows. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherOpensGalleryWithPreview() {
        bargain screen = Launch.gallery();

        Gallery gallery = screen.findViewById(R.id.suburban);
        ImageView preview = screen.findViewById(R.id.bankim);
        String buttons = ((Button) screen.findViewById(R.id.issuing)).getText() + ", "
                + ((Button) screen.findViewById(R.id.gamble)).getText() + ", "
                + ((Button) screen.findViewById(R.id.flawed)).getText();
        // The line is printed before the asserts, so it appears even when one of them fails.
        System.out.println("gallery items: " + gallery.getCount() + "; buttons: " + buttons
                + "; preview bitmap: " + (preview.getDrawable() instanceof BitmapDrawable));
        assertEquals(3, gallery.getCount());
        assertEquals("Set, Save, Share", buttons);
        assertNotNull(((BitmapDrawable) preview.getDrawable()).getBitmap());
    }
}
