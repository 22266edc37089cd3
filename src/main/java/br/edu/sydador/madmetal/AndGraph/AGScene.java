/*
 * Base for a game screen. Subclasses implement init, loop, stop and restart, while the scene owns
 * its sprites, advancing them in update and drawing them in render. Sprites join the list only
 * through createSprite, so releaseSprites can recycle the bitmap of each one when the manager
 * leaves the scene.
 */
package br.edu.sydador.madmetal.AndGraph;

import android.graphics.Color;

import java.util.ArrayList;

public abstract class AGScene {
	protected AGGameManager vrGameManager = null;

	private final ArrayList<AGSprite> vetSprites = new ArrayList<AGSprite>();
	private int iBackgroundColor = Color.BLACK;

	public AGScene(AGGameManager vrManager) {
		vrGameManager = vrManager;
	}

	public abstract void init();

	public abstract void loop();

	public abstract void stop();

	public abstract void restart();

	// Fills the background, then draws the visible auto-rendered sprites in creation order
	public void render() {
		AGScreenManager.vrCanvas.drawColor(iBackgroundColor);
		for (AGSprite vrSprite : vetSprites)
			if (vrSprite.bAutoRender)
				vrSprite.render();
	}

	public void setSceneBackgroundColor(float fRed, float fGreen, float fBlue) {
		iBackgroundColor = Color.rgb(fRed, fGreen, fBlue);
	}

	public AGSprite createSprite(int iResId, int iCols, int iRows) {
		AGSprite vrSprite = new AGSprite(vrGameManager.vrActivity.getResources(), iResId, iCols, iRows);
		vetSprites.add(vrSprite);
		return vrSprite;
	}

	void update(int iElapsed) {
		for (AGSprite vrSprite : vetSprites)
			vrSprite.update(iElapsed);
	}

	void releaseSprites() {
		for (AGSprite vrSprite : vetSprites)
			vrSprite.release();
		// Emptied so that a later init builds fresh sprites rather than keeping recycled ones.
		vetSprites.clear();
	}
}
