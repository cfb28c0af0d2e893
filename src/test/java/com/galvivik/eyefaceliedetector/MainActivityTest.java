/*
 * Robolectric tests of the scan screen MainActivity and of CameraPreview: the first-use welcome,
 * the camera preview and switch, the timed scan with its sounds and result, the exit interstitial
 * gate, the store redirect and a device whose camera can't open. Robolectric's camera and media
 * player shadows replace the hardware; setUp clears the selected camera and records each sound
 * source played, and open() presets the welcome so most tests start past it.
 */
package com.galvivik.eyefaceliedetector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.galvivik.eyefaceliedetector.camera.CameraPreview;
import com.galvivik.eyefaceliedetector.camera.EstadoCamara;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Sound sources in the order the players received them, compared with the scan's two sounds.
	 */
	private final List<DataSource> sounds = new ArrayList<DataSource>();

	@Before
	public void setUp() {
		// A static field outlives each test, so a camera switch in one test would change which
		// camera the next one opens.
		EstadoCamara.camaraSeleccionada = null;
		// The shadow player throws on a data source it has no media info for; this provider gives
		// empty info to every source and records it.
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			sounds.add(source);
			return new ShadowMediaPlayer.MediaInfo();
		});
	}

	/** The scan screen of a user who has already seen the welcome. */
	private MainActivity open(Intent intent) {
		// Presets the welcome entry in the MisPreferencias file so setup() goes straight to the
		// scan screen.
		app.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE).edit()
				.putString("mensaje_bienvenida_", "Ya mostrado").commit();
		return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
	}

	private MainActivity open() {
		return open(new Intent(app, MainActivity.class));
	}

	private DataSource sound(int raw) {
		// The data source the shadow records for a raw resource, so played sounds can be compared
		// with R.raw ids.
		return DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + raw);
	}

	@Test
	public void welcomeShowsOnFirstUseUntilOk() {
		// Not open(), so the welcome entry is unset and the dialog shows.
		MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
		AlertDialog welcome = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(welcome.isShowing());
		welcome.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs the work OK posted, after which the activity has finished and started a new
		// MainActivity.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(first.isFinishing());
		assertEquals(MainActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());

		Robolectric.buildActivity(MainActivity.class).setup();
		// An unchanged latest dialog means the second start showed no welcome, since OK stored the
		// entry.
		assertSame(welcome, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void cameraPreviewShowsInCircle() {
		MainActivity activity = open();
		ViewGroup frame = (ViewGroup) activity.findViewById(R.id.FrmLytCamera);
		assertTrue(frame.getChildAt(0) instanceof CameraPreview);
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		assertTrue(((ViewGroup) activity.findViewById(R.id.Anuncio)).getChildAt(0) instanceof AdView);
	}

	@Test
	public void previewFollowsItsSurface() {
		// The shadow camera exposes its preview state and display for the asserts.
		Camera camera = Camera.open();
		CameraPreview preview = new CameraPreview(app, camera);
		SurfaceHolder holder = preview.getHolder();
		preview.surfaceCreated(holder);
		assertTrue(shadowOf(camera).isPreviewing());
		assertSame(holder, shadowOf(camera).getPreviewDisplay());
		// Stopped by hand so the next assert proves surfaceChanged restarted the preview.
		camera.stopPreview();
		preview.surfaceChanged(holder, 0, 10, 10);
		assertTrue(shadowOf(camera).isPreviewing());
	}

	@Test
	public void scanEndsInTrueOrFalseAndIgnoresTapsMeanwhile() throws Exception {
		MainActivity activity = open();
		Button scan = (Button) activity.findViewById(R.id.ButtonScan);
		scan.performClick();
		AsyncTask<String, Float, Long> task = activity.taskScaneo;
		assertEquals(activity.getString(R.string.scanning), scan.getText().toString());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.barraScan).getVisibility());
		// A second scan tap and a camera switch during the scan are ignored: the task stays the
		// same and the activity does not finish, which a switch otherwise does.
		scan.performClick();
		activity.onClickChangeCamera(null);
		assertSame(task, activity.taskScaneo);
		assertFalse(activity.isFinishing());

		// get() waits for the background work; idle() then runs the main-thread work queued for
		// it, which updates the screen.
		task.get();
		shadowOf(Looper.getMainLooper()).idle();
		TextView result = (TextView) activity.findViewById(R.id.txtBarraInfoScan);
		// Either outcome is accepted: the shown text decides which one, and color, circle and text
		// must all agree with it.
		boolean truth = result.getText().toString().equals(activity.getString(R.string.true_scan));
		assertEquals(activity.getString(truth ? R.string.true_scan : R.string.false_scan), result.getText().toString());
		assertEquals(truth ? 0xff0B610B : 0xffB40404, result.getCurrentTextColor());
		assertEquals(truth ? R.drawable.circulo_true : R.drawable.circulo_false,
				shadowOf(activity.findViewById(R.id.LyCamera).getBackground()).getCreatedFromResId());
		// Exactly two sounds, the scan then the result, in that order.
		assertEquals(Arrays.asList(sound(R.raw.scaneo), sound(R.raw.resultado)), sounds);
		assertEquals(activity.getString(R.string.scan), scan.getText().toString());
		// After the result, button text and progress bar return to their idle state.
		assertEquals(View.GONE, activity.findViewById(R.id.barraScan).getVisibility());
	}

	@Test
	public void changeCameraShownWithTwoCamerasSwapsThem() {
		// With no camera infos registered the switch button stays hidden.
		assertEquals(View.GONE, open().findViewById(R.id.ImgBtnChangeCamera).getVisibility());

		// The facing constants serve as camera ids 0 and 1, so two cameras are registered.
		ShadowCamera.addCameraInfo(Camera.CameraInfo.CAMERA_FACING_BACK, new Camera.CameraInfo());
		ShadowCamera.addCameraInfo(Camera.CameraInfo.CAMERA_FACING_FRONT, new Camera.CameraInfo());
		MainActivity activity = open();
		View change = activity.findViewById(R.id.ImgBtnChangeCamera);
		assertEquals(View.VISIBLE, change.getVisibility());
		assertEquals(Camera.CameraInfo.CAMERA_FACING_BACK, ShadowCamera.getLastOpenedCameraId());
		change.performClick();
		// The switch finishes this activity and starts a new MainActivity; the next open() plays
		// that restart and must open id 1.
		assertTrue(activity.isFinishing());
		assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		open();
		assertEquals(Camera.CameraInfo.CAMERA_FACING_FRONT, ShadowCamera.getLastOpenedCameraId());
	}

	@Test
	public void backShowsExitInterstitialOnlyAfter45Seconds() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
		MainActivity first = open();
		first.onBackPressed();
		assertTrue(first.isFinishing());
		long shownAt = prefs.getLong(Constants.PREF_AD_SHOWN_AT, 0);
		assertTrue(shownAt > 0);

		MainActivity second = open();
		second.onBackPressed();
		assertTrue(second.isFinishing());
		assertEquals(shownAt, prefs.getLong(Constants.PREF_AD_SHOWN_AT, 0));
	}

	@Test
	public void lanzoMarketOpensStorePageAndCloses() {
		// The lanzoMarket extra makes the screen open the store page for rater_url and finish at
		// once.
		MainActivity activity = open(new Intent(app, MainActivity.class).putExtra("lanzoMarket", "yes"));
		assertEquals("market://details?id=" + app.getString(R.string.rater_url),
				shadowOf(activity).getNextStartedActivity().getDataString());
		assertTrue(activity.isFinishing());
	}

	/**
	 * NoCamera shadows Camera for this test only, so opening the camera throws.
	 */
	@Test
	@Config(shadows = NoCamera.class)
	public void withoutCameraScreenCloses() {
		MainActivity activity = open();
		assertEquals("Unable to find camera. Closing.", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}

	/** A device whose camera can't be opened. */
	@Implements(Camera.class)
	public static class NoCamera extends ShadowCamera {
		@Implementation
		protected static Camera open() {
			throw new RuntimeException("Fail to connect to camera service");
		}
	}
}
