/*
 * Builds the product home screen: one GET to HC_DIY_PRODUCT_HOME, with no parameters, returns a
 * list under body.results, which is parsed into ProductVO objects. initData sorts that list by
 * recommendType. Type "1" products feed the advert carousel, and type "2" products fill one of
 * five category images chosen by productType 1–5. Tapping a category's layout or its image opens
 * ActivityProductCategoryList with that category's title and type code, while the cart and "my"
 * tabs open their own screens.
 */
package cn.velnorex.mobile.carservice.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velnorex.mobile.carservice.activity.ActivityMyOrderList;
import cn.velnorex.mobile.carservice.activity.ActivityProductCategoryList;
import cn.velnorex.mobile.carservice.activity.ActivityShoppingCartList;
import cn.velnorex.mobile.carservice.config.ConfigApp;
import cn.velnorex.mobile.carservice.http.HttpUtil;
import cn.velnorex.mobile.carservice.model.ProductVO;
import cn.velnorex.mobile.carservice.util.StringUtil;
import cn.velnorex.mobile.carservice.widget.ViewProductImg;
import cn.velnorex.mobile.service.R;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentCarDiy extends AbstractFragment implements View.OnClickListener{
	private final String TAG = "FragmentCarDiy";
	private LinearLayout ll_product_img;
	private TextView shoppingCart;
	private TextView my;
	
	//商品列表
	private List<ProductVO> list;
	//内饰精品类
	private ImageView iv_decoration;
	//外部改装类
	private ImageView iv_refit;
	//车载电子产品
	private ImageView iv_vehicle_electronic;
	//养护产品
	private ImageView iv_maintain;
	//易损易耗品
	private ImageView iv_easy_damaged;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		return inflater.inflate(R.layout.fragment_car_diy, container, false);
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
		loadData();
	}
	private void initView(){
		ll_product_img = (LinearLayout) fragment.findViewById(R.id.ll_product_img);
		shoppingCart = findTextViewById(R.id.tv_shoppingcar);
		shoppingCart.setOnClickListener(this);
		my = findTextViewById(R.id.tv_my);
		my.setOnClickListener(this);
		//内饰精品类
		findLayoutById(R.id.ll_product_decoration).setOnClickListener(this);
		iv_decoration = findImageViewById(R.id.iv_decoration);
		//外部改装类
		findLayoutById(R.id.ll_product_refit).setOnClickListener(this);
		iv_refit = findImageViewById(R.id.iv_refit);
		//车载电子
		findLayoutById(R.id.ll_product_vehicle_electronic).setOnClickListener(this);
		iv_vehicle_electronic = findImageViewById(R.id.iv_vehicle_electronic);
		//养护产品
		findLayoutById(R.id.ll_product_maintain).setOnClickListener(this);
		iv_maintain = findImageViewById(R.id.iv_maintain);
		//易损易耗
		findLayoutById(R.id.ll_product_easy_damaged).setOnClickListener(this);
		iv_easy_damaged = findImageViewById(R.id.iv_easy_damaged);
		
	}
	private void loadData(){
		String url = ConfigApp.HC_DIY_PRODUCT_HOME;
		RequestParams params = new RequestParams();
		HttpUtil.get(url, params, listener);
	}
	private void initData(){
		if (list!=null) {
			List<ProductVO> ads = new ArrayList<ProductVO>();
			for(ProductVO product : list){
				// The comparison is written with the literal first, so a product with a null
				// recommendType is skipped rather than throwing; types other than "1" and "2" are
				// ignored.
				if ("1".equals(product.getRecommendType())) {
					ads.add(product);
				}else if ("2".equals(product.getRecommendType())) {
					int productType = StringUtil.getInt(product.getProductType());
					//1.内饰精品类；2.外部改装类；3.车载电子
					switch (productType) {
					case 1:
						// If two type "2" products share a productType, the later one in the list
						// replaces the earlier image and tag, so the last one wins.
						ImageLoader.getInstance().displayImage(ConfigApp.SERVER_API + product.getTitleImg(), iv_decoration);
						iv_decoration.setTag(product);
						// The click listener is attached only once a product arrives for this
						// slot; onClick never reads the tag and opens the same category list as
						// the surrounding layout.
						iv_decoration.setOnClickListener(this);
						break;
					case 2:
						ImageLoader.getInstance().displayImage(ConfigApp.SERVER_API + product.getTitleImg(), iv_refit);
						iv_refit.setTag(product);
						iv_refit.setOnClickListener(this);
						break;
					case 3:
						ImageLoader.getInstance().displayImage(ConfigApp.SERVER_API + product.getTitleImg(), iv_vehicle_electronic);
						iv_vehicle_electronic.setTag(product);
						iv_vehicle_electronic.setOnClickListener(this);
						break;
					//4.养护产品；5.易损易耗
					case 4:
						ImageLoader.getInstance().displayImage(ConfigApp.SERVER_API + product.getTitleImg(), iv_maintain);
						iv_maintain.setTag(product);
						iv_maintain.setOnClickListener(this);
						break;
					case 5:
						ImageLoader.getInstance().displayImage(ConfigApp.SERVER_API + product.getTitleImg(), iv_easy_damaged);
						iv_easy_damaged.setTag(product);
						iv_easy_damaged.setOnClickListener(this);
						break;
					default:
						break;
					}
				}
			}
			//商品广告图
			ViewProductImg view = new ViewProductImg(mContext,ads,true);
			ll_product_img.addView(view);
		}
		
			
	}
	/**
	 * 获取请求数据
	 */
	private HttpUtil.RequestListener listener = new HttpUtil.RequestListener() {
		
		@Override
		public void success(String response) {
			try {
				JSONObject json = new JSONObject(response);
				// Expects a reply shaped like {"body":{"results":[...]}}; a missing key throws
				// JSONException, which is only logged, so nothing is shown.
				String datas = json.getJSONObject("body").getString("results");
				Gson gson = new Gson();
				list =gson.fromJson(datas, new TypeToken<List<ProductVO>>(){}.getType());
				initData();
				
			} catch (JSONException e) {
				Log.e(TAG, "loadDatas() Exception: "+e.getMessage());
			}catch (Exception e) {
				Log.e(TAG, "loadDatas() Exception: "+e.getMessage());
			}
		}
		
		@Override
		public void failed(Throwable error) {
			showProgress("抱歉,数据加载失败了!");
		}

	};

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if (viewId == R.id.tv_shoppingcar) {
			//购物车
			Intent intent = new Intent(mContext,ActivityShoppingCartList.class);
			startActivity(intent);
		}else if (viewId == R.id.tv_my) {
			//我的
			Intent intent = new Intent(mContext,ActivityMyOrderList.class);
			startActivity(intent);
		}else if (viewId == R.id.ll_product_decoration||viewId == R.id.iv_decoration) {
			//内饰精品类
			Intent intent = new Intent(mContext,ActivityProductCategoryList.class);
			intent.putExtra("title", "内饰精品类");
			// The type code is sent as a string, "1" to "5", and matches the productType numbering
			// that initData's switch uses for the images.
			intent.putExtra("productType", "1");
			startActivity(intent);
		}else if (viewId == R.id.ll_product_refit||viewId == R.id.iv_refit) {
			//外部改装类
			Intent intent = new Intent(mContext,ActivityProductCategoryList.class);
			intent.putExtra("title", "外部改装类");
			intent.putExtra("productType", "2");
			startActivity(intent);
		}else if (viewId == R.id.ll_product_vehicle_electronic||viewId == R.id.iv_vehicle_electronic) {
			//车载电子
			Intent intent = new Intent(mContext,ActivityProductCategoryList.class);
			intent.putExtra("title", "车载电子产品");
			intent.putExtra("productType", "3");
			startActivity(intent);
		}else if (viewId == R.id.ll_product_maintain||viewId == R.id.iv_maintain) {
			//养护产品
			Intent intent = new Intent(mContext,ActivityProductCategoryList.class);
			intent.putExtra("title", "养护产品");
			intent.putExtra("productType", "4");
			startActivity(intent);
		}else if (viewId == R.id.ll_product_easy_damaged||viewId == R.id.iv_easy_damaged) {
			//易损易耗
			Intent intent = new Intent(mContext,ActivityProductCategoryList.class);
			intent.putExtra("title", "易损易耗品");
			intent.putExtra("productType", "5");
			startActivity(intent);
		}
		
	}
	
}
