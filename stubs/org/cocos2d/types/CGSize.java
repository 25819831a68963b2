// Stand-in for cocos2d for Android's size type.
package org.cocos2d.types;

public class CGSize {
	public float width, height;
}
