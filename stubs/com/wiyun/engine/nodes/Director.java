// Stand-in for the WiEngine engine's Director: the scene stack, the 16 ms frame loop on the main looper
// (actions and timers advance by engine time), drawing, input routing and the lifecycle callbacks.
package com.wiyun.engine.nodes;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.wiyun.engine.actions.ActionManager;
import com.wiyun.engine.transitions.TransitionScene;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.types.WYSize;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class Director {
	/** The callbacks the host activity receives. */
	public interface IDirectorLifecycleListener {
		void onSurfaceCreated();

		void onSurfaceChanged(int width, int height);

		void onSurfaceDestroyed();

		void onDirectorPaused();

		void onDirectorResumed();

		void onDirectorEnded();

		void onDirectorScreenCaptured(String path);
	}

	private static final long FRAME_MS = 16;
	private static Director instance;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final ArrayList<Scene> scenes = new ArrayList<Scene>();
	private final ArrayList<Layer> dialogs = new ArrayList<Layer>();
	private final ArrayList<IDirectorLifecycleListener> listeners = new ArrayList<IDirectorLifecycleListener>();
	private View view;
	private GestureDetector gestures;
	private Scene enteredScene;
	private Button touchedButton;
	private float baseWidth, baseHeight;
	private boolean framesOn, paused, uiPaused, ended;
	private long lastFrame;

	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			long now = SystemClock.uptimeMillis();
			float dt = (now - lastFrame) / 1000f;
			lastFrame = now;
			if (!uiPaused) {
				Scene running = getRunningScene();
				if (running != null && running != enteredScene) {
					enteredScene = running;
					running.onEnter();
				}
				ActionManager.tick(dt);
				Scheduler.getInstance().tick(dt);
			}
			view.invalidate();
			if (framesOn && !handler.hasCallbacks(this))
				handler.postDelayed(this, FRAME_MS);
		}
	};

	public static Director getInstance() {
		if (instance == null)
			instance = new Director();
		return instance;
	}

	/** Called by a new engine view: the Director starts afresh for the activity that holds it. */
	public void attach(View view) {
		reset();
		listeners.clear();
		this.view = view;
		baseWidth = baseHeight = 0;
		paused = uiPaused = ended = false;
		gestures = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				ArrayList<Layer> layers = sceneLayers();
				for (int i = layers.size() - 1; i >= 0; i--)
					if (layers.get(i).gestureEnabled && layers.get(i).onFling(e1, e2, velocityX, velocityY))
						return true;
				return false;
			}
		});
	}

	/** Stops every action of the stacked scenes and dialogs, and every timer, and empties the stack. */
	private void reset() {
		stopFrames();
		for (Scene scene : scenes)
			scene.stopAllActions(true);
		for (Layer dialog : dialogs)
			dialog.stopAllActions(true);
		scenes.clear();
		dialogs.clear();
		Scheduler.getInstance().timers.clear();
		enteredScene = null;
		touchedButton = null;
	}

	public void addLifecycleListener(IDirectorLifecycleListener listener) {
		listeners.add(listener);
	}

	public Context getContext() {
		return view == null ? null : view.getContext();
	}

	public void setBaseSize(int width, int height) {
		baseWidth = width;
		baseHeight = height;
	}

	public WYSize getWindowSize() {
		if (baseWidth > 0)
			return WYSize.make(baseWidth, baseHeight);
		return view == null ? WYSize.make(0, 0) : WYSize.make(view.getWidth(), view.getHeight());
	}

	/** View pixels (y down) to engine coordinates (y up). */
	public WYPoint convertToGL(float x, float y) {
		WYSize size = getWindowSize();
		if (view.getWidth() == 0 || view.getHeight() == 0)
			return WYPoint.make(x, size.height - y);
		return WYPoint.make(x * size.width / view.getWidth(), (view.getHeight() - y) * size.height / view.getHeight());
	}

	/**
	 * This stub never draws a frame rate; the engine shows a counter when this is enabled.
	 */
	public void setDisplayFPS(boolean display) {
	}

	public Scene getRunningScene() {
		return scenes.isEmpty() ? null : scenes.get(scenes.size() - 1);
	}

	private static Scene inner(Scene scene) {
		return scene instanceof TransitionScene ? ((TransitionScene) scene).getInScene() : scene;
	}

	public void runWithScene(Scene scene) {
		scenes.add(inner(scene));
		startFrames();
	}

	public void pushScene(Scene scene) {
		scenes.add(inner(scene));
	}

	public void replaceScene(Scene scene) {
		if (!scenes.isEmpty())
			scenes.remove(scenes.size() - 1).stopAllActions(true);
		scenes.add(inner(scene));
	}

	/** Pops the running scene; popping the last one ends the director. */
	public void popScene() {
		if (scenes.size() <= 1) {
			end();
			return;
		}
		scenes.remove(scenes.size() - 1).stopAllActions(true);
	}

	public void pause() {
		paused = true;
		stopFrames();
		for (IDirectorLifecycleListener listener : listeners)
			listener.onDirectorPaused();
	}

	public void resume() {
		paused = false;
		startFrames();
		for (IDirectorLifecycleListener listener : listeners)
			listener.onDirectorResumed();
	}

	/** Ends the director and finishes the activity that holds it (once). */
	public void end() {
		if (ended)
			return;
		ended = true;
		reset();
		for (IDirectorLifecycleListener listener : listeners)
			listener.onDirectorEnded();
		Activity activity = (Activity) getContext();
		if (!activity.isFinishing())
			activity.finish();
	}

	public void pauseUI() {
		uiPaused = true;
	}

	public void resumeUI() {
		uiPaused = false;
	}

	public boolean isUIPaused() {
		return uiPaused;
	}

	private void startFrames() {
		if (framesOn || paused || ended || scenes.isEmpty())
			return;
		framesOn = true;
		lastFrame = SystemClock.uptimeMillis();
		handler.postDelayed(frame, FRAME_MS);
	}

	private void stopFrames() {
		framesOn = false;
		handler.removeCallbacks(frame);
	}

	public void showDialog(Layer dialog) {
		if (!dialogs.contains(dialog))
			dialogs.add(dialog);
	}

	public void dismissDialog(Layer dialog) {
		dialogs.remove(dialog);
	}

	/** Called from the view's size callback. */
	public void onSurfaceChanged(int width, int height, boolean created) {
		for (IDirectorLifecycleListener listener : new ArrayList<IDirectorLifecycleListener>(listeners)) {
			if (created)
				listener.onSurfaceCreated();
			listener.onSurfaceChanged(width, height);
		}
	}

	public void onSurfaceDestroyed() {
		for (IDirectorLifecycleListener listener : listeners)
			listener.onSurfaceDestroyed();
	}

	/** Paints the running scene, then the showing dialogs, scaled to width x height pixels. */
	public void draw(Canvas canvas, int width, int height) {
		WYSize size = getWindowSize();
		canvas.save();
		canvas.scale(width / size.width, -height / size.height);
		canvas.translate(0, -size.height);
		Scene running = getRunningScene();
		if (running != null)
			running.visit(canvas, 255);
		for (Layer dialog : dialogs)
			dialog.visit(canvas, 255);
		canvas.restore();
	}

	/** Draws the running scene into a PNG file at path, making its folders. */
	public void makeScreenshot(String path) {
		WYSize size = getWindowSize();
		Bitmap bitmap = Bitmap.createBitmap((int) size.width, (int) size.height, Bitmap.Config.ARGB_8888);
		draw(new Canvas(bitmap), bitmap.getWidth(), bitmap.getHeight());
		File file = new File(path);
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		for (IDirectorLifecycleListener listener : listeners)
			listener.onDirectorScreenCaptured(path);
	}

	/** The running scene's visible layers whose ancestors are all enabled and visible, bottom first. */
	private ArrayList<Layer> sceneLayers() {
		ArrayList<Layer> layers = new ArrayList<Layer>();
		if (getRunningScene() != null)
			Node.collect(getRunningScene(), Layer.class, layers);
		return layers;
	}

	/** A touch on the view: a button under a DOWN takes the whole touch; otherwise the scene's touch-enabled
	 * layers get it, and the gesture detector sees it. A showing dialog takes every touch. */
	public void onTouch(MotionEvent event) {
		int action = event.getActionMasked();
		WYPoint point = convertToGL(event.getX(), event.getY());
		if (action == MotionEvent.ACTION_DOWN) {
			touchedButton = null;
			ArrayList<Button> buttons = new ArrayList<Button>();
			Node root = dialogs.isEmpty() ? getRunningScene() : dialogs.get(dialogs.size() - 1);
			if (root != null)
				Node.collect(root, Button.class, buttons);
			for (int i = buttons.size() - 1; i >= 0 && touchedButton == null; i--)
				if (buttons.get(i).getBoundingBoxRelativeToWorld().containsPoint(point))
					touchedButton = buttons.get(i);
		}
		if (touchedButton != null) {
			Button button = touchedButton;
			WYRect box = button.getBoundingBoxRelativeToWorld();
			boolean ending = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
			button.pressed = !ending && box.containsPoint(point);
			if (ending)
				touchedButton = null;
			if (action == MotionEvent.ACTION_UP && box.containsPoint(point))
				button.click();
		} else if (dialogs.isEmpty()) {
			ArrayList<Layer> layers = sceneLayers();
			for (int i = layers.size() - 1; i >= 0; i--) {
				Layer layer = layers.get(i);
				if (!layer.touchEnabled)
					continue;
				boolean consumed = action == MotionEvent.ACTION_DOWN ? layer.wyTouchesBegan(event)
						: action == MotionEvent.ACTION_MOVE ? layer.wyTouchesMoved(event)
						: action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL ? layer.wyTouchesEnded(event)
						: false;
				if (consumed)
					break;
			}
		}
		if (dialogs.isEmpty())
			gestures.onTouchEvent(event);
	}

	/** A key press: the top dialog first, then the running scene's key-enabled layers, top first. */
	public boolean onKeyDown(KeyEvent event) {
		if (!dialogs.isEmpty() && dialogs.get(dialogs.size() - 1).wyKeyDown(event))
			return true;
		ArrayList<Layer> layers = sceneLayers();
		for (int i = layers.size() - 1; i >= 0; i--)
			if (layers.get(i).keyEnabled && layers.get(i).wyKeyDown(event))
				return true;
		return false;
	}
}
