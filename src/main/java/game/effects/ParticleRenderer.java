/*
 * Frame renderer for particle bursts over the game field, with one group per entry of the field's
 * found-word indices. Each group is launched from the centre of its grid cell, taken in row-major
 * order. Groups start at staggered times. Each frame moves particles along their paths, fades,
 * darkens and shrinks them, and drops those that leave the canvas.
 */
package game.effects;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.RelativeLayout;

import java.util.Iterator;
import java.util.List;

import app.graphics.ColorBlender;
import app.ui.FrameRenderer;
import app.util.RandomProvider;

import words2.gui.android.R;
import words2.gui.android.view.MaterialFieldView;

public class ParticleRenderer implements FrameRenderer {

    private final List<List<Particle>> particleGroups;

    private final List<Integer> foundIndices;

    private final MaterialFieldView field;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final int gridSize;

    public ParticleRenderer(MaterialFieldView field, int gridSize) {
        this.paint.setStyle(Paint.Style.FILL_AND_STROKE);

        this.field = field;
        this.foundIndices = field.getAllWordsFoundIndices();
        this.gridSize = gridSize;
        this.particleGroups = new ParticleGenerator(RandomProvider.getRandom().nextBoolean(),
                field.getResources().getDimensionPixelSize(R.dimen.game_particle_size))
                .generateGroups(foundIndices.size());
    }

    @Override
    public void renderFrame(long startTimeInNanos, long timeInNanos, Canvas canvas) {
        int fieldSizeInPixel = field.getWidth();
        int margin = ((RelativeLayout.LayoutParams) field.getLayoutParams()).leftMargin;
        final float animationRate;
        // A larger rate starts the groups closer together; grid sizes other than 4 and 5 use 2.5.
        switch (gridSize) {
        case 4:
            animationRate = 2.3f;
            break;
        case 5:
            animationRate = 2.2f;
            break;
        default:
            animationRate = 2.5f;
            break;
        }

        for (int i = 0; i < particleGroups.size(); i++) {
            // Group i sits in column i % gridSize and row i / gridSize counted from the top. With
            // gridSize 4 and a 400 px field, group 5 is centred 150 px plus the margin from the
            // left and 250 px above the canvas bottom.
            int x = i % gridSize;
            int y = gridSize - 1 - i / gridSize;
            // Group i starts (entry + 2) / animationRate seconds after startTimeInNanos; entry 0
            // at rate 2.5 waits 0.8 s.
            int index = foundIndices.get(i) + 2; // controls the time delay
            drawParticles((int) (fieldSizeInPixel / gridSize * (x + 0.5f)) + margin,
                    (int) (canvas.getHeight() - fieldSizeInPixel / gridSize * (y + 0.5f)), particleGroups.get(i),
                    (long) (startTimeInNanos + index * 1E09 / animationRate), timeInNanos, canvas);

        }
    }

    public void drawParticles(int positionX, int positionY, List<Particle> particles, long startTimeInNanos,
            long timeInNanos, Canvas canvas) {
        if (timeInNanos < startTimeInNanos) return;
        Iterator<Particle> iterator = particles.iterator();
        while (iterator.hasNext()) {
            Particle particle = iterator.next();
            // Animation time runs at a fifth of real time, so 1 s after the group starts, time is
            // 0.2.
            double time = (timeInNanos - startTimeInNanos) / 1_000_000_000.0 / 5;
            float radius = particle._radius;
            float relativeParticlePositionX = particle.positionX(time) * canvas.getWidth();
            float relativeParticlePositionY = particle.positionY(time) * canvas.getHeight() / 2;
            if (positionX + relativeParticlePositionX < -radius
                    || positionX + relativeParticlePositionX >= canvas.getWidth() + radius
                    || positionY - relativeParticlePositionY < -radius
                    || positionY - relativeParticlePositionY > canvas.getHeight() + radius) {
                // Removal edits the group's own list, so a particle that leaves the canvas is gone
                // for every later frame.
                iterator.remove();
                continue;
            }
            int color = particle._color;

            // From time 0.2 the alpha falls by 200 per unit, reaching 0 about 1.28 units later,
            // while the color darkens and the radius shrinks by 10 per unit. At time 0.7 the alpha
            // is 155 and the radius is 5 smaller.
            if (time > 0.2) {
                int colorLightness = (int) Math.max(0x00, 0xFF - (time - 0.2) * 0xC8);
                color = ColorBlender.lighten(ColorBlender.withAlpha(particle._color, colorLightness),
                        (float) -(time - 0.2) * 2f);
                radius -= (time - 0.2) * 10;
            }
            paint.setColor(color);
            canvas.drawCircle(positionX + relativeParticlePositionX, positionY - relativeParticlePositionY, radius,
                    paint);
        }
    }

}
