package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3779080.BaseActivity;
import cn.ralrotra.client3779080.MyApplication;
import cn.ralrotra.client3779080.R;
import cn.ralrotra.client3779080.view.WeShopLoginView;

import java.net.URLEncoder;

/**
 * 登录服务器的后台线程
 */
final class LoginRunnable implements Runnable {
    final WeShopLoginClickListener clickListener;


    /**
     * 根据点击监听器创建登录对象
     * @param clickListener 点击监听器
     */
    LoginRunnable(WeShopLoginClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Phone and code are both URL-encoded as UTF-8. On success the login ID is stored in
     * MyApplication before the success task is posted, so it is set by the time the page closes.
     * An exception shows the network error.
     */
    public final void run() {
        try {
            //初始化页面上下文
            BaseActivity context = WeShopLoginView.getActivity(this.clickListener.pageView);
            //取出输入框中用户输入的账号
            String account = WeShopLoginView.getPhoneInput(this.clickListener.pageView).getText().toString();
            //取出输入框中用户输入的验证码
            String password = WeShopLoginView.getCodeInput(this.clickListener.pageView).getText().toString();
            //制作请求的URL
            String url = ServerConfig.getServerUrl(context, "") + "/weshop/login/WsUserLoginByPhone." + ServerConfig.pageExtension + "?phone=" + URLEncoder.encode(account, "UTF-8") + "&code=" + URLEncoder.encode(password, "UTF-8") + ServerConfig.getCommonParams(context);

            //获取登录结果并构造登录返回对象
            LoginResult loginResult = new LoginResult(HttpClient.request(context, url, 0, true, false));

            //如果执行成功
            if (loginResult.statusInfo.success) {
                //保存登录结果
                MyApplication.loginId = loginResult.loginId;
                ServerConfig.loginString = loginResult.loginId;
                MyApplication.isLoggedIn = true;

                //更新界面
                WeShopLoginView.getUiHandler(this.clickListener.pageView).post(new LoginSuccessRunnable(this, loginResult));
            }
            //否则显示错误
            else {
                //更新界面
                WeShopLoginView.getUiHandler(this.clickListener.pageView).post(new LoginFailRunnable(this, loginResult));
            }
        } catch (Exception e) {
            e.printStackTrace();
            WeShopLoginView.getUiHandler(this.clickListener.pageView).post(new Runnable() {
                public void run() {
                    Toast.makeText(WeShopLoginView.getActivity(clickListener.pageView), R.string.network_error, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
