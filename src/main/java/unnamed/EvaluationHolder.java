package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** The views of one picture cell on the evaluation screen. */
final class EvaluationHolder {
    ImageView picture;
    TextView percentText;
    View progressMask;
    ImageView deleteButton;

    EvaluationHolder(EvaluationAdapter adapter) {
    }
}
