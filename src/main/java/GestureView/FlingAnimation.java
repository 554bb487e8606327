/*
 * Moves a view by a decaying velocity each frame. update turns the elapsed milliseconds into a
 * displacement, multiplies both velocity components by factor, and reports the move to the
 * listener. It stops as soon as either component is at or below threshold, and calls onComplete on
 * that frame.
 */
package GestureView;

public class FlingAnimation implements Animation {
	private float velocityX;
	private float velocityY;
	private float factor = 0.95f;
	private float threshold = 10;
	private FlingAnimationListener listener;
	@Override
	public boolean update(GestureImageView view, long deltaTime) {
		float seconds = deltaTime / 1000.0f;
		// The displacement uses the velocity from before this frame's decay: velocityX 1000 over
		// 16 ms gives 16 units.
		float translationX = velocityX * seconds;
		float translationY = velocityY * seconds;
		velocityX *= factor;
		velocityY *= factor;
		// If the velocity is less than the threshold then stop.
		boolean continueAnimation = Math.abs(velocityX) > threshold && Math.abs(velocityY) > threshold;
		if (listener != null) {
			listener.onMove(translationX, translationY);
			if (!continueAnimation) {
				listener.onComplete();
			}
		}
		return continueAnimation;
	}

	public void setVelocityX(float velocityX) {
		this.velocityX = velocityX;
	}

	public void setVelocityY(float velocityY) {
		this.velocityY = velocityY;
	}

	public void setFactor(float factor) {
		this.factor = factor;
	}

	public void setListener(FlingAnimationListener listener) {
		this.listener = listener;
	}
}
