/*
 * A mutable 2D point; its fields are public and setXY sets both at once.
 */
package br.edu.sydador.madmetal.AndGraph;

public class AGVector2D {
	public float fX = 0;
	public float fY = 0;

	public void setXY(float fX, float fY) {
		this.fX = fX;
		this.fY = fY;
	}

	public float getX() {
		return fX;
	}

	public float getY() {
		return fY;
	}
}
