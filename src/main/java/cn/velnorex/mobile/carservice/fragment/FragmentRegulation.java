/*
 * Violation-query form that fills itself from saved preferences, the server's plate-prefix list
 * and the device location, then checks the entry against server rules before opening the violation
 * list. Work starts on two async paths: the location fix and the prefix-list download. Whichever
 * of the two finishes second derives the plate prefix from province and city and loads that
 * prefix's engine and chassis length rules, which set the input hints. On search it checks the
 * five-character plate, re-fetches the rules for the displayed prefix and validates both fields
 * against them. If both pass, it starts ActivityViolationRegulationList with the plate, engine
 * number and VIN.
 */
package cn.velnorex.mobile.carservice.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velnorex.mobile.carservice.activity.ActivityViolationRegulationList;
import cn.velnorex.mobile.carservice.http.HttpUtil;
import cn.velnorex.mobile.carservice.model.CarPlatePrefix;
import cn.velnorex.mobile.carservice.util.DialogUtil;
import cn.velnorex.mobile.carservice.util.StringUtil;
import cn.velnorex.mobile.carservice.util.UtilPreference;
import cn.velnorex.mobile.carservice.widget.BaiduMapView;
import cn.velnorex.mobile.service.R;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 违章查询
 */
public class FragmentRegulation extends AbstractFragment implements
		View.OnClickListener {

	private final String TAG = "FragmentRegulation";

	private TextView tv_plate_pre;
	private EditText et_car_engine;
	private EditText et_car_chassis;
	private EditText et_car_plate;
	private Button btn_search;
	private View view_regulation;
	private BaiduMapView baiduMap;
	/**
	 * Blank until the first location fix that has both a province and a city; blank means no
	 * location yet, and loadCarPlate's callback reads these to decide whether it can pick a
	 * prefix.
	 */
	private String province = "";
	private String city = "";
	/**
	 * Null until loadCarPlate succeeds; the location callback and selectPrefix both check it
	 * before using it.
	 */
	private CarPlatePrefix prefix;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		return inflater.inflate(R.layout.fragment_regulation, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The form is inflated into the R.id.regulation container before initView, because
		// initView looks up every widget inside view_regulation; initData runs last because it
		// writes into those widgets.
		LinearLayout ll = findLayoutById(R.id.regulation);
		view_regulation = View.inflate(mContext,
				R.layout.view_regulation, null);
		ll.addView(view_regulation);
		initView();
		initData();
	}

	private void initView() {

		tv_plate_pre = (TextView) view_regulation
				.findViewById(R.id.tv_plate_pre);
		tv_plate_pre.setOnClickListener(this);
		et_car_plate = (EditText) view_regulation.findViewById(R.id.et_car_plate);
		et_car_plate.setHint("请输入5位车牌号");
		et_car_engine = (EditText) view_regulation
				.findViewById(R.id.et_car_engine);
		et_car_chassis = (EditText) view_regulation
				.findViewById(R.id.et_car_chassis);

		btn_search = (Button) view_regulation.findViewById(R.id.btn_search);
		btn_search.setOnClickListener(this);

		baiduMap = new BaiduMapView();
		// Starts the location request; its results come back through mapCallback.
		baiduMap.telephoneLocation(mContext, mapCallback);

	}

	private BaiduMapView.MapCallBack mapCallback = new BaiduMapView.MapCallBack() {

		@Override
		public void telephoneLocation(BDLocation bdLiction) {
			// Fixes missing a province or city are dropped, so a partial fix never sets a prefix.
			if (StringUtil.isBlank(bdLiction.getProvince())
					|| StringUtil.isBlank(bdLiction.getCity())) {
				return;
			}
			// Only the first complete fix is stored; later fixes leave province, city and the
			// prefix label unchanged.
			if (StringUtil.isBlank(province) || StringUtil.isBlank(city)) {
				province = bdLiction.getProvince();
				city = bdLiction.getCity();
				Log.i(TAG, "所在地省份：" + province + ",市:" + city);
				// If the prefix list has not arrived yet, loadCarPlate's success callback does
				// this lookup once it has.
				if (prefix != null) {
					String prefixStr = prefix.getPPFixByProvince(province, city);
					tv_plate_pre.setText(prefixStr);
					loadQueryCondition(prefixStr);
				}
			}
		}

		@Override
		public void navigationStatus(boolean isOverlay) {
		}

		@Override
		public void address(BDLocation bdlocaction) throws Exception {
		}

		@Override
		public void address(ReverseGeoCodeResult lbsAddress) throws Exception {
		}

		@Override
		public void interestSearch(String lon, String lat, String lbsAddress)
				throws Exception {
		}

	};
	
	/**
	 * Fetches the engine and chassis length rules for a prefix and turns them into hints; only a
	 * body whose result is "1" changes the fields, so any other result leaves them as they were.
	 */
	private void loadQueryCondition(String carNumberPrefix) {

		String url = "http://203.0.113.1/getViolationQueryCondition.do";
		RequestParams params = new RequestParams();
		params.add("carnumberprefix", carNumberPrefix);
		HttpUtil.get(url, params, new HttpUtil.RequestListener() {

			@Override
			public void success(String response) {

				try {
					JSONObject body = new JSONObject(response)
							.getJSONObject("body");
					// Each field's input type is set back to text before its switch, so a field
					// disabled by an earlier 0 rule becomes editable again under a new prefix.
					if ("1".equals(body.getString("result"))) {

						// 设置发动机号

						et_car_engine.setInputType(InputType.TYPE_CLASS_TEXT);
						int engineLen = StringUtil.getInt(body
								.getString("carenginelen"));

						// 0 means not required, so the field is cleared and input is disabled; 99
						// asks for the full number; any other n becomes a length hint, e.g. 6
						// gives 请输入6位发动机号.
						switch (engineLen) {
						case 0:
							et_car_engine.setText("");
							et_car_engine.setHint("不填");
							et_car_engine.setInputType(InputType.TYPE_NULL);
							break;
						case 99:
							et_car_engine.setHint("请输入完整的发动机号");
							break;

						default:
							et_car_engine.setHint("请输入" + engineLen + "位发动机号");
							break;
						}

						// 设置车架号

						et_car_chassis.setInputType(InputType.TYPE_CLASS_TEXT);
						// The chassis field follows the same 0 / 99 / n rule as the engine field.
						int chassisLen = StringUtil.getInt(body.getString("carcodelen"));

						switch (chassisLen) {
						case 0:
							et_car_chassis.setText("");
							et_car_chassis.setHint("不填");
							et_car_chassis.setInputType(InputType.TYPE_NULL);
							break;
						case 99:
							et_car_chassis.setHint("请输入完整的车架号");
							break;

						default:
							et_car_chassis.setHint("请输入" + chassisLen + "位车架号");
							break;
						}

					}

				} catch (JSONException e) {
					// A missing "body", "result" or length key also throws JSONException in
					// org.json, so it shows the same busy message as a parse failure.
					e.printStackTrace();
					showErrorMsg("系统繁忙,请稍候再试");
				}

			}

			@Override
			public void failed(Throwable throwable) {
				showErrorMsg("系统繁忙,请稍候再试");
			}

		});

	}

	private void initData() {

		// Restores the last plate, VIN and engine number stored under these preference keys.
		String chepai = UtilPreference.getStringValue(mContext,
				"violation_chepai");
		String vin = UtilPreference.getStringValue(mContext,
				"violation_vin");
		String engine_no = UtilPreference.getStringValue(mContext,"violation_engine_no");
		if (!StringUtil.isBlank(chepai)) {
			// The saved plate is split into a two-character prefix and the rest, e.g. a
			// seven-character value puts its first two characters on the prefix label and the
			// other five in the plate field.
			tv_plate_pre.setText(chepai.substring(0, 2));
			et_car_plate.setText(chepai.substring(2));
		}
		if (!StringUtil.isBlank(vin)) {
			et_car_chassis.setText(vin);
		}
		if(!StringUtil.isBlank(engine_no)){
			et_car_engine.setText(engine_no);
		}
		// Starts after the restore, so a location-derived prefix can still replace a restored one
		// when the list arrives.
		loadCarPlate();

	}
	
	private void loadCarPlate() {

		String url = "http://203.0.113.1/loadChePaiCodeList.do";
		RequestParams params = new RequestParams();
		HttpUtil.get(url, params, new HttpUtil.RequestListener() {

			@Override
			public void success(String response) {
				// Builds the lookup from the raw response and replaces any earlier one.
				prefix = new CarPlatePrefix(response);
				// Location arrived first, so the prefix is derived here instead of in mapCallback.
				if(!StringUtil.isBlank(province) && !StringUtil.isBlank(city)){
					String prefixStr = prefix.getPPFixByProvince(province, city);
					tv_plate_pre.setText(prefixStr);
					loadQueryCondition(prefixStr);
				}
			}

			@Override
			public void failed(Throwable throwable) {
				showErrorMsg(throwable.getMessage());
			}

		});

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		Log.d(TAG, "onResume()");
		super.onResume();
	}

	@Override
	public void onDestroy() {
		Log.d(TAG, "onDestroy()");
		// Releases the location/map object and drops the reference.
		baiduMap.onDestory();
		baiduMap = null;
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {

		int id = v.getId();
		if (id == R.id.tv_plate_pre) {
			// Null starts the two-step choice at the province level.
			selectPrefix(null);

		} else if (id == R.id.btn_search) {

			// The plate part must be exactly five characters; the prefix comes from the label, not
			// this field.
			if (et_car_plate.getText().toString().length() != 5) {
				et_car_plate.setError("请输入5位车牌号");
				et_car_plate.requestFocus();
				return;
			}

			// Rules are fetched again for whatever prefix the label shows now, including one
			// restored from preferences or picked by hand.
			String url = "http://203.0.113.1/getViolationQueryCondition.do";
			RequestParams params = new RequestParams();
			params.add("carnumberprefix", tv_plate_pre.getText().toString());
			HttpUtil.get(url, params, new HttpUtil.RequestListener() {

				@Override
				public void success(String response) {

					try {
						JSONObject body = new JSONObject(response)
								.getJSONObject("body");
						if ("1".equals(body.getString("result"))) {

							int engineLen = StringUtil.getInt(body
									.getString("carenginelen"));

							String engine = et_car_engine.getText().toString();

							// Same codes as in loadQueryCondition: 0 clears the field and passes,
							// 99 needs any non-blank value, and n needs exactly n characters. A
							// failing field is marked and focused, and the list is not opened.
							switch (engineLen) {
							case 0:
								et_car_engine.setText("");
								break;
							case 99:
								if (StringUtil.isBlank(engine)) {
									et_car_engine.setError("请输入完整的发动机号");
									et_car_engine.requestFocus();
									return;
								}
								break;

							default:
								if (engineLen != engine.length()) {
									et_car_engine.setError("请输入" + engineLen
											+ "位发动机号");
									et_car_engine.requestFocus();
									return;
								}
								break;
							}

							int chassisLen = StringUtil.getInt(body
									.getString("carcodelen"));
							String chassis = et_car_chassis.getText()
									.toString();

							switch (chassisLen) {
							case 0:
								et_car_chassis.setText("");
								break;
							case 99:
								if (StringUtil.isBlank(chassis)) {
									et_car_chassis.setError("请输入完整的车架号");
									et_car_chassis.requestFocus();
									return;
								}
								break;

							default:
								if (chassisLen != chassis.length()) {
									et_car_chassis.setError("请输入" + chassisLen
											+ "位车架号");
									et_car_chassis.requestFocus();
									return;
								}
								break;
							}

							// Reached only after both checks pass; the plate extra joins the
							// prefix label and the plate field.
							Intent intent = new Intent(mContext,
									ActivityViolationRegulationList.class);
							intent.putExtra("chepai",
									tv_plate_pre.getText().toString()
											+ et_car_plate.getText().toString());
							intent.putExtra("engine_no", et_car_engine
									.getText().toString());
							intent.putExtra("vin", et_car_chassis.getText()
									.toString());
							startActivity(intent);

						}

					} catch (JSONException e) {
						e.printStackTrace();
						showErrorMsg(e.getMessage());
					}

				}

				@Override
				public void failed(Throwable throwable) {
					showErrorMsg(throwable.getMessage());
				}

			});
		}

	}

	/**
	 * With a blank argument it lists province prefixes; picking one calls itself again with that
	 * entry to list its city prefixes. Picking a city then sets the label to province plus city
	 * and loads the rules, so the user sees two dialogs in a row.
	 */
	private void selectPrefix(final String proprefix) {
		if (prefix == null) {
			showErrorMsg("数据加载失败！");
			return;
		}

		final String[] ss = StringUtil.isBlank(proprefix) ? prefix.getProPFArr() : prefix.getCityPFArr(proprefix);
		
		DialogUtil.showDialogList(mContext, ss,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int postion) {
						String propf = ss[postion];
						if (!StringUtil.isBlank(proprefix)) {
							tv_plate_pre.setText(proprefix + propf);
							loadQueryCondition(proprefix + propf);
						} else {
							selectPrefix(propf);
						}
					}
				}, "车牌前缀", "请选择！");
	}
}
