/*
 * Reads a status block and five integer counts from one JSON node, each count from the key of the
 * same name, all set once in the constructor.
 */
package unnamed;

/** The user's order counts, one per order state. */
final class OrderCountResult {
    final ActionData status;
    final int firstCount;
    final int secondCount;
    final int thirdCount;
    final int fourthCount;
    final int fifthCount;

    OrderCountResult(JsonNode node) {
        // The status comes from the node's "StatusInfo" object.
        status = new ActionData(node.getObject("StatusInfo"));
        firstCount = node.getInt("firstCount");
        secondCount = node.getInt("secondCount");
        thirdCount = node.getInt("thirdCount");
        fourthCount = node.getInt("fourthCount");
        fifthCount = node.getInt("fifthCount");
    }
}
