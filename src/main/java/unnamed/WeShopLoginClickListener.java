/*
 * Hides the soft keyboard through the code field's window token, then starts LoginRunnable on a
 * new thread; each click starts a separate login request.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3779080.view.WeShopLoginView;

/**
 * 登录按钮点击监听器
 */
public final class WeShopLoginClickListener implements View.OnClickListener {
    final WeShopLoginView pageView;

    /**
     * 根据页面对象创建监听器
     * @param pageView 页面对象
     */
    public WeShopLoginClickListener(WeShopLoginView pageView) {
        this.pageView = pageView;
    }

    public final void onClick(View view) {
        //隐藏输入法
        WeShopLoginView.getInputMethodManager(pageView).hideSoftInputFromWindow(WeShopLoginView.getCodeInput(pageView).getWindowToken(), 0);
        //开启登录线程
        new Thread(new LoginRunnable(this)).start();
    }
}
