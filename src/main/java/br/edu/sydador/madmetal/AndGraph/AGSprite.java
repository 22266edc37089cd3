/*
 * Draws one cell of an iCols by iRows sheet of equal frames, centred on vrPosition in game space
 * and sized by fWidth, fHeight and vrScale. The scene calls update each frame to advance a linear
 * move, an alpha fade and the current animation by the elapsed ms. render picks the cell from the
 * animation frame, flips y for the canvas and draws with the faded alpha. The same centred
 * rectangle is used for the collision tests.
 */
package br.edu.sydador.madmetal.AndGraph;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.ArrayList;

public class AGSprite {
	public AGVector2D vrPosition = new AGVector2D();
	public AGVector2D vrScale = new AGVector2D();
	public AGVector2D vrDirection = new AGVector2D();
	public boolean bVisible = true;
	public boolean bAutoRender = true;
	public boolean bRecycled = false;
	public float fAlpha = 1.0f;

	private final Bitmap vrImage;
	private final int iCols;
	private final int iFrameWidth;
	private final int iFrameHeight;
	private float fWidth;
	private float fHeight;

	private final ArrayList<AGAnimation> vetAnimations = new ArrayList<AGAnimation>();
	private AGAnimation vrCurrentAnimation = null;

	private final AGVector2D vrMoveStart = new AGVector2D();
	private final AGVector2D vrMoveEnd = new AGVector2D();
	private int iMoveTime = 0;
	private int iMoveElapsed = 0;

	private float fFadeStart = 1.0f;
	private int iFadeTime = 0;
	private int iFadeElapsed = 0;

	private final Paint vrPaint = new Paint();

	/**
	 * The frame size is the bitmap size divided by the grid, rounded down: a 200 px wide sheet
	 * with 3 columns gives 66 px frames.
	 */
	AGSprite(Resources vrResources, int iResId, int iCols, int iRows) {
		vrImage = BitmapFactory.decodeResource(vrResources, iResId);
		this.iCols = iCols;
		iFrameWidth = vrImage.getWidth() / iCols;
		iFrameHeight = vrImage.getHeight() / iRows;
		fWidth = iFrameWidth;
		fHeight = iFrameHeight;
		vrScale.setXY(1, 1);
		// Unfiltered, so that a frame takes no colour from its neighbours on the sheet
		vrPaint.setFilterBitmap(false);
	}

	public void setScreenPercent(int iWidth, int iHeight) {
		// Size as a percent of the screen, so the screen size must already be set: on a 320 px
		// wide screen, 15 gives 48 px.
		fWidth = AGScreenManager.iScreenWidth * iWidth / 100.0f;
		fHeight = AGScreenManager.iScreenHeight * iHeight / 100.0f;
	}

	public int getSpriteWidth() {
		return (int)fWidth;
	}

	public int getSpriteHeight() {
		return (int)fHeight;
	}

	/**
	 * The move starts from the current position; with iTime 0, moveEnded is already true and the
	 * sprite does not move.
	 */
	public void moveTo(int iTime, float fX, float fY) {
		vrMoveStart.setXY(vrPosition.fX, vrPosition.fY);
		vrMoveEnd.setXY(fX, fY);
		iMoveTime = iTime;
		iMoveElapsed = 0;
	}

	public boolean moveEnded() {
		return iMoveElapsed >= iMoveTime;
	}

	public void fadeIn(int iTime) {
		fade(0.0f, iTime);
	}

	public void fadeOut(int iTime) {
		fade(1.0f, iTime);
	}

	private void fade(float fStart, int iTime) {
		// fadeIn starts at alpha 0 and fadeOut at 1; update then sets alpha to |start -
		// elapsed/time|, so 0 climbs to 1 and 1 falls to 0, e.g. 100 of 400 ms into a fadeOut
		// gives 0.75.
		fAlpha = fFadeStart = fStart;
		iFadeTime = iTime;
		iFadeElapsed = 0;
	}

	public boolean fadeEnded() {
		return iFadeElapsed >= iFadeTime;
	}

	public void addAnimation(int iFps, boolean bLoop, int iFrame) {
		addAnimation(iFps, bLoop, iFrame, iFrame);
	}

	public void addAnimation(int iFps, boolean bLoop, int iFirst, int iLast) {
		int[] vetFrames = new int[iLast - iFirst + 1];
		for (int iIndex = 0; iIndex < vetFrames.length; iIndex++)
			vetFrames[iIndex] = iFirst + iIndex;
		vetAnimations.add(new AGAnimation(iFps, bLoop, vetFrames));
		// The first animation added becomes the current one, so one addAnimation call is enough
		// for a sprite to animate.
		if (vrCurrentAnimation == null)
			vrCurrentAnimation = vetAnimations.get(0);
	}

	public void setCurrentAnimation(int iIndex) {
		vrCurrentAnimation = vetAnimations.get(iIndex);
	}

	public AGAnimation getCurrentAnimation() {
		return vrCurrentAnimation;
	}

	// Advances the move, the fade and the animation by one frame's elapsed ms
	void update(int iElapsed) {
		if (!moveEnded()) {
			iMoveElapsed = Math.min(iMoveElapsed + iElapsed, iMoveTime);
			// Elapsed time is clamped, so the last step lands exactly on the target; halfway
			// through a 1000 ms move from x 0 to 100, x is 50.
			float fPart = (float)iMoveElapsed / iMoveTime;
			vrPosition.setXY(vrMoveStart.fX + (vrMoveEnd.fX - vrMoveStart.fX) * fPart,
							 vrMoveStart.fY + (vrMoveEnd.fY - vrMoveStart.fY) * fPart);
		}
		if (!fadeEnded()) {
			iFadeElapsed = Math.min(iFadeElapsed + iElapsed, iFadeTime);
			fAlpha = Math.abs(fFadeStart - (float)iFadeElapsed / iFadeTime);
		}
		if (vrCurrentAnimation != null)
			vrCurrentAnimation.update(iElapsed);
	}

	private RectF getRect() {
		// Half-extents around the centre: a 48 by 80 sprite at (160, 100) spans x 136 to 184 and y
		// 60 to 140.
		float fHalfWidth = fWidth * vrScale.fX / 2;
		float fHalfHeight = fHeight * vrScale.fY / 2;
		return new RectF(vrPosition.fX - fHalfWidth, vrPosition.fY - fHalfHeight,
						 vrPosition.fX + fHalfWidth, vrPosition.fY + fHalfHeight);
	}

	public boolean collide(AGSprite vrSprite) {
		return RectF.intersects(getRect(), vrSprite.getRect());
	}

	public boolean collide(AGVector2D vrPoint) {
		return getRect().contains(vrPoint.fX, vrPoint.fY);
	}

	public void render() {
		if (!bVisible)
			return;
		int iFrame = (vrCurrentAnimation != null) ? vrCurrentAnimation.getFrame() : 0;
		int iLeft = (iFrame % iCols) * iFrameWidth;
		int iTop = (iFrame / iCols) * iFrameHeight;
		RectF vrRect = getRect();
		// Game space has y up, the canvas y down
		float fTop = AGScreenManager.iScreenHeight - vrRect.bottom;
		// The top edge in game space is vrRect.bottom, so a span of y 60 to 140 on a 480 px screen
		// moves to canvas top 340 and keeps its height.
		vrRect.offsetTo(vrRect.left, fTop);
		vrPaint.setAlpha((int)(fAlpha * 255));
		AGScreenManager.vrCanvas.drawBitmap(vrImage, new Rect(iLeft, iTop, iLeft + iFrameWidth, iTop + iFrameHeight), vrRect, vrPaint);
	}

	void release() {
		vrImage.recycle();
	}
}
