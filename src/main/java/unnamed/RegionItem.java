/*
 * Carries a region's id, code and name, read from a JSON node or rebuilt from a Parcel. It
 * implements both Parcelable and Serializable, so it can be passed either way.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/** A province, city or district of the region tree (also a filter of the nearby list). */
public final class RegionItem implements Parcelable, Serializable {
    public int id;
    public int code;
    public String name;

    public RegionItem(JsonNode node) {
        id = node.getInt("id");
        code = node.getInt("code");
        name = node.getString("name");
    }

    /**
     * Reads id, code and name in the order writeToParcel writes them. Changing one order without
     * the other mixes up the fields.
     */
    RegionItem(Parcel in) {
        id = in.readInt();
        code = in.readInt();
        name = in.readString();
    }

    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(id);
        out.writeInt(code);
        out.writeString(name);
    }

    /**
     * Parcelable requires this field. The framework uses CREATOR to rebuild single instances and
     * arrays.
     */
    public static final Parcelable.Creator<RegionItem> CREATOR = new Parcelable.Creator<RegionItem>() {
        public RegionItem createFromParcel(Parcel in) {
            return new RegionItem(in);
        }

        public RegionItem[] newArray(int size) {
            return new RegionItem[size];
        }
    };
}
