package push;

/**
 * Holds the recall push the server's switches carry (as JSON, AppUi.checkActiveSwitch) and
 * whether the user has shared a post since.
 */
public class RecallPushHolder {
    private static final RecallPushHolder INSTANCE = new RecallPushHolder();

    public String recallPushJson;
    private boolean shareDone;

    public static RecallPushHolder getInstance() {
        return INSTANCE;
    }

    public void setShareDone(boolean shareDone) {
        this.shareDone = shareDone;
    }
}
