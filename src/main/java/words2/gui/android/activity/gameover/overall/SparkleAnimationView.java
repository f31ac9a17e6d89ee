/*
 * Animates ten star-shaped sparkles popping up one after another. start drives a time value from 0
 * to 10 over 20 seconds through the timeValue setter, and each change triggers a redraw; stop
 * hides the view and cancels the animation. Positions, paint and star outline are built on the
 * first draw, when the width is known, and then kept.
 */
package words2.gui.android.activity.gameover.overall;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Keep;

import app.util.RandomProvider;

import java.util.ArrayList;
import java.util.List;

public class SparkleAnimationView extends View {
    private float time;

    private ObjectAnimator animator;

    public SparkleAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private Paint paint;
    private Path  starPath;

    private List<Sparkle> particles;

    private void initParticles() {
        // starPath is set last and serves as the guard, so all of this runs once. A later width
        // change does not resize the star.
        if (starPath != null) {
            return;
        }

        particles = new ArrayList<>();

        particles.add(new Sparkle());

        for (int i = 1; i < 10; i++) {
            Sparkle previous = particles.get(i - 1);

            Sparkle s = null;

            // Up to ten random tries place each sparkle farther than a random threshold from the
            // previous one. If all ten land too close, the last try is kept anyway.
            for (int j = 0; j < 10; j++) {
                s = new Sparkle();

                double dist = Math.sqrt(Math.pow(s.position.x - previous.position.x, 2) + Math.pow(s.position.y - previous.position.y, 2));

                /*
                Distance between 0.15 and 0.25.
                 */
                double thresh = RandomProvider.getRandom().nextFloat() * 0.1f + 0.15;
                if (dist > thresh) {
                    break;
                }
            }

            particles.add(s);
        }

        float width = getWidth();
        float wq    = width / 4.0f;
        // Tips sit at a quarter of the width and inner corners at a sixth of that. For width 240,
        // the tips are at 60 and the corners at (10,10).
        float x     = wq / 6.0f;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFFFFF176);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);

        starPath = new Path();
        starPath.moveTo(0, -wq);
        starPath.lineTo(x, -x);
        starPath.lineTo(wq, 0);
        starPath.lineTo(x, x);
        starPath.lineTo(0, wq);
        starPath.lineTo(-x, x);
        starPath.lineTo(-wq, 0);
        starPath.lineTo(-x, -x);
    }

    public void start() {
        animator = ObjectAnimator
                .ofFloat(this, "timeValue", 0f, 10f);
        animator.setDuration(20000);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.start();
        setVisibility(View.VISIBLE);
    }

    public void stop() {
        setVisibility(View.INVISIBLE);
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        initParticles();

        for (int i = 0; i < particles.size(); i++) {
            Sparkle s = particles.get(i);

            // Each sparkle starts half a unit after the previous one and lives one unit. At time
            // 2.3, sparkles 3 and 4 draw with elapsed 0.8 and 0.3. The last sparkle ends at 5.5,
            // so nothing is drawn for the rest of the run.
            float elapsed = time - (i / 2.0f);

            if (elapsed < 0f || elapsed >= 1f) {
                continue;
            }

            float x     = s.position.x * getWidth();
            float y     = s.position.y * getHeight();
            // Grows from 0 to tips at width/64, a sixteenth of the star's path, at half its life
            // and back to 0, while turning 180 degrees over its life.
            float scale = (float) Math.sin(elapsed * Math.PI) / 16f;

            canvas.save();
            canvas.translate(x, y);
            canvas.scale(scale, scale);
            canvas.rotate(elapsed * 180f);

            canvas.drawPath(starPath, paint);

            canvas.restore();

        }
    }

    /**
     * Kept so the animator can still find this setter under the property name timeValue at run
     * time.
     */
    @Keep
    public void setTimeValue(float value) {
        time = value;
        invalidate();
    }

    private static class Sparkle {
        private final PointF position;

        Sparkle() {
            position = new PointF();
            // Coordinates are fractions of the view size: x falls in 0.25 to 0.75 of the width and
            // y in 0.25 to 0.55 of the height.
            position.x = 0.25f + RandomProvider.getRandom().nextFloat() * 0.5f;
            position.y = 0.25f + RandomProvider.getRandom().nextFloat() * 0.3f;
        }
    }
}
