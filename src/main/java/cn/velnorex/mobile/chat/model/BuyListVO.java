/*
 * Holds one purchase request's id, content, status id and status display name as strings, with
 * getters and no setters.
 */
package cn.velnorex.mobile.chat.model;

/**
 * 求购信息：编号、内容、状态
 */
public class BuyListVO {

	private String purId;
	private String content;
	private String statusId;
	private String statusName;

	public String getPurId() {
		return purId;
	}

	public String getContent() {
		return content;
	}

	public String getStatusId() {
		return statusId;
	}

	public String getStatusName() {
		return statusName;
	}
}
