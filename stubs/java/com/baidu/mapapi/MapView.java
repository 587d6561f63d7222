// Stand-in for the map SDK's map view (no registry serves that old API): a plain view that keeps
// its zoom level, follows pause and resume, and saves and restores its state in a Bundle.
package com.baidu.mapapi;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

public class MapView extends View {
    private boolean paused;
    private int zoomLevel = 12;

    public MapView(Context context) {
        super(context);
    }

    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
    }

    public boolean isPaused() {
        return paused;
    }

    public int getZoomLevel() {
        return zoomLevel;
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("map_zoom", zoomLevel);
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        zoomLevel = savedInstanceState.getInt("map_zoom", zoomLevel);
    }
}
