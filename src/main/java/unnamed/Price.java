package unnamed;

/** A price: currency symbol and amount as the server writes it. */
public final class Price implements java.io.Serializable {
    public String symbol;
    public String value;

    public Price(JsonNode node) {
        symbol = node.getString("symbol");
        value = node.getString("value");
    }

    public String getDisplayText() {
        return symbol + value;
    }
}
