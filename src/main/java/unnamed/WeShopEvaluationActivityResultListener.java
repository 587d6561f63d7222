/*
 * Handles the result of the picture picker (request code 60234 with result code 50000) by storing
 * the returned selection on the evaluation view. It then either shows the picture grid and starts
 * uploads, or goes back to the plain picture icon. Any other request or result code is ignored.
 */
package unnamed;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

import cn.ralrotra.client3779080.R;
import cn.ralrotra.client3779080.view.WeShopEvaluationView;

import java.util.ArrayList;

/** 获取上一界面返回的图片信息，并向列表添加 */
public final class WeShopEvaluationActivityResultListener implements OnActivityResultListener {

  private WeShopEvaluationView view;

  public WeShopEvaluationActivityResultListener(WeShopEvaluationView view) {
    this.view = view;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == 60234 && resultCode == 50000) {
      // 获取选择图片列表信息
      ArrayList picList = data.getParcelableArrayListExtra("SelectedPics");
      // If no list comes back, the earlier selection stays in place, and the size check below uses
      // that one.
      if (picList != null) {
        WeShopEvaluationView.setSelectedPics(view, picList);
      }
      // 用户选择了图片,将图片显示视图占位控件显示出来
      if (WeShopEvaluationView.getSelectedPics(view).size() > 1) {
        // 隐藏承载Pic的图标
        WeShopEvaluationView.getPicIcon(view).setVisibility(View.GONE);
        // 显示承载图片的容器
        WeShopEvaluationView.getPicGrid(view).setVisibility(View.VISIBLE);
        // A new adapter is built for each result, over the current selection.
        WeShopEvaluationView.setPicAdapter(view,
            new EvaluationAdapter(view, WeShopEvaluationView.getSelectedPics(view)));
        WeShopEvaluationView.getPicGrid(view).setAdapter(WeShopEvaluationView.getPicAdapter(view));
        RelativeLayout.LayoutParams layoutParams =
            (RelativeLayout.LayoutParams) WeShopEvaluationView.getContentLayout(view).getLayoutParams();
        // Puts the content layout below the picture block, so that it follows the grid that has
        // just been shown.
        layoutParams.addRule(RelativeLayout.BELOW, R.id.weshop_evaluation_pic_layout);
        WeShopEvaluationView.getContentLayout(view).setLayoutParams(layoutParams);

        // 执行上传
        for (int i = 0; i < WeShopEvaluationView.getPicAdapter(view).getCount() - 1; i++) {
          // The loop stops one entry short of the adapter count, so the last entry is not
          // uploaded. Entries already at 100 are skipped, so a repeated result does not restart
          // uploads that have finished.
          if (WeShopEvaluationView.getPicAdapter(view).getEntry(i).progress != 100) {
            PicUploadTask task = new PicUploadTask(view, i);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
              // The uploads share the one parallel pool, so no pool is left behind per picture.
              task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            } else {
              task.execute(new Void[0]);
            }
          }
        }

      } else {
        // 没有用户选择图片，将图片显示视图占位控件隐藏
        // 显示承载Pic的图标
        WeShopEvaluationView.getPicIcon(view).setVisibility(View.VISIBLE);
        // 隐藏承载图片的容器
        WeShopEvaluationView.getPicGrid(view).setVisibility(View.GONE);

      }
    }
  }
}
