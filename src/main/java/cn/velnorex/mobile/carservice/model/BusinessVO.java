/*
 * Holds a dealer's phone, address, image path string, latitude and longitude as strings, plus its
 * promotions as a list of BusinessADVO, with getters only and no setters.
 */
package cn.velnorex.mobile.carservice.model;

import java.util.List;

/**
 * 经销商：电话、地址、图片（逗号分隔）、位置和促销活动
 */
public class BusinessVO {

	private String tele;
	private String addr;
	private String file_path;
	private String lat;
	private String lon;
	private List<BusinessADVO> rows;

	public String getTele() {
		return tele;
	}

	public String getAddr() {
		return addr;
	}

	public String getFile_path() {
		return file_path;
	}

	public String getLat() {
		return lat;
	}

	public String getLon() {
		return lon;
	}

	public List<BusinessADVO> getRows() {
		return rows;
	}
}
