/*
 * Shows the server's status message as a short toast; LoginRunnable posts it to the login page's
 * UI handler when the server reports failure, and the page stays open for another attempt.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3779080.view.WeShopLoginView;

/**
 * 登录失败后更新界面的任务
 */
final class LoginFailRunnable implements Runnable {
    private LoginRunnable loginRunnable;
    private LoginResult loginResult;

    /**
     * 根据父对象和登录结果创建对象
     * @param loginRunnable 父对象
     * @param loginResult 登录结果
     */
    LoginFailRunnable(LoginRunnable loginRunnable, LoginResult loginResult) {
        this.loginRunnable = loginRunnable;
        this.loginResult = loginResult;
    }

    public final void run() {
        //显示结果
        Toast.makeText(WeShopLoginView.getActivity(loginRunnable.clickListener.pageView), this.loginResult.statusInfo.message, Toast.LENGTH_SHORT).show();
    }
}
