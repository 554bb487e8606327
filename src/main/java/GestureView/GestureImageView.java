/*
 * Keeps one Matrix that maps the drawable into the view and changes it in place. showWhole fits
 * and centres the page, resets the zoom and records the fitted area in fit. Pinches scale about
 * the fingers' focus, one-finger scrolls translate, and a fling while zoomed installs an Animation
 * that frame steps once per display frame with the elapsed milliseconds. Every change passes
 * through move, whose clamp keeps the page covering fit, and a new touch or showWhole drops the
 * running animation.
 */
package GestureView;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Shows a page whole; two fingers zoom it up to MAX_SCALE times, one finger drags a zoomed page and
 * a fling moves it on through a FlingAnimation. The page is drawn through the image matrix, so it
 * stays within this view's bounds.
 */
public class GestureImageView extends ImageView {
	private static final float MAX_SCALE = 4;
	private final Matrix matrix = new Matrix();
	/**
	 * The fitted page's area in view coordinates, set by showWhole; move keeps the page covering
	 * it.
	 */
	private final RectF fit = new RectF();
	/**
	 * Zoom relative to the fitted page; onScale keeps it between 1 and MAX_SCALE.
	 */
	private float scale = 1;
	private Animation animation;
	/**
	 * Uptime of the last frame, so each update receives the milliseconds since then.
	 */
	private long lastFrame;
	private final ScaleGestureDetector scaleDetector;
	private final GestureDetector gestureDetector;
	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			long now = SystemClock.uptimeMillis();
			// animation is read afresh each run because a touch or showWhole may null it between
			// frames; then, or when update returns false, the loop stops reposting.
			if (animation != null && animation.update(GestureImageView.this, now - lastFrame)) {
				lastFrame = now;
				postOnAnimation(this);
			} else {
				animation = null;
			}
		}
	};

	public GestureImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Without the MATRIX scale type ImageView computes its own matrix and ignores
		// setImageMatrix.
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				// Clamps the new scale and turns it back into a step factor: at scale 3.5 a
				// detector factor of 1.5 asks for 5.25, clamped to 4, so factor is 4 / 3.5 and
				// scale lands on exactly 4.
				float factor = Math.max(1, Math.min(MAX_SCALE, scale * detector.getScaleFactor())) / scale;
				scale *= factor;
				matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				// Scaling about the focus can pull an edge inside fit, so the clamp is reapplied
				// with no shift.
				move(0, 0);
				return true;
			}
		});
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				if (!scaleDetector.isInProgress()) {
					// Detector distances are last point minus current point, so negating them
					// moves the page with the finger.
					move(-distanceX, -distanceY);
				}
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// At scale 1 the page equals fit and move's clamp would undo any shift, so no
				// fling starts.
				if (scale > 1) {
					FlingAnimation fling = new FlingAnimation();
					fling.setVelocityX(velocityX);
					fling.setVelocityY(velocityY);
					fling.setListener(new FlingAnimationListener() {
						@Override
						public void onMove(float x, float y) {
							move(x, y);
						}

						@Override
						public void onComplete() {
						}
					});
					animation = fling;
					// Stamped now so the first update gets the time since the fling, not a stale
					// gap.
					lastFrame = SystemClock.uptimeMillis();
					postOnAnimation(frame);
				}
				return true;
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			// A new touch stops a fling: frame finds animation null on its next run and ends the
			// loop.
			animation = null;
		}
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		return true;
	}

	/**
	 * Moves the page by (x, y), keeping the whole-page area covered so it never leaves the view.
	 */
	private void move(float x, float y) {
		matrix.postTranslate(x, y);
		Drawable page = getDrawable();
		if (page != null) {
			RectF shown = new RectF(0, 0, page.getIntrinsicWidth(), page.getIntrinsicHeight());
			matrix.mapRect(shown);
			// Shifts back just enough to cover fit on each axis: with fit from 0 to 100 and the
			// page from 10 to 310, min(-10, max(-210, 0)) moves it 10 left; from -250 to 50,
			// min(250, max(50, 0)) moves it 50 right; from -50 to 250 the shift is 0.
			matrix.postTranslate(Math.min(fit.left - shown.left, Math.max(fit.right - shown.right, 0)),
					Math.min(fit.top - shown.top, Math.max(fit.bottom - shown.bottom, 0)));
		}
		setImageMatrix(matrix);
	}

	/**
	 * Shows the page whole again: fitted and centred in the view, not zoomed.
	 */
	private void showWhole() {
		animation = null;
		scale = 1;
		Drawable page = getDrawable();
		if (page != null) {
			fit.set(0, 0, page.getIntrinsicWidth(), page.getIntrinsicHeight());
			matrix.setRectToRect(fit, new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
			// Turns fit from drawable into view coordinates, the rectangle move keeps covered.
			matrix.mapRect(fit);
		}
		setImageMatrix(matrix);
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		showWhole();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// A new size changes the fitted rectangle, so the page is refitted and any zoom dropped.
		showWhole();
	}
}
