/*
 * Holds the widgets of one inflated list row so ListItemAdapter can reuse them without repeated
 * findViewById lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3779080.view.MListView;

public final class MListItemHolder
{
	MListItemHolder(MListView listView)
	{
    }
        ImageView icon;
        TextView title;
        TextView subtitle;
        TextView date;
        TextView tag;
        ImageView arrow;
        TextView count;
}
