/*
 * Holds one image's thumbnail bitmap, file URL, file name and raw bytes, set by the constructor
 * and changed only through the setters.
 */
package com.app.util_custom;

import android.graphics.Bitmap;

public class ImageData {
	private String fileUrl="";
	private String fileName="";
	/**
	 * The array passed in is stored as is and returned by get_imgByte, so a change made through
	 * either reference shows through both.
	 */
	private byte[] _imgByte;
	private Bitmap bitmapThumbnil;
	
	public ImageData(Bitmap bitmapThumbnil,	String fileUrl, String fileName,byte[] _imgByte)
	{
		this.bitmapThumbnil= bitmapThumbnil;
		this.fileUrl= fileUrl;
		this.fileName= fileName;
		this._imgByte= _imgByte;
	}
	
	public Bitmap getBitmapThumbnil()
	{
		return bitmapThumbnil;
	}
	public void setBitmapThumbnil(Bitmap bitmapThumbnil)
	{
		this.bitmapThumbnil= bitmapThumbnil;
	}
	public String getFileUrl()
	{
		return fileUrl;
	}
	public void setFileUrl(String fileUrl)
	{
		this.fileUrl= fileUrl;
	}
	public String getFileName()
	{
		return fileName;
	}
	public void setFileName(String fileName)
	{
		this.fileName= fileName;
	}
	public byte[] get_imgByte()
	{
		return _imgByte;
	}
	public void set_imgByte(byte[] _imgByte)
	{
		this._imgByte= _imgByte;
	}
}
