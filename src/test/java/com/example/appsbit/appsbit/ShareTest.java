/*
 * Clicks the reader's share menu item and checks both outcomes: with a Pictures directory it
 * writes screenshot.png at the window's size and starts a chooser around an image/png send intent;
 * without one no activity starts.
 */
package com.example.appsbit.appsbit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The options menu's share item captures the window and offers it to other apps.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest {
	private MainActivity reader() {
		Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("fpage", 0);
		// visible attaches the window so the decor view has a size to capture.
		return Robolectric.buildActivity(MainActivity.class, intent).setup().visible().get();
	}

	@Test
	public void shareWritesWindowPngAndOpensChooser() throws Exception {
		File pictures = new File(Environment.getExternalStorageDirectory(), "Pictures");
		// mkdirs returns false if the directory already exists, so this also asserts it is new.
		assertTrue(pictures.mkdirs());
		MainActivity reader = reader();
		assertTrue(shadowOf(reader).clickMenuItem(R.id.share));
		File png = new File(pictures, "screenshot.png");
		Bitmap saved;
		try (FileInputStream in = new FileInputStream(png)) {
			saved = BitmapFactory.decodeStream(in);
		}
		View window = reader.getWindow().getDecorView();
		// The PNG matches the window's size: the whole window is captured, not just the page.
		assertEquals(window.getWidth(), saved.getWidth());
		assertEquals(window.getHeight(), saved.getHeight());
		Intent chooser = shadowOf(reader).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/png", send.getType());
		// The stream points at the same file that was just read back.
		assertEquals(Uri.fromFile(png), send.getParcelableExtra(Intent.EXTRA_STREAM));
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.iTouch.Qissa.Hatim.Tai.Urdu"));
	}

	@Test
	public void failedWriteOpensNoChooser() {
		// No Pictures directory is made here, so the write fails and no chooser starts.
		MainActivity reader = reader();
		shadowOf(reader).clickMenuItem(R.id.share);
		assertNull(shadowOf(reader).getNextStartedActivity());
	}
}
