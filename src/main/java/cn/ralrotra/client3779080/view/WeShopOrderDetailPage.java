package cn.ralrotra.client3779080.view;

import android.widget.ListView;

import cn.ralrotra.client3779080.BaseActivity;
import unnamed.ActionItem;
import unnamed.JsonNode;
import unnamed.OrderDetailAdapter;
import unnamed.OrderDetailData;

/** An order's detail (type 233): its item rows with their actions and the summary row. */
public class WeShopOrderDetailPage extends ListView {
    public WeShopOrderDetailPage(final BaseActivity activity, ActionItem item) {
        super(activity);
        new ViewLoader(activity, "/weshop/order/WsOrderDetail.json?" + item.actionParam) {
            void done(JsonNode node) {
                setAdapter(new OrderDetailAdapter(WeShopOrderDetailPage.this, activity, new OrderDetailData(node)));
            }
        };
    }
}
