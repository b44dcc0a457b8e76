/*
 * Lets FloatViewManager set a float view's display state, read its position parameters and attach
 * tap callbacks.
 */
package app.floatview;

import com.prilelor.elrorio.model.bean.ResultLiveFollow;

public interface FloatView {

    /**
     * 更新布局状态
     * @param status
     * @param follow
     */
    void update(int status, ResultLiveFollow follow);

    FloatParams getParams();

    void setFloatViewListener(FloatViewListener floatViewListener);

}
