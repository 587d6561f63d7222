/*
 * Touch callback for the detail page. It hides the activity's tips and sets whether the activity's
 * popup accepts touches, based on the tab spinner.
 */
package unnamed;

import android.view.MotionEvent;

import cn.ralrotra.client3779080.view.WeShopDetailPageView;

public final class DetailTouchListener implements DetailTouchCallback {
    private WeShopDetailPageView view;
    
    public DetailTouchListener(WeShopDetailPageView view) {this.view = view;}
    
    @Override
    public final void onTouch(MotionEvent event) {
        WeShopDetailPageView.getActivity(this.view).hideTips();
        // The popup stops taking touches only when the spinner is visible and an entry other than
        // position 0 is selected; every other case makes it touchable.
        if (WeShopDetailPageView.isTabSpinnerVisible(this.view) && WeShopDetailPageView.getTabSpinner(this.view).getSelectedItemPosition() != 0) WeShopDetailPageView.getActivity(this.view).popup.setTouchable(false);
        else WeShopDetailPageView.getActivity(this.view).popup.setTouchable(true);
    }
}
