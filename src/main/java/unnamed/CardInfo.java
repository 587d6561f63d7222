package unnamed;

/** A business card of the map: logo, name, address, feature and phone. */
public final class CardInfo {
    public String phone;
    public String imageUrl;
    public String name;
    public String address;
    public String feature;

    public CardInfo(JsonNode node) {
        phone = node.getString("phone");
        imageUrl = node.getString("imageUrl");
        name = node.getString("name");
        address = node.getString("address");
        feature = node.getString("feature");
    }
}
