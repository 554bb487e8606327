/*
 * Opens MainActivity with an fpage extra and drives it by clicks and synthetic touches, checking
 * which drawable the image view shows, the toasts, which screen it starts when leaving, and the
 * image matrix through zoom, drag, fling and page turn. shown reads the resource id the shadow
 * recorded for the current drawable.
 */
package com.example.appsbit.appsbit;

import android.content.Intent;
import android.graphics.Matrix;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The reader as BookList opens it, with an "fpage" extra.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderTest {
	private MainActivity open(int page) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("fpage", page);
		return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
	}

	private static int shown(MainActivity reader) {
		return shadowOf(((ImageView) reader.findViewById(R.id.image)).getDrawable()).getCreatedFromResId();
	}

	private static void click(MainActivity reader, int button, int times) {
		for (int i = 0; i < times; i++) {
			reader.findViewById(button).performClick();
		}
	}

	@Test
	public void pageTurnsShowNeighboursAndWrapAtBothEnds() {
		// Page drawables are one above fpage: 22 shows deenehaq023, next gives 024 and two prevs
		// give 022.
		MainActivity reader = open(22);
		assertEquals("Pinch To Zoom", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.deenehaq023, shown(reader));
		click(reader, R.id.next, 1);
		assertEquals(R.drawable.deenehaq024, shown(reader));
		click(reader, R.id.prev, 2);
		assertEquals(R.drawable.deenehaq022, shown(reader));
		// From page 0, prev wraps to the last drawable, 142, and next wraps back to 001.
		reader = open(0);
		click(reader, R.id.prev, 1);
		assertEquals(R.drawable.deenehaq142, shown(reader));
		click(reader, R.id.next, 1);
		assertEquals(R.drawable.deenehaq001, shown(reader));
	}

	@Test
	public void everyThirdTurnShowsLoadedInterstitial() {
		// Three turns bring the third-turn interstitial; the count of two is the opening "Pinch To
		// Zoom" plus "Ad".
		MainActivity reader = open(5);
		click(reader, R.id.next, 2);
		click(reader, R.id.prev, 1);
		assertEquals("Ad", ShadowToast.getTextOfLatestToast());
		assertEquals(2, ShadowToast.shownToastCount());
		// Idling completes any ad load posted to the main looper, so the unchanged count after
		// turns four and five comes from the turn count, not from an ad still loading.
		shadowOf(Looper.getMainLooper()).idle();
		click(reader, R.id.next, 2);
		assertEquals(2, ShadowToast.shownToastCount());
	}

	@Test
	public void topicOpensMenuAndBackOpensList() {
		MainActivity reader = open(0);
		click(reader, R.id.topic, 1);
		// started also asserts the reader is finishing.
		assertEquals(MainMenu.class.getName(), ScreensTest.started(reader));
		reader = open(0);
		reader.onBackPressed();
		assertEquals(BookList.class.getName(), ScreensTest.started(reader));
	}

	/**
	 * xy holds x,y pairs, one per pointer, with ids from 0 up; all events share down so the
	 * detectors see one gesture, and event time is now, so sleeps between moves spread the
	 * timestamps velocity is read from.
	 */
	private static MotionEvent touch(long down, int action, float... xy) {
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			ids[i] = new MotionEvent.PointerProperties();
			ids[i].id = i;
			at[i] = new MotionEvent.PointerCoords();
			at[i].x = xy[2 * i];
			at[i].y = xy[2 * i + 1];
		}
		return MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, count, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	private static float[] matrix(ImageView image) {
		float[] values = new float[9];
		image.getImageMatrix().getValues(values);
		return values;
	}

	@Test
	public void pinchZoomsDragAndFlingMoveAndNextPageShowsWhole() {
		MainActivity reader = open(0);
		ImageView image = reader.findViewById(R.id.image);
		float[] whole = matrix(image);
		float cx = image.getWidth() / 2f, cy = image.getHeight() / 2f;
		long down = SystemClock.uptimeMillis();
		image.dispatchTouchEvent(touch(down, MotionEvent.ACTION_DOWN, cx - 100, cy));
		// Pointer index 1 goes into the action bits: the second finger lands 200 px from the
		// first.
		image.dispatchTouchEvent(touch(down, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, cx - 100, cy, cx + 100, cy));
		for (int step = 1; step <= 5; step++) {
			SystemClock.sleep(10);
			// Each step widens the span by 80 px, from 200 to 600: about a 3x pinch, under
			// MAX_SCALE, while the assert needs only over 2x.
			image.dispatchTouchEvent(touch(down, MotionEvent.ACTION_MOVE, cx - 100 - 40 * step, cy, cx + 100 + 40 * step, cy));
		}
		image.dispatchTouchEvent(touch(down, MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, cx - 300, cy, cx + 300, cy));
		image.dispatchTouchEvent(touch(down, MotionEvent.ACTION_UP, cx - 300, cy));
		float[] zoomed = matrix(image);
		assertTrue(zoomed[Matrix.MSCALE_X] > whole[Matrix.MSCALE_X] * 2);
		// One finger drags the zoomed page up and left, then lets go while moving: a fling.
		down = SystemClock.uptimeMillis();
		image.dispatchTouchEvent(touch(down, MotionEvent.ACTION_DOWN, cx, cy));
		for (int step = 1; step <= 10; step++) {
			SystemClock.sleep(10);
			// Ten 2 px steps up and left, 20 px in all, with time between them so lifting gives a
			// velocity.
			image.dispatchTouchEvent(touch(down, MotionEvent.ACTION_MOVE, cx - 2 * step, cy - 2 * step));
		}
		image.dispatchTouchEvent(touch(down, MotionEvent.ACTION_UP, cx - 20, cy - 20));
		float[] dragged = matrix(image);
		// The page follows the finger exactly 20 px left; zoomed about the centre it has room, so
		// the clamp does not cut the drag.
		assertEquals(zoomed[Matrix.MTRANS_X] - 20, dragged[Matrix.MTRANS_X], 0.01f);
		// A second of idle runs the posted animation frames, carrying the page further up and
		// left.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		float[] flung = matrix(image);
		assertTrue(flung[Matrix.MTRANS_X] < dragged[Matrix.MTRANS_X] && flung[Matrix.MTRANS_Y] < dragged[Matrix.MTRANS_Y]);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// By another second the fling has stopped and the matrix no longer changes.
		assertArrayEquals(flung, matrix(image), 0);
		click(reader, R.id.next, 1);
		// Turning the page restores the exact opening matrix, with zoom and offsets gone.
		assertArrayEquals(whole, matrix(image), 0);
	}
}
