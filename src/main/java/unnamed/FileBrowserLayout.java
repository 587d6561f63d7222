package unnamed;

import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.io.File;

import cn.ralrotra.client3779080.FileListActivity;

/** The file browser: the storage directory first; a tap on a folder opens it, on the first row goes up. */
public final class FileBrowserLayout extends LinearLayout {
    public FileBrowserLayout(final FileListActivity activity, Context context) {
        super(context);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        activity.listView = new ListView(context);
        addView(activity.listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        activity.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                File file = new File((String) parent.getItemAtPosition(position)); // the row shown, not a list that failed to show
                if (position == 0)
                    file = file.getParentFile();
                if (file != null && !file.isFile())
                    FileListActivity.showDirectory(activity, file.getPath(), file.listFiles());
            }
        });
        File root = Environment.getExternalStorageDirectory();
        FileListActivity.showDirectory(activity, root.getPath(), root.listFiles());
    }
}
