/*
 * Animates the height of the description panel in steps. The worker thread only computes step
 * tuples, publishes them and sleeps; onProgressUpdate turns each tuple into a height change on the
 * UI thread. The parameters are a total distance and a signed step, positive to expand and
 * negative to collapse, and expanding adds a rebound out and back. The page's sliding flag stays
 * set for the whole run so the toggle listener drops taps, and the collapsed flag flips when the
 * run ends.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import cn.ralrotra.client3779080.view.WeShopDetailPageView;

public final class WeShopDetailSlideTask extends AsyncTask {

  private WeShopDetailPageView view;

  WeShopDetailSlideTask(WeShopDetailPageView view) {
    this.view = view;
  }

  @Override
  protected Object doInBackground(Object[] params) {
    return runAnimation((Integer[]) params);
  }

  private Void runAnimation(Integer... integers) {
    int total;
    int repeat;

    // With any other argument count nothing is published, and onPostExecute still flips the state.
    if (integers.length == 2) {
      // 标准移动单位
      total = integers[0] / Math.abs(integers[1]);
      // 标准单位剩余距离
      repeat = integers[0] % Math.abs(integers[1]);
      // For example, distance 100 with step 15 gives 6 full steps and a remainder of 10, so 7
      // updates in all.
      if (repeat != 0) {
        // 增加一次移动完成剩余距离
        total += 1;
      }
      // 标准单位移动距离
      for (int i = 0; i < total; i++) {
        // 通知变化
        publishProgress(new Integer[] {integers[0], integers[1], i + 1});
        try {
          Thread.sleep(2);
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
      }
      // 加入回弹效果
      if (integers[1] > 0) {
        // 展开描述栏时增加回弹效果
        // 弹起距离
        int rebound = integers[0] * 10 / 100;
        // 规定回弹偏移量
        int offset = -(integers[1] / 4);
        // The rebound is 10% of the distance and the offset a quarter of the step. For 100 and 15
        // this gives rebound 10 and offset -3 (integer division), so 3 rounds plus 1 for the
        // remainder: 4 steps down, then 4 up.
        int count = rebound / Math.abs(offset);
        repeat = rebound % Math.abs(offset);
        if (repeat != 0) {
          count += 1;
        }
        // 方向向下偏移
        for (int i = 0; i < count; i++) {
          // 通知变化
          publishProgress(new Integer[] {rebound, offset, i + 1});
          try {
            Thread.sleep(20);
          } catch (InterruptedException e) {
            e.printStackTrace();
          }
        }
        // Same size, opposite sign, so the upward pass cancels the downward one: -3, -3, -3, -1 is
        // matched by +3, +3, +3, +1.
        offset = integers[1] / 4;
        // 方向向上偏移
        for (int i = 0; i < count; i++) {
          // 通知变化
          publishProgress(new Integer[] {rebound, offset, i + 1});
          try {
            Thread.sleep(10);
          } catch (InterruptedException e) {
            e.printStackTrace();
          }
        }
      }
    }
    return null;
  }

  @Override
  protected void onProgressUpdate(Object[] values) {
    // Each tuple is (distance, step, index), and the last step is cut to what is left. For 100
    // with -22, index 5 consumes 110, leaving -10, so that step changes the height by -(22-10) =
    // -12; after four -22 steps the total is -100.
    Integer[] params = (Integer[]) values;
    // 消耗距离
    int consumeHeight = Math.abs(params[1]) * params[2];
    // 剩余距离
    int surplus = params[0] - consumeHeight;
    int height;
    if (params[1] < 0) {
      // 关闭描述栏
      height = surplus > 0
          // 每次改变时剩余为正值，说明总高度超出标准距离
          ? params[1]
          // 只可能小于或等于
          : -(Math.abs(params[1]) - Math.abs(surplus));

    } else {
      // 展开描述栏
      height = surplus > 0
          // 每次改变时剩余为正值，说明总高度超出标准距离
          ? params[1]
          // 只可能小于或等于,添加的是正值
          : Math.abs(params[1]) - Math.abs(surplus);
    }
    WeShopDetailPageView.changeDescriptionHeight(view, height);
  }

  @Override
  protected void onPreExecute() {
    // The flag is set before the worker starts, so the toggle listener rejects taps until
    // onPostExecute clears it.
    WeShopDetailPageView.setSliding(view, true);
    // 高优先级
    android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
    super.onPreExecute();
  }

  @Override
  protected void onPostExecute(Object result) {
    // isCollapsed still holds the state from before this run, so a panel that was open, and has
    // just been closed, is hidden before the flag is flipped.
    if (!WeShopDetailPageView.isCollapsed(view)) {
      // 收起后隐藏描述栏
      WeShopDetailPageView.getDescriptionLayout(view).setVisibility(View.INVISIBLE);
    }
    WeShopDetailPageView.setCollapsed(view,
        Boolean.valueOf(!WeShopDetailPageView.isCollapsed(view).booleanValue()));
    WeShopDetailPageView.setSliding(view, false);
    super.onPostExecute(result);
  }
}
