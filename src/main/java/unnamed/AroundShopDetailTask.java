/*
 * Loads a nearby shop's details by location id, then either opens a detail screen or fills an
 * existing container. The constructor shows a loading dialog at once. doInBackground calls
 * loadShopDetail, which returns the parsed result or null, and onPostExecute picks the output by
 * launchMode and dismisses the dialog. The ActionItem supplies the extras and the history flag for
 * a launched screen, while innerItem, container and layoutParams are used only on their matching
 * path.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client3779080.BaseActivity;
import cn.ralrotra.client3779080.R;
import cn.ralrotra.client3779080.component.LayoutRelative;
import cn.ralrotra.client3779080.view.WeShopAroundDetailView;

public final class AroundShopDetailTask extends AsyncTask
{

    private ActionItem actionItem;
    private Context context;
    private LoadingDialog progressDialog;
    private AroundShopDetailResult result;
    private int launchMode;
    private ActionGroupOptions innerItem;
    private LayoutRelative container;
    private RelativeLayout.LayoutParams layoutParams;
    private Intent intent;
    private int locationId;
    public AroundShopDetailTask(Context ctx, ActionItem item,
    		int launchMode, int locationId,ActionGroupOptions innerItem,LayoutRelative container,RelativeLayout.LayoutParams layoutParams)
    {
        actionItem = item;
        context = ctx;
        this.launchMode = launchMode;
        this.innerItem = innerItem;
        this.container = container;
        this.layoutParams = layoutParams;
        this.locationId = locationId;
        progressDialog = LoadingDialog.create(ctx);
        progressDialog.show();
    }
    /**
     * The result field is assigned only after a successful request, so this returns null when the
     * network is unavailable or the request throws, unless an earlier run already set the field.
     */
    private AroundShopDetailResult loadShopDetail()
    {
        try
        {
            if (AppUtils.isNetworkAvailable(context))
            {
            	Context ctx = context;
                String param = actionItem.actionParam;
                int i = locationId;
                // Only locationId goes into the query, e.g. 42 gives "?locId=42" followed by the
                // common params. actionItem.actionParam is read but not sent.
                String url = ServerConfig.getServerUrl(ctx, "") + "/weshop/shoploc/wslocdetails." + ServerConfig.pageSuffix + "?locId=" + i + ServerConfig.getCommonParams(ctx);
                result = new AroundShopDetailResult(HttpClient.request(ctx, url, 0, true, false));
            } else
            {
                // No request is made on this path, so result stays null and onPostExecute then
                // shows the shop-detail failure message as well.
                ActionHandler.showMessage((Activity)context, context.getString(R.string.net_no), null);
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
            progressDialog.dismiss();
        }
        return result;
    }

	@Override
	protected Object doInBackground(Object... params) {
		 return loadShopDetail();
	}
	@Override
    protected final void onPostExecute(Object res)  {
		AroundShopDetailResult shopDetail = (AroundShopDetailResult) res;
        // A result whose detail is null counts as a failure, the same as no result at all.
        if(shopDetail == null || null == shopDetail.detail)
        {
            ActionHandler.showMessage((Activity)context, context.getString(R.string.shop_detail_fail), null);
        }
        else
        {
        	 // a non-negative launch mode opens a new screen, otherwise the detail is shown in the container
        	 if(launchMode>=0){
        		 AppUtil.logDebug("ZhuiDebug", (new StringBuilder()).append("ActionHandle  shopDetail....").append(actionItem.type).toString());
                 AppUtil.logDebug("ZhuiDebug", (new StringBuilder()).append("ActionHandle  shopDetail....").append(shopDetail).toString());
                 // The intent carries the detail and the whole action item, and also copies the
                 // item's zid, action id, source id and action param as separate extras.
                 this.intent = new Intent(context, BaseActivity.class);
                 this.intent.putExtra("AroundShopDetail", shopDetail.detail);
                 this.intent.putExtra("ActionItem", actionItem);
                 this.intent.putExtra("ZID", actionItem.zid);
                 this.intent.putExtra("ActionID", actionItem.actionId);
                 this.intent.putExtra("SourceID", actionItem.sourceId);
                 this.intent.putExtra("ActionParam", actionItem.actionParam);
                 this.intent.putExtra("InnerItem", innerItem);
                 // Without keepInHistory the screen gets FLAG_ACTIVITY_NO_HISTORY, so it is not
                 // kept in the back stack once the user leaves it.
                 if(!actionItem.keepInHistory)
                     this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                 // Mode 0 starts the screen plainly, and mode 1 starts it for a result with
                 // request code 60234. Any other non-negative mode builds the intent but starts
                 // nothing.
                 if(launchMode == 0)
                 {
                     context.startActivity(this.intent);
                 } else
                 if(launchMode == 1)
                 {
                     ((Activity)context).startActivityForResult(this.intent, 60234);
                 }
        	 }else{
    			// This path casts context to BaseActivity and uses container and layoutParams, so
    			// all of these must be valid when launchMode is negative.
    			WeShopAroundDetailView detailView = new WeShopAroundDetailView(context);
    			detailView.setLayoutParams(layoutParams);
    			detailView.setData((BaseActivity)context, shopDetail.detail);
    			container.addView(detailView);	
    		}
        }
        // Reached on every outcome, so the dialog opened in the constructor is closed even after a
        // failure message.
        progressDialog.dismiss();
        super.onPostExecute(res);
    }
}
