// Stand-in for the SpringView pull-to-refresh library (liaoinstan): a FrameLayout around one content view. Dragging the content down past the header's height (or up past the footer's) and letting go calls onRefresh (onLoadmore) and keeps the header (footer) shown until onFinishFreshAndLoad.
package com.liaoinstan.springview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SpringView extends FrameLayout {
    public enum Type { OVERLAP, FOLLOW }
    public enum Give { BOTH, TOP, BOTTOM, NONE }

    public interface OnFreshListener {
        void onRefresh();
        void onLoadmore();
    }

    /**
     * The library's handler also reports its own limit, maximum and spring heights; here the
     * header or footer box's measured height is the limit, and the drag has no maximum.
     */
    public interface DragHander {
        View getView(LayoutInflater inflater, ViewGroup viewGroup);
        void onPreDrag(View rootView);
        void onDropAnim(View rootView, int dy);
        void onLimitDes(View rootView, boolean upORdown);
        void onStartAnim();
        void onFinishAnim();
    }

    private OnFreshListener listener;
    private DragHander header, footer, active;
    private final FrameLayout headerBox, footerBox;
    private View content;
    private boolean enable = true, past;
    private Give give = Give.BOTH;
    private float downY;
    private int offset;

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerBox = new FrameLayout(context);
        footerBox = new FrameLayout(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
        addView(headerBox, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        addView(footerBox, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        move(0);
    }

    public void setListener(OnFreshListener listener) { this.listener = listener; }
    public void setHeader(DragHander header) { this.header = header; fill(headerBox, header); }
    public void setFooter(DragHander footer) { this.footer = footer; fill(footerBox, footer); }
    public void setEnable(boolean enable) { this.enable = enable; }
    public void setGive(Give give) { this.give = give; }
    /** Both types show the header and footer beside the moved content. */
    public void setType(Type type) {}

    private void fill(FrameLayout box, DragHander handler) {
        box.removeAllViews();
        View v = handler.getView(LayoutInflater.from(getContext()), box);
        if (v != null && v != box && v.getParent() == null) box.addView(v);
    }

    /** Ends a refresh or load started by a drag: the handler's finish animation runs and the content returns. */
    public void onFinishFreshAndLoad() {
        if (active != null) active.onFinishAnim();
        active = null;
        // The content jumps straight back, where the library animates its return.
        move(0);
    }

    private boolean canPull(float dy) {
        if (!enable || active != null || content == null) return false;
        if (dy > 0) return header != null && (give == Give.BOTH || give == Give.TOP) && !content.canScrollVertically(-1);
        return footer != null && (give == Give.BOTH || give == Give.BOTTOM) && !content.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) { downY = ev.getY(); past = false; return false; }
        float dy = ev.getY() - downY;
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop() && canPull(dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (active != null) return true;
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) { downY = ev.getY(); past = false; return true; }
        boolean down = offset > 0 || (offset == 0 && ev.getY() > downY);
        DragHander handler = down ? header : footer;
        FrameLayout box = down ? headerBox : footerBox;
        if (handler == null) return false;
        int limit = Math.max(box.getHeight(), 1);
        if (action == MotionEvent.ACTION_MOVE) {
            int o = (int) ((ev.getY() - downY) / 2);
            if (down ? o < 0 : o > 0) o = 0;
            if (offset == 0 && o != 0) handler.onPreDrag(box);
            move(o);
            handler.onDropAnim(box, Math.abs(o));
            if (past != Math.abs(o) >= limit) {
                past = !past;
                handler.onLimitDes(box, !down == past);
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (past && offset != 0) {
                active = handler;
                move(down ? limit : -limit);
                handler.onStartAnim();
                if (listener != null) {
                    if (down) listener.onRefresh(); else listener.onLoadmore();
                }
            } else {
                move(0);
            }
            past = false;
        }
        return true;
    }

    private void move(int o) {
        offset = o;
        if (content != null) content.setTranslationY(o);
        headerBox.setVisibility(o > 0 ? VISIBLE : INVISIBLE);
        headerBox.setTranslationY(o - headerBox.getHeight());
        footerBox.setVisibility(o < 0 ? VISIBLE : INVISIBLE);
        footerBox.setTranslationY(footerBox.getHeight() + o);
    }
}
