/*
 * Builds groups of randomly sized, randomly colored particles. The constructor fixes a particle
 * size and one of three palettes chosen at random. generateGroups then fills the requested number
 * of groups, each with its own random count of particles colored from that palette.
 */
package game.effects;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.util.RandomProvider;

public class ParticleGenerator {

    private static final int[] paletteA = {
            0xff1e88e5, 0xffe53935, 0xff43a047, 0xfffb8c00, 0xffc0ca33, 0xff8e24aa, 0xff0097a7, 0xffc2185b };

    private static final int[] paletteB = {
            0xff3949ab, 0xff283593, 0xff7986cb, 0xff4fc3f7, 0xff2196f3, 0xff42a5f5, 0xff00bcd4, 0xff5c6bc0 };

    private static final int[] paletteC = {
            0xffab47bc, 0xff8e24aa, 0xff6a1b9a, 0xff7e57c2, 0xff5e35b1, 0xff3f51b5, 0xff303f9f };

    private final int[] palette;

    private final int size;

    public ParticleGenerator(boolean useAlphaChannel, int size) {
        this.size = size;
        // nextInt(3) yields 0, 1 or 2, so the default arm handles 2 and each palette has an equal
        // chance.
        switch (RandomProvider.getRandom().nextInt(3)) {
        case 0:
            palette = paletteA;
            break;
        case 1:
            palette = paletteB;
            break;
        default:
            palette = paletteC;
        }
    }

    /**
     * The argument is the number of groups. The field this.size is the particle size from the
     * constructor, which sets each particle's radius range. Each particle draws its color
     * uniformly from the palette, which holds 7 or 8 entries.
     */
    public List<List<Particle>> generateGroups(int size) {
        Random random = RandomProvider.getRandom();
        List<List<Particle>> particleGroups = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            List<Particle> particles = new ArrayList<>();
            // 80 to 109 particles, drawn once per group
            for (int j = 0, count = random.nextInt(30) + 80; j < count; j++) {
                particles.add(new Particle(this.size, palette[random.nextInt(palette.length)]));
            }
            particleGroups.add(particles);
        }
        return particleGroups;
    }

}
