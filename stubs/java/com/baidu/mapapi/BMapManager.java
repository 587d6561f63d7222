// Stand-in for the map SDK's manager (no registry serves that old API). It checks the network and
// the map key; the key check stands for the SDK's licence server and always refuses (state 0).
package com.baidu.mapapi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class BMapManager {
    /** Error code for "no network" given to onGetNetworkState. */
    public static final int ERROR_NETWORK_CONNECT = 2;

    private final Context context;

    public BMapManager(Context context) {
        this.context = context;
    }

    public boolean init(String key, MKGeneralListener listener) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (info == null || !info.isConnected())
            listener.onGetNetworkState(ERROR_NETWORK_CONNECT);
        listener.onGetPermissionState(0);
        return false;
    }
}
