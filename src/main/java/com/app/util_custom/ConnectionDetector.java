/*
 * Singleton that reports whether the mobile or the Wi-Fi network is in the CONNECTED state, and
 * offers a shared message string for when neither is.
 */
package com.app.util_custom;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionDetector {

    public static String INTERNET_CONN_REQD = "Please enable your internet connection and try again";
    private static ConnectionDetector connectionDetector;

    private ConnectionDetector(){
    }

    public static ConnectionDetector getInstance() {

        if (connectionDetector== null) {
            connectionDetector= new ConnectionDetector();
        }
        return connectionDetector;
    }

    /* Check if internet connectivity is available */
    public boolean isInternetConnAvailable(Context context) {
        boolean connected = false;

        //Get ConnectionManager Instance
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        //Get State of both the network i.e. wifi and mobile network
        if (connManager != null) {
            NetworkInfo networkInfoMobileData = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo networkInfoWifiData = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // True if either network type is present and CONNECTED; a missing ConnectivityManager
            // or absent network info leaves the result false, and a network still in a connecting
            // state counts as not connected.
            connected = (networkInfoMobileData != null && networkInfoMobileData.getState() == NetworkInfo.State.CONNECTED)
                    || (networkInfoWifiData != null && networkInfoWifiData.getState() == NetworkInfo.State.CONNECTED);
        }

        /*
         * connManager.getNetworkInfo(0) getting mobile data status
		 * connManager.getNetworkInfo(1) getting wifi status
		 */
        return connected;
    }


}
