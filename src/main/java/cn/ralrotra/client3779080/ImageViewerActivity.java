package cn.ralrotra.client3779080;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.CloseClickListener;
import unnamed.ErrorWebViewClient;
import unnamed.ImageViewerItemAdapter;
import unnamed.ImageLoadTask;
import unnamed.ImageViewerActionListener;
import unnamed.ImageViewerControls;
import unnamed.ImageViewerFocusTouchListener;
import unnamed.ImageViewerTouchListener;
import unnamed.ProgressChromeClient;

/** The picture of the SourceID extra, full screen in a WebView, with a bar of actions (home, reload) and close. */
public class ImageViewerActivity extends Activity {
    public ImageViewerControls controls;
    public WebView webView;
    private String sourceId;

    public static String getSourceId(ImageViewerActivity activity) {
        return activity.sourceId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_viewer);
        sourceId = getIntent().getStringExtra("SourceID");
        webView = (WebView) findViewById(R.id.viewer_web);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.setWebViewClient(new ErrorWebViewClient(this));
        webView.setWebChromeClient(new ProgressChromeClient(this));
        webView.setOnTouchListener(new ImageViewerFocusTouchListener(this));
        View bar = findViewById(R.id.viewer_bar);
        controls = new ImageViewerControls(bar);
        bar.setOnClickListener(new ImageViewerActionListener(this));
        ArrayList<ActionItem> actions = new ArrayList<ActionItem>();
        for (int type : new int[] { 100, 105 }) {
            ActionItem item = new ActionItem();
            item.type = type;
            actions.add(item);
        }
        GridView grid = (GridView) findViewById(R.id.viewer_actions);
        grid.setAdapter(new ImageViewerItemAdapter(this, this, actions));
        grid.setOnTouchListener(new ImageViewerTouchListener(this));
        findViewById(R.id.viewer_close).setOnClickListener(new CloseClickListener(this));
        new ImageLoadTask(this, sourceId).execute();
    }
}
