package br.edu.sydador.madmetal.AndGraph;

import android.content.res.AssetManager;

/** The shared music player and sound effects, read from src/main/assets. */
public class AGSoundManager {
	public static final AGMusic vrMusic = new AGMusic();
	public static final AGSoundEffect vrSoundEffects = new AGSoundEffect();

	static AssetManager vrAssets = null;

	static void release() {
		vrMusic.release();
		vrSoundEffects.release();
	}
}
