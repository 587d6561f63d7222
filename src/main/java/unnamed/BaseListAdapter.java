package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import cn.ralrotra.client3779080.BaseActivity;

/** Adapter of a list screen: the rows of its list, each built by buildItemView. */
public abstract class BaseListAdapter extends BaseAdapter {
    protected final BaseActivity activity;
    protected final AdapterConfig config;
    protected List list;

    public BaseListAdapter(BaseActivity activity, AdapterConfig config, List list) {
        this.activity = activity;
        this.config = config;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return buildItemView(position, convertView, parent);
    }

    protected abstract View buildItemView(int position, View convertView, ViewGroup parent);
}
