package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of a picture selection: type 1 a local picture (id and url are its file path), type 3
 * the "add" tile at the end. progress runs to 100 while it uploads; deletable shows its delete
 * button.
 */
public final class AlbumItem implements Parcelable {
    public int type;
    public String id;
    public String url;
    public int progress;
    public int deletable;

    public AlbumItem(int type, String path) {
        this.type = type;
        this.id = path;
        this.url = path;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(type);
        out.writeString(id);
        out.writeInt(progress);
        out.writeInt(deletable);
    }

    public static final Parcelable.Creator<AlbumItem> CREATOR = new Parcelable.Creator<AlbumItem>() {
        public AlbumItem createFromParcel(Parcel in) {
            AlbumItem item = new AlbumItem(in.readInt(), in.readString());
            item.progress = in.readInt();
            item.deletable = in.readInt();
            return item;
        }

        public AlbumItem[] newArray(int size) {
            return new AlbumItem[size];
        }
    };
}
