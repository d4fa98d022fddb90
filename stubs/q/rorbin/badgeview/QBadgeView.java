// Stand-in for QBadgeView: a number badge laid over a target view's corner; it hides at 0, and dragging it far enough away clears it and tells the drag listener.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A TextView badge that bindTarget wraps, with its target, in a new FrameLayout at the target's
 * old index and layout params, placed by the gravity and margins from badgeParams. setBadgeNumber
 * sets the text and minimum size and resets any drag offset. Dragging only runs once a listener is
 * set, and releasing it more than 60 dp away clears the badge and reports STATE_SUCCEED.
 */
public class QBadgeView extends TextView implements Badge {
    private final float density;
    private View target;
    private int badgeGravity = Gravity.END | Gravity.TOP;
    private int offsetX;
    private int offsetY;
    private OnDragStateChangedListener dragListener;
    private float downX;
    private float downY;

    public QBadgeView(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        int pad = Math.round(4 * density);
        setPadding(pad, 0, pad, 0);
        setVisibility(GONE);
    }

    /** Puts the target and this badge into one frame where the target stood. */
    public Badge bindTarget(View targetView) {
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        target = targetView;
        ViewGroup parent = (ViewGroup) targetView.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(targetView);
            ViewGroup.LayoutParams params = targetView.getLayoutParams();
            parent.removeView(targetView);
            FrameLayout frame = new FrameLayout(getContext());
            frame.setClipChildren(false);
            frame.addView(targetView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            frame.addView(this, badgeParams());
            parent.addView(frame, index, params);
        }
        return this;
    }

    private FrameLayout.LayoutParams badgeParams() {
        FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, badgeGravity);
        p.setMargins(offsetX, offsetY, offsetX, offsetY);
        return p;
    }

    /** 0 hides the badge, a negative number shows a dot, over 99 shows "99+". */
    public Badge setBadgeNumber(int number) {
        setText(number < 0 ? "" : number > 99 ? "99+" : String.valueOf(number));
        setMinWidth(Math.round((number < 0 ? 8 : 16) * density));
        setMinHeight(Math.round((number < 0 ? 8 : 16) * density));
        setTranslationX(0);
        setTranslationY(0);
        setVisibility(number == 0 ? GONE : VISIBLE);
        return this;
    }

    /**
     * The animate flag is ignored in this stub, which always hides at once, unlike QBadgeView,
     * where true plays an explosion animation first.
     */
    public void hide(boolean animate) {
        setBadgeNumber(0);
    }

    public Badge setBadgeGravity(int gravity) {
        badgeGravity = gravity;
        if (getParent() != null) setLayoutParams(badgeParams());
        return this;
    }

    public Badge setGravityOffset(float x, float y, boolean isDpValue) {
        offsetX = Math.round(isDpValue ? x * density : x);
        offsetY = Math.round(isDpValue ? y * density : y);
        if (getParent() != null) setLayoutParams(badgeParams());
        return this;
    }

    public Badge setBadgeBackground(Drawable drawable) {
        setBackground(drawable);
        return this;
    }

    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        setTextSize(isSpValue ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_PX, size);
        return this;
    }

    public Badge setOnDragStateChangedListener(OnDragStateChangedListener listener) {
        dragListener = listener;
        return this;
    }

    private float dragRange() {
        return 60 * density;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dragListener == null) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                getParent().requestDisallowInterceptTouchEvent(true);
                dragListener.onDragStateChanged(OnDragStateChangedListener.STATE_START, this, target);
                return true;
            case MotionEvent.ACTION_MOVE:
                setTranslationX(event.getRawX() - downX);
                setTranslationY(event.getRawY() - downY);
                dragListener.onDragStateChanged(Math.hypot(getTranslationX(), getTranslationY()) > dragRange()
                        ? OnDragStateChangedListener.STATE_DRAGGING_OUT_OF_RANGE : OnDragStateChangedListener.STATE_DRAGGING, this, target);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean away = event.getActionMasked() == MotionEvent.ACTION_UP
                        && Math.hypot(getTranslationX(), getTranslationY()) > dragRange();
                if (away) setBadgeNumber(0);
                setTranslationX(0);
                setTranslationY(0);
                dragListener.onDragStateChanged(away ? OnDragStateChangedListener.STATE_SUCCEED : OnDragStateChangedListener.STATE_CANCELED, this, target);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
