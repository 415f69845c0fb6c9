/*
 * Uploads stored image records one at a time through ImageUploadService on a background task,
 * sorting them into succeeded and failed lists. Each record is reported as its upload returns, and
 * both lists are reported at the end on the UI thread.
 */
package com.app.app_specific.image_upload;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;

public class UploadImageFromDB {
	
	

	/**
	 * Per-record callbacks run on the background thread; the list callbacks run once after all
	 * records, even when a list is empty.
	 */
	public interface UploadDBListener {
		void uploadCompleted(ArrayList<ImageInfo> successList);

		void uploadCompleted(ImageInfo info);

		void uploadFailed(ImageInfo info);

		void uploadFailded(ArrayList<ImageInfo> errList);

	}

	private Context mContext;
	private UploadDBListener listener;

	public UploadImageFromDB(Context mContext) {
		this.mContext = mContext;
	}

	/**
	 * The listener lives in a field shared with the task, so it is read when each callback fires.
	 */
	public void upload(ArrayList<ImageInfo> list, UploadDBListener listener) {
		this.listener = listener;
		new MyAsyncTask().execute(list);
	}

	private class MyAsyncTask extends AsyncTask<ArrayList<ImageInfo>, Void, ArrayList<ImageInfo>> {
		private ProgressDialog mDialog;
		private ArrayList<ImageInfo> successList = new ArrayList<>();
		private ArrayList<ImageInfo> errList = new ArrayList<>();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Only an Activity context gets the dialog, and the same check guards setProgress and
			// dismiss.
			if (mContext instanceof Activity) {
				mDialog = getProgressDialog();
				mDialog.show();
			}
		}

		@Override
		protected ArrayList<ImageInfo> doInBackground(ArrayList<ImageInfo>... params) {
			try {

				int progress = 0;
				ArrayList<ImageInfo> list = params[0];
				if (list != null && list.size() > 0) {
					for (ImageInfo info : list) {
						// The record's file name is sent as the file name and its pin number as the
						// folder.
						String fileName = info.get_fileName();
						String folderName = info.get_pinNo();
						int statusCode = ImageUploadService.getInstance().uploadImages(info.get_imgByte(), fileName, folderName);
						progress++;
						if (mContext instanceof Activity)
							mDialog.setProgress((progress * 100) / list.size());
						// Only FLAG_IMAGE_UPLOAD_SUCCESS counts as uploaded; any other code lands in errList.
						if (statusCode == ImageUploadService.FLAG_IMAGE_UPLOAD_SUCCESS) {
							// Sets the uploaded flag on the in-memory record.
							info.set_imageUploaded("Y");
							successList.add(info);
							if (listener != null)
								listener.uploadCompleted(info);
						} else {
							errList.add(info);
							if (listener != null)
								listener.uploadFailed(info);
						}
					}
				}

				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// onPostExecute ignores this value and reports the task's own lists.
			return null;
		}

		@Override
		protected void onPostExecute(ArrayList<ImageInfo> list) {
			if (mContext instanceof Activity && mDialog != null && mDialog.isShowing())
				mDialog.dismiss();
			if (listener != null) {
				listener.uploadCompleted(successList);
				listener.uploadFailded(errList);
			}
		}
	}

	/**
	 * The 0 to 100 range matches the percentage set in doInBackground; the user cannot cancel the
	 * dialog.
	 */
	public ProgressDialog getProgressDialog() {
		ProgressDialog mDialog = new ProgressDialog(mContext);
		mDialog.setCancelable(false);
		mDialog.setTitle("Uploading Images !");
		mDialog.setMessage("Please wait...");
		mDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		mDialog.setProgress(0);
		mDialog.setMax(100);
		return mDialog;
	}
}
