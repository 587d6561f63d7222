package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import cn.ralrotra.client3779080.BaseActivity;

/** A list adapter of a screen; subclasses keep their own items and build each row. */
public abstract class BaseListAdapter extends BaseAdapter {
    public BaseListAdapter(BaseActivity activity, AdapterConfig config, List items) {
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        return createView(position, convertView, parent);
    }

    protected abstract View createView(int position, View convertView, ViewGroup parent);
}
