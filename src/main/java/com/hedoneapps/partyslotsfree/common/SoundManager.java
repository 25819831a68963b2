/*
 * One shared instance drives the engine's background music: initialize starts the looping track,
 * pauseMusic pauses it and stopMusic releases every loaded sound.
 */
package com.hedoneapps.partyslotsfree.common;

import com.jalnoLor.pharaohslotsfree.R;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.sound.SoundEngine;

public class SoundManager {
	private static final SoundManager manager = new SoundManager();

	public static SoundManager sharedSoundManager() {
		return manager;
	}

	public void initialize() {
		// Needs the director attached to the activity for its context.
		SoundEngine.sharedEngine().playSound(CCDirector.sharedDirector().getActivity(), R.raw.background, true);
	}

	public void pauseMusic() {
		SoundEngine.sharedEngine().pauseSound();
	}

	public void stopMusic() {
		SoundEngine.sharedEngine().realesAllSounds();
	}
}
