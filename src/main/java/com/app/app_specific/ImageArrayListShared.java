/*
 * Pairs a bitmap with an int index so both can be passed around as one mutable value; the
 * constructor sets both and each has a getter and a setter.
 */
package com.app.app_specific;

import android.graphics.Bitmap;

public class ImageArrayListShared {
		/**
		 * Reference variable
		 */
		private Bitmap btmp;
		private int indexSelected;
		
		public ImageArrayListShared(Bitmap btmp,int indexSelected) {
			this.btmp=btmp;
			this.indexSelected=indexSelected;
		}

		public Bitmap getBtmp() {
			return btmp;
		}

		public int getIndexSelected() {
			return indexSelected;
		}

		public void setBtmp(Bitmap btmp) {
			this.btmp = btmp;
		}

		public void setIndexSelected(int indexSelected) {
			this.indexSelected = indexSelected;
		}
}
