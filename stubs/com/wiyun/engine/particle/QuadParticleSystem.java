// Stand-in for the WiEngine engine's QuadParticleSystem: a ParticleSystem with a pool of max particles.
package com.wiyun.engine.particle;

public class QuadParticleSystem extends ParticleSystem {
	protected QuadParticleSystem(int maxParticleCount) {
		super(maxParticleCount);
	}
}
