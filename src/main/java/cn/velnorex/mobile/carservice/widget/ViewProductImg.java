/*
 * Builds a horizontal row of equally wide images. Each image is loaded by Universal Image Loader
 * from ConfigApp.SERVER_API plus a path, taken either from a string list or from each product's
 * title image.
 */
package cn.velnorex.mobile.carservice.widget;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.velnorex.mobile.carservice.config.ConfigApp;
import cn.velnorex.mobile.carservice.model.ProductVO;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 一排图片
 */
public class ViewProductImg extends LinearLayout {

	public ViewProductImg(Context context, List<String> paths) {
		super(context);
		for (String path : paths) {
			addImage(path);
		}
	}

	/** 商品图片（标题图片） */
	public ViewProductImg(Context context, List<ProductVO> products, boolean isProduct) {
		super(context);
		for (ProductVO product : products) {
			addImage(product.getTitleImg());
		}
	}

	private void addImage(String path) {
		ImageView image = new ImageView(getContext());
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// Zero width with weight 1 splits the row evenly: with three images, each takes a third of
		// the width.
		addView(image, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		ImageLoader.getInstance().displayImage(ConfigApp.SERVER_API + path, image);
	}
}
