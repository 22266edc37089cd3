/*
 * Runs the real activity under Robolectric. startGame adds an accelerometer before the activity is
 * built, so it exists when the game registers its listener, and then levels it. wait advances the
 * main looper's clock, running the 16 ms frames the game posted in that time. Helpers turn
 * game-space points into view touches, and field reads private state by reflection to check the
 * current scene, sprites and music.
 */
package br.edu.sydador.madmetal;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

import br.edu.sydador.madmetal.AndGraph.AGScreenManager;
import br.edu.sydador.madmetal.AndGraph.AGSoundManager;
import br.edu.sydador.madmetal.AndGraph.AGSprite;

/** Starts the game as a phone does and plays it as a player would: the clock, touches, Back, leaning. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	protected ActivityController<SiRacerActivityGame> vrController;
	protected SiRacerActivityGame vrActivity;
	protected SensorManager vrSensors;

	@Before
	public void startGame() {
		// Gives every media source a 600000 ms length so the shadow players can prepare and play
		// the game's music.
		ShadowMediaPlayer.setMediaInfoProvider(vrSource -> new ShadowMediaPlayer.MediaInfo(600000, 0));
		vrSensors = (SensorManager)RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		shadowOf(vrSensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		vrController = Robolectric.buildActivity(SiRacerActivityGame.class).setup();
		vrActivity = vrController.get();
		lean(0);
	}

	protected void wait(int iMillis) {
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(iMillis));
	}

	protected View view() {
		return ((ViewGroup)vrActivity.findViewById(android.R.id.content)).getChildAt(0);
	}

	// Touches at a point of game space (y up)
	protected void touch(int iAction, float fX, float fY) {
		long lTime = SystemClock.uptimeMillis();
		// Game y is flipped back to view y, mirroring AGTouchEvents; the final 0 is the meta
		// state.
		MotionEvent vrEvent = MotionEvent.obtain(lTime, lTime, iAction, fX, AGScreenManager.iScreenHeight - fY, 0);
		view().dispatchTouchEvent(vrEvent);
		vrEvent.recycle();
	}

	protected void tap(float fX, float fY) {
		touch(MotionEvent.ACTION_DOWN, fX, fY);
		touch(MotionEvent.ACTION_UP, fX, fY);
		// The wait runs frames, so the scene's loop sees the click before endFrame clears it.
		wait(50);
	}

	protected void back() {
		vrActivity.onBackPressed();
		wait(50);
	}

	// Skips the intro with a touch where Acelerar will stand, then waits for the buttons to slide in
	protected void openMenu() {
		wait(9000);
		tap(70, 307);
		wait(3000);
	}

	protected void tapButton(int iButton) {
		// Taps the centre of the iButton-th sprite in the menu scene's vetBotoes array.
		AGSprite vrButton = ((AGSprite[])field(scene("vrTelaMenu"), "vetBotoes"))[iButton];
		tap(vrButton.vrPosition.fX, vrButton.vrPosition.fY);
	}

	protected void lean(float fSensorX) {
		// The game negates x, so an fSensorX of -5 reads as +5 in AGAccelerometer; z carries
		// gravity, as for a phone lying flat.
		shadowOf(vrSensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(vrSensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
				.setValues(new float[] {fSensorX, 0, 9.8f}).build());
	}

	protected Object scene() {
		// The manager's current scene, read through the activity's vrGerenteJogo field.
		return field(field(vrActivity, "vrGerenteJogo"), "vrCurrentScene");
	}

	protected Object scene(String sName) {
		return field(vrActivity, sName);
	}

	protected MediaPlayer music() {
		return field(AGSoundManager.vrMusic, "vrPlayer");
	}

	// The colour a player sees at a point of game space, in a frame drawn now
	protected int pixel(float fX, float fY) {
		Bitmap vrFrame = Bitmap.createBitmap(AGScreenManager.iScreenWidth, AGScreenManager.iScreenHeight, Bitmap.Config.ARGB_8888);
		view().draw(new Canvas(vrFrame));
		// Bitmap row 0 is the top, so game y maps to row height - 1 - y; the mask drops alpha and
		// keeps RGB.
		return vrFrame.getPixel((int)fX, AGScreenManager.iScreenHeight - 1 - (int)fY) & 0xffffff;
	}

	// A colour that a fade has nearly reached
	protected static void assertColor(int iExpected, int iColor) {
		// Compares the blue, green and red bytes separately, each within 12: 0xf5f5f5 matches
		// 0xeaeaea.
		for (int iShift = 0; iShift < 24; iShift += 8)
			if (Math.abs((iExpected >> iShift & 0xff) - (iColor >> iShift & 0xff)) > 12)
				throw new AssertionError(String.format("expected %06x, was %06x", iExpected, iColor));
	}

	@SuppressWarnings("unchecked")
	protected static <T> T field(Object vrObject, String sName) {
		try {
			// getDeclaredField looks only at the object's own class, so fields inherited from a
			// superclass are not found.
			Field vrField = vrObject.getClass().getDeclaredField(sName);
			vrField.setAccessible(true);
			return (T)vrField.get(vrObject);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
