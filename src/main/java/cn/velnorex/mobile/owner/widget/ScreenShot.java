/*
 * Draws the activity's whole window into an ARGB bitmap and writes it as a PNG to the given file,
 * creating parent folders first. Write errors are logged.
 */
package cn.velnorex.mobile.owner.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 截屏：把界面存为 PNG
 */
public class ScreenShot {

	public static void shoot(Activity activity, File file) {
		View view = activity.getWindow().getDecorView();
		// Math.max(1, ...) keeps createBitmap from throwing on a window that has not been laid out
		// yet; such a window gives a 1 by 1 image.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
				Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		file.getParentFile().mkdirs();
		try {
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} catch (IOException e) {
			Log.e("ScreenShot", "shoot() Exception: " + e.getMessage());
		}
	}
}
