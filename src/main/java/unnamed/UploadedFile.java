package unnamed;

/** A file the server stored. */
public final class UploadedFile {
    public int id;

    UploadedFile(int id) {
        this.id = id;
    }
}
