package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/** An adapter over a list whose rows the subclass builds. */
public abstract class BaseListAdapter extends BaseAdapter {
    protected Context context;
    protected AdapterConfig config;
    protected List list;

    public BaseListAdapter(Context context, AdapterConfig config, List list) {
        this.context = context;
        this.config = config;
        this.list = list;
    }

    public int getCount() {
        return list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        return createItemView(position, convertView, parent);
    }

    public abstract View createItemView(int position, View convertView, ViewGroup parent);
}
