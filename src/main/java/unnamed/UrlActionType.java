package unnamed;

/** What an in-app link asks for. */
public enum UrlActionType {
    NONE, ACTION, ACTIONGROUP
}
