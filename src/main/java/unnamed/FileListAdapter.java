/*
 * Adapts a list of paths to the stock one-line rows of simple_list_item_1, then relabels each row
 * from the File at its position.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import cn.ralrotra.client3779080.FileListActivity;

/** Rows of the file browser: "..", then the name of each file, folders ending in "/". */
public final class FileListAdapter extends ArrayAdapter<String> {
    public FileListAdapter(FileListActivity activity, Context context, ArrayList<String> paths) {
        super(context, android.R.layout.simple_list_item_1, paths);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        TextView row = (TextView) super.getView(position, view, parent);
        File file = new File(getItem(position));
        // Position 0 always reads "..", the row the browser uses to go up; e.g. /sdcard/Music
        // shows as "Music/" and /sdcard/a.txt as "a.txt".
        row.setText(position == 0 ? ".." : file.getName() + (file.isDirectory() ? "/" : ""));
        return row;
    }
}
