package com.alrenor.cupcakeslicingmania.modeldrawable;

import com.alrenor.cake.mania.slice.R;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.particle.QuadParticleSystem;

public class ParticleMeteor extends QuadParticleSystem {
    // static method; use to create a meteor on your scene just like your did for other nodes
    public static ParticleSystem make() {
        return new ParticleMeteor();
    }

    // constructor; please never create a particle system by yourself since its constructor is not public
    protected ParticleMeteor() {
        this(2500);
    }

    // constructor; please never create a particle system by yourself since its constructor is not public
    protected ParticleMeteor(int maxParticle) {
        // a particle system is supported by a particle engine, so  
        // super() should always be the first statement in your particle system's constructor
        super(maxParticle);

        // setup particle emission duration (how many seconds should this particle system exist)
        // for a particle system, its duration and each particle's life range determine its "physical size"
        // and its particle emission rate determine how dense this system is - how fluent its effect is
        // however, since is engine has an internal pool of the max particles, the real "denseness" effect is 
        // also limited by your specified max particle number.
        setDuration(2.0f);

        // setup direction variance. black arrow: direction, red arrow: variance vector, so this rule will define the particle's effective range around direction vector
        setDirectionAngleVariance(0.f, 360.f);

        // setup speed variance with similar rule as above
        setSpeedVariance(100.0f, 300.0f);

        // setup life variance, particle's life will be random within (life - lifevariance, life + lifevariance)
        setLifeVariance(3.0f, 2.0f);

        // particle start size
        setStartSizeVariance(100.0f, 200.0f);

        // setup the speed at which the particles are coming out
        setEmissionRate(1000.0f);

        // radial and tangential acceleration shape the orbs' movement
        setRadialAccelerationVariance(0.0f, 5.0f);
        // Same range as the radial acceleration above, which gives a slight swirl.
        setTangentialAccelerationVariance(0.0f, 5.0f);

        // set particle position variance
        setParticlePositionVariance(0.0f, 0.0f, Director.getInstance().getWindowSize().width/2.f, 0.f);

        // start color
        setStartColorVariance(0.2f, 0.4f, 0.7f, 1.0f, 0.f, 0.f, 0.2f, 0.1f);

        // end color is black
        setEndColorVariance(0.0f, 0.0f, 0.0f, 1.0f, 0.f, 0.f, 0.f, 0.f);

        // particle uses fire.png as its texture on render
        setTexture(Texture2D.makePNG(R.drawable.fire));

        // particle uses additive blending
        setBlendAdditive(true);
    }
}
