/*
 * Maps accumulated milliseconds to a frame of a sprite sheet: update adds elapsed time, and
 * getFrame divides it by the per-frame time.
 */
package br.edu.sydador.madmetal.AndGraph;

public class AGAnimation {
	private final int iFrameTime;
	private final boolean bLoop;
	private final int[] vetFrames;
	private int iTime = 0;

	AGAnimation(int iFps, boolean bLoop, int[] vetFrames) {
		this.iFrameTime = 1000 / iFps;
		this.bLoop = bLoop;
		this.vetFrames = vetFrames;
	}

	void update(int iElapsed) {
		iTime += iElapsed;
	}

	int getFrame() {
		int iIndex = iTime / iFrameTime;
		// At 125 ms a frame with 3 entries, 400 ms gives index 3: looping wraps to the first
		// entry, otherwise the last entry stays.
		return vetFrames[bLoop ? iIndex % vetFrames.length : Math.min(iIndex, vetFrames.length - 1)];
	}

	// A non-looping animation ends once its last frame has been shown
	public boolean isAnimationEnded() {
		return !bLoop && iTime >= iFrameTime * vetFrames.length;
	}

	public void restart() {
		iTime = 0;
	}
}
