/*
 * Handles the detail toggle area. While the detail section is collapsed, a click shows the panel,
 * turns the arrow 180 degrees on API 11 and later, and starts WeShopDetailSlideTask with the panel
 * height and 15. Once expanded, a click builds a URL carrying SkuID and BuyCount and dispatches it
 * as an action of type 230, but only when the access check passes.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.View;

import cn.ralrotra.client3779080.view.WeShopDetailPageView;

/**
 * 详情切换区域点击事件监听器
 */
public final class DetailToggleClickListener implements View.OnClickListener {
    private WeShopDetailPageView detailPageView;

    /**
     * 根据详情页重建对象
     * @param detailPageView 详情页
     */
    public DetailToggleClickListener(WeShopDetailPageView detailPageView) {
        this.detailPageView = detailPageView;
    }

    @Override
    public final void onClick(View view) {
        //详情部分收起状态
        if (WeShopDetailPageView.isDetailCollapsed(detailPageView)) {
            //显示详情区域
            WeShopDetailPageView.getDetailPanel(detailPageView).setVisibility(View.VISIBLE);
            //如果是Android 3.0以上SDK，旋转箭头
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                // setRotation exists only from API 11, so older devices skip turning the arrow.
                WeShopDetailPageView.getArrowView(detailPageView).setRotation(180.0F);
            }
            //播放滑出动画
            new WeShopDetailSlideTask(detailPageView).execute(new Integer[]{Integer.valueOf(Math.abs(WeShopDetailPageView.getDetailPanel(detailPageView).getHeight())), Integer.valueOf(15)});
        }
        //详情部分展开状态
        else {
            // Nothing happens when AppUtils.checkAccess returns false.
            if (AppUtils.checkAccess((Context) WeShopDetailPageView.getActivity(detailPageView))) {
                //拼接页面地址
                String url = WeShopDetailPageView.getActionItem(detailPageView).actionParam + "&SkuID=" + WeShopDetailPageView.getSkuId(detailPageView) + "&BuyCount=" + WeShopDetailPageView.getCountSelector(detailPageView).getValue();
                //创建页面跳转行为
                ActionItem action = new ActionItem();
                action.type = 230;
                // The URL is the action item's actionParam with SkuID and BuyCount appended; with
                // SKU 5 and count 2 the suffix is &SkuID=5&BuyCount=2.
                action.actionParam = url;
                ActionDispatcher.dispatch(WeShopDetailPageView.getActivity(detailPageView), action, null);
            }
        }
    }
}
