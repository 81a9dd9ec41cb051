/*
 * Shows a vertical list of activity banners from MainPageInitBean.Activities, one image per row,
 * and opens the row's jump URL in WYH5Activity when the image is tapped. onBindViewHolder loads
 * each img_url through Glide with a rounded-corner transformation, reading only from cache. A
 * listener resizes the ImageView once the load succeeds or fails. ActivityViewHolder finds the
 * image view, and bindJumpUrl replaces its click listener on every bind, so a recycled row always
 * opens the URL of its current position.
 */
package com.dalvilin.store.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalvilin.store.R;
import com.dalvilin.store.activity.WYH5Activity;
import com.dalvilin.store.api.ApiUrls;
import com.dalvilin.store.bean.mainpage.MainPageInitBean;

import java.security.MessageDigest;
import java.util.ArrayList;

public class ActivitiesAdapter extends RecyclerView.Adapter<ActivitiesAdapter.ActivityViewHolder> {

    /**
     * Held by reference from the caller; a null list is handled only by getItemCount, which then
     * reports zero rows, so no row is ever bound.
     */
    private final ArrayList<MainPageInitBean.Activities> activities;
    private final Context context;

    public ActivitiesAdapter(Context context, ArrayList<MainPageInitBean.Activities> activities) {
        this.context = context;
        this.activities = activities;
    }

    @NonNull
    @Override
    public ActivityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ActivityViewHolder(LayoutInflater.from(context).inflate(R.layout
                .item_store_activities_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ActivityViewHolder holder, final int position) {
        final ImageView imageView = holder.imageView;
        // Placeholder and error image are the same drawable, so a missed load still shows a
        // banner. onlyRetrieveFromCache(true) makes Glide serve the image only from its caches,
        // never from the source URL; when nothing is cached the request fails and onLoadFailed
        // runs. RESOURCE keeps the decoded, transformed result in the disk cache.
        com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                .placeholder(R.drawable.activities_err)
                .error(R.drawable.activities_err)
                .transform(new RoundedCornersTransformation(context))
                .onlyRetrieveFromCache(true);
        com.bumptech.glide.Glide.with(context).load(activities.get(position).img_url).apply(requestOptions).
                    listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target,
                                                    boolean isFirstResource) {
                            // imageView is taken from the holder at bind time, so this guard
                            // returns early only if the row layout has no iv_activities view.
                            // Returning false lets Glide go on to show the error drawable.
                            if (imageView == null) {
                                return false;
                            }
                            if (imageView.getScaleType() != ImageView.ScaleType.FIT_XY) {
                                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            }
                            ViewGroup.LayoutParams params = imageView.getLayoutParams();
                            // On failure the height follows a fixed ratio of 1.52 to the content
                            // width: with 760 px between the paddings the content height is
                            // round(760 / 1.52) = 500, and the vertical padding is added back.
                            // FIT_XY stretches the error drawable to fill that box.
                            int vw = imageView.getWidth() - imageView.getPaddingLeft()
                                    - imageView.getPaddingRight();
                            params.height = (int) Math.round(vw/1.52)
                                    + imageView.getPaddingTop() + imageView.getPaddingBottom();
                            imageView.setLayoutParams(params);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target,
                                                       com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                            if (imageView == null) {
                                return false;
                            }
                            if(imageView.getScaleType()!=ImageView.ScaleType.FIT_XY){
                                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            }
                            ViewGroup.LayoutParams params = imageView.getLayoutParams();
                            int vw = imageView.getWidth() -imageView.getPaddingLeft()
                                    - imageView.getPaddingRight();
                            // The height keeps the loaded image's aspect ratio across the content
                            // width: a 750 x 300 drawable in a 1000 px content area gives scale
                            // 1000 / 750 = 1.333 and height round(300 x 1.333) = 400, plus top and
                            // bottom padding. Before the view's first layout getWidth() is 0,
                            // which leaves the height at just the padding.
                            float scale = (float) vw / (float) resource.getIntrinsicWidth();
                            int vh = Math.round(resource.getIntrinsicHeight() * scale);
                            params.height = vh + imageView.getPaddingTop()
                                    + imageView.getPaddingBottom();
                            imageView.setLayoutParams(params);
                            // Returning false leaves Glide to place the drawable into the view as
                            // usual; this listener only changes size and scale type.
                            return false;
                        }
                    })
                    .into(imageView);

        holder.bindJumpUrl(context, activities.get(position).jump_url);
    }

    @Override
    public int getItemCount() {
        return activities != null ? activities.size() : 0;
    }

    class ActivityViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imageView;

        public ActivityViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_activities);
            com.zhy.autolayout.utils.AutoUtils.autoSize(itemView);
        }

        /**
         * Called on every bind, and setting a new listener replaces the previous one. A null or
         * empty url leaves the tap doing nothing. Otherwise the url, passed through
         * ApiUrls.appendLoginToken, goes to WYH5Activity under the "url" extra.
         */
        public void bindJumpUrl(Context context, String url) {
            this.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(url)) {
                        Intent intent = new Intent(context, WYH5Activity.class);
                        intent.putExtra("url", ApiUrls.appendLoginToken(url));
                        context.startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * Glide bitmap transformation that redraws the image with rounded corners of a fixed radius in
     * pixels.
     */
    class RoundedCornersTransformation extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {
        private float radius = 0f;

        public RoundedCornersTransformation(Context context) {
            // Default corner radius of 4 dp.
            this(context, 4);
        }

        public RoundedCornersTransformation(Context context, int dp) {
            super();
            // Converts dp to pixels with the system display density: 4 dp on a density-3 screen
            // gives a radius of 12 px.
            this.radius = Resources.getSystem().getDisplayMetrics().density * dp;
        }

        @Override
        protected Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // outWidth and outHeight are not used; the result keeps the source bitmap's size.
            return roundBitmap(pool, toTransform);
        }

        private Bitmap roundBitmap(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap bitmap) {
            if (bitmap == null) {
                return null;
            }
            // Reuses a same-sized ARGB_8888 bitmap from Glide's pool when one is available,
            // otherwise allocates one, so the input bitmap itself is never drawn on.
            Bitmap result = pool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            // Painting through a BitmapShader makes drawRoundRect fill the rounded rectangle with
            // the source pixels. CLAMP would only matter outside the bitmap, which the rect never
            // reaches because it matches the bitmap's size. Anti-aliasing smooths the curved
            // edges.
            paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            RectF rectF = new RectF(0f, 0f, bitmap.getWidth(), bitmap.getHeight());
            canvas.drawRoundRect(rectF, radius, radius, paint);
            return result;
        }

        public String getId() {
            // Builds an identifier from the class name and the rounded radius, for example the
            // class name followed by 12 at a 12 px radius; radii 12 and 12.4 give the same id.
            return getClass().getName() + Math.round(radius);
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {

        }
    }
}
