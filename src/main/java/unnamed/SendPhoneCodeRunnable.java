/*
 * Requests a login code for the entered phone number on a background thread. It builds the
 * send-code URL from the server base, the page extension, the encoded phone and the common
 * parameters, then reads the StatusInfo child of the response into an ActionData. It posts
 * ShowPhoneCodeMessageRunnable only when the request failed, and success shows nothing.
 */
package unnamed;

import cn.ralrotra.client3779080.BaseActivity;
import cn.ralrotra.client3779080.R;
import cn.ralrotra.client3779080.view.WeShopLoginView;

import java.net.URLEncoder;

final class SendPhoneCodeRunnable implements Runnable {
    /**
     * The listener gives access to the login page for its input field and UI handler.
     */
    final PhoneCodeClickListener clickListener;


    SendPhoneCodeRunnable(PhoneCodeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public final void run() {
        // The phone is URL-encoded as UTF-8, and the common parameters follow it. An exception
        // shows the network error.
        try {
            //初始化页面上下文
            BaseActivity context = WeShopLoginView.getActivity(clickListener.pageView);
            //取出输入框中用户输入的账号
            String phone = WeShopLoginView.getPhoneInput(clickListener.pageView).getText().toString();
            //制作请求的URL
            String url = ServerConfig.getServerUrl(context, "") + "/weshop/login/WsUserLoginSendPhoneCode." + ServerConfig.pageExtension + "?phone=" + URLEncoder.encode(phone, "UTF-8") + ServerConfig.getCommonParams(context);

            //获取执行结果并构造执行结果对象
            ActionData actionData = new ActionData(HttpClient.request(context, url, 0, true, false).getChild("StatusInfo"));

            //如果执行失败，则更新显示
            if (!actionData.success) {
                //更新显示
                WeShopLoginView.getUiHandler(clickListener.pageView).post(new ShowPhoneCodeMessageRunnable(this, actionData));
            }
        } catch (Exception ex) {
            // The network error goes through the page's showMessage rather than a toast, unlike
            // LoginRunnable; the countdown started beside this request keeps running either way.
            ex.printStackTrace();
            WeShopLoginView.getUiHandler(clickListener.pageView).post(new Runnable() {
                public void run() {
                    WeShopLoginView.showMessage(clickListener.pageView, WeShopLoginView.getActivity(clickListener.pageView),
                            WeShopLoginView.getActivity(clickListener.pageView).getString(R.string.network_error));
                }
            });
        }
    }
}
