/*
 * After each edit, updates the remaining-character label with 140 minus the text length, put in
 * place of every "#" in the label string.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.ralrotra.client3779080.R;
import cn.ralrotra.client3779080.view.WeShopEvaluationView;

public final class WeShopEvaluationTextWatcher implements TextWatcher {

  private WeShopEvaluationView view;

  public WeShopEvaluationTextWatcher(WeShopEvaluationView view) {
    this.view = view;
  }

  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  public void onTextChanged(CharSequence s, int start, int before, int count) {

  }

  public void afterTextChanged(Editable s) {
    // For example, 150 characters give -10; the count is not clamped and the text is not cut.
    int leftNum = 140 - s.length();
    WeShopEvaluationView.getLeftCountText(view).setText(
        WeShopEvaluationView.getActivity(view).getString(R.string.evaluation_left_number).replace("#",
            String.valueOf(leftNum)));
  }
}
