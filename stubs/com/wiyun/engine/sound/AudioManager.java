// Stand-in for the WiEngine engine's AudioManager: no device to play on; keeps the preloaded effects, the
// background music and the mute flag, and writes each play to Log.i (tag "AudioManager").
package com.wiyun.engine.sound;

import android.util.Log;

import java.util.HashSet;

public class AudioManager {
	private static final String TAG = "AudioManager";
	private static final HashSet<Integer> preloaded = new HashSet<Integer>();
	private static int backgroundMusic;
	private static boolean mute;

	public static void preloadEffect(int resId, int type) {
		preloaded.add(resId);
	}

	public static void playEffect(int resId) {
		Log.i(TAG, "playEffect " + resId + (preloaded.contains(resId) ? "" : " (not preloaded)") + (mute ? " (muted)" : ""));
	}

	public static void playBackgroundMusic(int resId) {
		backgroundMusic = resId;
		Log.i(TAG, "playBackgroundMusic " + resId + (mute ? " (muted)" : ""));
	}

	public static void stopBackgroundMusic() {
		backgroundMusic = 0;
	}

	public static void setMute(boolean mute) {
		AudioManager.mute = mute;
		Log.i(TAG, "setMute " + mute);
	}
}
