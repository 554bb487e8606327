/*
 * Fling callbacks; GestureImageView pans by each onMove's x and y.
 */
package GestureView;

public interface FlingAnimationListener {
	void onMove(float x, float y);

	void onComplete();
}
