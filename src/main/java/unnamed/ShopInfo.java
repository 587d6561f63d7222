/*
 * Reads thirteen fields of one shop location from a JSON node. Each field comes from the key of
 * the same name: id, discountType and type with getInt, and the rest with getString.
 */
package unnamed;

import java.io.Serializable;

/** A shop location: a row of the nearby list, or the detail of /weshop/shoploc/wslocdetails. */
public final class ShopInfo implements Serializable {
    /**
     * All fields are ints or Strings, which keeps the class Serializable as it declares.
     */
    public int id;
    public String picUrl;
    public String name;
    public String openTime;
    public String address;
    public int discountType;
    public String phone;
    public String logo;
    public String openHours;
    public String product;
    public String introUrl;
    public String recommend;
    public int type;

    public ShopInfo(JsonNode node) {
        id = node.getInt("id");
        picUrl = node.getString("picUrl");
        name = node.getString("name");
        openTime = node.getString("openTime");
        address = node.getString("address");
        discountType = node.getInt("discountType");
        phone = node.getString("phone");
        logo = node.getString("logo");
        openHours = node.getString("openHours");
        product = node.getString("product");
        introUrl = node.getString("introUrl");
        recommend = node.getString("recommend");
        type = node.getInt("type");
    }
}
