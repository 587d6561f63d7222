/*
 * Reads its level, the regions picked so far and the region list from the hosting activity's
 * intent. It fills a full-size list with a CityListAdapter over that region list and registers a
 * CityResultListener. The adapter and the listener reach back into the view through the static
 * getters.
 */
package cn.ralrotra.client3779080.view;

import android.app.ProgressDialog;
import android.widget.FrameLayout;
import android.widget.ListView;

import java.util.ArrayList;

import cn.ralrotra.client3779080.BaseActivity;
import unnamed.CityListAdapter;
import unnamed.CityListInfo;
import unnamed.CityResultListener;
import unnamed.LoadingDialog;

/**
 * One level of the region picker: the regions picked so far ("preCity") as back rows, then the
 * regions of "cityListInfo" to pick from.
 */
public final class WeShopSelectCityView extends FrameLayout {
    private BaseActivity activity;
    private int level;
    private ArrayList preCities;
    private ProgressDialog progressDialog;

    public WeShopSelectCityView(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        progressDialog = LoadingDialog.create(activity);
        // Defaults to 0 when the intent carries no level.
        level = activity.getIntent().getIntExtra("level", 0);
        preCities = activity.getIntent().getParcelableArrayListExtra("preCity");
        // An empty list replaces a missing one, so getPreCities never returns null.
        if (preCities == null)
            preCities = new ArrayList();
        // Not null-checked: the intent must carry cityListInfo, or reading info.cities below
        // throws.
        CityListInfo info = (CityListInfo) activity.getIntent().getSerializableExtra("cityListInfo");
        ListView list = new ListView(activity);
        list.setAdapter(new CityListAdapter(this, activity, info.cities));
        addView(list, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        activity.addResultListener(new CityResultListener(this));
    }

    public static BaseActivity getActivity(WeShopSelectCityView v) { return v.activity; }
    public static int getLevel(WeShopSelectCityView v) { return v.level; }
    public static ArrayList getPreCities(WeShopSelectCityView v) { return v.preCities; }
    public static ProgressDialog getProgressDialog(WeShopSelectCityView v) { return v.progressDialog; }
}
