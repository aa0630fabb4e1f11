/*
 * Starts the launch activity, runs pending main-looper work, measures and lays out its window at
 * exactly 480 by 800 pixels, prints its visible texts and draws it at the same size into a PNG.
 */
package com.vellarex.gad;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (mvn -B test -Dtest=StartApp): the backend stand-in on loopback with gad.server pointing at it
 * (AppTest), the activity the manifest's launch intent names, the texts its screen shows on stdout and a
 * picture of it in target/screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {
	@Test
	public void start() throws Exception {
		Activity a = launch();
		shadowOf(Looper.getMainLooper()).idle();
		View root = a.getWindow().getDecorView();
		// Explicit measure and layout give every view a size that matches the 480 by 800 bitmap
		// drawn below.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		System.out.println("== " + a.getClass().getName() + " on " + backend.url());
		print(root);
		Bitmap b = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(b));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			// PNG is lossless, so the quality argument is ignored; the target folder must already
			// exist.
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("== target/screen.png");
	}

	private static void print(View v) {
		if (!v.isShown()) {
			return;
		}
		// An empty TextView, EditText included, prints its hint; one with neither text nor hint
		// prints nothing, and views under a hidden ancestor are skipped by isShown.
		if (v instanceof TextView && ((TextView) v).getText().length() == 0 && ((TextView) v).getHint() != null) {
			System.out.println(v.getClass().getSimpleName() + " (hint): " + ((TextView) v).getHint());
		} else if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			System.out.println(v.getClass().getSimpleName() + ": " + ((TextView) v).getText());
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i));
			}
		}
	}
}
