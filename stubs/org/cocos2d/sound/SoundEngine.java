// Stand-in for cocos2d for Android's sound engine: plays nothing, logs what it is asked.
package org.cocos2d.sound;

import android.content.Context;
import android.util.Log;

public class SoundEngine {
	private static final String TAG = "SoundEngine";
	private static final SoundEngine engine = new SoundEngine();

	public static SoundEngine sharedEngine() {
		return engine;
	}

	public void playSound(Context context, int resId, boolean loop) {
		Log.i(TAG, "playSound " + context.getResources().getResourceEntryName(resId) + " loop=" + loop);
	}

	public void pauseSound() {
		Log.i(TAG, "pauseSound");
	}

	public void resumeSound() {
		Log.i(TAG, "resumeSound");
	}

	public void realesAllSounds() {
		Log.i(TAG, "realesAllSounds");
	}
}
