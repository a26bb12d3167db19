// Stand-in for the WiEngine engine's ZwoptexManager: reads the frame rectangles of zwoptex plists in res/raw
// and cuts sprites out of the atlas textures by frame name.
package com.wiyun.engine.utils;

import android.graphics.Rect;
import android.util.Xml;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ZwoptexManager {
	private static final LinkedHashMap<String, Map<String, Texture2D>> atlases = new LinkedHashMap<String, Map<String, Texture2D>>();

	/** Reads the plist's "frames" dict: frame name -> dict whose "frame" is "{{x,y},{w,h}}" (pixels, top-left). */
	public static void addZwoptex(String name, int rawResId, Texture2D texture) {
		Map<String, Texture2D> frames = new HashMap<String, Texture2D>();
		try (InputStream in = Director.getInstance().getContext().getResources().openRawResource(rawResId)) {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, null);
			parser.nextTag();
			parser.nextTag();
			@SuppressWarnings("unchecked")
			Map<String, Object> root = (Map<String, Object>) readValue(parser);
			@SuppressWarnings("unchecked")
			Map<String, Object> plistFrames = (Map<String, Object>) root.get("frames");
			for (Map.Entry<String, Object> e : plistFrames.entrySet()) {
				String[] n = ((String) ((Map<?, ?>) e.getValue()).get("frame")).replaceAll("[{}\\s]", "").split(",");
				int x = Integer.parseInt(n[0]), y = Integer.parseInt(n[1]);
				Rect rect = new Rect(x, y, x + Integer.parseInt(n[2]), y + Integer.parseInt(n[3]));
				frames.put(e.getKey(), new Texture2D(texture.bitmap, rect));
			}
		} catch (Exception e) {
			throw new RuntimeException("Cannot read zwoptex " + name, e);
		}
		atlases.put(name, frames);
	}

	/** Reads the plist value whose start tag the parser is on: dict -> Map, array -> List, else its text. */
	private static Object readValue(XmlPullParser parser) throws Exception {
		String tag = parser.getName();
		if (tag.equals("dict")) {
			Map<String, Object> dict = new HashMap<String, Object>();
			while (parser.nextTag() == XmlPullParser.START_TAG) {
				String key = parser.nextText();
				parser.nextTag();
				dict.put(key, readValue(parser));
			}
			return dict;
		}
		if (tag.equals("array")) {
			ArrayList<Object> list = new ArrayList<Object>();
			while (parser.nextTag() == XmlPullParser.START_TAG)
				list.add(readValue(parser));
			return list;
		}
		if (tag.equals("true") || tag.equals("false")) {
			parser.nextTag();
			return tag;
		}
		return parser.nextText();
	}

	public static Sprite makeSprite(String frameName) {
		for (Map<String, Texture2D> frames : atlases.values())
			if (frames.containsKey(frameName))
				return Sprite.make(frames.get(frameName));
		throw new IllegalArgumentException("No zwoptex frame " + frameName);
	}

	public static void removeZwoptex(String name) {
		atlases.remove(name);
	}
}
