/*
 * Runs the periodic job that InternetConnectionService.startService schedules on Android O and
 * later. onStartJob starts an AsyncTask that reads the image count off the main thread and, when
 * any images are stored, enqueues an upload request flagged as activity on
 * UploadDocBackgroundService. The task then reports the job finished, and onStopJob cancels it.
 */
package com.app.auto_upload;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.app.app_specific.image_upload.ImageDatabase;
import com.app.generic.UploadDocBackgroundService;

import java.lang.ref.WeakReference;

@TargetApi(26)
public class MyJobService extends JobService {
    private static final String TAG = "MyJobService";
    private MyJobExecutor jobExecutor;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        jobExecutor = new MyJobExecutor(MyJobService.this, params,
                getApplicationContext());
        jobExecutor.execute();
        // True tells JobScheduler the work goes on asynchronously, so the job stays active until
        // jobFinished is called from onPostExecute.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        if (jobExecutor != null) {
            // A cancelled AsyncTask calls onCancelled instead of onPostExecute, so jobFinished is
            // not sent for a stopped run.
            jobExecutor.cancel(true);
        }
        return false;
    }

    public static class MyJobExecutor extends AsyncTask<Void, Void, String> {
        /**
         * The weak reference keeps the task from holding the service alive; if the service is
         * gone, jobFinished is skipped.
         */
        private WeakReference<JobService> jobServiceWeakReference;
        private JobParameters params;
        private Context mContext;


        public MyJobExecutor(JobService jobService, JobParameters params, Context mContext) {
            this.jobServiceWeakReference = new WeakReference<>(jobService);
            this.params = params;
            this.mContext = mContext;
        }

        @Override
        protected String doInBackground(Void... voids) {
            if (mContext != null) {
                ImageDatabase imageDatabase = new ImageDatabase(mContext.getApplicationContext());
                int imageCount = imageDatabase.getImageCount();
                if (imageCount > 0) {
                    Intent i = new Intent(mContext, UploadDocBackgroundService.class);
                    i.putExtra(InternetConnectionService.FLAG, InternetConnectionService.FLAG_ACTIVITY);
                    UploadDocBackgroundService.enqueueWork(mContext.getApplicationContext(), i);

                }
            }

            return "Background task running";
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (jobServiceWeakReference.get() != null)
                jobServiceWeakReference.get().jobFinished(params, false);
        }
    }
}
