/*
 * Click handler bound to one list position. It removes that entry from the adapter's items and
 * refreshes the grid. When at most one entry is left, it shows the picture icon and hides the
 * grid.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3779080.view.WeShopEvaluationView;

/** Removes a picture from the evaluation; with none left the picture icon comes back. */
final class PhotoDeleteClickListener implements View.OnClickListener {
    private EvaluationAdapter adapter;
    /**
     * Fixed when the listener is made, so it must still index this picture when clicked.
     */
    private int position;

    PhotoDeleteClickListener(EvaluationAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        adapter.getItems().remove(position);
        adapter.notifyDataSetChanged();
        if (adapter.getCount() <= 1) {
            WeShopEvaluationView.getPicIcon(adapter.view).setVisibility(View.VISIBLE);
            WeShopEvaluationView.getPicGrid(adapter.view).setVisibility(View.GONE);
        }
    }
}
