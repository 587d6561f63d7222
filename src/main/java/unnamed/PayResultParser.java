package unnamed;

/** Checks a wallet answer ("resultStatus={..};memo={..};result={..}") against the server's data. */
public final class PayResultParser {
    private final String result;

    public PayResultParser(String result) {
        this.result = result;
    }

    /** 1 when a success answer is not for the order the server named, else 0. */
    public int parse(String verifyData) {
        int start = result.indexOf("result={");
        String signed = start < 0 ? "" : result.substring(start);
        return result.contains("resultStatus={9000}") && !signed.contains(verifyData) ? 1 : 0;
    }
}
