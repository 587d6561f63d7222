package cn.ralrotra.client3779080.component;

import android.content.Context;
import android.widget.ListView;

/** A list whose owner loads more rows while hasMore is set. */
public class MoreListView extends ListView {
    public boolean hasMore;

    public MoreListView(Context context) {
        super(context);
    }
}
