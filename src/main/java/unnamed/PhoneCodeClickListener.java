/*
 * Checks the phone field before requesting a login code. Empty input and any length other than 11
 * each show a long toast. A valid number starts SendPhoneCodeRunnable on a new thread together
 * with a 60-second CountdownTask.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.ralrotra.client3779080.R;
import cn.ralrotra.client3779080.view.WeShopLoginView;

/**
 * 向用户发送登录所需随机码的事件响应器
 */
public final class PhoneCodeClickListener implements View.OnClickListener {
    final WeShopLoginView pageView;

    /**
     * 根据页面对象创建事件响应器
     * @param pageView 页面对象
     */
    public PhoneCodeClickListener(WeShopLoginView pageView) {
        this.pageView = pageView;
    }

    @Override
    public final void onClick(View view) {
        //如果手机号为空，则显示错误提示
        if (WeShopLoginView.getPhoneInput(this.pageView).getText().length() == 0) {
            Toast.makeText(WeShopLoginView.getActivity(this.pageView), R.string.wsuser_loginlabel_nophone,
                    Toast.LENGTH_LONG).show();
        }
        //否则如果手机号长度不为11，则显示错误提示
        else if (WeShopLoginView.getPhoneInput(this.pageView).getText().length() != 11) {
            // Only the character count is checked; digits or format are not validated here.
            Toast.makeText(WeShopLoginView.getActivity(this.pageView), R.string.wsuser_loginlabel_wrongphone,
                    Toast.LENGTH_LONG).show();
        }
        //否则发送验证码
        else {
            new Thread(new SendPhoneCodeRunnable(this)).start();
            // THREAD_POOL_EXECUTOR lets the countdown run alongside other AsyncTasks instead of
            // waiting in the serial queue; the countdown starts whether or not the send later
            // succeeds.
            new CountdownTask(this.pageView).executeOnExecutor(android.os.AsyncTask.THREAD_POOL_EXECUTOR, new Integer[]{Integer.valueOf(60)});
        }
    }
}
