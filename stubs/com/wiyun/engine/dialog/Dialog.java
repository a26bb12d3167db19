// Stand-in for the WiEngine engine's Dialog: a window-sized layer shown over the running scene by the
// Director; its two buttons call their TargetSelectors, and back clicks the back-key button.
package com.wiyun.engine.dialog;

import android.view.KeyEvent;

import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;

public class Dialog extends Layer {
	private final ArrayList<TargetSelector> selectors = new ArrayList<TargetSelector>();
	private int backKeyButton = -1;
	private DialogPopupTransition transition;

	public static Dialog make_3() {
		return new Dialog();
	}

	/** The title goes above the window centre. */
	public void setTitle(Node title) {
		title.setPosition(getWidth() / 2, getHeight() / 2 + 40);
		addChild(title);
	}

	public void setBackground(Node background) {
		addChild(background);
		background.setZOrder(-1);
	}

	/**
	 * This stub ignores the padding; the engine's Dialog insets its background by it.
	 */
	public void setBackgroundPadding(float left, float top, float right, float bottom) {
	}

	/** Each button sits where its label is, under the label. */
	public void addTwoColumnsButton(Sprite normal1, Node label1, TargetSelector selector1, Sprite normal2, Node label2,
			TargetSelector selector2) {
		addButton(normal1, label1, selector1);
		addButton(normal2, label2, selector2);
	}

	private void addButton(Sprite normal, Node label, TargetSelector selector) {
		Button button = Button.make(normal, null, null, null, selector, "invoke");
		button.setPosition(label.getPositionX(), label.getPositionY());
		addChild(button);
		addChild(label);
		selectors.add(selector);
	}

	public void setBackKeyEquivalentButtonIndex(int index) {
		backKeyButton = index;
	}

	public void setTransition(DialogPopupTransition transition) {
		this.transition = transition;
	}

	/**
	 * This stub ignores withAnimation, so the dialog appears at once.
	 */
	public void show(boolean withAnimation) {
		Director.getInstance().showDialog(this);
	}

	public void dismiss(boolean withAnimation) {
		Director.getInstance().dismissDialog(this);
	}

	/** Back clicks the back-key button, if set; a showing dialog consumes back either way. */
	@Override
	public boolean wyKeyDown(KeyEvent event) {
		if (event.getKeyCode() != KeyEvent.KEYCODE_BACK)
			return false;
		if (backKeyButton >= 0)
			selectors.get(backKeyButton).invoke();
		return true;
	}
}
