/*
 * Holds one receiver address. It is either empty, from the no-argument constructor, or read key by
 * key from a JSON node. It implements Serializable, so every field is an int, a boolean or a
 * String.
 */
package unnamed;

import java.io.Serializable;

/** One receiver address of the user. */
public final class ReceiverInfo implements Serializable {
    public int id;
    public int provinceId;
    public int cityId;
    public int districtId;
    /**
     * These empty-string defaults matter only for the no-argument constructor. The JSON
     * constructor overwrites each one with whatever getString returns.
     */
    public String address = "";
    public String receiverName = "";
    public String mobileNumber = "";
    public String postCode = "";
    public String fullAddress = "";
    public String areaCode = "";
    public String phoneNumber = "";
    public String phoneExt = "";
    public boolean isDefault;

    public ReceiverInfo() {
    }

    public ReceiverInfo(JsonNode node) {
        // The province, city and district ids are read as ints from keys of the same names.
        id = node.getInt("id");
        provinceId = node.getInt("provinceId");
        cityId = node.getInt("cityId");
        districtId = node.getInt("districtId");
        address = node.getString("address");
        receiverName = node.getString("receiverName");
        mobileNumber = node.getString("mobileNumber");
        postCode = node.getString("postCode");
        fullAddress = node.getString("fullAddress");
        areaCode = node.getString("areaCode");
        phoneNumber = node.getString("phoneNumber");
        phoneExt = node.getString("phoneExt");
        isDefault = node.getBoolean("isDefault");
    }
}
