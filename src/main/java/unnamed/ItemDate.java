package unnamed;

import android.text.format.DateFormat;

/** The date of a list row, in milliseconds. */
public final class ItemDate implements java.io.Serializable {
    public long time;

    public ItemDate(long time) {
        this.time = time;
    }

    public CharSequence format() {
        return DateFormat.format("yyyy-MM-dd", time);
    }
}
