/*
 * Shows a long toast on each connectivity broadcast, saying the connection was lost when the
 * no-connectivity extra is true and connected otherwise; a missing extra counts as connected.
 */
package com.app.auto_upload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.Toast;

public class ConnectionListener extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)) {
            Toast.makeText(context, "Internet Connection Lost", Toast.LENGTH_LONG).show();
        }else {
            Toast.makeText(context, "Internet Connected", Toast.LENGTH_LONG).show();
        }
    }
}
