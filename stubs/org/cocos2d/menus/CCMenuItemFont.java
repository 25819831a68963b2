// Stand-in for cocos2d for Android's text menu item: a label; activate() is the engine's tap.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;

public class CCMenuItemFont extends CCNode {
	private CCNode target;
	private String selector;

	public static CCMenuItemFont item(String text, CCNode target, String selector) {
		CCMenuItemFont item = new CCMenuItemFont();
		item.target = target;
		item.selector = selector;
		item.addChild(CCLabel.makeLabel(text, "DroidSans", 32));
		return item;
	}

	public void activate() {
		try {
			target.getClass().getMethod(selector, Object.class).invoke(target, this);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
