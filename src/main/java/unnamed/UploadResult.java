package unnamed;

import java.util.ArrayList;

/** Answer of a picture upload: the ids the server gave the files. */
public final class UploadResult {
    public ArrayList<UploadedFile> files = new ArrayList<UploadedFile>();

    public UploadResult(JsonNode node) {
        for (JsonNode child : node.getList("files"))
            files.add(new UploadedFile(child.getInt("id")));
    }
}
