/*
 * Publishes the running Application as a static instance and sets up the image loader with default
 * settings at process start. getInstance returns null before onCreate runs.
 */
package cn.velnorex.mobile.owner;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class OwnerApplication extends Application {

	private static OwnerApplication instance;

	public static OwnerApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}
}
