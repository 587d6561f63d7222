/*
 * Switches the detail page to tab index 0 on every click, whichever view was tapped.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3779080.view.WeShopDetailPageView;

/**
 * 详情部分标签点击事件监听器
 */
public final class DetailTabClickListener implements View.OnClickListener {
    private WeShopDetailPageView pageView;


    /**
     * 根据页面构造对象
     * @param pageView 页面
     */
    public DetailTabClickListener(WeShopDetailPageView pageView) {
        this.pageView = pageView;
    }

    @Override
    public final void onClick(View view) {
        //切换到第一个标签页
        pageView.setTab(0);
    }
}
