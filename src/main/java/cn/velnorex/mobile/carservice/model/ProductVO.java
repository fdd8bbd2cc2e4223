/*
 * Holds a recommended product's recommend type, product type and title image path as strings, read
 * through getters only.
 */
package cn.velnorex.mobile.carservice.model;

/**
 * 首页推荐商品：推荐类型（1 广告，2 类别图片）、商品类别、标题图片
 */
public class ProductVO {

	private String recommendType;
	private String productType;
	private String titleImg;

	public String getRecommendType() {
		return recommendType;
	}

	public String getProductType() {
		return productType;
	}

	public String getTitleImg() {
		return titleImg;
	}
}
