package unnamed;

/** One pushed message: the six extras of the push broadcast. */
public final class PushMessage {
    public int scId;
    public int softId;
    public long newLastId;
    public String newContent;
    public int zhuiType;
    public int zhuiId;
}
