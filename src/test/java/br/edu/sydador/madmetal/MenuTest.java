/*
 * Drives the menu reached after the logos and intro. Each test opens it with openMenu and taps
 * buttons at their sprite positions. It then checks the current scene, whether the activity
 * finishes, the intent it starts and the colours drawn at fixed points.
 */
package br.edu.sydador.madmetal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuTest extends GameTest {

	@Test
	public void acelerarOpensTheRaceWhileOtherTapsDoNothing() {
		// The touch that skipped the intro stood where Acelerar now is
		openMenu();
		assertSame(scene("vrTelaMenu"), scene());
		// A point away from the buttons must not switch scenes, finish the activity or start
		// another one.
		tap(300, 420);
		assertSame(scene("vrTelaMenu"), scene());
		assertFalse(vrActivity.isFinishing());
		assertNull(shadowOf(vrActivity).getNextStartedActivity());
		tapButton(0);
		assertSame(scene("vrTelaGame"), scene());
	}

	@Test
	public void sairClosesTheGame() {
		openMenu();
		tapButton(3);
		assertTrue(vrActivity.isFinishing());
	}

	@Test
	public void backClosesTheGame() {
		openMenu();
		back();
		assertTrue(vrActivity.isFinishing());
	}

	@Test
	public void theBannerOpensTheAdmissionsPage() {
		openMenu();
		// This point is expected to start an ACTION_VIEW intent for a web page.
		tap(160, 46);
		Intent vrIntent = shadowOf(vrActivity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, vrIntent.getAction());
		assertEquals("http://admissions.example", vrIntent.getDataString());
	}

	@Test
	public void helpSlidesItsPanelsInAndBackOrATouchReturns() {
		openMenu();
		tapButton(1);
		assertSame(scene("vrTelaAjuda"), scene());
		// 2100 ms lets the help panels finish sliding in before their colours are sampled.
		wait(2100);
		assertColor(0xffb300, pixel(160, 345));
		assertColor(0x8bc34a, pixel(80, 125));
		assertColor(0x4fc3f7, pixel(240, 125));
		back();
		assertSame(scene("vrTelaMenu"), scene());
		// 3000 ms lets the menu buttons slide in again before the next tapButton.
		wait(3000);
		tapButton(1);
		tap(10, 10);
		assertSame(scene("vrTelaMenu"), scene());
	}

	@Test
	public void aboutScrollsThenTheMenuOpensOrSoonerOnBackOrATouch() {
		openMenu();
		tapButton(2);
		assertSame(scene("vrTelaSobre"), scene());
		wait(7500);
		assertColor(0x1a237e, pixel(160, 235));
		// 7500 + 7300 ms still shows the about scene and 300 more shows the menu, so it ends
		// between 14.8 and 15.1 s.
		wait(7300);
		assertSame(scene("vrTelaSobre"), scene());
		wait(300);
		assertSame(scene("vrTelaMenu"), scene());
		wait(3000);
		tapButton(2);
		back();
		assertSame(scene("vrTelaMenu"), scene());
		wait(3000);
		tapButton(2);
		tap(10, 10);
		assertSame(scene("vrTelaMenu"), scene());
	}
}
