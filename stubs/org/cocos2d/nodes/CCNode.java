// Stand-in for cocos2d for Android's scene graph node: keeps the tree, draws nothing.
package org.cocos2d.nodes;

import java.util.ArrayList;
import java.util.List;

public class CCNode {
	private final List<CCNode> children = new ArrayList<CCNode>();
	private CCNode parent;
	private int tag;

	public CCNode addChild(CCNode child) {
		children.add(child);
		child.parent = this;
		return this;
	}

	public List<CCNode> getChildren() {
		return children;
	}

	/**
	 * cleanup is ignored; cocos2d stops the node's actions when true.
	 */
	public void removeFromParentAndCleanup(boolean cleanup) {
		if (parent != null)
			parent.children.remove(this);
		parent = null;
	}

	public void setPosition(float x, float y) {
		// nothing is drawn
	}

	public int getTag() {
		return tag;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}
}
