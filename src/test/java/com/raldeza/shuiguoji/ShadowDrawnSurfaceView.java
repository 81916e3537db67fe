/*
 * getHolder always returns one holder whose lockCanvas gives a fresh 320 by 320 bitmap canvas each
 * time, so drawing code runs but no frame is kept; GameTest passes this holder to surfaceCreated.
 */
package com.raldeza.shuiguoji;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Gives a SurfaceView the canvas that a device's surface would, so the board really draws.
 */
@Implements(SurfaceView.class)
public class ShadowDrawnSurfaceView extends ShadowSurfaceView {
	private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
		@Override
		public Canvas lockCanvas() {
			return new Canvas(Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888));
		}
	};

	@Implementation
	@Override
	protected SurfaceHolder getHolder() {
		return holder;
	}
}
