/*
 * Paints a generated background into an off-screen bitmap on the first draw and copies that bitmap
 * on every later draw. On that first draw it can also render a second generator into a new bitmap
 * and install it as the content scrim of a collapsing toolbar. setup must therefore run before the
 * first draw to take effect, because the generators are invoked only once.
 */
package words2.gui.android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import app.ui.BackgroundGenerator;
import app.ui.ToolbarBackgroundPainter;

public class ToolbarGeneratedBackgroundView extends View {

	private BackgroundGenerator backgroundGenerator;
	private BackgroundGenerator scrimGenerator;
	private Float centerY;
	private CollapsingToolbarLayout toolbarLayout;
	private Bitmap buffer;
	private Canvas bufferCanvas;

	public ToolbarGeneratedBackgroundView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private void createBuffer() {
		// The bitmap matches the view size at the first draw; later size changes keep this bitmap.
		buffer = Bitmap.createBitmap(getWidth(), getHeight(),
				Bitmap.Config.ARGB_8888);
		bufferCanvas = new Canvas(buffer);
	}

	private void generateBackground() {
		// Defaults to ToolbarBackgroundPainter when setup was not called or passed null.
		if (backgroundGenerator == null)
			backgroundGenerator = new ToolbarBackgroundPainter();
		backgroundGenerator.draw(getContext(), bufferCanvas, centerY);
	}

	private void applyScrim() {
		// Without a scrim generator, the toolbar's scrim is left unchanged.
		if (scrimGenerator != null) {
			Bitmap bm = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(bm);
			scrimGenerator.draw(getContext(), c, centerY);
			toolbarLayout.setContentScrim(new BitmapDrawable(getResources(), bm));
		}
	}

	public void setup(BackgroundGenerator backgroundGenerator,
			Float centerY, CollapsingToolbarLayout toolbarLayout, BackgroundGenerator scrimGenerator) {
		this.backgroundGenerator = backgroundGenerator;
		this.centerY = centerY;
		this.toolbarLayout = toolbarLayout;
		this.scrimGenerator = scrimGenerator;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Generating only when no buffer exists keeps later draws down to a single bitmap copy.
		if (buffer == null) {
			createBuffer();
			generateBackground();
			applyScrim();
		}

		canvas.drawBitmap(buffer, 0, 0, null);
	}

}
