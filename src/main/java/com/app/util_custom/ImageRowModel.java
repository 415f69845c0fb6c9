/*
 * Describes one row of image entries: a title, a pin number, a file name, an upload marker and a
 * location, all as strings, plus the list of ImageData items in the row. The constructor sets
 * every value, and plain getters and setters read or replace them.
 */
package com.app.util_custom;

import java.io.Serializable;
import java.util.ArrayList;

public class ImageRowModel implements Serializable {
	private String imageTitle;
	private String pinNumber;
	private String fileName;
	private String imageUploaded;
	/**
	 * Latitude and longitude are kept as text, with no parsing or range check.
	 */
	private String latitude;
	private String longitude;
	
	/**
	 * Public, and also reachable through its getter and setter; the list is kept by reference, so
	 * the caller's later changes to it show here.
	 */
	public ArrayList<ImageData> imageDataArrayList;
	
	public ImageRowModel(String imageTitle, String pinNumber, String fileName,String imageUploaded, String latitude, String longitude, ArrayList<ImageData> imageDataArrayList)
	{
		this.imageTitle= imageTitle;
		this.pinNumber= pinNumber;
		this.fileName= fileName;
		this.imageUploaded= imageUploaded;
		this.latitude= latitude;
		this.longitude= longitude;
		
		this.imageDataArrayList= imageDataArrayList;
	}
	
	public String getImageTitle()
	{
		return imageTitle;
	}
	public void setImageTitle(String  imageTitle)
	{
		this.imageTitle= imageTitle;
	}
	public String getPinNumber()
	{
		return pinNumber;
	}
	public void setPinNumber(String pinNumber)
	{
		this.pinNumber= pinNumber;
	}
	public String getFileName()
	{
		return fileName;
	}
	public void setFileName(String fileName)
	{
		this.fileName= fileName;
	}
	public String getImageUploaded()
	{
		return imageUploaded;
	}
	
	public void setImageUploaded(String imageUploaded)
	{
		this.imageUploaded= imageUploaded;
	}
	
	public String getLatitude()
	{
		return latitude;
	}
	public void setLatitude(String latitude)
	{
		this.latitude= latitude;
	}
	
	public String getLongitude()
	{
		return longitude;
	}
	public void setLongitude(String longitude)
	{
		this.longitude= longitude;
	}
	
	public ArrayList<ImageData> getImageDataArrayList()
	{
		return imageDataArrayList;
	}
	public void setImageDataArrayList(ArrayList<ImageData> imageDataArrayList)
	{
		this.imageDataArrayList= imageDataArrayList;
	}

}
