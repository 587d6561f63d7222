package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3779080.view.WeShopLoginView;

/**
 * 登录成功后更新界面的任务
 */
final class LoginSuccessRunnable implements Runnable {
    private LoginRunnable loginRunnable;
    private LoginResult loginResult;

    LoginSuccessRunnable(LoginRunnable loginRunnable, LoginResult loginResult) {
        this.loginRunnable = loginRunnable;
        this.loginResult = loginResult;
    }

    /**
     * Shows the server message as a short toast, then closes
     * the login activity.
     */
    public final void run() {
        //显示结果
        Toast.makeText(WeShopLoginView.getActivity(loginRunnable.clickListener.pageView), this.loginResult.statusInfo.message, Toast.LENGTH_SHORT).show();
        //关闭本页
        WeShopLoginView.getActivity(loginRunnable.clickListener.pageView).finish();
    }
}
