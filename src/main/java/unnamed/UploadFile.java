/*
 * Holds one part of a multipart upload: the file name and bytes, the form field key it is sent
 * under, and its content type.
 */
package unnamed;

/** One file of a multipart upload. */
public final class UploadFile {
    final String fileName;
    final byte[] data;
    final String key;
    final String mimeType;

    public UploadFile(String fileName, byte[] data, String key, String mimeType) {
        this.fileName = fileName;
        this.data = data;
        this.key = key;
        this.mimeType = mimeType;
    }
}
