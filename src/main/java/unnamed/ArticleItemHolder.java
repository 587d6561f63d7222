package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** The views of an article row. */
final class ArticleItemHolder {
    TextView title;
    TextView tag;
    TextView date;
    ImageView image;
    View divider;

    ArticleItemHolder(ArticleAdapter adapter) {
    }
}
