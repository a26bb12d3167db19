package com.alrenor.cupcakeslicingmania.modeldrawable;

import com.alrenor.cake.mania.slice.R;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.particle.QuadParticleSystem;

public class ParticleFireworks extends QuadParticleSystem {
    // static method; use to create a ParticleFireworks on your scene just like your did for other nodes
    public static ParticleSystem make() {
        return new ParticleFireworks();
    }

    // constructor; please never create a particle system by yourself since its constructor is not public
    protected ParticleFireworks() {
        this(500);
    }

    // constructor; please never create a particle system by yourself since its constructor is not public
    protected ParticleFireworks(int maxParticle) {
        // a particle system is supported by a particle engine, so  
        // super() should always be the first statement in your particle system's constructor
        super(maxParticle);

        // setup particle emission duration (how many seconds should this particle system exist)
        // for a particle system, its duration and each particle's life range determine its "physical size"
        // and its particle emission rate determine how dense this system is - how fluent its effect is
        // however, since is engine has an internal pool of the max particles, the real "denseness" effect is 
        // also limited by your specified max particle number.

        // in this engine, -1 means exist forever. so the type of this particle system is fountain.
        setDuration(-1f);

        // setup gravity. setting gravity to 0 will provide better performance
        setParticleGravity(0f, -90f);

        // setup direction variance. black arrow: direction, red arrow: variance vector, so this rule will define the particle's effective range around direction vector
        setDirectionAngleVariance(90f, 20f);

        // setup speed variance with similar rule as above
        setSpeedVariance(180f, 50f);

        // setup life variance, particle's life will be random within (life - lifevariance, life + lifevariance)
        setLifeVariance(3.5f, 1f);

        // setup the speed at which the particles are coming out
        setEmissionRate(getMaxParticleCount() / getLife());

        // start color
        setStartColorVariance(0.9f, 0.9f, 0.9f, 1f, 0f, 0f, 0.1f, 0f);

        // end color is white
        setEndColorVariance(1f, 1f, 1f, 0f, 0f, 0f, 0f, 0f);

        // particle start size
        setStartSizeVariance(10.0f, 2.0f);

        // the particles keeps a fixed size
        setEndSizeVariance(-1.0f, 0.0f);

        // particle uses shine_star as its texture on render
        setTexture(Texture2D.makePNG(R.drawable.shine_star));

        // particle doesn't use additive blending
        setBlendAdditive(false);
    }
}
