/*
 * Shows a list of photo URLs as pages, loading each into a zoomable PhotoView, and keeps an
 * optional caption, an "n/total" counter and a row of dot views in step with the selected page.
 * Callers hand over URLs and, if wanted, captions, counter and scale type, then call refresh(),
 * which installs the adapter the first time and notifies it afterwards. Each page's touch listener
 * turns presses into click or long-click callbacks, and a tap on the photo finishes the host
 * activity. dispatchTouchEvent decides from drag direction and current page whether parent views
 * may take over the gesture. A handler message jumps to currentIndex, which AutoPlayTask advances
 * cyclically.
 */
package com.dalvilin.store.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.utils.AppCacheManager;
import com.dalvilin.store.utils.ImageUtils2;
import com.dalvilin.store.widget.PhotoView.PhotoView;
import com.dalvilin.store.widget.PhotoView.PhotoViewAttacher;

import java.util.List;

public class PhotoPagerView extends ViewPager {
    /**
     * Source of the page count: getCount() reads its size, so it must be set before the first
     * refresh().
     */
    private List<String> photoUrls;
    /**
     * Captions indexed by page position; the list needs an entry for every position that can be
     * selected.
     */
    private List<String> photoDescriptions;
    private PhotoPagerAdapter adapter;
    /**
     * Only written when the selected page has a non-empty caption, so it must be set whenever
     * captions are set.
     */
    private TextView descriptionView;
    private Activity activity;
    private TextView counterView;
    /**
     * One view per page is expected; the dot at the selected index turns red and every other one
     * white.
     */
    private List<View> dots;
    private OnPhotoClickListener clickListener;
    private OnPhotoLongClickListener longClickListener;
    /**
     * Reassigned by every instantiateItem call, so it holds the view of the page most recently
     * created, which can be a neighbour preloaded by ViewPager rather than the page on screen.
     */
    PhotoView currentPhoto;
    /**
     * Null keeps whatever scale type the page layout declares.
     */
    protected ImageView.ScaleType scaleType = null;
    /**
     * Used as given in the counter text; it is not derived from the number of URLs.
     */
    private String counterTotal;
    /**
     * Started when the view is attached and stopped when it is detached.
     */
    protected com.android.volley.RequestQueue imageLoader;
    private com.bumptech.glide.RequestManager requestManager;
    protected com.android.volley.toolbox.ImageLoader.ImageCache bitmapCache;

    //自动轮播
    private int currentIndex = 0;
    /**
     * Runs on the looper of the thread that builds the view; each message selects currentIndex and
     * then refreshes the adapter.
     */
    private Handler autoPlayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            setCurrentItem(currentIndex);
            refresh();
        }
    };
    private AutoPlayTask autoPlayTask;

    /**
     * Wraps the index modulo the page count, e.g. with 3 photos index 2 becomes 0; the page change
     * itself is left to the handler so it happens on the handler's thread. An empty URL list would
     * make the modulo divide by zero.
     */
    class AutoPlayTask implements Runnable {
        @Override
        public void run() {
            currentIndex = (currentIndex + 1) % photoUrls.size();
            Message msg = autoPlayHandler.obtainMessage();
            msg.sendToTarget();
        }
    }

    /**
     * Variant for callers that want long clicks: the activity is passed separately and
     * clickListener stays null, so short taps only trigger a refresh.
     */
    public PhotoPagerView(Context context, Activity activity, List<View> dots, OnPhotoLongClickListener listener) {
        super(context);
        this.activity = activity;
        this.dots = dots;
        this.longClickListener = listener;
        this.imageLoader = com.android.volley.toolbox.Volley.newRequestQueue(context);
        this.requestManager = com.bumptech.glide.Glide.with(context);
        this.bitmapCache = AppCacheManager.getInstance(context).getBitmapCache();
        this.autoPlayTask = new AutoPlayTask();
        this.setOnPageChangeListener(new OnPageChangeListener() {
            public void onPageSelected(int position) {
                // An empty or missing caption leaves the text view unchanged, so the previous
                // page's caption stays visible.
                if (photoDescriptions != null && !"".equals(photoDescriptions.get(position)) && photoDescriptions.get(position) != null) {
                    descriptionView.setText(photoDescriptions.get(position));
                }
                if (counterView != null && counterTotal != null) {
                    // Position is zero-based, so the first page with total "5" shows "1/5".
                    counterView.setText(String.valueOf(position + 1) + "/" + counterTotal);
                }
                // dots.get is reached only for indexes below dots.size(), so when there are more
                // pages than dots, selecting a later page leaves every dot white.
                for (int i = 0; i < dots.size(); i++) {
                    if (i == position) {
                        dots.get(position).setBackgroundResource(R.drawable.red_dot);
                    } else {
                        dots.get(i).setBackgroundResource(R.drawable.white_dot);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });
    }

    /**
     * Variant for callers that want clicks; the context is cast to Activity, so any other context
     * throws ClassCastException here.
     */
    public PhotoPagerView(Context context, List<View> dots, OnPhotoClickListener listener) {
        super(context);
        this.activity = (Activity) context;
        this.dots = dots;
        this.clickListener = listener;
        this.imageLoader = com.android.volley.toolbox.Volley.newRequestQueue(context);
        this.requestManager = com.bumptech.glide.Glide.with(context);
        this.bitmapCache = AppCacheManager.getInstance(context).getBitmapCache();
        this.autoPlayTask = new AutoPlayTask();
        this.setOnPageChangeListener(new OnPageChangeListener() {
            public void onPageSelected(int position) {
                if (photoDescriptions != null && !"".equals(photoDescriptions.get(position)) && photoDescriptions.get(position) != null) {
                    descriptionView.setText(photoDescriptions.get(position));
                }
                if (counterView != null && counterTotal != null) {
                    counterView.setText(String.valueOf(position + 1) + "/" + counterTotal);
                }
                for (int i = 0; i < dots.size(); i++) {
                    if (i == position) {
                        dots.get(position).setBackgroundResource(R.drawable.red_dot);
                    } else {
                        dots.get(i).setBackgroundResource(R.drawable.white_dot);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });
    }

    /**
     * 当界面消失时启动该方法，停掉自动轮播
     */
    @Override
    protected void onDetachedFromWindow() {
        // Dropping pending handler messages keeps a queued auto-play step from switching pages
        // after detach; the Volley queue is restarted in onAttachedToWindow if the view returns.
        this.autoPlayHandler.removeCallbacksAndMessages(null);
        this.imageLoader.stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.imageLoader.start();
    }

    private int downX;
    private int downY;

    /**
     * On ACTION_DOWN parents are barred from intercepting; each ACTION_MOVE then releases or keeps
     * that bar from the total displacement since the down point.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // 记录下按下时的x和y
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                // 当触摸ViewPager时,告诉父控件和祖宗控件,不要拦截我的事件
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Displacement is measured from the down point, not from the previous move event.
                int moveX = (int) ev.getX();
                int moveY = (int) ev.getY();
                // 判断如果y轴的移动距离大于x轴的移动距离,就让父控件和祖宗控件拦截事件
                if (Math.abs(moveY - downY) > Math.abs(moveX - downX)) {
                    // 父控件拦截
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    // x轴移动距离大于y轴的,自己处理
                    // 判断是不是第0个界面,如果是,并且是右滑,父控件拦截事件
                    if (moveX - downX < 0 && getCurrentItem() == getAdapter().getCount() - 1) {
                        // A leftward drag on the last page cannot page any further, so parents may
                        // take it.
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else if (moveX - downX < 0 && getCurrentItem() > 0) {
                        // A leftward drag on the first of several pages matches none of these
                        // branches, so the bar set at ACTION_DOWN stays in place.
                        getParent().requestDisallowInterceptTouchEvent(true);
                    } else if (moveX - downX > 0 && getCurrentItem() == 0) {
                        // A rightward drag on the first page hands the gesture to parents.
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else if (moveX - downX > 0 && getCurrentItem() < getAdapter().getCount()) {
                        // Any other rightward drag stays with the pager.
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }

                }
                break;
            case MotionEvent.ACTION_UP:
                break;
            default:
                break;
        }
        // Every event still goes to ViewPager, whatever was decided about the parent.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Takes effect at the next page selection; the current page's caption is not set here.
     */
    public void setDescriptions(List<String> descriptions, TextView descriptionView) {
        this.photoDescriptions = descriptions;
        this.descriptionView = descriptionView;
    }

    /**
     * The counter is first written at the next page selection.
     */
    public void setCounter(TextView counterView, String counterTotal) {
        this.counterView = counterView;
        this.counterTotal = counterTotal;
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    /**
     * Stores the list reference; a changed list shows only after refresh().
     */
    public void setPhotoUrls(List<String> photoUrls) {
        this.photoUrls = photoUrls;
    }

    /**
     * True when the finger moved at most 10 px on each axis and was held at least timeout ms, e.g.
     * down (100,100), up (105,95) after 600 ms with timeout 500 gives true, while a 12 px move
     * gives false.
     */
    static boolean isTapGesture(float downX, float downY, float upX, float upY,
                                long timeTouchDown, long timeTouchUp, long timeout) {
        final float x = Math.abs(upX - downX);
        final float y = Math.abs(upY - downY);
        return x <= 10 &&
                y <= 10 &&
                timeTouchUp - timeTouchDown >= timeout;
    }


    /**
     * Builds one fresh page per URL and removes it on destroy; since instantiateItem returns the
     * page view itself, isViewFromObject compares by identity.
     */
    class PhotoPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return photoUrls.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View view = View.inflate(getContext(), R.layout.item_photo_viewpager, null);
            currentPhoto = (PhotoView) view.findViewById(R.id.photovivewimage);


            if (scaleType != null) {
                currentPhoto.setScaleType(scaleType);
            }
            ImageUtils2.displayImage(getContext(), currentPhoto, photoUrls.get(position));
            // Returning true consumes the long press, so no click follows it.
            currentPhoto.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (longClickListener != null) {
                        longClickListener.onItemLongClick(position);
                    }
                    return true;
                }
            });
            // A tap on the photo closes the host activity.
            currentPhoto.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    activity.finish();
                }
            });
            // Returning true below consumes every event this page view receives.
            view.setOnTouchListener(new View.OnTouchListener() {
                private int downX;
                private int upX;
                private long downTime;
                private long upTime;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            downX = (int) event.getX();
                            downTime = System.currentTimeMillis();
                            // Removes queued auto-play messages so the page does not move while
                            // the finger is down.
                            autoPlayHandler.removeCallbacksAndMessages(null);
                            break;
                        case MotionEvent.ACTION_UP:
                            upX = (int) event.getX();
                            upTime = System.currentTimeMillis();
                            // A click needs exactly the same x and under 500 ms, e.g. x 200 → 200
                            // after 300 ms is a click, while x 200 → 203 after 300 ms is neither
                            // click nor long click.
                            if (downX == upX && upTime - downTime < 500) {
                                if (clickListener != null) {
                                    clickListener.onItemClick(position);
                                }
                            } else if (downX - upX > -10 && downX - upX < 10 && upTime - downTime > 500) {
                                if (longClickListener != null) {
                                    longClickListener.onItemLongClick(position);
                                }
                            }
                            // The adapter exists at this point, so this notifies it of changes.
                            refresh();
                            break;
                        case MotionEvent.ACTION_CANCEL:
                            refresh();
                            break;
                        default:
                            break;
                    }
                    return true;
                }
            });


            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * The first call creates and installs the adapter, which queries getCount() right away; later
     * calls only notify it.
     */
    public void refresh() {
        if (adapter == null) {
            adapter = new PhotoPagerAdapter();
            this.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Receives the zero-based index of the page that was clicked.
     */
    public interface OnPhotoClickListener {
        public void onItemClick(int position);
    }

    public interface OnPhotoLongClickListener {
        public void onItemLongClick(int position);
    }

}
