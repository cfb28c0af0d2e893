/*
 * Shows a camera's live image on a SurfaceView by registering itself as its holder's callback:
 * creating the surface starts the preview, and a change of size stops and restarts it. It never
 * opens or releases the camera, which stays owned by the caller that passed it in.
 */
package com.galvivik.eyefaceliedetector.camera;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Muestra la vista previa de la cámara informada. La Activity que abre la cámara la libera.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
	private final Camera camera;

	public CameraPreview(Context context, Camera camera) {
		super(context);
		this.camera = camera;
		getHolder().addCallback(this);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		startPreview(holder);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		// The preview must be stopped before the surface's new size applies to it.
		try {
			// Stopping throws or fails when no preview runs yet; that is ignored so the restart
			// below still happens.
			camera.stopPreview();
		} catch (Exception e) {
		}
		startPreview(holder);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Nothing to do: the activity releases the camera in onPause.
	}

	private void startPreview(SurfaceHolder holder) {
		// The camera may already be released by the activity; then there is nothing to show.
		try {
			camera.setPreviewDisplay(holder);
			camera.startPreview();
		} catch (Exception e) {
			Log.d("CameraPreview", "Error starting camera preview", e);
		}
	}
}
