/*
 * Decodes map icons from the app's resources and rotates them. azimuth picks a road icon for flag
 * 1, flag 2 or any other value, then turns it.
 */
package cn.velnorex.mobile.owner.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import cn.velnorex.mobile.owner.OwnerApplication;
import cn.velnorex.shengxingzhe.R;

/**
 * 路况标注图标：按方向旋转，按路况标志着色
 */
public class RoadAzimuthView {

	public static Bitmap azimuth(int azimuth, int flag) {
		int icon = flag == 1 ? R.drawable.icon_road_1 : flag == 2 ? R.drawable.icon_road_2 : R.drawable.icon_road_3;
		return turn(icon, azimuth);
	}

	/** 图标按方向旋转（-1：不旋转） */
	public static Bitmap turn(int icon, int azimuth) {
		Bitmap bitmap = BitmapFactory.decodeResource(OwnerApplication.getInstance().getResources(), icon);
		// -1 returns the decoded bitmap unchanged; any other value, 0 included, builds a rotated
		// copy.
		if (azimuth == -1) {
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(azimuth);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}
}
