package br.edu.sydador.madmetal.AndGraph;

public class AGAccelerometer {
	// The sensor's x negated: leaning the phone right gives a positive value
	public float fAccelX = 0;
}
