/*
 * Lists file paths for a file browser. FileBrowserLayout fills the content area. showDirectory
 * rebuilds the list with the directory path first and each file's path after it, then sets a new
 * FileListAdapter on the public listView.
 */
package cn.ralrotra.client3779080;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

import unnamed.FileBrowserLayout;
import unnamed.FileListAdapter;

public class FileListActivity extends BaseActivity {
    public ListView listView;
    private ArrayList fileList;
    
    public FileListActivity()
    {
        this.fileList = null;
    }
    
    public static ArrayList getFileList(FileListActivity activity)
    {
        return activity.fileList;
    }
    
    /**
     * Any exception, such as a null files array or an unset listView, is caught and shown as a
     * long toast with its message. By then titleText and fileList may already have changed.
     */
    public static void showDirectory(FileListActivity activity, String path, File[] files)
    {
        try {
            activity.titleText.setText(path);
            activity.fileList = new ArrayList();
            activity.fileList.add(path);
            for (File file : files) {
                activity.fileList.add(file.getPath());
            }
            activity.listView.setAdapter(new FileListAdapter(activity, activity, activity.fileList));
        } catch (Exception e) {
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.contentLayout.removeAllViews();
        this.contentLayout.addView(new FileBrowserLayout(this, this));
    }
}
