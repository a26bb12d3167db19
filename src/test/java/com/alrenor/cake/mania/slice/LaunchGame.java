package com.alrenor.cake.mania.slice;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: launches the game as Android would, runs it until the main menu takes input, prints the
 * stand-ins' log and saves the screen as target/screen.png. Run it with: mvn test -Dtest=LaunchGame
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class LaunchGame
{
	@Test
	public void start() throws Exception
	{
		// Sends the log to standard output so a run prints it.
		ShadowLog.stream = System.out;
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Three seconds covers the welcome note's fade, which the menu needs before it takes
		// input.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

		View screen = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// target must already exist; the path is relative to the working directory, the project
		// root under Maven.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			// PNG is lossless; the quality of 100 is ignored.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
