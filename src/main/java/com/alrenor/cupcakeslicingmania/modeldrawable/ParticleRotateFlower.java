package com.alrenor.cupcakeslicingmania.modeldrawable;

import com.alrenor.cake.mania.slice.R;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.particle.QuadParticleSystem;

/**
 * Stars that fall and spread from the top of the score board for as long as it shows.
 */
public class ParticleRotateFlower extends QuadParticleSystem {

    public static ParticleSystem make() {
        return new ParticleRotateFlower();
    }

    protected ParticleRotateFlower() {
        // A pool of 300 stars; the emission rate below is worked out from it.
        this(300);
    }

    protected ParticleRotateFlower(int maxParticle) {
        super(maxParticle);

        // -1 keeps the system running for as long as the board shows.
        setDuration(-1f);

        setParticleGravity(0f, -30f);

        // Aimed straight down, spread wide over the board.
        setDirectionAngleVariance(270f, 60f);

        setSpeedVariance(120f, 40f);

        setLifeVariance(4f, 1f);

        // Rate is pool size over life: 300 / 4 = 75 stars a second, so the live count stays near
        // the cap.
        setEmissionRate(getMaxParticleCount() / getLife());

        setStartColorVariance(1f, 0.8f, 0.9f, 1f, 0f, 0.2f, 0.1f, 0f);

        // End alpha is 0 with no variance, so every star has faded out fully by the end of its
        // life.
        setEndColorVariance(1f, 1f, 1f, 0f, 0f, 0f, 0f, 0f);

        setStartSizeVariance(20.0f, 5.0f);

        setEndSizeVariance(-1.0f, 0.0f);

        setTexture(Texture2D.makePNG(R.drawable.shine_star));

        setBlendAdditive(false);
    }
}
