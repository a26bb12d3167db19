// Stand-in for the WiEngine engine's Node: a tree node with position, anchor, size, scale, rotation,
// visibility, alpha, colour, z order and an enabled flag, drawn on an Android Canvas (y up).
package com.wiyun.engine.nodes;

import android.graphics.Canvas;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.ActionManager;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;

import java.util.ArrayList;
import java.util.List;

public class Node {
	Node parent;
	final ArrayList<Node> children = new ArrayList<Node>();
	float x, y, anchorX = 0.5f, anchorY = 0.5f, width, height, scaleX = 1, scaleY = 1, rotation;
	int alpha = 255, zOrder;
	boolean visible = true, enabled = true, autoFit;
	WYColor3B color = new WYColor3B(255, 255, 255);

	public Node autoRelease() {
		return this;
	}

	public Node autoRelease(boolean release) {
		return this;
	}

	public void addChild(Node child) {
		if (child.parent == this)
			return;
		child.parent = this;
		children.add(child);
		sortChildren();
	}

	public void removeChild(Node child, boolean cleanup) {
		if (!children.remove(child))
			return;
		child.parent = null;
		if (cleanup)
			child.stopAllActions(true);
	}

	public void removeAllChildren(boolean cleanup) {
		for (Node child : new ArrayList<Node>(children))
			removeChild(child, cleanup);
	}

	/** Puts the child above all its siblings. */
	public void bringToFront(Node child) {
		for (Node n : children)
			child.zOrder = Math.max(child.zOrder, n.zOrder);
		children.remove(child);
		children.add(child);
		sortChildren();
	}

	public void setZOrder(int z) {
		zOrder = z;
		if (parent != null)
			parent.sortChildren();
	}

	public int getZOrder() {
		return zOrder;
	}

	/** Stable sort: by z, then in the order added. */
	private void sortChildren() {
		children.sort((a, b) -> Integer.compare(a.zOrder, b.zOrder));
	}

	public void runAction(Action action) {
		ActionManager.add(this, action);
	}

	public void stopAllActions() {
		ActionManager.removeAll(this);
	}

	public void stopAllActions(boolean includeChildren) {
		ActionManager.removeAll(this);
		if (includeChildren)
			for (Node child : children)
				child.stopAllActions(true);
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float getPositionX() {
		return x;
	}

	public float getPositionY() {
		return y;
	}

	public float getAnchorX() {
		return anchorX;
	}

	public void setAnchorX(float anchorX) {
		this.anchorX = anchorX;
	}

	public void setContentSize(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public float getWidth() {
		return width * scaleX;
	}

	public float getHeight() {
		return height * scaleY;
	}

	public void setAutoFit(boolean autoFit) {
		this.autoFit = autoFit;
	}

	public float getScaleX() {
		return scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	public void setScale(float scale) {
		scaleX = scaleY = scale;
	}

	public void setScaleX(float scaleX) {
		this.scaleX = scaleX;
	}

	public void setScaleY(float scaleY) {
		this.scaleY = scaleY;
	}

	public void setRotation(float degrees) {
		rotation = degrees;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public int getAlpha() {
		return alpha;
	}

	public void setAlpha(int alpha) {
		this.alpha = alpha;
	}

	public void setColor(WYColor3B color) {
		this.color = color;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/** The node's box in world coordinates, ignoring rotation. */
	public WYRect getBoundingBoxRelativeToWorld() {
		WYPoint a = toWorld(0, 0), b = toWorld(width, height);
		return WYRect.make(Math.min(a.x, b.x), Math.min(a.y, b.y), Math.abs(b.x - a.x), Math.abs(b.y - a.y));
	}

	private WYPoint toWorld(float px, float py) {
		float wx = x + (px - anchorX * width) * scaleX, wy = y + (py - anchorY * height) * scaleY;
		return parent == null ? WYPoint.make(wx, wy) : parent.toWorld(wx, wy);
	}

	/** Draws this node and its children; parentAlpha cascades down the tree. */
	void visit(Canvas canvas, int parentAlpha) {
		if (!visible)
			return;
		int a = parentAlpha * alpha / 255;
		canvas.save();
		canvas.translate(x, y);
		canvas.rotate(-rotation);
		canvas.scale(scaleX, scaleY);
		canvas.translate(-anchorX * width, -anchorY * height);
		draw(canvas, a);
		for (Node child : children)
			child.visit(canvas, a);
		canvas.restore();
	}

	/** Draws the node itself in its own space: (0, 0) to (width, height), y up. */
	void draw(Canvas canvas, int alpha) {
	}

	/** Adds the visible, enabled nodes of the given type under n (n included, skipping hidden or disabled
	 * subtrees) in drawing order. */
	static <T> void collect(Node n, Class<T> type, List<T> out) {
		if (!n.visible || !n.enabled)
			return;
		if (type.isInstance(n))
			out.add(type.cast(n));
		for (Node child : n.children)
			collect(child, type, out);
	}
}
