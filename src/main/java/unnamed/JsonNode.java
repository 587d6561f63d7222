package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One node of a JSON answer from the shop server. A missing key gives an empty node, so parsers
 * read defaults instead of failing.
 */
public final class JsonNode {
    private final JSONObject object;

    public JsonNode(String text) throws Exception {
        this(new JSONObject(text));
    }

    JsonNode(JSONObject object) {
        this.object = object == null ? new JSONObject() : object;
    }

    public JsonNode getObject(String key) {
        return new JsonNode(object.optJSONObject(key));
    }

    public JsonNode getField(String key) {
        return getObject(key);
    }

    public JsonNode getChild(String key) {
        return getObject(key);
    }

    public boolean has(String key) {
        return object.has(key) && !object.isNull(key);
    }

    public String getString(String key) {
        return has(key) ? object.optString(key) : "";
    }

    public int getInt(String key) {
        return object.optInt(key);
    }

    public double getDouble(String key) {
        return object.optDouble(key, 0);
    }

    public boolean getBoolean(String key) {
        return object.optBoolean(key);
    }

    /** The objects of an array; a missing array gives an empty list. */
    public ArrayList<JsonNode> getList(String key) {
        ArrayList<JsonNode> list = new ArrayList<JsonNode>();
        JSONArray array = object.optJSONArray(key);
        for (int i = 0; array != null && i < array.length(); i++)
            list.add(new JsonNode(array.optJSONObject(i)));
        return list;
    }

    /** The strings of an array; a missing array gives an empty list. */
    public ArrayList<String> getStrings(String key) {
        ArrayList<String> list = new ArrayList<String>();
        JSONArray array = object.optJSONArray(key);
        for (int i = 0; array != null && i < array.length(); i++)
            list.add(array.optString(i));
        return list;
    }

    @Override
    public String toString() {
        return object.toString();
    }
}
