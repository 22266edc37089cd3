/*
 * Loads short sounds from the assets into one SoundPool, which is created on the first load with
 * up to 8 streams, and plays them by id.
 */
package br.edu.sydador.madmetal.AndGraph;

import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;

import java.io.IOException;

public class AGSoundEffect {
	private SoundPool vrPool = null;

	// Returns the id that play() takes
	public int loadSoundEffect(String sFile) {
		if (vrPool == null)
			vrPool = new SoundPool.Builder().setMaxStreams(8).build();
		try (AssetFileDescriptor vrFile = AGSoundManager.vrAssets.openFd(sFile)) {
			return vrPool.load(vrFile, 1);
		} catch (IOException e) {
			throw new IllegalStateException(sFile, e);
		}
	}

	public void play(int iSound) {
		if (vrPool != null)
			vrPool.play(iSound, 1, 1, 0, 0, 1);
	}

	void release() {
		if (vrPool != null)
			vrPool.release();
		vrPool = null;
	}
}
