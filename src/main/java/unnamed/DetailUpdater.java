/*
 * Copies a ShopInfo into the shop detail screen's views, the activity title and the intro WebView.
 * Each field is tested against the empty string: some fields fall back to a default text, while
 * the rest leave their views as they were. Nothing changes when no ShopInfo is set yet. Because it
 * updates views, it must run on the UI thread.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3779080.view.WeShopAroundDetailView;

public final class DetailUpdater implements Runnable
{
	private WeShopAroundDetailView view;
	
	public DetailUpdater(WeShopAroundDetailView view)
	{
		this.view = view;
	}
	
	@Override
	public final void run()
	{
		if(WeShopAroundDetailView.getShopInfo(this.view) != null)
        {
            // An empty name leaves the name text untouched and sets the title from a string
            // resource through setTitle instead of setTitleText.
            if(!WeShopAroundDetailView.getShopInfo(this.view).name.equals(""))//服务器端返回了商家名称
            {
                WeShopAroundDetailView.getNameText(this.view).setText(WeShopAroundDetailView.getShopInfo(this.view).name);
                WeShopAroundDetailView.getActivity(this.view).setTitleText(WeShopAroundDetailView.getShopInfo(this.view).name);
            }
            else
            	WeShopAroundDetailView.getActivity(this.view).setTitle(2131165703);

            // The logo is requested at 70 by 70; an empty logo URL leaves the image view as it
            // was.
            if(!WeShopAroundDetailView.getShopInfo(this.view).logo.equals(""))//服务器端返回了logo图片地址
            	WeShopAroundDetailView.getActivity(this.view).imageLoader.loadImage(WeShopAroundDetailView.getActivity(this.view),WeShopAroundDetailView.getShopInfo(this.view).logo,WeShopAroundDetailView.getLogoImage(this.view),70,70,"",0);

            // Opening hours always get the prefix; an empty value shows 暂无 after it.
            if(!WeShopAroundDetailView.getShopInfo(this.view).openHours.equals(""))//服务器端返回了营业时间
            	WeShopAroundDetailView.getHoursText(this.view).setText("营业时间: " + WeShopAroundDetailView.getShopInfo(this.view).openHours);
            else
            	WeShopAroundDetailView.getHoursText(this.view).setText("营业时间: " + "暂无");

            if(!WeShopAroundDetailView.getShopInfo(this.view).product.equals(""))//服务器端返回了商家主推商品
            	WeShopAroundDetailView.getProductText(this.view).setText(WeShopAroundDetailView.getShopInfo(this.view).product);

            if(!WeShopAroundDetailView.getShopInfo(this.view).address.equals(""))//服务器端返回了商家地址信息
            	WeShopAroundDetailView.getAddressText(this.view).setText(WeShopAroundDetailView.getShopInfo(this.view).address);
            
            // An empty phone shows a string resource in place of a number.
            if(!WeShopAroundDetailView.getShopInfo(this.view).phone.equals(""))//服务器端返回了商家电话信息
            	WeShopAroundDetailView.getPhoneText(this.view).setText(WeShopAroundDetailView.getShopInfo(this.view).phone);
            else
            	WeShopAroundDetailView.getPhoneText(this.view).setText(2131165705);

            // The WebView fetches the intro from the server URL; no local text is rendered.
            if(!WeShopAroundDetailView.getShopInfo(this.view).introUrl.equals(""))//服务器端返回了商家简介的html
            	WeShopAroundDetailView.getIntroWebView(this.view).loadUrl(WeShopAroundDetailView.getShopInfo(this.view).introUrl);//获取服务器返回的商家简介
            
            if(!WeShopAroundDetailView.getShopInfo(this.view).recommend.equals(""))//服务器端返回了推荐语
            	WeShopAroundDetailView.getRecommendText(this.view).setText(WeShopAroundDetailView.getShopInfo(this.view).recommend);

            // Type 1 gets the 折 tag on a color resource. Any other type hides the tag with
            // INVISIBLE, which keeps its space in the layout.
            switch(WeShopAroundDetailView.getShopInfo(this.view).type)
            {
            	case 1://商家折扣卡券
            		WeShopAroundDetailView.getTagText(this.view).setText("折");
            		WeShopAroundDetailView.getTagText(this.view).setBackgroundColor(this.view.getResources().getColor(2131230808));
            		break;
            		
            	default:
            		WeShopAroundDetailView.getTagText(this.view).setVisibility(View.INVISIBLE);
            		break;
            }
        }		
	}
}
