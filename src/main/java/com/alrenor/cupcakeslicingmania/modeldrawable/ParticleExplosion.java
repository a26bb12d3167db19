/*
 * A short one-shot burst of star-textured particles. It emits for 0.7 seconds in every direction,
 * with gravity pulling the particles downward. Create instances through make(), because both
 * constructors are protected.
 */
package com.alrenor.cupcakeslicingmania.modeldrawable;

import com.alrenor.cake.mania.slice.R;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.particle.QuadParticleSystem;

public class ParticleExplosion extends QuadParticleSystem {

    public static ParticleSystem make() {
        return new ParticleExplosion();
    }

    protected ParticleExplosion() {
        this(1500);
    }

    protected ParticleExplosion(int maxParticle) {
        super(maxParticle);

        setDuration(0.7f);

        setParticleGravity(0.f, -100.f);

        setDirectionAngleVariance(0.f, 360.f);

        setSpeedVariance(150.f, 100.f);

        setLifeVariance(9.f, 7.f);

        setStartSizeVariance(15.f, 5.f);

        // The default pool is 1500 particles, so 1500 / 0.1 gives 15000 per second, enough to fill
        // the whole pool within a tenth of a second.
        setEmissionRate(getMaxParticleCount() / 0.1f);

        setStartColorVariance(0.9f, 0.9f, 0.9f, 1.0f, 0.f, 0.f, 0.1f, 0.f);

        setEndColorVariance(1.0f, 1.0f, 1.0f, 0.f, 0.f, 0.f, 0.f, 0.f);

        setTexture(Texture2D.makePNG(R.drawable.stars2));

        setBlendAdditive(false);
    }
}
