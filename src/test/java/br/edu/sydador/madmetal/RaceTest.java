/*
 * Plays the race scene. A touch on the right half accelerates and one on the left brakes, leaning
 * steers, cars passing below add points, guns appear and shoot, and a crash ends the race. Tests
 * read the scene's private fields by name and move car sprites directly to set up passes, hits and
 * crashes; openRace(true) sends the cars far up so that nothing collides by chance.
 */
package br.edu.sydador.madmetal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import br.edu.sydador.madmetal.AndGraph.AGSprite;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RaceTest extends GameTest {

	// Opens the race from the menu; with bClearRoad the cars are first sent far up the road
	private void openRace(boolean bClearRoad) {
		openMenu();
		tapButton(0);
		if (bClearRoad)
			for (AGSprite vrCar : cars())
				vrCar.vrPosition.fY = 100000;
	}

	private <T> T race(String sField) {
		return field(scene("vrTelaGame"), sField);
	}

	// Holds a finger on the right half, the accelerator, for iMillis
	private void accelerate(int iMillis) {
		touch(MotionEvent.ACTION_DOWN, 300, 200);
		wait(iMillis);
		touch(MotionEvent.ACTION_UP, 300, 200);
	}

	private float speed() {
		return race("fAceleracao");
	}

	private AGSprite[] cars() {
		return race("vrCarros");
	}

	private AGSprite player() {
		return race("vrPlayer");
	}

	@Test
	public void theRightHalfSpeedsUpToFiftyAndTheLeftHalfBrakes() {
		openRace(true);
		touch(MotionEvent.ACTION_DOWN, 300, 200);
		// 2.0 after 160 ms, about ten 16 ms frames, is 0.2 a frame; the road has moved down from
		// its start.
		wait(160);
		assertEquals(2.0f, speed(), 0.01f);
		assertTrue(((AGSprite[])race("vrPista"))[0].vrPosition.fY < 235);
		wait(5000);
		assertEquals(50.0f, speed(), 0.2f);
		assertEquals(250, (int)race("velocidade"));
		touch(MotionEvent.ACTION_MOVE, 20, 200);
		wait(160);
		// Sliding the finger to the left half brakes: 50 drops to 40 in 160 ms, about 1 a frame.
		assertEquals(40.0f, speed(), 0.2f);
		wait(1000);
		assertEquals(0.0f, speed(), 0.01f);
		assertEquals(0, (int)race("velocidade"));
		touch(MotionEvent.ACTION_UP, 20, 200);
		// One frame of braking below a speed of 1 stops the car rather than running it backward
		accelerate(32);
		assertEquals(0.4f, speed(), 0.01f);
		touch(MotionEvent.ACTION_MOVE, 20, 200);
		wait(160);
		assertEquals(0.0f, speed(), 0.01f);
	}

	@Test
	public void leaningSteersByTheSpeedInsideTheRoad() {
		openRace(true);
		accelerate(5200);
		wait(160);
		assertEquals(160.0f, player().vrPosition.fX, 0.01f);
		lean(-5);
		wait(32);
		// A sensor x of -5 moves the player right, about 30 px in two frames at full speed.
		assertEquals(190.0f, player().vrPosition.fX, 0.5f);
		wait(500);
		// The player stops at x 272 (320 - 48) on the right and at 48 on the left, the edges of
		// the road.
		assertEquals(320 - 48, player().vrPosition.fX, 0.01f);
		lean(5);
		wait(1000);
		assertEquals(48, player().vrPosition.fX, 0.01f);
	}

	@Test
	public void aCarPassingBelowAddsEightyPointsFourAFrame() {
		openRace(true);
		accelerate(1000);
		cars()[0].vrPosition.setXY(80, -50);
		for (int iFrame = 0; iFrame < 10 && (int)race("pontosGanhos") == 0; iFrame++)
			wait(16);
		assertEquals(80, (int)race("pontosGanhos"));
		wait(16);
		// The 80 points are paid out at 4 a frame: one frame gives 4, and twenty frames give all
		// 80 and empty pontosGanhos.
		assertEquals(4L, (long)race("pontuacao"));
		wait(16 * 19);
		assertEquals(80L, (long)race("pontuacao"));
		assertEquals(0, (int)race("pontosGanhos"));
	}

	@Test
	public void gunsComeAfterTenSecondsAndTheirBulletsExplodeCars() {
		openRace(true);
		AGSprite[] vetGuns = race("vrMetralhadora");
		// At 9800 ms the guns are hidden and the road edge keeps its first colour; by 10200 both
		// guns show and the colour has changed.
		wait(9800);
		assertFalse(vetGuns[0].bVisible);
		assertColor(0x455a64, pixel(10, 235));
		wait(400);
		assertTrue(vetGuns[0].bVisible && vetGuns[1].bVisible);
		assertEquals(player().vrPosition.fX + 24, vetGuns[1].vrPosition.fX, 0.01f);
		assertColor(0x5d4037, pixel(10, 235));
		ArrayList<AGSprite> vetBullets = race("vetBalas");
		ArrayList<AGSprite> vetExplosions = race("vetExplosoes");
		for (int iShot = 1; iShot <= 2; iShot++) {
			// The second hit comes two volleys later, once the first explosion has ended
			wait(1500 * iShot);
			assertEquals(2, vetBullets.size());
			AGSprite vrBullet = vetBullets.get(0), vrCar = cars()[0];
			assertEquals(vetGuns[0].vrPosition.fX, vrBullet.vrPosition.fX, 0.01f);
			// A car 50 above the bullet overlaps it in the next frame, so it should explode at the
			// bullet's x and the score should rise by 1000.
			vrCar.vrPosition.setXY(vrBullet.vrPosition.fX, vrBullet.vrPosition.fY + 50);
			wait(16);
			assertFalse(vrCar.bVisible);
			assertEquals(1, vetExplosions.size());
			assertTrue(vetExplosions.get(0).bVisible);
			assertEquals(vrBullet.vrPosition.fX, vetExplosions.get(0).vrPosition.fX, 0.01f);
			assertEquals(1000L * iShot, (long)race("pontuacao"));
		}
		// They go after 10, 15 or 20 s, the road turns back, and they come again as late
		assertGunsToggleAfter(4700, false);
		assertColor(0x455a64, pixel(10, 235));
		assertGunsToggleAfter(0, true);
	}

	/**
	 * Adds 16 ms a frame to iTime until the guns reach bVisible; the total must fall between 9900
	 * and 20100 ms.
	 */
	private void assertGunsToggleAfter(int iTime, boolean bVisible) {
		while (((AGSprite[])race("vrMetralhadora"))[0].bVisible != bVisible) {
			wait(16);
			iTime += 16;
		}
		assertTrue(iTime > 9900 && iTime < 20100);
	}

	@Test
	public void aCrashExplodesBothStopsTheScoreAndATouchAfterTwoSecondsOpensTheMenu() {
		openRace(false);
		AGSprite vrPlayer = player(), vrCar = cars()[0];
		// Car 1 is put below the screen, so its pass is counted in pontosGanhos but, after the
		// crash, never paid into pontuacao.
		cars()[1].vrPosition.setXY(80, -70);
		vrCar.vrPosition.setXY(vrPlayer.vrPosition.fX, vrPlayer.vrPosition.fY + 60);
		wait(16);
		assertTrue(((AGSprite)race("vrGameOver")).bVisible);
		assertColor(0xff1744, pixel(160, 235));
		assertFalse(vrPlayer.bVisible || vrCar.bVisible);
		assertEquals(2, ((ArrayList<?>)race("vetExplosoes")).size());
		wait(1800);
		assertEquals(80, (int)race("pontosGanhos"));
		assertEquals(0L, (long)race("pontuacao"));
		tap(10, 10);
		// A tap about 1.87 s after the crash is ignored; one about 2.2 s after it opens the menu.
		assertSame(scene("vrTelaGame"), scene());
		wait(300);
		tap(10, 10);
		assertSame(scene("vrTelaMenu"), scene());
	}

	@Test
	public void afterACrashTheMenuOpensInFourSeconds() {
		openRace(false);
		cars()[0].vrPosition.setXY(player().vrPosition.fX, player().vrPosition.fY + 60);
		wait(3900);
		assertSame(scene("vrTelaGame"), scene());
		wait(200);
		assertSame(scene("vrTelaMenu"), scene());
	}

	@Test
	public void backDuringTheRaceOpensTheMenu() {
		openRace(false);
		back();
		assertSame(scene("vrTelaMenu"), scene());
	}
}
