/*
 * Chrome client for InnerWebView. It answers file-chooser requests by storing the page's callback
 * in the view's mUploadMessage and starting a system chooser with request code 1. It also shows
 * JavaScript alerts as dialogs and asks before granting geolocation. Dialogs are built on
 * MyApplication.currentActivity.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.ralrotra.client3779080.MyApplication;
import cn.ralrotra.client3779080.MyWebChromeClient;
import cn.ralrotra.client3779080.R;
import cn.ralrotra.client3779080.view.InnerWebView;

public final class WebChromeUploadClient  extends MyWebChromeClient
{
    private InnerWebView webView;
	public WebChromeUploadClient(InnerWebView webView, WebChromeClient webChromeClient) 
	{
		super(webChromeClient);
		this.webView=webView;
	}
	
	/**
	 * This three-argument form and the two-argument form below both limit the picker to images and
	 * overwrite any pending callback.
	 */
	@Override
	@TargetApi(Build.VERSION_CODES.ECLAIR_MR1)
    public final void openFileChooser(ValueCallback uploadMsg, String acceptType, String capture)
    {
		webView.mUploadMessage=uploadMsg;			
		Intent i = new Intent( Intent.ACTION_GET_CONTENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType("image/*");
		webView.context.startActivityForResult( Intent.createChooser(i, webView.context.getString(R.string.imageselect)), 1);
    }
 
	@Override
    @TargetApi(Build.VERSION_CODES.ECLAIR_MR1)
	public final void openFileChooser( ValueCallback uploadMsg, String acceptType )
    {
    	webView.mUploadMessage=uploadMsg;			
		Intent i = new Intent( Intent.ACTION_GET_CONTENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType("image/*");
		webView.context.startActivityForResult( Intent.createChooser(i, webView.context.getString(R.string.imageselect)), 1);
    }

    @Override
    public final void openFileChooser(ValueCallback uploadMsg) 
    {
    	// The one-argument form accepts any file type and does nothing while an earlier callback
    	// is still stored in mUploadMessage.
    	if(webView.mUploadMessage==null)
    	{
			webView.mUploadMessage=uploadMsg;			
			Intent i = new Intent( Intent.ACTION_GET_CONTENT);
			i.addCategory(Intent.CATEGORY_OPENABLE);
			i.setType("*/*");
			webView.context.startActivityForResult( Intent.createChooser(i, webView.context.getString(R.string.filechooser)), 1);
    	}
    }
    @Override
    public final boolean onJsAlert(WebView view, String url, String message, final JsResult result)
    {
       // The alert offers only a negative button, labelled alert_ok and wired to
       // JsAlertCancelListener.
       AlertDialog.Builder alertBuilder = new AlertDialog.Builder( MyApplication.currentActivity)
    .setTitle(R.string.confirm)
    .setMessage( message)
    .setNegativeButton(R.string.alert_ok,new JsAlertCancelListener( this));
    alertBuilder.setCancelable(true);
    alertBuilder.create();  
    alertBuilder.show();
     result.cancel();//让js能继续响应
     
    // Returning true tells the web view the alert was handled, so it shows no dialog of its own.
    return true; 

	 }
    
    @Override 
    public final void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) { 
        // The prompt shows the requesting origin and cannot be dismissed without a choice. OK
        // grants and Cancel denies access; either way the third argument false means the choice is
        // not retained.
        new AlertDialog.Builder(MyApplication.currentActivity)
                .setTitle(R.string.confirm)
                .setMessage(origin)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, true, false);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, false, false);
                    }
                })
                .setCancelable(false)
                .show();
        super.onGeolocationPermissionsShowPrompt(origin, callback); 
    } 
}
