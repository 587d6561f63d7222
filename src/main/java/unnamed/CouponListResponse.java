/*
 * Parses the coupon list answer into its status, two lists of CouponItem (own coupons and
 * promotion coupons), and optional page info. All fields are final and set once in the
 * constructor.
 */
package unnamed;

import java.util.ArrayList;

/** A page of the user's coupons, or all of them; page is null when the answer is not paged. */
public final class CouponListResponse {
    public final ActionData status;
    public final ArrayList<CouponItem> coupons = new ArrayList<CouponItem>();
    public final ArrayList<CouponItem> promotionCoupons = new ArrayList<CouponItem>();
    public final Page page;

    CouponListResponse(JsonNode node) {
        status = new ActionData(node.getObject("StatusInfo"));
        for (JsonNode coupon : node.getList("coupons"))
            coupons.add(new CouponItem(coupon));
        for (JsonNode coupon : node.getList("promotionCoupons"))
            promotionCoupons.add(new CouponItem(coupon));
        // A missing "page" leaves page null, which is how a full, unpaged list shows itself.
        page = node.has("page") ? new Page(node.getObject("page")) : null;
    }

    public static final class Page {
        public final int totalPages;
        public final int currentPage;

        Page(JsonNode node) {
            totalPages = node.getInt("totalPages");
            currentPage = node.getInt("currentPage");
        }
    }
}
