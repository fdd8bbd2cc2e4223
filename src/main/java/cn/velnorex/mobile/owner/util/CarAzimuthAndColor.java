/*
 * Picks the running car icon when the status text equals 启动 and the stopped icon otherwise, null
 * included. It then rotates the icon to the car's azimuth through RoadAzimuthView.turn.
 */
package cn.velnorex.mobile.owner.util;

import android.graphics.Bitmap;

import cn.velnorex.mobile.owner.model.DevicestatusVO;
import cn.velnorex.mobile.owner.widget.RoadAzimuthView;
import cn.velnorex.shengxingzhe.R;

/**
 * 车辆标注图标：按车头方向旋转，按状态着色（启动／熄火）
 */
public class CarAzimuthAndColor {

	private final DevicestatusVO status;

	public CarAzimuthAndColor(DevicestatusVO status) {
		this.status = status;
	}

	public Bitmap getIcon() {
		int icon = "启动".equals(status.getStatus()) ? R.drawable.icon_car_on : R.drawable.icon_car_off;
		return RoadAzimuthView.turn(icon, status.getAzimuth());
	}
}
