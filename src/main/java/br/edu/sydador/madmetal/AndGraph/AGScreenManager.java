package br.edu.sydador.madmetal.AndGraph;

import android.graphics.Canvas;

/** Game space: the view's size in pixels, origin at the bottom-left, y up. */
public class AGScreenManager {
	public static int iScreenWidth = 0;
	public static int iScreenHeight = 0;

	// The canvas of the frame being drawn
	static Canvas vrCanvas = null;
}
