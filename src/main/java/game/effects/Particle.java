/*
 * One particle of a burst: radius, launch direction and speed are drawn at random once. Its
 * position at a given time follows a ballistic path from the origin.
 */
package game.effects;

import static java.lang.Math.PI;
import static java.lang.Math.cos;
import static java.lang.Math.sin;

import java.util.Random;

import app.util.RandomProvider;

public class Particle {

    public final float _radius;

    final int _color;

    private final float _velocityX;

    private final float _velocityY;

    private static final Random _random = RandomProvider.getRandom();

    public Particle(float size, int color) {
        _color = color;
        // The radius lies between half of size and one and a half times size.
        _radius = size / 2 + size * _random.nextFloat();
        float direction = (float) (_random.nextFloat() * PI * 2);
        double speed = _random.nextFloat() * 2;
        _velocityX = (float) (speed * cos(direction));
        _velocityY = (float) (speed * sin(direction));
    }

    public float positionX(double time) {
        return (float) (_velocityX * time);
    }

    public float positionY(double time) {
        // Height grows with the initial velocity and is pulled down by 9.81 t²/2. For example, vy
        // 1 at time 0.2 gives 0.2 − 0.196 ≈ 0.004.
        return (float) (_velocityY * time - 0.5f * 9.81f * time * time);
    }

}
