/*
 * Counts down on the login page's send-code button: onPreExecute disables it, the background loop
 * publishes the remaining seconds once per second, and onPostExecute enables it again with its
 * original label.
 */
package unnamed;

import android.os.AsyncTask;

import cn.ralrotra.client3779080.R;
import cn.ralrotra.client3779080.view.WeShopLoginView;

/**
 * 验证码发送后倒计时的任务
 */
public final class CountdownTask extends AsyncTask {
    private WeShopLoginView pageView;

    CountdownTask(WeShopLoginView pageView) {
        this.pageView = pageView;
    }

    private Void countdown(Integer... time)
    {
        // The loop runs from the given start down to 0 inclusive, so a start of 60 publishes 61
        // values, 60 through 0, over about 61 seconds.
        for (int remain = time[0].intValue(); remain >= 0; remain--) {
            publishProgress(new Integer[] { Integer.valueOf(remain) });
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException ex) {
                // An interrupted sleep is only printed, and the loop goes on to the next value.
                ex.printStackTrace();
            }
        }

        return null;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
            return countdown((Integer[])params);
    }

    @Override
    protected final void onPostExecute(Object result) {
        WeShopLoginView.getSendCodeButton(pageView).setEnabled(true);
        WeShopLoginView.getSendCodeButton(pageView).setText(R.string.wsuser_loginlabel_getphonecode);
    }

    @Override
    protected final void onProgressUpdate(Object[] values) {
            Integer[] value = (Integer[])values;
            String timeText = WeShopLoginView.getActivity(pageView).getString(R.string.tmp_mybrand_sendagain);
            // Each "#" in the template string is replaced by the remaining seconds, for example
            // 42.
            timeText = timeText.replace("#", String.valueOf(value[0]));
            WeShopLoginView.getSendCodeButton(pageView).setText(timeText);
    }

    @Override
    protected final void onPreExecute() {
            WeShopLoginView.getSendCodeButton(pageView).setEnabled(false);
    }
}
