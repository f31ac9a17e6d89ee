/*
 * Runs a background thread that repeatedly locks this view's surface, clears it to transparent and
 * hands the canvas to a FrameRenderer, pacing itself to about 60 frames per second. The surface
 * callbacks set surfaceHolder and surfaceReady, and startRendering does nothing until the surface
 * exists or while a thread is already running. surfaceDestroyed stops and joins the thread before
 * it releases the surface. The rendering flag is volatile because the UI thread clears it while
 * the render thread reads it.
 */
package words2.gui.android.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import app.ui.FrameRenderer;

public class FrameRendererSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

	private Thread renderThread;
	private SurfaceHolder surfaceHolder;

	private boolean surfaceReady;
	private volatile boolean rendering = false;
	private long startTime;

	private FrameRenderer frameCallback;

	public FrameRendererSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private void drawFrame(long startTime, long nowTime, Canvas canvas) {
		if (frameCallback != null)
			frameCallback.renderFrame(startTime, nowTime, canvas);
	}

	private void renderLoop() {
		try {
			while (rendering) {
				// surfaceDestroyed sets the holder to null, which ends the loop even while
				// rendering is still true.
				if (surfaceHolder == null)
					return;

				long since = System.nanoTime();

				// lockCanvas can return null while the surface is not valid; that pass then skips
				// drawing but still sleeps.
				Canvas canvas = surfaceHolder.lockCanvas();
				if (canvas != null) {
					// CLEAR mode makes every pixel fully transparent, so nothing from the previous
					// frame shows through.
					canvas.drawColor(0x00000000, PorterDuff.Mode.CLEAR);
					try {
						drawFrame(startTime, since, canvas);
					} finally {
						// Posting in finally means a renderer that throws still unlocks the
						// canvas.
						surfaceHolder.unlockCanvasAndPost(canvas);
					}
				}

				long timeEnd = System.nanoTime();
				// The frame budget is 1000 / 60 = 16 ms in integer division: a 5 ms frame sleeps
				// 11 ms, and a 20 ms frame does not sleep.
				long delay = (timeEnd - since) / 1000000;
				if (delay < 1000 / 60) {
					try {
						Thread.sleep(1000 / 60 - delay);
					} catch (InterruptedException e) {
					}
				}

			}
		} catch (Exception e) {
		}
	}

	public void setFrameCallback(FrameRenderer frameCallback) {
		this.frameCallback = frameCallback;
	}

	public void startRendering() {
		if (!surfaceReady || renderThread != null)
			return;

		// Each frame receives this start time, so renderers can measure time elapsed since
		// rendering began.
		startTime = System.nanoTime();
		renderThread = new Thread(this::renderLoop);
		// The flag is set before start() so the new thread's first check sees true.
		rendering = true;
		renderThread.start();
	}

	public void stopRendering() {
		if (renderThread == null)
			return;

		rendering = false;
		boolean retry = true;
		while (retry) {
			try {
				// The wait lasts at most one second and then continues even if the loop is still
				// running; only an exception repeats it.
				renderThread.join(1000);
				retry = false;
			} catch (Exception e) {
			}
		}
		renderThread = null;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// An on-top, transparent surface lets frames overlay the window, and cleared pixels show
		// the views beneath.
		setZOrderOnTop(true);
		getHolder().setFormat(PixelFormat.TRANSPARENT);

		// The callback is added only once, even when the view is attached again.
		if (surfaceHolder == null) {
			surfaceHolder = getHolder();
			surfaceHolder.addCallback(this);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		surfaceHolder = holder;

		// Wait for a previous render thread to finish before the surface is marked ready.
		if (renderThread != null) {
			rendering = false;
			try {
				renderThread.join();
			} catch (InterruptedException e) {
			}
		}

		surfaceReady = true;
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Rendering is stopped and joined first, giving the loop time to exit before the surface
		// is released and the holder cleared.
		stopRendering();
		surfaceHolder.getSurface().release();
		surfaceHolder = null;
		surfaceReady = false;
	}
}
