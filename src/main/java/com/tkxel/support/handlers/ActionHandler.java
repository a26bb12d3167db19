// Support class for the game: builds shared actions.
package com.tkxel.support.handlers;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.RotateTo;
import com.wiyun.engine.actions.Sequence;

public class ActionHandler {
	/** Wobbles between -angle and +angle, each way taking duration, forever. */
	public Action getRepeatingRotateAction(float duration, float angle) {
		// Each leg names its start angle, so the node jumps to -angle when this starts, whatever
		// its rotation.
		return RepeatForever.make(Sequence.make(RotateTo.make(duration, -angle, angle), RotateTo.make(duration, angle, -angle)));
	}
}
