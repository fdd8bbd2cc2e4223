/*
 * Shows one vehicle on a Baidu map and lets its owner act on it. On activity creation it reads
 * deviceNo and userId from preferences, wires the views, registers a receiver for "trafficType"
 * broadcasts and tells the server to start pushing, builds the map wrapper, then fetches the lock
 * state. Car status arrives two ways, through the map wrapper's carInfo callback and through chat
 * messages caught by the receiver, and both feed setCarInfo, which redraws the car marker, the
 * text fields and the road markers. Lock toggling and mileage correction share sendCommand and one
 * response listener, and commandType tells that listener which command it is answering. onPause
 * tears down the map wrapper and receiver and onResume rebuilds them, so those fields can be null
 * in between.
 */
package cn.velnorex.mobile.owner.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velnorex.mobile.owner.activity.ActivityCarCondition;
import cn.velnorex.mobile.owner.activity.ActivityCarInfo;
import cn.velnorex.mobile.owner.activity.ActivityCarTrace;
import cn.velnorex.mobile.owner.activity.ActivityCarTraceRoad;
import cn.velnorex.mobile.owner.activity.ActivityHome;
import cn.velnorex.mobile.owner.http.HttpUtil;
import cn.velnorex.mobile.owner.model.DevicestatusVO;
import cn.velnorex.mobile.owner.model.RoadVO;
import cn.velnorex.mobile.owner.util.AlertUtils;
import cn.velnorex.mobile.owner.util.CarAzimuthAndColor;
import cn.velnorex.mobile.owner.util.StringUtil;
import cn.velnorex.mobile.owner.util.UtilPreference;
import cn.velnorex.mobile.owner.widget.AZUtil;
import cn.velnorex.mobile.owner.widget.BaiduMapView;
import cn.velnorex.mobile.owner.widget.RoadAzimuthView;
import cn.velnorex.mobile.owner.widget.ScreenShot;
import cn.velnorex.mobile.owner.widget.UIHelper;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.navisdk.R;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentCarManager extends AbstractFragment implements View.OnClickListener {

	private final String TAG = "FragmentCarManager";

	/**
	 * Used only to create the wake lock; the lock is acquired in onResume and released in onPause,
	 * keeping the screen on while this page is visible.
	 */
	private PowerManager powerManager = null;
	private PowerManager.WakeLock wakeLock = null;

	private BaiduMapView baiduMap = null;

	private NewMessageBroadcastReceiver broadcast;

	private MapView mMapView = null;

	private TextView carmileage;
	private ImageView iv_car_lock;
	/**
	 * Local view of whether the car is locked. doCarLock flips it before the server answers, and
	 * commandListener flips it back if the command fails.
	 */
	private boolean isLock;
	/**
	 * Last nonzero car position, null until the first valid fix arrives; roadCamera and the
	 * carposition button both depend on it.
	 */
	private LatLng latLng = null;
	private boolean trafficFlag = false;
	/**
	 * 0 means GPS mode and 1 means LBS mode, going by the messages shown when the cargpslbs button
	 * switches it.
	 */
	private int isMode = 0;

	private String userId;
	private String deviceNo;
	/**
	 * Set to 1 just before a lock command and to 0 before a mileage command, so commandListener
	 * knows whether a failure must roll back isLock.
	 */
	private int commandType = 0;

	private DevicestatusVO carStatus;
	/**
	 * Raw "road" array text from the last status message that had one; mHandler indexes into it
	 * when a road marker is tapped.
	 */
	private String roadJson;
	private String tele;
	/**
	 * Filled by the reverse-geocode callback; roadCamera refuses to open the road page while it is
	 * blank.
	 */
	private String carAddress;

	/**
	 * msg.what is used as an index into roadJson. setCarInfo passes each road's array position i
	 * to setMarker alongside this handler, so the tapped road's JSON object is the one sent to
	 * ActivityCarTraceRoad. A bad index or unparsable roadJson only prints the stack trace.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			try {
				JSONArray array = new JSONArray(roadJson);
				String road = array.getString(msg.what);
				startActivity(new Intent(mContext, ActivityCarTraceRoad.class)
						.putExtra("flag", false).putExtra("road", road));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			super.handleMessage(msg);

		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflates without attaching to the container; all view lookups happen later, in
		// onActivityCreated and after.
		return inflater.inflate(cn.velnorex.shengxingzhe.R.layout.fragment_car_manager, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// deviceNo and userId must be read first: initBroadcast posts userId and initSettingInfo
		// posts deviceNo. initViews also has to run before initSettingInfo, whose listener writes
		// to iv_car_lock.
		deviceNo = UtilPreference.getStringValue(mContext, "deviceNo");
		userId = UtilPreference.getStringValue(mContext, "userId");
		initPower();
		initViews();
		initBroadcast();
		initBaiduMap();
		initSettingInfo();
		
	}

	/**
	 * 通知服务器注册或注销广播
	 */
	private void requestBoradcast(final boolean flag) {
		// true sends "in" and false sends "out". A body result of 1 is only logged, and any other
		// result is ignored.
		String result = "in";
		if (!flag) {
			result = "out";
		}
		RequestParams params = new RequestParams();
		params.put("flag", result);
		params.put("userId", userId);
		HttpUtil.post("http://203.0.113.10/appOutInRoad.do", params,
				new HttpUtil.RequestListener() {
					@Override
					public void success(String response) {
						try {
							JSONObject object = new JSONObject(response)
									.getJSONObject("body");
							if (object.getInt("result") == 1) {
								Log.d(TAG, "服务端 注册广播 "
										+ (flag ? "登录成功" : "退出成功"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void failed(Throwable error) {
						Log.e(TAG, "response:务端 注册广播失败  ==>"
								+ error.getMessage());
					}
				});
	}

	/*****************************************************
	 * 初始化一个全局的唤醒锁
	 ****************************************************/
	private void initPower() {
		powerManager = (PowerManager) mContext
				.getSystemService(Context.POWER_SERVICE);
		// FULL_WAKE_LOCK keeps screen and keyboard lit while held.
		wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK,
				"My Lock");
	}

	private void initBaiduMap() {
		mMapView = (MapView) fragment.findViewById(cn.velnorex.shengxingzhe.R.id.bmapView);
		this.baiduMap = new BaiduMapView();
		baiduMap.setBaiduMap(mMapView.getMap());
		baiduMap.initMap(mContext);
		// mapCallBack's carInfo routes the returned status into setCarInfo, and its address
		// callback fills the address line.
		baiduMap.requestOneCarLocation(mapCallBack);
		Log.d(TAG, "初始化地图 ====> 成功");
	}

	/** 初始化广播 */
	private void initBroadcast() {
		broadcast = new NewMessageBroadcastReceiver();
		// Listens for the "trafficType" action at priority 3; the receiver is registered on
		// mContext, so the pause and destroy paths unregister it on the same context.
		IntentFilter filter = new IntentFilter("trafficType");
		filter.setPriority(3);
		mContext.registerReceiver(broadcast, filter);
		requestBoradcast(true);
		Log.d(TAG, "初始化 Broadcase ====> 成功");
	}

	/**
	 * 回调时的数据处理
	 */
	private void setCarInfo(Object msg) {
		// Takes either a JSON string (from the receiver) or a DevicestatusVO (from the map
		// callback). For any other non-null type, carStatus keeps its previous value and is
		// redrawn.
		if (msg == null) {
			Log.d(TAG, "没有收到定位与路况");
			return;
		}
		try {
			if (msg instanceof String) {
				JSONObject jsonObject = new JSONObject((String) msg);
				carStatus = new DevicestatusVO(jsonObject);
			} else if (msg instanceof DevicestatusVO) {
				carStatus = (DevicestatusVO) msg;
			}
			// Both coordinates must be nonzero. A 0 fix skips the whole map update, so latLng and
			// the marker keep their previous values. Markers are cleared first so only the current
			// car icon and the road markers drawn below remain.
			if (carStatus.getLat() != 0 && carStatus.getLon() != 0) {
				baiduMap.removeAllMarks();
				latLng = new LatLng(carStatus.getLat(), carStatus.getLon());
				baiduMap.zoomTo(17);
				CarAzimuthAndColor azi = new CarAzimuthAndColor(carStatus);
				baiduMap.setMarker(latLng, azi.getIcon());
				baiduMap.moveLatLng(latLng);
				baiduMap.drawTrajectory(latLng);
				// The reverse-geocode result comes back through mapCallBack.address, which reads
				// carStatus; carStatus is assigned above, before this call.
				baiduMap.parsingTheAddress(latLng, mapCallBack);
			}
			// Fields that are zero or null leave their previous text on screen, not a blank.
			if (carStatus.getSpeed() != 0) {
				findTextViewById(cn.velnorex.shengxingzhe.R.id.carspeed).setText(
						"速度：\n" + carStatus.getSpeed() + "km/h");
			}
			if (carStatus.getMile() != null) {
				findTextViewById(cn.velnorex.shengxingzhe.R.id.carmileage).setText(
						"里程:\n" + carStatus.getMile() + "km");
			}
			if (carStatus.getStatus() != null) {
				findTextViewById(cn.velnorex.shengxingzhe.R.id.carstatus).setText(
						"状态:" + carStatus.getStatus());
			}
			if (carStatus.getTele() != null) {
				tele = carStatus.getTele();
			}
			if (carStatus.getIconurl() != null) {
				ImageView iv_logo = (ImageView) fragment
						.findViewById(cn.velnorex.shengxingzhe.R.id.iv_car_logo);
				iv_logo.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(mContext,
								ActivityCarInfo.class);
						intent.putExtra("title", "车辆设置");
						startActivity(intent);
					}
				});
				String imgPath = "http://203.0.113.10" + carStatus.getIconurl();
				ImageLoader.getInstance().displayImage(imgPath, iv_logo);
			}
			// A DevicestatusVO argument goes through its toString here, so roads are read only
			// when that text starts with "{"; JSON strings from the receiver always take this
			// branch.
			String jsonstr = msg.toString(); 
			if (!jsonstr.startsWith("{")) {
				Log.i(TAG, "没有路况！停止");
			} else {
				Log.i(TAG, "有路况！");
				JSONObject object = new JSONObject(jsonstr);
				if (!object.has("road")) {
					Log.d("车辆管理", "周边无路况信息！");
				} else {
					roadJson = object.getString("road");
					Gson gson = new Gson();
					List<RoadVO> roads = gson.fromJson(roadJson,
							new TypeToken<List<RoadVO>>() {
							}.getType());
					// Missing or literal "null" azimuth becomes "-1" and flag becomes "1" before
					// they are parsed as ints below. A road lacking lat or lon is skipped, but i
					// still advances, so marker indexes stay aligned with positions in roadJson.
					// For example, if road 0 has no lat, the next road is drawn with index 1 and a
					// tap on it reads roadJson[1].
					if (!roads.isEmpty()) {
						for (int i = 0; i < roads.size(); i++) {
							RoadVO road = roads.get(i);
							if (road.getAzimuth() == null
									|| road.getAzimuth().equals("null")) {
								road.setAzimuth("-1");
							}
							if (road.getFlag() == null
									|| road.getFlag().equals("null")) {
								road.setFlag("1");
							}
								if (road.getLat() == null
										|| road.getLat().equals("null")
										|| road.getLon() == null
										|| road.getLon().equals("null")) {
									continue;
								}
								// A number that fails to parse throws to the outer catch, so later
								// roads in the list are not drawn.
								double lat = Double.parseDouble(road.getLat());
								double lon = Double.parseDouble(road.getLon());
								LatLng roadLatLng = new LatLng(lat, lon);
								baiduMap.setMarker(
										roadLatLng,
										RoadAzimuthView.azimuth(
												Integer.parseInt(road
														.getAzimuth()),
												Integer.parseInt(road.getFlag())),
										i);
								baiduMap.setMakerListener(mHandler);
						} 
						Log.d("车辆管理", "路况加载完成！");
					} else {
						Log.d("车辆管理", "周边无路况信息！");
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.i(TAG,"setCarInfo(Object msg) 方法解析出错!");
		}
	}

	/**
	 * 查实施摄像头
	 */
	public void roadCamera() {
		// Vibrates before checking, so the user gets feedback even when the page cannot open yet.
		AZUtil.vibrator(mContext);
		// Needs both a position and a geocoded address; either one missing shows a wait message
		// instead.
		if (latLng == null || StringUtil.isBlank(carAddress)) {
			showErrorMsg("正在解析车辆位置信息，请稍候再试～");
			return;
		}
		startActivity(new Intent(mContext, ActivityCarTraceRoad.class)
				.putExtra("lat", "" + latLng.latitude)
				.putExtra("lon", "" + latLng.longitude)
				.putExtra("addr", carAddress).putExtra("falg", true));
	}

	/**
	 * 初始化组件
	 */
	private void initViews() {
		fragment.findViewById(cn.velnorex.shengxingzhe.R.id.cargpslbs).setOnClickListener(this);
		fragment.findViewById(cn.velnorex.shengxingzhe.R.id.carroad).setOnClickListener(this);
		fragment.findViewById(cn.velnorex.shengxingzhe.R.id.car_locus).setOnClickListener(this);
		fragment.findViewById(cn.velnorex.shengxingzhe.R.id.carposition).setOnClickListener(this);
		fragment.findViewById(cn.velnorex.shengxingzhe.R.id.roadcamera).setOnClickListener(this);
		fragment.findViewById(cn.velnorex.shengxingzhe.R.id.iv_rescue_telephone).setOnClickListener(
				this);
		// The share button lives in the host activity's layout, not in this fragment's view, so it
		// is looked up through getActivity.
		getActivity().findViewById(cn.velnorex.shengxingzhe.R.id.btn_share).setOnClickListener(this);
		iv_car_lock = (ImageView) fragment.findViewById(cn.velnorex.shengxingzhe.R.id.iv_car_lock);
		iv_car_lock.setOnClickListener(this);

		carmileage = findTextViewById(cn.velnorex.shengxingzhe.R.id.carmileage);
		carmileage.setOnClickListener(this);

		fragment.findViewById(cn.velnorex.shengxingzhe.R.id.iv_car_scan).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						startActivity(new Intent(mContext,
								ActivityCarCondition.class));
					}
				});
	}

	private void initSettingInfo() {
		int vType = 9;
		String url = "http://203.0.113.10/appQDstatus.do";
		RequestParams params = new RequestParams();
		params.add("deviceNo", deviceNo);
		HttpUtil.getVirtual(mContext, vType, url, params, listener);
	}

	/**
	 * Sets the lock icon and isLock from body.dstatus: "0" means unlocked and any other value
	 * means locked. A missing body or dstatus is logged and leaves the icon as it was.
	 */
	private HttpUtil.RequestListener listener = new HttpUtil.RequestListener() {
		@Override
		public void success(String response) {
			JSONObject jsonObject;
			try {
				jsonObject = new JSONObject(response);
				jsonObject = jsonObject.getJSONObject("body");
				String dstatus = jsonObject.getString("dstatus");
				if (dstatus.equals("0")) {
					iv_car_lock.setImageResource(R.drawable.nsdk_drawable_rg_ic_turn_left_front_s);
					isLock = false;
				} else {
					iv_car_lock.setImageResource(R.drawable.nsdk_drawable_rg_ic_turn_branch_right_s);
					isLock = true;
				}
			} catch (JSONException e) {
				Log.e(TAG, "initSettingInfo() Exception: " + e.getMessage());
			} catch (Exception e) {
				Log.e(TAG, "initSettingInfo() Exception: " + e.getMessage());
			}
		}

		public void failed(Throwable error) {
		}
	};

	public void onClick(View v) {
		switch (v.getId()) {
		case cn.velnorex.shengxingzhe.R.id.carroad:
			// Each tap inverts trafficFlag and pushes the new value to the map's traffic layer.
			if(trafficFlag){
				trafficFlag = false;
			}else{
				trafficFlag = true;
			}
			this.baiduMap.setTraffic(trafficFlag);
			break;
		case cn.velnorex.shengxingzhe.R.id.carmileage:
			setMileage();
			break;
		case cn.velnorex.shengxingzhe.R.id.roadcamera:
			roadCamera();
			break;
		case cn.velnorex.shengxingzhe.R.id.cargpslbs:
			// Switches between mode 0 and 1, swaps the button icon and passes the new mode to the
			// map wrapper.
			if (isMode == 0) {
				isMode = 1;
				showErrorMsg("切换LBS模式！");
				findImageViewById(cn.velnorex.shengxingzhe.R.id.cargpslbs).setImageResource(
						R.drawable.nsdk_drawable_rg_ic_turn_branch_left);
			} else {
				isMode = 0;
				showErrorMsg("切换GPS模式！");
				findImageViewById(cn.velnorex.shengxingzhe.R.id.cargpslbs).setImageResource(
						R.drawable.nsdk_drawable_rg_ic_turn_branch_center);
			}
			baiduMap.setIsMode(isMode);
			break;

		case cn.velnorex.shengxingzhe.R.id.iv_car_lock:
			commandType = 1;
			doCarLock();
			break;
		case cn.velnorex.shengxingzhe.R.id.iv_rescue_telephone:
			// tele stays null until a status carrying a phone number has arrived.
			AZUtil.telephone(mContext, tele);
			break;
		/**
		 * 车辆行迹
		 */
		case cn.velnorex.shengxingzhe.R.id.car_locus:
			startActivity(new Intent(mContext, ActivityCarTrace.class));
			break;
		case cn.velnorex.shengxingzhe.R.id.carposition:
			if(latLng != null){
				baiduMap.moveLatLng(latLng);
			}
			break;
		case cn.velnorex.shengxingzhe.R.id.btn_share:
			// Hides the live map and shows the screenshot view in its place; resume() reverses
			// this on the next onResume.
			findImageViewById(cn.velnorex.shengxingzhe.R.id.iv_screen_shot).setVisibility(View.VISIBLE);
			mMapView.setVisibility(View.GONE);
			mapScreenShot(mMapView.getMap());
			break;
		default:
			break;
		}

	}

	/**
	 * snapshot is asynchronous. Once the bitmap is ready it is shown, then written under external
	 * storage at heiche/heiche_share.png and passed to the share UI. mContext is cast to
	 * ActivityHome, so the host must be that activity.
	 */
	private void mapScreenShot(BaiduMap baiduMap) {
		baiduMap.snapshot(new BaiduMap.SnapshotReadyCallback() {
			public void onSnapshotReady(Bitmap snapshot) {
				findImageViewById(cn.velnorex.shengxingzhe.R.id.iv_screen_shot).setImageBitmap(snapshot);
				// 保存图片
				String localPath = Environment.getExternalStorageDirectory()
						.getAbsolutePath();
				String screenImgPath = localPath + "/heiche/heiche_share.png";
				File filePath = new File(screenImgPath);
				ScreenShot.shoot((ActivityHome) mContext, filePath);
				UIHelper.showShareMore((ActivityHome) mContext, filePath);
			}
		});
	}

	/**
	 * Numeric-only input. A blank value sets an error on the field and sends nothing; otherwise an
	 * "sm" command carries the entered mileage, with commandType 0.
	 */
	private void setMileage() {
		final EditText edittext = new EditText(mContext);
		edittext.setInputType(InputType.TYPE_CLASS_NUMBER);
		AlertUtils.editAlert(mContext, "总里程值校正", edittext,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						String mileage = edittext.getText().toString();
						if (StringUtil.isBlank(mileage)) {
							edittext.setError("里程不能为空");
							edittext.requestFocus();
						} else {
							commandType = 0;
							doSetMileage(mileage);
						}
					}
				});
	}

	/** 车辆锁车处理 */
	private void doCarLock() {
		RequestParams params = new RequestParams();
		String commandtype = "";
		if (!isLock) {
			iv_car_lock.setImageResource(R.drawable.nsdk_drawable_rg_ic_turn_branch_right_s);
			commandtype = "arm";
		} else {
			iv_car_lock.setImageResource(R.drawable.nsdk_drawable_rg_ic_turn_left_front_s);
			commandtype = "disarm";
		}
		isLock = !isLock;
		params.add("commandtype", commandtype);

		sendCommand(params);
	}

	/** 里程参数校正处理 */
	private void doSetMileage(String mileage) {
		RequestParams params = new RequestParams();
		String commandtype = "sm";
		params.add("commandtype", commandtype);
		params.add("parameter", mileage);
		sendCommand(params);
	}

	/**
	 * Both command paths end here; deviceNo and userId are appended to whatever parameters the
	 * caller set, and the request goes out with type 10.
	 */
	private void sendCommand(RequestParams params) {
		int vType = 10;
		params.add("deviceNo", deviceNo);
		params.add("userId", userId);
		HttpUtil.getVirtual(mContext, vType,
				"http://203.0.113.10/appSendCommand.do", params, commandListener);
	}

	/**
	 * Expects a JSON array and shows the "reply" of its first element. Only a lock command
	 * (commandType 1) whose reply does not contain 成功 gets its isLock and icon reverted; a mileage
	 * reply is only displayed.
	 */
	private HttpUtil.RequestListener commandListener = new HttpUtil.RequestListener() {
		@Override
		public void success(String response) {
			JSONArray jsonArray;
			try {
				jsonArray = new JSONArray(response);
				if (jsonArray != null && jsonArray.length() > 0) {
					String reply = jsonArray.getJSONObject(0).getString("reply");
					showErrorMsg(reply);
					if (commandType == 1) {
						if (!reply.contains("成功")) {
							isLock = !isLock;
							if (isLock) {
								iv_car_lock
										.setImageResource(R.drawable.nsdk_drawable_rg_ic_turn_branch_right_s);
							} else {
								iv_car_lock
										.setImageResource(R.drawable.nsdk_drawable_rg_ic_turn_left_front_s);
							}
						}
					}
				}
			} catch (JSONException e) {
				Log.e(TAG, "sendCommand() Exception: " + e.getMessage());
			} catch (Exception e) {
				Log.e(TAG, "sendCommand() Exception: " + e.getMessage());
			}
		}

		// On a transport failure the error message is shown, and a pending lock toggle is undone
		// the same way as a rejected reply.
		public void failed(Throwable error) {
			showErrorMsg(error.getMessage());
			if (commandType == 1) {
				isLock = !isLock;
				iv_car_lock.setImageResource(isLock ? R.drawable.nsdk_drawable_rg_ic_turn_branch_right_s
						: R.drawable.nsdk_drawable_rg_ic_turn_left_front_s);
			}
		}
	};

	private BaiduMapView.MapCallBack mapCallBack = new BaiduMapView.MapCallBack() {

		@Override
		public void carInfo(DevicestatusVO carstatus) {
			setCarInfo(carstatus);
		}

		// Builds the second line from carStatus. Status 熄火 gives 熄火时间：, status 启动 gives 正在行驶：, and
		// anything else gives a placeholder; obdtime is appended when present. For example, status
		// 启动 with obdtime T shows the address, then 正在行驶：T.
		public void address(ReverseGeoCodeResult result) {
			String address = result.getAddress();
			if (address != null) { 
				carAddress = address;
				String statusTime = "";
				if(carStatus.getStatus() != null && carStatus.getStatus().equals("熄火")){ 
					statusTime = "熄火时间：";  
				}else if(carStatus.getStatus() != null && carStatus.getStatus().equals("启动")){
					statusTime = "正在行驶：";
				}else{
					statusTime = "车辆状态：--，";
				}
				if(carStatus.getObdtime() != null){
					statusTime = statusTime + carStatus.getObdtime();
				}else{
					statusTime = statusTime + "车辆时间:--"; 
				} 
				findTextViewById(cn.velnorex.shengxingzhe.R.id.caraddressandtime).setText(address + "\n" + statusTime);
			}
		}

		// The remaining callbacks are not used by this page and do nothing.
		@Override
		public void telephoneLocation(BDLocation location) {
		}

		@Override
		public void suggestionSearch(SuggestionResult suggestionresult)
				throws Exception {
		}

		@Override
		public void navigationStatus(Boolean status) {
		}

		@Override
		public void interestSearch(PoiResult poiResults, int index)
				throws Exception {
		}

		@Override
		public void address(BDLocation location) throws Exception {
		}
	};

	/**
	 * 注销时调用
	 */
	public void onDestroy() {
		super.onDestroy();
		// Unlike pause, this also destroys the MapView itself, so resume() cannot bring it back
		// afterwards.
		baiduMapDestory();
		Log.i("onDestroyView", "退出车辆管理页面");
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.d(TAG, "onResume()");
		// resume() rebuilds the wrapper and receiver that onPause tore down; the wake lock
		// acquired here is paired with the release in onPause.
		resume();
		wakeLock.acquire();
	}

	/**
	 * 暂定状态回调
	 */
	public void onPause() {
		super.onPause();
		baiduMapPause();
		wakeLock.release();
	}

	/**
	 * 手动执行，用于重启百度地图
	 */
	private void resume() {
		if (mMapView != null) {
			mMapView.setVisibility(View.VISIBLE);
			findImageViewById(cn.velnorex.shengxingzhe.R.id.iv_screen_shot).setVisibility(View.GONE);
			mMapView.onResume();
			Log.d(TAG, "重启百度地图===>成功");
		}
		if (baiduMap == null) {
			baiduMap = new BaiduMapView();
			baiduMap.setBaiduMap(mMapView.getMap());
			baiduMap.initMap(mContext);
			baiduMap.requestOneCarLocation(mapCallBack);
			Log.d(TAG, "重启百度地图封装===>成功");
		}
		if (broadcast == null) {
			initBroadcast();
			Log.d(TAG, "重启广播===>成功");
		}
	}

	public void onStart() {
		Log.d(TAG, "start");
		super.onStart();
	}

	/**
	 * 手动执行，用于暂停百度地图
	 */
	private void baiduMapPause() {
		if (mMapView != null) {
			mMapView.onPause();
			Log.d(TAG, "Pause百地地图===>成功");
		}
		if (baiduMap != null) {
			baiduMap.onDestory();
			baiduMap = null;
			Log.d(TAG, "卸载百地封装程序===>成功");
		}
		if (broadcast != null) {
			mContext.unregisterReceiver(broadcast);
			broadcast = null;
			Log.d(TAG, "卸载广播===>成功");
		}
		requestBoradcast(false);
		try {
			finalize();
			Log.d(TAG, "清空内存===>成功");
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * 手动执行，用于注销百度地图
	 */
	private void baiduMapDestory() {
		if (mMapView != null) {
			mMapView.onDestroy();
			mMapView = null;
			Log.d(TAG, "卸载百地地图===>成功");
		}
		if (baiduMap != null) {
			baiduMap.onDestory();
			baiduMap = null;
			Log.d(TAG, "卸载百地封装程序===>成功");
		}
		if (broadcast != null) {
			mContext.unregisterReceiver(broadcast);
			broadcast = null;
			Log.d(TAG, "卸载广播===>成功");
		}
		try {
			finalize();
			Log.d(TAG, "清空内存===>成功");
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	/**
	 * Looks up the chat message named by the "msgid" extra, reads its body as text and hands that
	 * string to setCarInfo as status JSON.
	 */
	private class NewMessageBroadcastReceiver extends BroadcastReceiver {
		public void onReceive(Context context, Intent intent) {
			String msgId = intent.getStringExtra("msgid");
			EMMessage message = EMChatManager.getInstance().getMessage(msgId);
			TextMessageBody msg = (TextMessageBody) message.getBody();
			Log.i("回调到的数据：", msg.getMessage());
			setCarInfo(msg.getMessage());
		}
	}
}
