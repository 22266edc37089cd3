/*
 * Follows the opening with no input. The logos scene fades images in and out over non-looping
 * music. Then the intro starts looping music at 0.6 volume and opens the menu by itself between
 * 21.3 and 21.7 s from the start, or at once on a touch.
 */
package br.edu.sydador.madmetal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends GameTest {

	@Test
	public void logosFadeInAndOutThenTheIntroOpens() {
		wait(2250);
		assertSame(scene("vrTelaLogos"), scene());
		assertColor(0xf5f5f5, pixel(160, 235));
		assertTrue(music().isPlaying());
		assertFalse(music().isLooping());
		wait(2250);
		assertColor(0x2c89a0, pixel(160, 235));
		wait(2150);
		assertColor(0xfdd835, pixel(160, 235));
		wait(2100);
		assertSame(scene("vrTelaLogos"), scene());
		// The logos last between 8750 and 9050 ms.
		wait(300);
		assertSame(scene("vrTelaAbertura"), scene());
	}

	@Test
	public void theIntroPlaysThenTheMenuOpensWithNoTouch() {
		wait(9000);
		assertTrue(music().isLooping());
		assertEquals(0.6f, shadowOf(music()).getLeftVolume(), 0.001f);
		wait(7000);
		assertColor(0xb71c1c, pixel(160, 235));
		wait(5300);
		assertSame(scene("vrTelaAbertura"), scene());
		wait(400);
		assertSame(scene("vrTelaMenu"), scene());
		assertColor(0xbbdefb, pixel(300, 420));
	}

	@Test
	public void aTouchDuringTheIntroOpensTheMenu() {
		wait(9000);
		// At 9000 ms the intro is already showing, so this tap ends it.
		tap(100, 100);
		assertSame(scene("vrTelaMenu"), scene());
	}
}
