/*
 * Builds a vertical page from a module's blocks, one view per block chosen by its blockType, with
 * unknown types giving an empty view. Galleries are kept in a list so one self-reposting runnable
 * can advance each of them every four seconds; draw cancels that runnable and clears the lists
 * before rebuilding, then restarts it only when a gallery exists. Tapped grid cells, cover
 * pictures and gallery pictures open their item's action, and selecting a gallery picture moves
 * its dots. Helper layouts read the colour scheme, flags and image settings through the static
 * accessors.
 */
package cn.ralrotra.client3779080.component;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import cn.ralrotra.client3779080.BaseActivity;
import cn.ralrotra.client3779080.R;
import unnamed.ActionHandler;
import unnamed.AppUtil;
import unnamed.ArticleAdapter;
import unnamed.ColorScheme;
import unnamed.FrameImageLayout;
import unnamed.GalleryLayout;
import unnamed.ImageLoader;
import unnamed.InputLayout;
import unnamed.ItemGridAdapter;
import unnamed.ItemListAdapter;
import unnamed.ListViewLayout;
import unnamed.ModuleConfig;
import unnamed.ModuleData;
import unnamed.ModuleItem;
import unnamed.RollerLayout;
import unnamed.SingleViewLayout;
import unnamed.TextItemLayout;

/**
 * Draws the blocks of a native module one under the other: articles, item lists and grids,
 * galleries (which slide on by themselves while not touched), texts, inputs, lists, rollers, cover
 * pictures and layouts named by the server.
 */
public class ModulePageLayout extends LinearLayout implements AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {
    /** How long a gallery shows a picture before it slides on. */
    static final long SLIDE_MILLIS = 4000;

    private final BaseActivity activity;
    private final ColorScheme colorScheme = new ColorScheme();
    /**
     * The slide runnable reads touchStates and galleryFlags at the same index as galleries, so
     * each needs an entry per gallery; this class only clears them and exposes them through the
     * static getters.
     */
    private final List<Boolean> touchStates = new ArrayList<Boolean>();
    private final List<Boolean> galleryFlags = new ArrayList<Boolean>();
    private final List<GalleryLayout> galleries = new ArrayList<GalleryLayout>();
    private final Runnable slide = new Runnable() {
        public void run() {
            for (int i = 0; i < galleries.size(); i++) {
                MyGallery gallery = galleries.get(i).gallery;
                // A gallery advances only when its flag is set, it is not being touched and it has
                // more than one picture; the index wraps, so with 3 pictures position 2 goes to 0.
                if (galleryFlags.get(i) && !touchStates.get(i) && gallery.getCount() > 1)
                    gallery.setSelection((gallery.getSelectedItemPosition() + 1) % gallery.getCount(), true);
            }
            // Reposting keeps the loop alive until draw removes it.
            postDelayed(this, SLIDE_MILLIS);
        }
    };

    public ModulePageLayout(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        setOrientation(VERTICAL);
    }

    /** Builds the views of the module's blocks. */
    public void draw(ModuleData data, Activity activity) {
        // Cancelling first keeps a rebuild from leaving two slide loops running.
        removeCallbacks(slide);
        removeAllViews();
        touchStates.clear();
        galleryFlags.clear();
        galleries.clear();
        for (ModuleConfig block : data.blocks)
            addView(createBlock(block), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (!galleries.isEmpty())
            postDelayed(slide, SLIDE_MILLIS);
    }

    private View createBlock(ModuleConfig block) {
        // Every picture size below derives from the screen width.
        int width = getPageWidth(this);
        switch (block.blockType) {
        case 1:
            return rows(new ArticleAdapter(this, activity, block.items, block), 1, null);
        case 2:
            return rows(new ItemListAdapter(this, activity, block.items, block), 1, null);
        case 3:
            // At least one column, so the row split in rows never divides by zero.
            return rows(new ItemGridAdapter(this, activity, block.items, block.mode, block), Math.max(1, block.columns), block.items);
        case 4:
            GalleryLayout gallery = new GalleryLayout(this, activity);
            // Pictures are half as tall as wide: 1080 by 540 on a 1080-pixel screen.
            gallery.gallery.setAdapter(new PictureAdapter(block.items, width, width / 2));
            gallery.gallery.setOnItemClickListener(this);
            gallery.gallery.setOnItemSelectedListener(this);
            gallery.pointView.setPageCount(block.items.size());
            // Registering the gallery is what lets the slide runnable and onItemSelected find it.
            galleries.add(gallery);
            return gallery;
        case 5:
            TextItemLayout text = new TextItemLayout(this, activity, block, block.mode == 1);
            text.text.setText(Html.fromHtml(block.text));
            return text;
        case 6:
            InputLayout input = new InputLayout(this, activity);
            input.title.setText(block.text);
            return input;
        case 7:
            ListViewLayout list = new ListViewLayout(this, activity);
            list.list.setAdapter(new ItemListAdapter(this, activity, block.items, block));
            return list;
        case 8:
            RollerLayout roller = new RollerLayout(this, activity);
            // Roller pictures are a quarter as tall as wide; all are built at once and added to
            // the flipper, which flips every four seconds.
            PictureAdapter pictures = new PictureAdapter(block.items, width, width / 4);
            for (int i = 0; i < pictures.getCount(); i++)
                roller.roller.addView(pictures.getView(i, null, roller.roller));
            roller.roller.setFlipInterval((int) SLIDE_MILLIS);
            roller.roller.startFlipping();
            return roller;
        case 9:
            FrameImageLayout frame = new FrameImageLayout(this, activity);
            // An empty block gives a frame with no picture and no click.
            if (!block.items.isEmpty()) {
                // Only the first item is used; the cover is three eighths of the width tall, 405
                // pixels for 1080, multiplying before dividing so the integer division loses less.
                loadImage(block.items.get(0).image, frame.cover, width, width * 3 / 8);
                openOnClick(frame.cover, block.items.get(0));
            }
            return frame;
        case 10:
            return new SingleViewLayout(this, activity, block.resource);
        default:
            // Unknown block types get an empty view so the rest of the page still draws.
            return new View(activity);
        }
    }

    /** The adapter's views in rows of the given number of columns; grid cells open their item's action. */
    private View rows(BaseAdapter adapter, int columns, List<ModuleItem> items) {
        LinearLayout rows = new LinearLayout(activity);
        rows.setOrientation(VERTICAL);
        LinearLayout row = null;
        for (int i = 0; i < adapter.getCount(); i++) {
            // A new row starts every columns cells: 7 cells in 3 columns give rows of 3, 3 and 1.
            if (i % columns == 0) {
                row = new LinearLayout(activity);
                rows.addView(row);
            }
            View cell = adapter.getView(i, null, row);
            // Only grid blocks pass items, so only their cells are clickable here; items must line
            // up with the adapter's positions.
            if (items != null)
                openOnClick(cell, items.get(i));
            // A single column fills the width; several columns keep each cell's own width.
            row.addView(cell, new LayoutParams(columns == 1 ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        return rows;
    }

    private void openOnClick(View view, final ModuleItem item) {
        view.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                ActionHandler.open(activity, item.action, null);
            }
        });
    }

    private void loadImage(String url, ImageView view, int width, int height) {
        // The target size goes both into the requested URL and to the loader, with the activity's
        // default picture as placeholder.
        activity.imageLoader.loadImage(activity, AppUtil.getImageUrl(activity, url, width, height), view, getImageCache(this), width, height, null, 0);
    }

    /** A tapped gallery picture opens its item's action. */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Works because PictureAdapter's getItem returns the ModuleItem itself.
        ActionHandler.open(activity, ((ModuleItem) parent.getItemAtPosition(position)).action, null);
    }

    /** The dots under a gallery follow its picture. */
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Several galleries share this listener, so the parent is matched against each to find
        // whose dots to move.
        for (GalleryLayout gallery : galleries)
            if (gallery.gallery == parent)
                gallery.setPage(position);
    }

    public void onNothingSelected(AdapterView<?> parent) {
    }

    /** Pictures of the items, each the given size. */
    private final class PictureAdapter extends BaseAdapter {
        private final List<ModuleItem> items;
        private final int width;
        private final int height;

        PictureAdapter(List<ModuleItem> items, int width, int height) {
            this.items = items;
            this.width = width;
            this.height = height;
        }

        public int getCount() {
            return items.size();
        }

        public Object getItem(int position) {
            return items.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is ignored, so each call builds a new picture view.
            ImageView image = new ImageView(activity);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The layout params give each picture its fixed size inside the gallery or roller.
            image.setLayoutParams(new Gallery.LayoutParams(width, height));
            loadImage(items.get(position).image, image, width, height);
            return image;
        }
    }

    /** Gives a row the background of its item style; returns the text colour that goes with it. */
    public static int applyItemStyle(ModulePageLayout layout, View view, int style) {
        // Style 0 gives a transparent background (colour 0), any other style the row_normal
        // colour; the returned text colour is the same dark grey for every style.
        view.setBackgroundColor(style == 0 ? 0 : view.getResources().getColor(R.color.row_normal));
        return 0xff333333;
    }

    public static ColorScheme getColorScheme(ModulePageLayout layout) {
        return layout.colorScheme;
    }

    /**
     * Returns the live list, so changes made through it are what the slide runnable reads.
     */
    public static List<Boolean> getGalleryFlags(ModulePageLayout layout) {
        return layout.galleryFlags;
    }

    public static List<Boolean> getTouchStates(ModulePageLayout layout) {
        return layout.touchStates;
    }

    public static ImageLoader getImageLoader(ModulePageLayout layout) {
        return layout.activity.imageLoader;
    }

    /** The picture shown until a loaded one arrives. */
    public static Object getImageCache(ModulePageLayout layout) {
        return layout.activity.defaultImage;
    }

    public static int getPageWidth(ModulePageLayout layout) {
        return layout.activity.screenWidth;
    }
}
