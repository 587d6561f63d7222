package unnamed;

import java.io.Serializable;

/** How a screen shows its group: the group's items as tabs over the content. */
public final class ActionGroupOptions implements Serializable {
    public boolean showTabs;
    public ActionGroup group;
    public ActionItem current;

    public ActionGroupOptions(boolean showTabs, ActionGroup group, ActionItem current) {
        this.showTabs = showTabs;
        this.group = group;
        this.current = current;
    }
}
