// Stand-in for the map SDK's listener type (no registry serves that old API): the two calls the
// app's NetworkErrorListener answers.
package com.baidu.mapapi;

public interface MKGeneralListener {
    void onGetNetworkState(int error);

    void onGetPermissionState(int error);
}
