// Stand-in for cocos2d for Android's director: keeps the view and the running scene
// and logs the labels of the scene that it runs, in place of drawing them.
package org.cocos2d.nodes;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import org.cocos2d.layers.CCScene;
import org.cocos2d.types.CGSize;

public class CCDirector {
	private static final String TAG = "CCDirector";
	public static final int kCCDeviceOrientationPortrait = 1;
	private static final CCDirector director = new CCDirector();
	private View view;
	private CGSize screenSize;
	private CCScene runningScene;

	public static CCDirector sharedDirector() {
		return director;
	}

	public void attachInView(View view) {
		this.view = view;
	}

	public Activity getActivity() {
		return (Activity) view.getContext();
	}

	// nothing is drawn: no orientation, frame rate or counter to set
	public void setDeviceOrientation(int orientation) {
	}

	public CGSize winSize() {
		if (screenSize != null)
			return screenSize;
		DisplayMetrics metrics = view.getResources().getDisplayMetrics();
		CGSize size = new CGSize();
		size.width = metrics.widthPixels;
		size.height = metrics.heightPixels;
		return size;
	}

	public void setScreenSize(float width, float height) {
		screenSize = new CGSize();
		screenSize.width = width;
		screenSize.height = height;
	}

	public void setAnimationInterval(double interval) {
	}

	public void setDisplayFPS(boolean display) {
	}

	public void runWithScene(CCScene scene) {
		runningScene = scene;
		logLabels(scene);
	}

	private void logLabels(CCNode node) {
		if (node instanceof CCLabel)
			Log.i(TAG, "label: " + ((CCLabel) node).getString());
		for (CCNode child : node.getChildren())
			logLabels(child);
	}

	public CCScene getRunningScene() {
		return runningScene;
	}

	/**
	 * Only logs; cocos2d's director pauses itself here.
	 */
	public void onPause() {
		Log.i(TAG, "onPause");
	}

	public void onResume() {
		Log.i(TAG, "onResume");
	}
}
