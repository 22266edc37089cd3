/*
 * Wraps one MediaPlayer for background music read from the shared assets; play, pause and
 * setVolume do nothing until a track is loaded.
 */
package br.edu.sydador.madmetal.AndGraph;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

public class AGMusic {
	private MediaPlayer vrPlayer = null;

	// Replaces the previous music; it is prepared, not started
	public void loadMusic(String sFile, boolean bLoop) {
		release();
		try (AssetFileDescriptor vrFile = AGSoundManager.vrAssets.openFd(sFile)) {
			vrPlayer = new MediaPlayer();
			vrPlayer.setDataSource(vrFile.getFileDescriptor(), vrFile.getStartOffset(), vrFile.getLength());
			vrPlayer.setLooping(bLoop);
			vrPlayer.prepare();
		} catch (IOException e) {
			// A missing or unreadable asset fails at once, with the file name as the message.
			throw new IllegalStateException(sFile, e);
		}
	}

	public void setVolume(float fLeft, float fRight) {
		if (vrPlayer != null)
			vrPlayer.setVolume(fLeft, fRight);
	}

	public void play() {
		if (vrPlayer != null)
			vrPlayer.start();
	}

	public void pause() {
		if (vrPlayer != null && vrPlayer.isPlaying())
			vrPlayer.pause();
	}

	void release() {
		if (vrPlayer != null)
			vrPlayer.release();
		// Clearing the reference turns later calls into no-ops instead of calls on a released
		// player.
		vrPlayer = null;
	}
}
