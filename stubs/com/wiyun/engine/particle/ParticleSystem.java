// Stand-in for the WiEngine engine's ParticleSystem: a node that keeps its particle settings and whether it
// is still emitting; it draws nothing.
package com.wiyun.engine.particle;

import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.opengl.Texture2D;

import java.util.HashMap;

public abstract class ParticleSystem extends Node {
	private final int maxParticleCount;
	private final HashMap<String, float[]> settings = new HashMap<String, float[]>();
	private float life;
	private boolean active = true;
	private Texture2D texture;

	protected ParticleSystem(int maxParticleCount) {
		this.maxParticleCount = maxParticleCount;
	}

	public int getMaxParticleCount() {
		return maxParticleCount;
	}

	public float getLife() {
		return life;
	}

	/**
	 * Only clears a flag in this stub, while the engine's system stops emitting new particles.
	 */
	public void stopSystem() {
		active = false;
	}

	public void resetSystem() {
		active = true;
	}

	public void setTexture(Texture2D texture) {
		this.texture = texture;
	}

	public void setBlendAdditive(boolean additive) {
		keep("blendAdditive", additive ? 1 : 0);
	}

	public void setDuration(float duration) {
		keep("duration", duration);
	}

	public void setEmissionRate(float rate) {
		keep("emissionRate", rate);
	}

	public void setLifeVariance(float life, float variance) {
		this.life = life;
		keep("lifeVariance", life, variance);
	}

	public void setParticleGravity(float x, float y) {
		keep("gravity", x, y);
	}

	public void setDirectionAngleVariance(float angle, float variance) {
		keep("directionAngleVariance", angle, variance);
	}

	public void setSpeedVariance(float speed, float variance) {
		keep("speedVariance", speed, variance);
	}

	public void setStartSizeVariance(float size, float variance) {
		keep("startSizeVariance", size, variance);
	}

	public void setEndSizeVariance(float size, float variance) {
		keep("endSizeVariance", size, variance);
	}

	public void setRadialAccelerationVariance(float accel, float variance) {
		keep("radialAccelerationVariance", accel, variance);
	}

	public void setTangentialAccelerationVariance(float accel, float variance) {
		keep("tangentialAccelerationVariance", accel, variance);
	}

	public void setParticlePositionVariance(float x, float y, float varianceX, float varianceY) {
		keep("positionVariance", x, y, varianceX, varianceY);
	}

	public void setStartColorVariance(float r, float g, float b, float a, float vr, float vg, float vb, float va) {
		keep("startColorVariance", r, g, b, a, vr, vg, vb, va);
	}

	public void setEndColorVariance(float r, float g, float b, float a, float vr, float vg, float vb, float va) {
		keep("endColorVariance", r, g, b, a, vr, vg, vb, va);
	}

	/**
	 * Each setter's values are only stored here, under one name per setter, and nothing reads them
	 * back, while in the engine they shape the emitted particles.
	 */
	private void keep(String name, float... values) {
		settings.put(name, values);
	}
}
