/*
 * Holds a WeShopMyOrderView and forwards each order passed to setOrder to its showOrder.
 */
package unnamed;

import cn.ralrotra.client3779080.view.WeShopMyOrderView;

public class MyOrderViewHolder {
	public final WeShopMyOrderView orderView;

	public MyOrderViewHolder(WeShopMyOrderView orderView) {
		this.orderView = orderView;
	}

	public void setOrder(ShopOrder order) {
		orderView.showOrder(order);
	}
}
