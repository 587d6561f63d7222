package cn.ralrotra.client3779080;

/** What a page of the web page screen may call, as window.zhuievent.*. */
public class JavascriptInterface {
    private HtmlModeActivity activity;

    public JavascriptInterface(HtmlModeActivity activity) {
        this.activity = activity;
    }

    /** The page's name, shown after the app's name in the screen title. */
    @android.webkit.JavascriptInterface
    public void setTitle(String title) {
        activity.subtitle = title;
    }

    /** Closes the web page screen. */
    @android.webkit.JavascriptInterface
    public void close() {
        activity.finish();
    }
}
