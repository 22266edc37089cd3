/*
 * Turns MotionEvents into single-touch state in game space. Down holds from press to release.
 * Dragged and clicked are set by move and up, and endFrame clears them after each frame's loop.
 */
package br.edu.sydador.madmetal.AndGraph;

import android.view.MotionEvent;

/** Touch and Back input; clicked, dragged and Back last one frame. */
public class AGTouchEvents {
	public boolean bBackButtonClicked = false;

	private boolean bDown = false;
	private boolean bDragged = false;
	private boolean bClicked = false;
	private final AGVector2D vrLastPosition = new AGVector2D();

	public boolean screenDown() {
		return bDown;
	}

	public boolean screenDragged() {
		return bDragged;
	}

	public boolean screenClicked() {
		return bClicked;
	}

	public boolean backButtonClicked() {
		return bBackButtonClicked;
	}

	public AGVector2D getLastPosition() {
		return vrLastPosition;
	}

	void onTouchEvent(MotionEvent vrEvent) {
		// Flips y into game space: a touch at view y 400 on a 480 px screen becomes y 80.
		vrLastPosition.setXY(vrEvent.getX(), AGScreenManager.iScreenHeight - vrEvent.getY());
		switch (vrEvent.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				bDown = true;
				break;
			case MotionEvent.ACTION_MOVE:
				bDragged = true;
				break;
			case MotionEvent.ACTION_UP:
				bDown = false;
				bClicked = true;
				break;
		}
	}

	void endFrame() {
		bDragged = false;
		bClicked = false;
		bBackButtonClicked = false;
	}
}
