/*
 * Keeps one process-wide FloatParams so that a float view's last position and size outlive the
 * view; FloatViewManager saves it on detach and reads it when building new parameters.
 */
package app.floatview;

public class FloatParamsStore {
    private FloatParams params = null;

    public static FloatParamsStore getInstance() {
        return Holder.getInstance();
    }

    private FloatParamsStore() {
    }

    /**
     * Class initialization of this holder runs on the first getInstance call and creates the
     * single instance once.
     */
    private static abstract class Holder {
        private static final FloatParamsStore INSTANCE = new FloatParamsStore();

        static FloatParamsStore getInstance() {
            return INSTANCE;
        }
    }

    public FloatParams getParams() {
        return params;
    }

    public void setParams(FloatParams params) {
        this.params = params;
    }
}
