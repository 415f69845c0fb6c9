/*
 * Holds a bitmap with its path and makes the pair Serializable by writing the bitmap by hand after
 * the default fields.
 */
package com.app.app_specific;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class ImageDataClass implements Serializable{
	
	/**
	 * Reference variable
	 */
	private static final long serialVersionUID = 1L;
	transient Bitmap bitmap;
	String path;
	
	// The transient bitmap is serialized as JPEG bytes (or null when absent)
	
		private void writeObject(ObjectOutputStream out) throws IOException {
		// Writes path first; readObject must read in the same order, default fields and then the
		// byte array.
		out.defaultWriteObject();
		byte[] bytes = null;
		if (bitmap != null) {
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			// JPEG at quality 50 is lossy, so a bitmap read back is not pixel-identical; if
			// compress fails, null is written instead.
			if(bitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream))
				bytes = stream.toByteArray();
			}
		out.writeObject(bytes);
		}

		private void readObject(ObjectInputStream in) throws IOException,
				ClassNotFoundException {
			in.defaultReadObject();
			byte [] bytes;
				// A null or empty array leaves bitmap null.
				if ((bytes = (byte[])in.readObject()) != null && bytes.length > 0) {
				bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
			}
		}
	
	public ImageDataClass(Bitmap b,String path) {
		this.bitmap=b;
		this.path=path;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}
	
}
