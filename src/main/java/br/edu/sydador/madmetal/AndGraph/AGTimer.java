/*
 * Adds AGGameManager.iFrameTime on each update call; calling it once per frame makes it follow
 * game time, which leaves out time spent paused.
 */
package br.edu.sydador.madmetal.AndGraph;

public class AGTimer {
	private int iTime = 0;
	private int iCurrentTime = 0;

	public AGTimer(int iTime) {
		this.iTime = iTime;
	}

	// Adds the last frame's elapsed ms
	public void update() {
		iCurrentTime += AGGameManager.iFrameTime;
	}

	public boolean isTimeEnded() {
		return iCurrentTime >= iTime;
	}

	public int getCurrentTime() {
		return iCurrentTime;
	}

	public void restart() {
		iCurrentTime = 0;
	}

	public void restart(int iTime) {
		this.iTime = iTime;
		restart();
	}
}
