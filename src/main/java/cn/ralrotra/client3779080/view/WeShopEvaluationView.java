/*
 * Builds an evaluation form in code: a text box with a count of characters left, a picture icon
 * over a four-column grid of picked pictures, and a submit button. The constructor registers an
 * activity-result listener and then starts a callback's refresh, and loadContent fills the count
 * and the cover list. selectedPics always begins with one placeholder entry, so real pictures
 * number its size minus one, and canSubmit compares the uploaded list with that count. Helper
 * classes reach the form's state through the static accessors.
 */
package cn.ralrotra.client3779080.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.*;

import java.util.ArrayList;
import java.util.Arrays;

import cn.ralrotra.client3779080.BaseActivity;
import cn.ralrotra.client3779080.R;
import unnamed.*;

/**
 * The evaluation screen (action 200008): up to 140 characters and pictures, which upload as soon
 * as they are picked. With commentMode it posts a comment on the param's item (result 222),
 * otherwise it finishes the param's order (result 60235). The item's picture is the cover that
 * the picture picker shows.
 */
public class WeShopEvaluationView extends LinearLayout {
    private final BaseActivity activity;
    private final ActionItem item;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final InputMethodManager inputManager;
    private final EditText contentEdit;
    private final TextView leftCountText;
    private final ImageView picIcon;
    private final GridView picGrid;
    private final LinearLayout contentLayout;
    private EvaluationAdapter picAdapter;
    /**
     * Starts with one placeholder item, type 3 with an empty path, which canSubmit leaves out of
     * the count.
     */
    private ArrayList<AlbumItem> selectedPics = new ArrayList<AlbumItem>(Arrays.asList(new AlbumItem(3, "")));
    private final ArrayList<UploadResult> uploadedPics = new ArrayList<UploadResult>();
    /**
     * Cover pictures for the picker; loadContent adds the item's icon url here.
     */
    private final ArrayList<String> covers = new ArrayList<String>();

    public WeShopEvaluationView(BaseActivity activity, ActionItem item) {
        super(activity);
        this.activity = activity;
        this.item = item;
        setOrientation(VERTICAL);
        inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Neither child gets any RelativeLayout rules, so both sit at the top of the frame and
        // overlap; right gravity puts the icon at the right edge.
        RelativeLayout frame = new RelativeLayout(activity);
        addView(frame);
        contentLayout = new LinearLayout(activity);
        contentLayout.setOrientation(VERTICAL);
        frame.addView(contentLayout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        contentEdit = new EditText(activity);
        contentEdit.setMinLines(4);
        contentEdit.addTextChangedListener(new WeShopEvaluationTextWatcher(this));
        contentLayout.addView(contentEdit);
        leftCountText = new TextView(activity);
        contentLayout.addView(leftCountText);
        LinearLayout picLayout = new LinearLayout(activity);
        picLayout.setId(R.id.weshop_evaluation_pic_layout);
        picLayout.setOrientation(VERTICAL);
        picLayout.setGravity(android.view.Gravity.RIGHT);
        frame.addView(picLayout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        picIcon = new ImageView(activity);
        picIcon.setImageResource(0x7f0200aa);
        picIcon.setOnClickListener(new WeShopEvaluationPicClickListener(this));
        picLayout.addView(picIcon);
        picGrid = new GridView(activity);
        picGrid.setNumColumns(4);
        // The grid stays hidden while no pictures are shown, with a height of half the screen
        // width.
        picGrid.setVisibility(GONE);
        picLayout.addView(picGrid, LayoutParams.MATCH_PARENT, activity.screenWidth / 2);
        Button submit = new Button(activity);
        submit.setText(R.string.evaluation_submit);
        submit.setOnClickListener(new WeShopEvaluationSubmitListener(this, item));
        addView(submit);
        // The result listener is registered before the refresh starts.
        activity.addResultListener(new WeShopEvaluationActivityResultListener(this));
        new WeShopEvaluationCallback(this).onRefresh();
    }

    /** Shows the screen for its action: the count left to type, and the item's picture as cover. */
    public static void loadContent(WeShopEvaluationView v, ActionItem info) {
        // The "#" placeholder in the string resource becomes the full allowance of 140.
        v.leftCountText.setText(v.activity.getString(R.string.evaluation_left_number).replace("#", "140"));
        // An empty icon url adds no cover.
        if (info.iconUrl.length() > 0)
            v.covers.add(info.iconUrl);
    }

    /** Something to send, and every picture uploaded. */
    public static boolean canSubmit(WeShopEvaluationView v) {
        // With 2 pictures picked, selectedPics holds 3 and 2 uploads are needed, so 1 upload gives
        // false; empty text with no pictures also gives false.
        return (v.contentEdit.length() > 0 || v.uploadedPics.size() > 0) && v.uploadedPics.size() == v.selectedPics.size() - 1;
    }

    public static void showMessage(final WeShopEvaluationView v, final BaseActivity activity, final String message) {
        // Posted through the main-looper handler, so callers may be on any thread.
        v.handler.post(new Runnable() {
            public void run() {
                new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(R.string.confirm, new WeShopDialogDismissListener(v)).show();
            }
        });
    }

    public static BaseActivity getActivity(WeShopEvaluationView v) { return v.activity; }
    public static ActionItem getContentInfo(WeShopEvaluationView v) { return v.item; }
    public static String getRequestParams(WeShopEvaluationView v) { return v.item.actionParam; }
    public static EvaluationAdapter getAdapter(WeShopEvaluationView v) { return v.picAdapter; }
    public static EvaluationAdapter getPicAdapter(WeShopEvaluationView v) { return v.picAdapter; }
    public static void setPicAdapter(WeShopEvaluationView v, EvaluationAdapter adapter) { v.picAdapter = adapter; }
    public static Handler getHandler(WeShopEvaluationView v) { return v.handler; }
    public static ArrayList<AlbumItem> getSelectedPics(WeShopEvaluationView v) { return v.selectedPics; }
    public static void setSelectedPics(WeShopEvaluationView v, ArrayList<AlbumItem> pics) { v.selectedPics = pics; }
    public static ArrayList<UploadResult> getUploadedPics(WeShopEvaluationView v) { return v.uploadedPics; }
    public static ArrayList<String> getCoverList(WeShopEvaluationView v) { return v.covers; }
    public static ArrayList<String> getCoverPics(WeShopEvaluationView v) { return v.covers; }
    public static EditText getContentEdit(WeShopEvaluationView v) { return v.contentEdit; }
    public static TextView getLeftCountText(WeShopEvaluationView v) { return v.leftCountText; }
    public static View getPicIcon(WeShopEvaluationView v) { return v.picIcon; }
    public static GridView getPicGrid(WeShopEvaluationView v) { return v.picGrid; }
    public static View getContentLayout(WeShopEvaluationView v) { return v.contentLayout; }
    public static InputMethodManager getInputMethodManager(WeShopEvaluationView v) { return v.inputManager; }
    /** A picked picture's id is its file path. */
    public static String getLocalPath(WeShopEvaluationView v, String id) { return id; }
}
