/*
 * Holds typed references to the views of the R.layout.I tree, a LinearLayout root with an icon, an
 * avatar image, a MessageRecyclerView, an input container, a text view and three included
 * sub-layouts. The lookup chain matches LoadMoreListBinding and shares most of its IDs, but skips
 * R.id.u4 and adds R.id.Za after R.id.Ya. bind checks the eight IDs in order, wraps the included
 * ones with GameView.bind or LoadingFooterBinding.bind, and throws a NullPointerException naming
 * the first absent ID; inflate builds the tree and then calls bind.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.binding.LoadingFooterBinding;

import com.norterix.amo.R;
import com.norterix.amo.ui.view.MessageRecyclerView;

/**
 * 消息列表界面视图绑定类，封装消息列表等界面组件的引用。
 */
public final class MessageListBinding {
    /**
     * The view passed to bind, cast to LinearLayout and returned by getRoot.
     */
    private final LinearLayout rootView;

    /** 页面展示的首要图标资源。 */
    public final ImageView icon;
    /**
     * Built by GameView.bind from the child with ID R.id.w2; footerBar is built the same way from
     * R.id.H6.
     */
    public final GameView headerBar;
    /** 页面中用于展示图片或头像的视觉视图。 */
    public final ImageView avatar;
    /**
     * Built by LoadingFooterBinding.bind from the child with ID R.id.D5.
     */
    public final LoadingFooterBinding emptyState;
    /**
     * Bound from R.id.W5, which LoadMoreListBinding casts to LoadMoreRecyclerView instead.
     */
    public final MessageRecyclerView messageList;
    public final GameView footerBar;
    /**
     * Bound from R.id.Ya; sendText comes from R.id.Za, the last ID checked.
     */
    public final LinearLayout inputContainer;
    public final TextView sendText;

    /**
     * Only bind calls this, after every lookup returned a view, so all fields are non-null.
     */
    private MessageListBinding(LinearLayout rootView, ImageView icon, GameView headerBar, ImageView avatar, LoadingFooterBinding emptyState, MessageRecyclerView messageList, GameView footerBar, LinearLayout inputContainer, TextView sendText) {
        this.rootView = rootView;
        this.icon = icon;
        this.headerBar = headerBar;
        this.avatar = avatar;
        this.emptyState = emptyState;
        this.messageList = messageList;
        this.footerBar = footerBar;
        this.inputContainer = inputContainer;
        this.sendText = sendText;
    }

    /**
     * 按 ID 查找布局中的子视图并创建绑定；缺少必需视图时抛出 NullPointerException。
     */
    public static MessageListBinding bind(View rootView) {
        // Holds the ID of the current lookup; on a null result it is left pointing at the missing
        // view.
        int id;
        missingId:
        {
            id = R.id.G;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon != null) {
                id = R.id.w2;
                View headerBar = ViewBindings.findChildViewById(rootView, id);
                if (headerBar != null) {
                    // The wrapper is built before the next lookup, so any failure inside
                    // GameView.bind happens before later IDs are checked.
                    GameView headerBar2 = GameView.bind(headerBar);
                    id = R.id.N4;
                    ImageView avatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (avatar != null) {
                        id = R.id.D5;
                        View emptyState = ViewBindings.findChildViewById(rootView, id);
                        if (emptyState != null) {
                            LoadingFooterBinding emptyState2 = LoadingFooterBinding.bind(emptyState);
                            id = R.id.W5;
                            MessageRecyclerView messageList = (MessageRecyclerView) ViewBindings.findChildViewById(rootView, id);
                            if (messageList != null) {
                                id = R.id.H6;
                                View footerBar = ViewBindings.findChildViewById(rootView, id);
                                if (footerBar != null) {
                                    GameView footerBar2 = GameView.bind(footerBar);
                                    id = R.id.Ya;
                                    LinearLayout inputContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (inputContainer != null) {
                                        id = R.id.Za;
                                        TextView sendText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (sendText != null) {
                                            // Throws ClassCastException if the root is not a
                                            // LinearLayout.
                                            return new MessageListBinding((LinearLayout) rootView, icon, headerBar2, avatar, emptyState2, messageList, footerBar2, inputContainer, sendText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup returned null; the successful path returns earlier.
            // Example: a layout lacking R.id.Za reaches here with id equal to R.id.Za.
            break missingId;
        }
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }

    /**
     * Inflates without a parent, so the root is not attached and gets no container layout
     * parameters.
     */
    public static MessageListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MessageListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching; parent, when given, only supplies layout
        // parameters, and it must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.I, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
