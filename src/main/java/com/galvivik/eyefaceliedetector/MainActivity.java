/*
 * Runs a mock lie-detector scan over a live camera preview. onResume opens the camera, and the
 * scan button restarts the preview and launches TaskScaneo. That task waits four seconds while a
 * bar sweeps up and down with a sound, then shows a true or false verdict picked at random. The
 * flag bloquear keeps scans and camera switches out while a task runs. Switching cameras and
 * pausing both release the camera and finish the activity. The camera choice survives in the
 * static EstadoCamara field, and back presses may first show a time-throttled interstitial.
 */
package com.galvivik.eyefaceliedetector;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galvivik.eyefaceliedetector.camera.CameraPreview;
import com.galvivik.eyefaceliedetector.camera.EstadoCamara;
import com.galvivik.rateapplib.ShowRate;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Method;
import java.util.Random;

public class MainActivity extends Activity {
	/*Variables Start*/
	private boolean bloquear;
	private Button buttonScan;
	private Button barraScan;
	private Button barraInfoScan;
	private TextView txtBarraInfoScan;
	private LinearLayout LyCamera;
	/**
	 * Both animation listeners read this; while it is false, the end of each sweep starts the
	 * opposite one.
	 */
	boolean stopAnim;
	/*Start Variables Camera*/
	private static final String CAMERA_FACING_FRONT = "CAMERA_FACING_FRONT";
	/**
	 * EstadoCamara.camaraSeleccionada holds one of these two tags, and being static it outlives
	 * the finish-and-restart used to switch cameras.
	 */
	private static final String CAMERA_FACING_BACK = "CAMERA_FACING_BACK";	
	/**
	 * Null until loadCamera succeeds, and null again after onPause or a camera switch releases it.
	 */
	private Camera camera;
	/*Para tratar el movimiento de la barra de abajo hacia arriba*/
	private Animation animSuperior;
	/*Para tratar el movimiento de la barra de arriba hacia abajo*/
	private Animation animInferior;
	/*Start para tratar la vista de la camara*/
	private CameraPreview cameraPreview;
	/**
	 * The scan task uses this to create media players and load the result animation.
	 */
	private Context context;	
	/*Tareas*/
	AsyncTask<String, Float, Long> taskScaneo;
	/*Sonidos*/
	private MediaPlayer  mediaPlayer;
	/*Anuncio*/
	protected InterstitialAd mInterstitial;
	/**
	 * Banner from Anuncios; it is null when banners are off and destroyed in onDestroy.
	 */
	private AdView adView;
	/*responde a la creación de la actividad*/

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_load);
		Analytics.trackScreenVisit(this, "MainActivity");
		// One typeface loaded from assets is applied to the title, the scan button and the result
		// text.
		Typeface typeface = Typeface.createFromAsset(getAssets(), Constants.FONT);
		/*Start Button Pulsación*/
		buttonScan = (Button) findViewById(R.id.ButtonScan);
		TextView TxtPlace = (TextView) findViewById(R.id.TxtPlace);
		TxtPlace.setTypeface(typeface);
		buttonScan.setTypeface(typeface);
		// Must be set before the animations below are loaded through it.
		context = this;
		/*Start Info Scan*/
		barraInfoScan = (Button) findViewById(R.id.BarraInfoScan);
		txtBarraInfoScan = (TextView) findViewById(R.id.txtBarraInfoScan);
		txtBarraInfoScan.setTypeface(typeface);
		mediaPlayer = new MediaPlayer();
		/*Mantiene la pantalla encendida*/
	    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		/*Si hay una sola camara no muestro el botón para cambiar de cámara*/
		View LyButtonCamera=findViewById(R.id.ImgBtnChangeCamera);
		// Hidden by default and shown below only when the device reports more than one camera.
		LyButtonCamera.setVisibility(View.GONE);
		LyCamera = (LinearLayout) findViewById(R.id.LyCamera);
		//*****************************************************************
		//Start Camera
		if(EstadoCamara.camaraSeleccionada==null){
			// The first launch in a process defaults to the back camera; later values come from
			// onClickChangeCamera.
			EstadoCamara.camaraSeleccionada = CAMERA_FACING_BACK;
		}
		
		// Camera.getNumberOfCameras needs Gingerbread, so older devices never show the switch
		// button.
		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD){
			if(Camera.getNumberOfCameras()>1){
				LyButtonCamera.setVisibility(View.VISIBLE);
			}
		}
		//******************************************************************
		barraScan = (Button) findViewById(R.id.barraScan);
		// The sweep bar stays hidden until a scan starts.
		barraScan.setVisibility(View.GONE);	
		/*Si se recibe el extra "lanzoMarket" abre el Market*/
		lanzoMarket();		
		/*Star Animation*/
		animSuperior = AnimationUtils.loadAnimation(context,R.anim.anim_superior);
		animInferior = AnimationUtils.loadAnimation(context,R.anim.anim_inferior);
		// Each sweep takes one second and the listeners chain them, so a 4-second scan gives about
		// four crossings.
		animSuperior.setDuration(1000);
		animInferior.setDuration(1000);
		animSuperior.setAnimationListener(animSuperiorListener);
		animInferior.setAnimationListener(animInferiorListener);
		/*Muestra mensaje de bienvenida la primera vez que se usa la app*/
		bienvenida();
		/*Votación de la app*/
		ShowRate.tryToShowView(this, false, getString(R.string.app_name), R.drawable.ic_launcher);
		
		bloquear = false;
		adView = Anuncios.anuncio(this);
		// Loading starts here so the exit ad can be ready by the time back is pressed.
		setInterstitialBack();
	}


	/*Inicializo el anuncio a mostrar al salir*/
	private void setInterstitialBack(){
		// With the switch off, mInterstitial stays null and onBackPressed takes the default path.
		if(!Utils.FORCE_ADS_MODE_OFF_INTERSTITIAL){
			mInterstitial = new InterstitialAd(this);
			mInterstitial.setAdUnitId(getResources().getString(R.string.interstitial_id_close));

			// Closing the ad and leaving the app from it both finish the activity, which completes
			// the back press the ad interrupted.
			mInterstitial.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
					super.onAdClosed();
					finish();				
				}

				@Override
				public void onAdLeftApplication() {
					super.onAdLeftApplication();
					finish();
				}			
			});

			AdRequest adRequest = new AdRequest.Builder().build();
			mInterstitial.loadAd(adRequest);
		}
	}


	@Override
	public void onBackPressed() {
		// The ad is shown only if it is loaded and canShowAd reports 45 seconds since the last ad.
		// Storing the time before showing starts the next gap.
		if(mInterstitial!=null && mInterstitial.isLoaded() && Common.canShowAd(getApplicationContext())){
			Common.setLastAdShownTime(getApplicationContext());
			mInterstitial.show();
		}else
			super.onBackPressed();
	}


	/**
	 * Any non-null lanzoMarket extra on the launching intent opens the store page for the package
	 * in rater_url and finishes this activity.
	 */
	private void lanzoMarket(){
		Bundle extras=this.getIntent().getExtras();
		if(extras!=null && extras.getString("lanzoMarket")!=null){
			String url = "market://details?id="+context.getString(R.string.rater_url);
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(i);	
			this.finish();
		}

	}


	/*Muestro un cuadro de dialogo la primera vez que se usa la aplicacion.
	 * En cuanto se pulsa OK se lanza la misma Activity reseteada
	 */
	private void bienvenida(){
		// The welcome marker lives in the private MisPreferencias file, not in the default
		// preferences used elsewhere.
		final SharedPreferences prefs = this.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
		// On a fresh install the key is missing, the default "No mostrado" matches, and the dialog
		// appears; after OK the stored "Ya mostrado" skips it.
		if(prefs.getString("mensaje_bienvenida_", "No mostrado").equals("No mostrado")){
			AlertDialog alertDialog = new AlertDialog.Builder(MainActivity.this).create();
			/*Setting Dialog Title*/
			alertDialog.setTitle(R.string.welcome_title);
			/*Setting Icon to Dialog*/
			alertDialog.setIcon(R.drawable.ic_launcher);
			/*Setting Message*/
			alertDialog.setMessage(getString(R.string.welcome_text));
			/*Setting OK Button*/
			alertDialog.setButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					/*Guardo la variable para que en la segunda ejecucion no muestre el mensaje de bienvenida*/
					SharedPreferences.Editor editor = prefs.edit();
					editor.putString("mensaje_bienvenida_", "Ya mostrado");
					editor.commit();				
					/*Lanzo la misma activity*/
					Intent intent = getIntent();
					// Restarting with the same intent rebuilds the screen once the marker is
					// saved, so the dialog does not return.
					finish();
					startActivity(intent);
				}
			});
			alertDialog.show();
		}
	}



	/**
	 * Does nothing while a scan runs. Otherwise it restarts the preview, loading the camera first
	 * if it was released, clears the previous verdict and starts the scan task.
	 */
	public void onClickScan(View view) {
		if (!bloquear) {
			// Camera errors are swallowed, so the scan animation still runs without a live
			// preview.
			try{
				if(camera!=null)
					camera.startPreview();
				else{
					loadCamera();
					camera.startPreview();
				}
			}
			catch (Exception ex) {}

			LinearLayout lyCamera = (LinearLayout)findViewById(R.id.LyCamera);
			lyCamera.setBackgroundDrawable(null);
			stopAnim = false;
			// The grey bar and empty text reset the result area before the new scan.
			barraInfoScan.setBackgroundResource(R.drawable.barra_gris);
			txtBarraInfoScan.setText(null);
			RelativeLayout lyBackgroundCamera = (RelativeLayout) findViewById(R.id.lyBackgroundCamera);
			lyBackgroundCamera.setBackgroundColor(Color.TRANSPARENT);
			LyCamera.setBackgroundResource(R.drawable.circulo);			
			// The task is kept so onPause can cancel it.
			taskScaneo = new TaskScaneo().execute();
		}
	}


	/* Cambiar entre camaras */
	@SuppressLint("NewApi")
	public void onClickChangeCamera(View view) {
		// Ignored during a scan. Otherwise it releases the camera, flips the static selection and
		// restarts the activity, whose onResume opens the chosen camera.
		if (!bloquear) {
			try{
				if(camera!=null){
					cameraPreview=null;
					camera.release();
					camera=null;
				}
				if(EstadoCamara.camaraSeleccionada.equals(CAMERA_FACING_BACK)){
					EstadoCamara.camaraSeleccionada=CAMERA_FACING_FRONT;
				}else{
					EstadoCamara.camaraSeleccionada=CAMERA_FACING_BACK;
				}
				finish();
				startActivity(getIntent());			
			}catch(Exception e){	
			}
		}
	}


	@SuppressLint("NewApi")
	public void loadCamera() {
		camera = getCameraInstance();
		// Above API 7 the 90-degree portrait rotation is applied by reflection on
		// setDisplayOrientation, with any failure ignored. Older versions set an orientation
		// parameter instead.
		if(android.os.Build.VERSION.SDK_INT>7)
		{
			try {
				Method downPolymorphic;
				downPolymorphic = camera.getClass().getMethod("setDisplayOrientation", new Class[]{int.class });
				if (downPolymorphic != null)
					downPolymorphic.invoke(camera, new Object[]{90});
			}
			catch (Exception e1)
			{
			}
		}
		else
		{
			Camera.Parameters parameters = camera.getParameters();
			parameters.set("orientation", "portrait");
			camera.setParameters(parameters);
		}
		// With a camera, a CameraPreview joins the frame layout; without one, a toast is shown and
		// the activity finishes.
		if (camera != null) {
			cameraPreview = new CameraPreview(this, camera);
			FrameLayout frmLytCamera = (FrameLayout)findViewById(R.id.FrmLytCamera);
			frmLytCamera.addView(cameraPreview);
		} 
		else {
			Toast toast = Toast.makeText(getApplicationContext(), "Unable to find camera. Closing.", Toast.LENGTH_SHORT);
			toast.show();
			finish();
		}
	}



	@SuppressLint("NewApi")
	public Camera getCameraInstance()
	{
		Camera cam = null;
		try{


			if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD){

				int numberOfCameras = Camera.getNumberOfCameras(); 

				// With one camera or none reported, the no-argument open is used. With more, the
				// stored tag picks which Camera.CameraInfo facing constant is passed to
				// Camera.open(int).
				if (numberOfCameras <=1){
					cam = Camera.open();
				}else{
					if(EstadoCamara.camaraSeleccionada.equals(CAMERA_FACING_BACK)){
						cam = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);					
					}else{
						cam = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
					}				
				}
			}else{
				cam = Camera.open();
			}

		}
		catch (Exception e){
		}
		// Any exception while opening leaves this null, which loadCamera turns into a toast and
		// finish.
		return cam;
	}


	@Override
	protected void onPause() {
		super.onPause();
		// Pausing releases the camera and the player, cancels a running scan and finishes, so
		// returning builds a new instance.
		if(camera!=null){
			cameraPreview=null;
			camera.release();
			camera=null;
		}
		if(mediaPlayer!=null)
			mediaPlayer.release();
		// cancel(true) interrupts the 4-second sleep; a cancelled AsyncTask then skips
		// onPostExecute.
		if(taskScaneo!=null)
			taskScaneo.cancel(true);
		finish();
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(adView!=null)
			adView.destroy();
	}


	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, which covers the first start right after onCreate.
		loadCamera();
	}


//***************************************************************************************************
	// Declaro el listener de animacion
	Animation.AnimationListener animSuperiorListener = new Animation.AnimationListener() {
		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			// The sweep chain ends only when onPostExecute sets stopAnim.
			if(!stopAnim){
				barraScan.startAnimation(animInferior);
			}
		}
	};


	Animation.AnimationListener animInferiorListener = new Animation.AnimationListener() {
		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			if(!stopAnim){
				barraScan.startAnimation(animSuperior);			
			}		
		}
	};

//*******************************************************************************************************
	private class TaskScaneo extends AsyncTask<String,Float,Long> {
		@Override
		protected void onPreExecute() {
			// Setting bloquear makes onClickScan and onClickChangeCamera no-ops until
			// onPostExecute clears it.
			bloquear=true;
			buttonScan.setText(R.string.scanning);
			buttonScan.setBackgroundResource(R.drawable.boton_escaneando);
			barraScan.startAnimation(animSuperior);
			barraScan.setVisibility(View.VISIBLE);
			// The previous player is released before the scanning sound replaces it.
			mediaPlayer.release();
			mediaPlayer = MediaPlayer.create(context, R.raw.scaneo);
			mediaPlayer.start();		
		}

		@Override
		protected Long doInBackground(String... params) {
			try {
				// The only background work is this fixed wait; the task returns null.
				Thread.sleep(4000);
			} catch (InterruptedException e) {
			}			
			return null;
		}

		@Override
		protected void onPostExecute(final Long result) {
			// stopAnim is set before the animation is cleared, so no further animation end starts
			// another sweep.
			stopAnim = true;
			barraScan.setVisibility(View.GONE);
			barraScan.clearAnimation();
			if(camera!=null){
				camera.stopPreview();
			}
			buttonScan.setText(R.string.scan);
			buttonScan.setBackgroundResource(R.drawable.boton);
			// nextInt(100) yields 0 to 99. For example, 37 gives the red false verdict and 72
			// gives the green true one.
			int intRandom = new Random().nextInt(100);
			/*Meto un numero aleatorio y compruebo si es superior o menos que 50, por tanto 
			 * hay un 50% de probabilidades de que salga cierto o falso*/
			RelativeLayout lyBackgroundCamera = (RelativeLayout) findViewById(R.id.lyBackgroundCamera);
			if(intRandom<50){
				barraInfoScan.setBackgroundResource(R.drawable.barra_false);
				txtBarraInfoScan.setText(R.string.false_scan);
				txtBarraInfoScan.setTextColor(0xffB40404);
				// The background tints use ARGB alpha 0x50, so they stay translucent over the
				// preview, while the text colours are fully opaque.
				lyBackgroundCamera.setBackgroundColor(0x50B40404);
				LyCamera.setBackgroundResource(R.drawable.circulo_false);
			}else{
				barraInfoScan.setBackgroundResource(R.drawable.barra_true);
				txtBarraInfoScan.setText(R.string.true_scan);
				txtBarraInfoScan.setTextColor(0xff0B610B);
				lyBackgroundCamera.setBackgroundColor(0x5031B404);
				LyCamera.setBackgroundResource(R.drawable.circulo_true);
			}
			// One animation instance drives both the circle and the verdict text, so they pulse
			// together.
			Animation animacionCirculo = AnimationUtils.loadAnimation(context,R.anim.animation_circulo);
			LyCamera.startAnimation(animacionCirculo);
			txtBarraInfoScan.startAnimation(animacionCirculo);			
			/*Inicio el sonido*/
			if(mediaPlayer!=null){
				mediaPlayer.release();
				// The scanning sound is replaced by the result sound.
				mediaPlayer = MediaPlayer.create(context, R.raw.resultado);
				mediaPlayer.start();
			}
			// Unlocking only here keeps the buttons disabled through the whole wait and the
			// verdict setup.
			bloquear=false;		
		}

	}

}
