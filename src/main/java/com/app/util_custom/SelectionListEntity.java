package com.app.util_custom;

/**
 * One row of a SelectionList: a header, an optional subtitle and an image resource (0 for none).
 */
public class SelectionListEntity {
	private String header;
	private String subTitle;
	private int imageId;

	public SelectionListEntity(String header, String subTitle, int imageId) {
		this.header = header;
		this.subTitle = subTitle;
		this.imageId = imageId;
	}

	public String getHeader() {
		return header;
	}

	public String getSubTitle() {
		return subTitle;
	}

	public int getImageID() {
		return imageId;
	}
}
