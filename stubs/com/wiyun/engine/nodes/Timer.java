// Stand-in for the WiEngine engine's Timer: once scheduled, invokes its selector every interval of engine
// time, passing the interval as the delta.
package com.wiyun.engine.nodes;

import com.wiyun.engine.utils.TargetSelector;

public class Timer {
	private final TargetSelector selector;
	private final float interval;
	float elapsed;

	public Timer(TargetSelector selector, float interval) {
		this.selector = selector;
		this.interval = interval;
	}

	public Timer autoRelease() {
		return this;
	}

	void tick(float dt) {
		elapsed += dt;
		while (elapsed >= interval && Scheduler.getInstance().timers.contains(this)) {
			elapsed -= interval;
			selector.invoke(interval);
		}
	}
}
