/*
 * Wraps a list of ImageDataClass in one Serializable object; serializing it writes each element
 * through ImageDataClass's own writeObject, so the bitmaps travel as compressed bytes.
 */
package com.app.app_specific;

import java.io.Serializable;
import java.util.ArrayList;

public class ImageDataArrayClass implements Serializable{

	/**
	 * Reference variable
	 */
	private static final long serialVersionUID = 1L;
	private ArrayList<ImageDataClass> imageData;
	
	public ImageDataArrayClass(ArrayList<ImageDataClass> imageData) {
		this.imageData=imageData;
	}

	
	public ArrayList<ImageDataClass> getImageData() {
		return imageData;
	}

	public void setImageData(ArrayList<ImageDataClass> imageData) {
		this.imageData = imageData;
	}
	
	

	
}
