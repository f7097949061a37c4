// Stand-in for the cocos2d-android engine: the scene-graph node (tree, transform, schedules, actions).
package org.cocos2d.nodes;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class CCNode {
	private CCNode parent;
	private final ArrayList<CCNode> children = new ArrayList<CCNode>();
	private int tag = -1;
	private int zOrder;
	private CGPoint position = CGPoint.zero();
	private CGPoint anchorPoint = CGPoint.zero();
	private CGSize contentSize = CGSize.make(0, 0);
	private float scaleX = 1, scaleY = 1, rotation;
	private boolean visible = true, running, relativeAnchorPoint = true;
	private int opacity = 255;
	private ccColor3B color = ccColor3B.ccc3(255, 255, 255);
	// selector name -> {interval, elapsed}
	private final LinkedHashMap<String, float[]> timers = new LinkedHashMap<String, float[]>();
	private final ArrayList<CCAction> actions = new ArrayList<CCAction>();

	public void addChild(CCNode child) {
		addChild(child, child.zOrder, child.tag);
	}

	public void addChild(CCNode child, int z) {
		addChild(child, z, child.tag);
	}

	public void addChild(CCNode child, int z, int tag) {
		child.zOrder = z;
		child.tag = tag;
		child.parent = this;
		int i = 0;
		while (i < children.size() && children.get(i).zOrder <= z) {
			i++;
		}
		children.add(i, child);
		if (running) {
			child.onEnter();
		}
	}

	public void removeChild(CCNode child, boolean cleanup) {
		if (child == null || !children.remove(child)) {
			return;
		}
		if (child.running) {
			child.onExit();
		}
		if (cleanup) {
			child.cleanup();
		}
		child.parent = null;
	}

	public void removeChildByTag(int tag, boolean cleanup) {
		removeChild(getChildByTag(tag), cleanup);
	}

	public CCNode getChildByTag(int tag) {
		for (CCNode c : children) {
			if (c.tag == tag) {
				return c;
			}
		}
		return null;
	}

	public CCNode getParent() {
		return parent;
	}

	public List<CCNode> getChildren() {
		return children;
	}

	public void setPosition(CGPoint p) {
		position = CGPoint.ccp(p.x, p.y);
	}

	public void setPosition(float x, float y) {
		position = CGPoint.ccp(x, y);
	}

	public CGPoint getPosition() {
		return CGPoint.ccp(position.x, position.y);
	}

	public void setAnchorPoint(CGPoint p) {
		anchorPoint = CGPoint.ccp(p.x, p.y);
	}

	public CGPoint getAnchorPoint() {
		return CGPoint.ccp(anchorPoint.x, anchorPoint.y);
	}

	public void setIsRelativeAnchorPoint(boolean b) {
		relativeAnchorPoint = b;
	}

	public void setContentSize(CGSize s) {
		contentSize = CGSize.make(s.width, s.height);
	}

	public CGSize getContentSize() {
		return CGSize.make(contentSize.width, contentSize.height);
	}

	public void setVisible(boolean v) {
		visible = v;
	}

	public boolean getVisible() {
		return visible;
	}

	public void setScale(float s) {
		scaleX = s;
		scaleY = s;
	}

	public void setScaleX(float s) {
		scaleX = s;
	}

	public void setScaleY(float s) {
		scaleY = s;
	}

	public float getScaleX() {
		return scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	public void setRotation(float r) {
		rotation = r;
	}

	public float getRotation() {
		return rotation;
	}

	public void setTag(int t) {
		tag = t;
	}

	public int getTag() {
		return tag;
	}

	public void setOpacity(int o) {
		opacity = o;
	}

	public void setColor(ccColor3B c) {
		color = c;
	}

	public void onEnter() {
		for (CCNode c : new ArrayList<CCNode>(children)) {
			c.onEnter();
		}
		running = true;
	}

	public void onExit() {
		for (CCNode c : new ArrayList<CCNode>(children)) {
			c.onExit();
		}
		running = false;
	}

	public void cleanup() {
		stopAllActions();
		unscheduleAllSelectors();
		for (CCNode c : new ArrayList<CCNode>(children)) {
			c.cleanup();
		}
	}

	public void runAction(CCAction action) {
		action.startWithTarget(this);
		actions.add(action);
	}

	public void stopAction(int tag) {
		for (CCAction a : actions) {
			if (a.getTag() == tag) {
				actions.remove(a);
				return;
			}
		}
	}

	public void stopAllActions() {
		actions.clear();
	}

	/** Calls public void selector(float dt) on this node every interval seconds while it runs. */
	public void schedule(String selector, float interval) {
		timers.put(selector, new float[] { interval, 0 });
	}

	public void unschedule(String selector) {
		timers.remove(selector);
	}

	public void unscheduleAllSelectors() {
		timers.clear();
	}

	/**
	 * Rotation is applied neither here nor in convertToNodeSpace; cocos2d's node-to-parent
	 * transform rotates about the anchor point.
	 */
	public CGPoint convertToWorldSpace(CGPoint p) {
		float x = p.x, y = p.y;
		for (CCNode n = this; n != null; n = n.parent) {
			float ax = n.anchorPoint.x * n.contentSize.width, ay = n.anchorPoint.y * n.contentSize.height;
			x = n.position.x + (n.relativeAnchorPoint ? 0 : ax) + n.scaleX * (x - ax);
			y = n.position.y + (n.relativeAnchorPoint ? 0 : ay) + n.scaleY * (y - ay);
		}
		return CGPoint.ccp(x, y);
	}

	public CGPoint convertToNodeSpace(CGPoint p) {
		ArrayList<CCNode> chain = new ArrayList<CCNode>();
		for (CCNode n = this; n != null; n = n.parent) {
			chain.add(0, n);
		}
		float x = p.x, y = p.y;
		for (CCNode n : chain) {
			float ax = n.anchorPoint.x * n.contentSize.width, ay = n.anchorPoint.y * n.contentSize.height;
			x = ax + (x - n.position.x - (n.relativeAnchorPoint ? 0 : ax)) / n.scaleX;
			y = ay + (y - n.position.y - (n.relativeAnchorPoint ? 0 : ay)) / n.scaleY;
		}
		return CGPoint.ccp(x, y);
	}

	/** One line of the screen text: class, tag, local position, world centre, visibility, opacity. */
	@Override
	public String toString() {
		CGPoint c = convertToWorldSpace(CGPoint.ccp(contentSize.width / 2, contentSize.height / 2));
		return getClass().getSimpleName() + " tag=" + tag + " pos=(" + Math.round(position.x) + "," + Math.round(position.y)
				+ ") at=(" + Math.round(c.x) + "," + Math.round(c.y) + ")" + (visible ? "" : " hidden")
				+ (opacity == 255 ? "" : " opacity=" + opacity);
	}

	void describe(StringBuilder b, int depth) {
		for (int i = 0; i < depth; i++) {
			b.append("  ");
		}
		b.append(this).append('\n');
		for (CCNode c : children) {
			c.describe(b, depth + 1);
		}
	}

	/** Pre-order list of this subtree (drawing order, top-most last). */
	void collect(List<CCNode> out) {
		out.add(this);
		for (CCNode c : children) {
			c.collect(out);
		}
	}

	void tick(float dt) {
		for (Map.Entry<String, float[]> e : new ArrayList<Map.Entry<String, float[]>>(timers.entrySet())) {
			float[] t = e.getValue();
			if (!running || timers.get(e.getKey()) != t) {
				continue;
			}
			t[1] += dt;
			if (t[1] >= t[0]) {
				float elapsed = t[1];
				t[1] = 0;
				CCDirector.sharedDirector().callSelector(this, e.getKey(), float.class, elapsed);
			}
		}
		for (CCAction a : new ArrayList<CCAction>(actions)) {
			if (!running || !actions.contains(a)) {
				continue;
			}
			a.step(dt);
			// A finished action is removed without its stop() being called, whereas cocos2d's
			// action manager calls stop() before removing it.
			if (a.isDone()) {
				actions.remove(a);
			}
		}
	}
}
