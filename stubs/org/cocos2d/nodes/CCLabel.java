// Stand-in for cocos2d for Android's text label: keeps its text, draws nothing.
package org.cocos2d.nodes;

public class CCLabel extends CCNode {
	private String text;

	/**
	 * Font and size are ignored here.
	 */
	public static CCLabel makeLabel(String text, String font, float size) {
		CCLabel label = new CCLabel();
		label.text = text;
		return label;
	}

	public String getString() {
		return text;
	}
}
