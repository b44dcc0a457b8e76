/*
 * Draggable overlay that places a fixed-width container inside this frame and keeps it pinned by
 * its bottom-right corner until the user drags it. The incoming FloatParams x and y start as that
 * corner. After each re-anchor or drag they are rewritten as the container's top-left, and width
 * and height are filled in from the first real layout, so FloatViewManager can rebuild the corner
 * later. Touches on the container either move it within screen bounds or, when movement stays
 * within touch slop, report a tap on the room layer or elsewhere to the listener. update chooses
 * which of the two layers is visible.
 */
package app.floatview;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.DrawableIds;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.res.StringRes;

import com.prilelor.elrorio.model.bean.ResultLiveFollow;
import com.prilelor.elrorio.net.message.NtVoiceRoom;
import com.prilelor.elrorio.net.message.NtVoiceRoomType;
import de.hdodenhof.circleimageview.CircleImageView;
import com.prilelor.elrorio.utils.ImageLoader;
import com.prilelor.elrorio.utils.ScreenUtils;
import com.prilelor.elrorio.utils.UserManager2;

/**
 * A {@link FloatRoomView} shows and moves with the user's fingers around the screen. Its
 * contents can be interacted with (for example, they can react to users' click)
 */
public class FloatRoomView extends FrameLayout implements FloatView {
    /**
     * The inner view that is moved and clamped; the touch and layout listeners are attached to it,
     * not to this frame.
     */
    private LinearLayout container;
    private FloatViewListener listener;
    /**
     * Same object the caller passed in; every drag and re-anchor writes into it, so getParams
     * always returns the latest position.
     */
    private FloatParams params = null;
    /**
     * Set after the first onLayout, so the initial zero-size placement happens only once.
     */
    private boolean positioned = false;
    private int initialX = 0;
    private int initialY = 0;
    private int screenWidth;
    private int screenHeight;
    /**
     * Largest top coordinate a drag may reach, screen height minus 30 dp; for example, if 30 dp is
     * 90 px on a 1920 px screen, this is 1830.
     */
    private int bottomLimit;

    private View roomLayer;
    private View followLayer;
    private CircleImageView posterImage;
    private TextView countText;
    private CircleImageView avatar;
    private Context context;
    private View rootView;

    /* 布局监听 */
    private final View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Runs on every layout of container. If its new right or bottom edge differs from the
            // stored anchor, it is laid out again so that its bottom-right corner sits on the
            // anchor, with left and top clamped at zero. Example: anchor 1080,1800 and size
            // 300x150 give bounds 780,1650 to 1080,1800.
            if (right != FloatRoomView.this.right || bottom != FloatRoomView.this.bottom) {
                int width = container.getWidth();
                int height = container.getHeight();
                int left1 = FloatRoomView.this.right - width;
                int top1 = FloatRoomView.this.bottom - height;
                int right1 = FloatRoomView.this.right;
                int bottom1 = FloatRoomView.this.bottom;

                if (left1 < 0) {
                    left1 = 0;
                    right1 = width;
                }
                if (top1 < 0) {
                    top1 = 0;
                    bottom1 = height;
                }
                try {
                    container.layout(left1, top1, right1, bottom1);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // From here on params hold the top-left corner; the right and bottom fields keep
                // the anchor.
                params.x = left1;
                params.y = top1;
            }
        }
    };

    /**
     * 坐标位置
     */
    private int right;

    /**
     * Together with right, the container's bottom-right corner in its parent's coordinates. It
     * starts at params x/y, layoutAt updates it, and the layout listener pins the container to it.
     */
    private int bottom;

    /**
     * Finger position inside container at ACTION_DOWN; subtracting it from the raw position keeps
     * the same point of the view under the finger while dragging.
     */
    private float touchOffsetX;
    private float touchOffsetY;
    /**
     * Raw screen position at ACTION_DOWN. It is compared with the latest raw position to tell a
     * tap from a drag, and it is hit-tested against the room layer on release.
     */
    private float downRawX;
    private float downRawY;

    private float rawX;
    private float rawY;

    /**
     * Becomes true once movement passes touch slop; the MOVE event that sets it does not move the
     * view, only the MOVE events after it do.
     */
    private boolean dragging = false;

    /* 触摸事件监听*/
    private final View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return FloatRoomView.this.handleTouch(event);
        }
    };

    private boolean disabled = false;

    /**
     * @param context the context
     * @param params  the parameters used to layout this {@link FloatRoomView} onscreen
     */
    public FloatRoomView(Context context, FloatParams params) {
        super(context);
        this.context = context;
        this.params = params;
        // Exceptions during setup are printed and swallowed; update and setPoster check their
        // views for null.
        initViews();
    }

    private void initViews() {
        try {
            // applyParams runs before inflation, so the anchor is known before any layout pass;
            // params must be non-null because later moves write into it.
            applyParams();
            inflateViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置坐标
     */
    private void applyParams() {
        if (params != null) {
            screenWidth = params.screenWidth;
            screenHeight = params.screenHeight;
            bottomLimit = screenHeight - ScreenUtils.dpToPx(context, 30.0F);
            initialX = params.x;
            initialY = params.y;
            // The incoming x and y are the bottom-right anchor, not the top-left; createParams
            // supplies them that way.
            right = initialX;
            bottom = initialY;
        }
    }

    /**
     * 添加view，并绑定事件
     */
    private void inflateViews() {
        rootView = LayoutInflater.from(getContext()).inflate(ResourceIds2.floatRoomLayout, null);
        posterImage = rootView.findViewById(ResourceIds.posterImage);
        roomLayer = rootView.findViewById(ResourceIds.roomLayer);
        followLayer = rootView.findViewById(ResourceIds.followLayer);

        avatar = rootView.findViewById(ResourceIds.followAvatar);
        countText = rootView.findViewById(ResourceIds.followCount);

        container = rootView.findViewById(ResourceIds.container);
        container.setOnTouchListener(touchListener);
        container.addOnLayoutChangeListener(layoutChangeListener);

        // The root is added 115 dp wide with wrap-content height; that size is copied into
        // params.width and height after the first layout.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ScreenUtils.dpToPx(context, 115.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(rootView, layoutParams);
    }

    private boolean isTap() {
        // A gesture counts as a tap when the last recorded raw position lies within the system
        // touch slop of the down position on both axes; only those two points are compared, not
        // the path in between.
        int touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        return Math.abs(downRawX - rawX) <= touchSlop && Math.abs(downRawY - rawY) <= touchSlop;
    }

    /**
     * 设置坐标位置
     * @param x x坐标
     * @param y y坐标
     */
    private void layoutAt(int x, int y) {
        // right and bottom are updated before layout, so the layout listener sees the anchor
        // already matching and leaves the new position alone.
        params.x = x;
        params.y = y;
        right = x + container.getWidth();
        bottom = y + container.getHeight();
        container.layout(x, y, right, bottom);
    }

    /**
     * 设置container的坐标.
     */
    private synchronized void updatePosition() {
        // Top-left is the raw finger position minus the grab offset, then clamped: x to
        // 0..screenWidth minus container width, y to 0..bottomLimit. Example: screenWidth 1080,
        // width 300, raw 1050 and offset 20 give 1030, which is clamped to 780.
        int x = (int) (rawX - touchOffsetX);
        int y = (int) (rawY - touchOffsetY);

        if (x < 0) {
            x = 0;
        }
        if (x > (screenWidth - container.getWidth())) {
            x = screenWidth - container.getWidth();
        }
        if (y < 0) {
            y = 0;
        }
        if (y > bottomLimit) {
            y = bottomLimit;
        }

        layoutAt(x, y);
    }

    /**
     * 设置UI样式
     * @param info ResultLiveFollow
     */
    private void setUi(ResultLiveFollow info) {
        // A null info counts as zero rooms, and that path never reads the icon URL.
        int count = (info == null ? 0 : info.liveRoomCount);
        countText.setText(count + " " + context.getString(StringRes.liveCountLabel));
        if (count == 0) {
            ImageLoader.loadDrawableResource(context, DrawableIds.defaultFollowAvatar, avatar);
        } else {
            ImageLoader.loadImage(context, info.iconUrl, avatar);
        }
    }

    @Override
    public void update(int status, ResultLiveFollow follow) {
        // Layers are null when inflation failed, and then the call is ignored.
        if (roomLayer == null || followLayer == null) {
            return;
        }
        // Status 1 shows the follow layer, plus the room layer unless the current room is a wheel
        // room; 2 shows the room layer only; 3 shows the follow layer only; any other value hides
        // both.
        switch (status) {
            case 1:
                NtVoiceRoom room = UserManager2.getInstance().getCurrentRoom();
                if (room != null && room.getRoomType() == NtVoiceRoomType.WHEEL_ROOM) {
                    roomLayer.setVisibility(View.GONE);
                } else {
                    roomLayer.setVisibility(View.VISIBLE);
                }
                followLayer.setVisibility(View.VISIBLE);
                setUi(follow);
                break;
            case 2:
                roomLayer.setVisibility(View.VISIBLE);
                followLayer.setVisibility(View.GONE);
                break;
            case 3:
                roomLayer.setVisibility(View.GONE);
                followLayer.setVisibility(View.VISIBLE);
                setUi(follow);
                break;
            default:
                roomLayer.setVisibility(View.GONE);
                followLayer.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public FloatParams getParams() {
        return params;
    }

    /**
     * Consumes every event by returning true, including while disabled, in which case nothing is
     * tracked.
     */
    public boolean handleTouch(MotionEvent event) {
        if (disabled) {
            return true;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                dragging = false;
                touchOffsetX = event.getX();
                touchOffsetY = event.getY();
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                rawX = downRawX;
                rawY = downRawY;
                break;
            }
            // The latest raw position is stored on every move, so isTap on release compares
            // against it.
            case MotionEvent.ACTION_MOVE: {
                rawX = event.getRawX();
                rawY = event.getRawY();

                if (!dragging) {
                    dragging = !isTap();
                } else {
                    updatePosition();
                }
                break;
            }
            // On release, a tap whose down point falls inside the visible room layer's on-screen
            // rect goes to onTapPoster, any other tap goes to onTapOther, and a drag goes to
            // onTapMove; with no listener nothing is reported.
            case MotionEvent.ACTION_UP: {
                if (isTap()) {
                    Rect rect = new Rect();
                    roomLayer.getGlobalVisibleRect(rect);
                    if (listener != null) {
                        if (roomLayer.getVisibility() == VISIBLE && rect.contains((int) downRawX, (int) downRawY)) {
                            listener.onTapPoster();
                        } else {
                            listener.onTapOther();
                        }
                    }
                } else {
                    if (listener != null) {
                        listener.onTapMove();
                    }
                }
                dragging = false;
                break;
            }
        }
        return true;
    }

    /**
     * 加载头像
     * @param avatar 头像url
     */
    public void setPoster(String avatar) {
        // Null when inflation failed.
        if (posterImage != null) {
            ImageLoader.loadImage(context, avatar, posterImage);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // First layout only: collapse container to a zero-size rect at the anchor; this matches
        // the stored corner, so the listener leaves it, and later layouts that move its edges get
        // re-anchored.
        if (!positioned) {
            container.layout(initialX, initialY, initialX, initialY);
            positioned = true;
        }
        // Records the root's size once, while width is still zero and layout has produced a
        // non-zero width; createParams uses it to turn a saved top-left back into the corner.
        if (params != null && params.width == 0 && rootView != null) {
            int w = rootView.getWidth();
            if (w > 0) {
                params.width = w;
                params.height = rootView.getHeight();
            }
        }
    }

    @Override
    public void setFloatViewListener(FloatViewListener listener) {
        this.listener = listener;
    }
}
