/*
 * Holds the x and y factors that layers multiply layout coordinates by; both stay 1 until
 * INIT_SIZE_SCALE runs.
 */
package com.hedoneapps.partyslotsfree.common;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGSize;

public class Macros {
	public static float SCALE_X = 1, SCALE_Y = 1;

	/** Scales from the 960x640 screen that the game is laid out for to the director's. */
	public static void INIT_SIZE_SCALE() {
		CGSize winSize = CCDirector.sharedDirector().winSize();
		// E.g. a 1920x1080 window gives 2.0 and 1.6875.
		SCALE_X = winSize.width / 960;
		SCALE_Y = winSize.height / 640;
	}
}
