package unnamed;

import java.util.ArrayList;

/**
 * Everything an item page shows: the item with its specs and SKUs, the "added" switch, the shop,
 * its other items, the newest comments, and (from the picture request) the pictures and buyers.
 */
public final class ItemDetail {
    public String title = "";
    public String description = "";
    public Product product;
    public final Cart cart = new Cart();
    public ActionItem shareItem;
    public final Shop shopInfo = new Shop();
    public ArrayList<ShopItemEntry> shopItems = new ArrayList<ShopItemEntry>();
    public CommentPage commentPage;
    public ArrayList<String> pictures = new ArrayList<String>();
    public ArrayList<WeShopPicItem> buyers = new ArrayList<WeShopPicItem>();

    /** Reads the answer of /weshop/item/WsItemDetail. */
    public void readItem(JsonNode node) {
        title = node.getString("title");
        description = node.getString("description");
        product = new Product(node.getObject("product"));
        cart.added = node.getObject("cart").getBoolean("added");
        cart.actionItem = new ActionItem(node.getObject("cart").getObject("actionItem"));
        cart.pendingItem = node.getObject("cart").getString("pendingItem");
        shareItem = new ActionItem(node.getObject("shareItem"));
        JsonNode shop = node.getObject("shopInfo");
        shopInfo.shopId = shop.getInt("shopId");
        shopInfo.hpUid = shop.getInt("hpUid");
        shopInfo.ownerUid = shop.getInt("ownerUid");
        shopInfo.name = shop.getString("name");
        shopInfo.contactLink = new ActionItem(shop.getObject("contactLink"));
        for (JsonNode child : node.getList("shopItems"))
            shopItems.add(new ShopItemEntry(child));
        commentPage = new CommentPage(node.getObject("commentPage"));
    }

    /** Reads the answer of /weshop/item/WsItemPics. */
    public void readPictures(JsonNode node) {
        shopInfo.picUrls = node.getStrings("picUrls");
        pictures = node.getStrings("pictures");
        for (JsonNode child : node.getList("buyers"))
            buyers.add(new WeShopPicItem(child));
    }

    public static final class Cart {
        public boolean added;
        /** Adds the item: its param is the server path to call. */
        public ActionItem actionItem;
        /** The server path that removes it again. */
        public String pendingItem;
    }

    /** Specs and SKUs. skus runs primary by primary, each over the secondary specs; null where none. */
    public static final class Product {
        public boolean multiSpec;
        public ArrayList<String> primarySpecs;
        public ArrayList<String> secondarySpecs;
        public Sku[] skus;
        public Price price;

        Product(JsonNode node) {
            multiSpec = node.getBoolean("multiSpec");
            primarySpecs = node.getStrings("primarySpecs");
            secondarySpecs = node.getStrings("secondarySpecs");
            price = new Price(node.getObject("price"));
            ArrayList<JsonNode> list = node.getList("skus");
            skus = new Sku[list.size()];
            for (int i = 0; i < skus.length; i++)
                skus[i] = list.get(i).has("skuId") ? new Sku(list.get(i)) : null;
        }
    }

    public static final class Sku {
        public int skuId;
        public int stock;
        public String price;

        Sku(JsonNode node) {
            skuId = node.getInt("skuId");
            stock = node.getInt("stock");
            price = node.getString("price");
        }
    }

    public static final class Shop {
        public long shopId;
        public long hpUid;
        public long ownerUid;
        public String name = "";
        public ActionItem contactLink;
        public ArrayList<String> picUrls = new ArrayList<String>();
    }
}
