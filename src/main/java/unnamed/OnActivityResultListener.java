package unnamed;

import android.content.Intent;

/** A view that wants the result of a screen it opened from a BaseActivity. */
public interface OnActivityResultListener {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
