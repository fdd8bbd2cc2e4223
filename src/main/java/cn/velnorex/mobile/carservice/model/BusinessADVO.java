/*
 * Holds one dealer promotion as read-only strings: title, time, image path and content, exposed
 * through getters with no setters.
 */
package cn.velnorex.mobile.carservice.model;

/**
 * 经销商的促销活动：标题、时间、图片、详情地址
 */
public class BusinessADVO {

	private String title;
	private String time;
	private String file_path;
	private String content;

	public String getTitle() {
		return title;
	}

	public String getTime() {
		return time;
	}

	public String getFile_path() {
		return file_path;
	}

	public String getContent() {
		return content;
	}
}
