/*
 * Single shared touch and accelerometer state, filled by the game manager.
 */
package br.edu.sydador.madmetal.AndGraph;

public class AGInputManager {
	public static final AGTouchEvents vrTouchEvents = new AGTouchEvents();
	public static final AGAccelerometer vrAccelerometer = new AGAccelerometer();
}
