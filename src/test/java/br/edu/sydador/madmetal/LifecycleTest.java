/*
 * Checks that a pause halts the frame loop and the music, that a resume leaves out the paused
 * time, and that destroying the activity recycles sprites and frees the music before a new
 * activity starts from the logos.
 */
package br.edu.sydador.madmetal;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LifecycleTest extends GameTest {

	@Test
	public void pausingStopsTheMusicAndTheGameUntilResumed() {
		wait(1000);
		vrController.pause();
		assertFalse(music().isPlaying());
		wait(20000);
		vrController.resume();
		assertTrue(music().isPlaying());
		// 1000 ms before the pause plus 7700 after it still shows the logos, and 300 more opens
		// the intro, so the 20 s paused count for nothing.
		wait(7700);
		assertSame(scene("vrTelaLogos"), scene());
		wait(300);
		assertSame(scene("vrTelaAbertura"), scene());
	}

	@Test
	public void closingFreesSpritesAndSoundsAndTheGameStartsAgain() {
		wait(1000);
		Bitmap vrLogo = field(field(scene(), "vrLogoCatolica"), "vrImage");
		vrController.pause().stop().destroy();
		assertTrue(vrLogo.isRecycled());
		assertNull(music());
		vrActivity = Robolectric.buildActivity(SiRacerActivityGame.class).setup().get();
		wait(1000);
		assertSame(scene("vrTelaLogos"), scene());
		assertTrue(music().isPlaying());
	}
}
