package unnamed;

/** The login string that background requests send. */
public final class UrlHelper {
    public static String loginInfo;
}
