/*
 * General listener for the Baidu map SDK that logs each network and permission state error and
 * shows a long toast through the application instance.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3779080.MyApplication;

import com.baidu.mapapi.MKGeneralListener;

public final class NetworkErrorListener implements MKGeneralListener {
    @Override
    public final void onGetNetworkState(int err) {
        AppUtil.log("MyGeneralListener", "onGetNetworkState error is " + err);
        Toast.makeText(MyApplication.instance.getApplicationContext(), MyApplication.instance.getString(2131165376), Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onGetPermissionState(int err) {
        AppUtil.log("MyGeneralListener", "onGetPermissionState error is " + err);
        // Only code 0 from the permission callback shows the toast and clears mapKeyValid; other
        // codes are only logged.
        if (err == 0) {
            Toast.makeText(MyApplication.instance.getApplicationContext(), MyApplication.instance.getString(2131165376), Toast.LENGTH_LONG).show();
            MyApplication.instance.mapKeyValid = false;
        }
    }
}
