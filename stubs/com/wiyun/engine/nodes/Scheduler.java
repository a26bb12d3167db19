// Stand-in for the WiEngine engine's Scheduler: the scheduled Timers, advanced by the Director's frames.
package com.wiyun.engine.nodes;

import java.util.ArrayList;

public class Scheduler {
	private static final Scheduler INSTANCE = new Scheduler();
	final ArrayList<Timer> timers = new ArrayList<Timer>();

	public static Scheduler getInstance() {
		return INSTANCE;
	}

	public void schedule(Timer timer) {
		if (timers.contains(timer))
			return;
		timer.elapsed = 0;
		timers.add(timer);
	}

	public void unschedule(Timer timer) {
		timers.remove(timer);
	}

	void tick(float dt) {
		for (Timer timer : new ArrayList<Timer>(timers))
			timer.tick(dt);
	}
}
