package unnamed;

import java.util.ArrayList;

/** The tracking of an order with one carrier, newest line last. */
final class LogisticResult {
    final ActionData status;
    final ArrayList<String> traces;

    LogisticResult(JsonNode node) {
        status = new ActionData(node.getObject("StatusInfo"));
        traces = node.getStrings("traces");
    }
}
