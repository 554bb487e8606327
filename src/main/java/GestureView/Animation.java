package GestureView;

public interface Animation {
	/**
	 * Moves the animation on by deltaTime milliseconds; returns whether it goes on.
	 */
	boolean update(GestureImageView view, long deltaTime);
}
