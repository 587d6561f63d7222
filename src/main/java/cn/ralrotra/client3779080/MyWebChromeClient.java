package cn.ralrotra.client3779080;

import android.webkit.WebChromeClient;

/** The app's WebChromeClient, built over the client a screen extends. */
public class MyWebChromeClient extends WebChromeClient {
    public MyWebChromeClient(WebChromeClient extender) {
    }
}
