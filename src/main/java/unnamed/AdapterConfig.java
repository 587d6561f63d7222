package unnamed;

/** How a list screen's adapter shows its rows; the list pages use the defaults. */
public final class AdapterConfig {
}
