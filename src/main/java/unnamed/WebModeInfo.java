package unnamed;

import java.io.Serializable;

/** How a web page screen shows its page: from the action's address and the options in its parameter. */
public final class WebModeInfo implements Serializable {
    public String url;
    public boolean fullscreen;
    public boolean landscape;
    public boolean portrait;
    public boolean showToolbar;
    public boolean floatingButtons;

    /** Options are "&fullscreen=1", "&landscape=1", "&portrait=1", "&toolbar=1" and "&floating=1". */
    public WebModeInfo(String url, String param) {
        this.url = url;
        fullscreen = param.contains("fullscreen=1");
        landscape = param.contains("landscape=1");
        portrait = param.contains("portrait=1");
        showToolbar = param.contains("toolbar=1");
        floatingButtons = param.contains("floating=1");
    }
}
