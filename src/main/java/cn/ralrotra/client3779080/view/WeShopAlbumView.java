/*
 * Lets the user pick up to nine pictures from the top level of the phone's DCIM folder or from the
 * camera, then hands the chosen list back to the calling activity. photos is the shared result:
 * chosen pictures (type 1) sit in front of a final tile, and every insertion goes at size()-1 so
 * that tile stays last. photoPicker keeps the DCIM paths with a parallel list of tick states, and
 * toggle keeps those lists and photos in step. changed refreshes the counter and both grids after
 * each change, and the view registers for activity results so a camera picture can join the list.
 */
package cn.ralrotra.client3779080.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.*;
import android.widget.*;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import cn.ralrotra.client3779080.BaseActivity;
import cn.ralrotra.client3779080.R;
import unnamed.*;

/**
 * The photo picker (action 200007): the phone's pictures to tick, up to 9, the chosen ones below
 * (a tap takes one out), and the camera. Done returns result 50000 with "SelectedPics": the
 * chosen pictures and the "add" tile the caller gave at the end.
 */
public class WeShopAlbumView extends LinearLayout implements OnActivityResultListener {
    private final BaseActivity activity;
    /**
     * Chosen pictures followed by the tile; counting the tile, a full list has 10 entries.
     */
    private final ArrayList<AlbumItem> photos;
    private final Picker photoPicker = new Picker();
    private final BaseAdapter pickerAdapter = new PickerAdapter();
    private final AlbumAdapter albumAdapter;
    private final TextView countText;
    private final TextView hintView;
    /**
     * Moves 10 px right and back; with the interpolator and duration set below it shakes the hint
     * four times in 500 ms.
     */
    private final Animation shakeAnimation = new TranslateAnimation(0, 10, 0, 0);
    /**
     * Written only through setCameraPath and read when the camera result arrives.
     */
    private String cameraPath;
    /**
     * The count last taken from albumAdapter in changed.
     */
    private int photoCount;

    public WeShopAlbumView(BaseActivity activity, Intent intent) {
        super(activity);
        this.activity = activity;
        setOrientation(VERTICAL);
        ArrayList<AlbumItem> selected = intent.getParcelableArrayListExtra("SelectedPics");
        // Without a list from the caller, starts with a single type-3 item so the size()-1
        // insertions always have a last entry to go before.
        photos = selected != null ? selected : new ArrayList<AlbumItem>(Arrays.asList(new AlbumItem(3, "")));
        String cover = (String) intent.getSerializableExtra("CoverInfo");
        if (cover != null) {
            ImageView coverView = new ImageView(activity);
            // The cover is a square a quarter of the screen wide, placed above the picker grid.
            addView(coverView, activity.screenWidth / 4, activity.screenWidth / 4);
            activity.imageLoader.loadImage(activity, AppUtil.getImageUrl(activity, cover, 0, 0), coverView, null, 0, 0, null, 0);
        }
        // Only the DCIM folder's direct entries are listed; listFiles returns null when the folder
        // cannot be read, which the loop condition covers.
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            String path = files[i].getAbsolutePath();
            // The suffix test is case-sensitive, so a name ending in .JPG is not listed.
            if (path.endsWith(".jpg") || path.endsWith(".png")) {
                photoPicker.photoIds.add(path);
                boolean chosen = false;
                // A DCIM picture starts ticked when any picture from the caller has the same path.
                for (AlbumItem photo : photos)
                    chosen |= path.equals(photo.url);
                // Added in the same step as its path, so index i of checkedStates always describes
                // index i of photoIds.
                photoPicker.checkedStates.add(chosen);
            }
        }
        GridView picker = new GridView(activity);
        picker.setNumColumns(4);
        picker.setAdapter(pickerAdapter);
        picker.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggle(position);
            }
        });
        // Height 0 with weight 1 gives the picker whatever height the other rows leave.
        addView(picker, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        hintView = new TextView(activity);
        hintView.setText(R.string.album_hint);
        shakeAnimation.setDuration(500);
        shakeAnimation.setInterpolator(new CycleInterpolator(4));
        addView(hintView);
        albumAdapter = new AlbumAdapter(this);
        GridView album = new GridView(activity);
        album.setNumColumns(5);
        album.setAdapter(albumAdapter);
        // The chosen-pictures grid is two fifths of the screen width tall.
        addView(album, LayoutParams.MATCH_PARENT, activity.screenWidth * 2 / 5);
        LinearLayout bar = new LinearLayout(activity);
        countText = new TextView(activity);
        countText.setText(albumAdapter.getCount() + "/" + 9);
        bar.addView(countText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        new AlbumViewHolder(this, button(bar, R.string.album_camera));
        button(bar, R.string.album_done).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Result code 50000 returns photos as it stands, tile included, under the same key
                // the caller used.
                WeShopAlbumView.this.activity.setResult(50000, new Intent().putParcelableArrayListExtra("SelectedPics", photos));
                WeShopAlbumView.this.activity.finish();
            }
        });
        addView(bar);
        // Registering routes the activity's results to onActivityResult below.
        activity.addResultListener(this);
    }

    private Button button(LinearLayout bar, int label) {
        Button button = new Button(activity);
        button.setText(label);
        bar.addView(button);
        return button;
    }

    /** Ticks or unticks a picture of the phone; a tenth shakes the hint instead. */
    private void toggle(int position) {
        String path = photoPicker.photoIds.get(position);
        if (photoPicker.checkedStates.get(position)) {
            photoPicker.checkedStates.set(position, false);
            // Walks backwards so removing an entry does not shift the ones still to check; every
            // entry with this path is removed.
            for (int i = photos.size() - 1; i >= 0; i--)
                if (path.equals(photos.get(i).url))
                    photos.remove(i);
        } else if (photos.size() < 10) {
            photoPicker.checkedStates.set(position, true);
            // Inserted before the last entry, which keeps the tile at the end.
            photos.add(photos.size() - 1, new AlbumItem(1, path));
        } else {
            hintView.startAnimation(shakeAnimation);
            // Nothing changed, so the counter and grids are left as they are.
            return;
        }
        changed();
    }

    private void changed() {
        // Re-reads the count from albumAdapter, then redraws the counter and both grids so ticks
        // and chosen tiles agree.
        photoCount = albumAdapter.getCount();
        countText.setText(photoCount + "/" + 9);
        pickerAdapter.notifyDataSetChanged();
        albumAdapter.notifyDataSetChanged();
    }

    /** The camera's picture (request 50001) joins the chosen ones. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Same limit as toggle: a camera picture that would be a tenth is dropped without a hint,
        // and any other request code or a cancelled result is ignored.
        if (requestCode == 50001 && resultCode == Activity.RESULT_OK && photos.size() < 10) {
            photos.add(photos.size() - 1, new AlbumItem(1, cameraPath));
            changed();
        }
    }

    public static BaseActivity getActivity(WeShopAlbumView v) { return v.activity; }
    public static ArrayList<AlbumItem> getPhotos(WeShopAlbumView v) { return v.photos; }
    public static Picker getPhotoPicker(WeShopAlbumView v) { return v.photoPicker; }
    public static BaseAdapter getPickerAdapter(WeShopAlbumView v) { return v.pickerAdapter; }
    public static AlbumAdapter getAlbumAdapter(WeShopAlbumView v) { return v.albumAdapter; }
    public static void setPhotoCount(WeShopAlbumView v, int count) { v.photoCount = count; }
    public static TextView getCountText(WeShopAlbumView v) { return v.countText; }
    public static String getCameraPath(WeShopAlbumView v) { return v.cameraPath; }
    public static void setCameraPath(WeShopAlbumView v, String path) { v.cameraPath = path; }
    public static View getHintView(WeShopAlbumView v) { return v.hintView; }
    public static Animation getShakeAnimation(WeShopAlbumView v) { return v.shakeAnimation; }

    /** The phone's pictures (their paths) and which of them are ticked. */
    public static final class Picker {
        public final ArrayList<String> photoIds = new ArrayList<String>();
        /**
         * Parallel to photoIds, one flag per path at the same index.
         */
        public final ArrayList<Boolean> checkedStates = new ArrayList<Boolean>();
    }

    /** The phone's pictures; a ticked one is shown faded. */
    private final class PickerAdapter extends BaseAdapter {
        public int getCount() {
            return photoPicker.photoIds.size();
        }

        public Object getItem(int position) {
            return photoPicker.photoIds.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled cell when the grid passes one; every cell is a quarter-screen
            // square cropped to fill.
            ImageView image = convertView != null ? (ImageView) convertView : new ImageView(activity);
            image.setLayoutParams(new GridView.LayoutParams(activity.screenWidth / 4, activity.screenWidth / 4));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Ticked pictures are drawn at 40 percent opacity.
            image.setAlpha(photoPicker.checkedStates.get(position) ? 0.4f : 1f);
            activity.imageLoader.loadImage(activity, photoPicker.photoIds.get(position), image, null, 0, 0, null, 5);
            return image;
        }
    }
}
