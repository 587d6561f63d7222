/*
 * Asks the user to confirm before any download that the WebView starts.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.ralrotra.client3779080.MyApplication;
import cn.ralrotra.client3779080.view.ModulePageView;

public final class ModuleDownloadListener implements DownloadListener
{
    /**
     * The page view is not kept.
     */
    public ModuleDownloadListener(ModulePageView pageView)
    {
    	
    }
    
    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
    {
    	// Nothing is fetched here. The URL goes only to the positive button's listener, and the
    	// negative listener gets just this listener.
    	new AlertDialog.Builder(MyApplication.currentActivity)
    		.setIcon(2130837672)
    		.setTitle(2131165224)
    		.setMessage(2131165373)
    		.setPositiveButton(2131165221, new ModuleDownloadOkListener(this,url))
    		.setNegativeButton(2131165222, new ModuleDownloadCancelListener(this))
    		.show();
    }
}
