/*
 * Marks the tapped logistics company as the only selected item, redraws the company list, and
 * starts LogisticQueryRunnable on a new thread to query tracking for that company.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3779080.view.WeShopLogisticView;

import java.util.List;

/**
 * 物流公司点击事件监听器
 */
public final class LogisticClickListener implements View.OnClickListener {
    final WeShopLogisticView view;
    final ActionItem item;
    private List items;


    public LogisticClickListener(WeShopLogisticView view, List items, ActionItem item) {
        this.view = view;
        this.items = items;
        this.item = item;
    }

    /**
     * Clearing every item before setting this one leaves it as the only selected entry, even when
     * the same company is tapped again.
     */
    @Override
    public final void onClick(View view) {
        //清除其它被选中的选项
        for (int i = 0; i < items.size(); i++) {
            ((ActionItem)items.get(i)).selected = false;
        }
        //设置当前条目被选中
        item.selected = true;

        //更新显示
        this.view.bindCompanies(items, WeShopLogisticView.getCompanyLayout(this.view));

        //查询物流信息
        new Thread(new LogisticQueryRunnable(this)).start();
    }
}
