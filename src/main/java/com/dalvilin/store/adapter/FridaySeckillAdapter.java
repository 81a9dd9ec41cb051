/*
 * Lists limited-quantity flash-sale products in a RecyclerView, showing each product's picture,
 * titles, sale and regular price, stock counts and a sold progress bar. setProducts copies the
 * beans into the adapter's list and rebinds. bindFridayItem reads the bean at the bound position
 * for every field, and both the item layout and the cart layout open the product detail screen
 * through ProductNavigator with that product's id. Stock figures are numeric fields rounded with a
 * "0" DecimalFormat and parsed back to int, and remainingStock is shared by all rows, holding the
 * value from the most recent bind.
 */
package com.dalvilin.store.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.bean.FridayActivityBean;
import com.dalvilin.store.utils.ImageUtils2;
import com.dalvilin.store.utils.MoneyFormatUtils;
import com.dalvilin.store.utils.ProductNavigator;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Friday Seckill Adapter
 */
public class FridaySeckillAdapter extends RecyclerView.Adapter {

    /**
     * hold the context
     */
    private Context context;

    /**
     * the listener
     */
    private FridaySeckillClickListener onItemClickListener;

    /**
     * the product list
     */
    public List<FridayActivityBean.getProductVo> products = new ArrayList<>();

    /**
     * Number of remaining information
     */
    private int remainingStock = 0;

    /**
     * Constructor
     * @param context context
     */
    public FridaySeckillAdapter(Context context) {
        this.context = context;
    }

    /**
     * Set Data set
     * @param list data set
     */
    public void setProducts(List<FridayActivityBean.getProductVo> list) {
        // Copies the entries, so the caller's list can change afterwards without touching what is
        // shown until setProducts runs again.
        products.clear();
        products.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Get the length of the data
     *
     * @return data length
     */
    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Create custom ViewHolder
     *
     * @param viewGroup parent ViewGroup
     * @param i type
     * @return the new ViewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The adapter has a single item layout, so the view type is passed on but does not change
        // what gets inflated.
        return inflateFridayHolder(viewGroup, i);
    }

    /**
     * UI Binding
     *
     * @param viewHolder custom ViewHolder
     * @param i position
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindFridayItem((FridaySeckillViewHolder) viewHolder, i);
    }

    /**
     * Create custom the ViewHolder
     *
     * @param viewGroup parent ViewGroup
     * @param i shape
     * @return FridaySeckillViewHolder
     */
    public FridaySeckillViewHolder inflateFridayHolder(ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // while leaving attachment to RecyclerView.
        return new FridaySeckillViewHolder(LayoutInflater.from(context).inflate(R.layout.item_friday_seckill, viewGroup, false));
    }


    /**
     * UI binding
     *
     * @param viewHolder custom ViewHolder
     * @param i          position
     */
    public void bindFridayItem(final FridaySeckillViewHolder viewHolder, final int i) {
        // 设置图片园角率和背景色
        if (!TextUtils.isEmpty(products.get(i).imgUrl))
            ImageUtils2.displayRoundImage(products.get(i).imgUrl + "?imageView2/1/w/210/h/210", 8, 15, R.drawable.blank, viewHolder.logoImage);
        else
            viewHolder.logoImage.setImageDrawable(null);

        // 标题
        viewHolder.titleText.setText(products.get(i).mainTitle);
        viewHolder.subTitleText.setText(products.get(i).subTitle);
        // 秒杀价样式和原价
        if (!"".equals(products.get(i).activityPrice)) {
            // A positive sale price becomes the main price with the regular price struck through
            // next to it; zero or below falls back to the regular price with no second price.
            // parseDouble throws on text that is not a number.
            if (Double.parseDouble(products.get(i).activityPrice) > 0) {
                viewHolder.activityPriceText.setText(MoneyFormatUtils.formatAmount(products.get(i).activityPrice));
                viewHolder.originalPriceText.setText("¥ " + MoneyFormatUtils.formatAmount(products.get(i).price));
                // OR-ing the strike-through flag into the current flags keeps the paint's other
                // flags, such as anti-aliasing.
                viewHolder.originalPriceText.getPaint().setFlags(viewHolder.originalPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else if (Double.parseDouble(products.get(i).activityPrice) <= 0) {
                viewHolder.activityPriceText.setText(MoneyFormatUtils.formatAmount(products.get(i).price));
                viewHolder.originalPriceText.setText("");
            }
        } else {
            // An empty sale price means no sale, so only the regular price is shown and the second
            // price is blanked.
            viewHolder.activityPriceText.setText(MoneyFormatUtils.formatAmount(products.get(i).price));
            viewHolder.originalPriceText.setText("");
        }

        // 秒杀限量和剩余数量
        if (products.get(i).allRepertory > 0) {
            // Stock lines are filled only when the total is positive; otherwise the else branch
            // shows zero sold, zero left and an empty bar.
            Double daouzero;DecimalFormat df;
            // 剩余份数
            daouzero= products.get(i).haveSalesRepertory;
            df = new DecimalFormat("0");
            String shengs = df.format(daouzero);
            // DecimalFormat("0") rounds to a whole number with half-even rounding, e.g. 12.6
            // formats as "13" and parses to 13; the result overwrites the shared field left by the
            // previous row.
            remainingStock = Integer.parseInt(shengs);
            if (remainingStock > 0) {
                viewHolder.remainingText.setText("还剩" + String.valueOf(remainingStock) + "件");
            } else {
                // With nothing left, the label shows the display total instead, e.g.
                // showAllRepertory 50 gives a label starting with 50.
                viewHolder.remainingText.setText(String.valueOf(Integer.parseInt(new DecimalFormat("0").format(products.get(i).showAllRepertory)))+ "件抢光啦");
            }
            // 已抢份数 = 总共份数-剩余份数
            df = new DecimalFormat("0");
            // Sold count is the display total minus the rounded remaining count, e.g. 200 - 50 =
            // 150.
            shengs = df.format(products.get(i).showAllRepertory - remainingStock);
            int yqddd = Integer.parseInt(shengs);
            viewHolder.soldText.setText("已抢" + String.valueOf(yqddd));

            // 设定进度
            Double jiadouzero = yqddd / products.get(i).showAllRepertory * 100;
            // A nonzero percentage below 2 is raised to 2 so a barely started sale still shows a
            // sliver of bar, e.g. 3 sold of 200 is 1.5, shown as 2; exactly 0 stays 0.
            if (jiadouzero > 0 && jiadouzero < 2) jiadouzero = 2d;
            df = new DecimalFormat("0");
            shengs = df.format(jiadouzero);
            // The bar gets the rounded percentage, e.g. 150 sold of 200 gives 75.
            viewHolder.progressBar.setProgress(Integer.parseInt(shengs));
        } else {
            viewHolder.soldText.setText("已抢0");
            // Reset so the shared field does not carry the previous row's count.
            remainingStock = 0;
            viewHolder.remainingText.setText("还剩0件");
            viewHolder.progressBar.setProgress(0);
        }

        // 进入商品详情
        viewHolder.cartLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is captured at bind time and the product is looked up when tapped,
                // so the tap opens whichever product sits at that index then.
                ProductNavigator.openProductDetail(context, products.get(i).id);
            }
        });
        // The whole item opens the same detail screen as the cart layout.
        viewHolder.activityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProductNavigator.openProductDetail(context, products.get(i).id);
            }
        });
    }

    /**
     * The item callback
     * @param listener the Listener
     */
    public void setOnItemClickListener(FridaySeckillClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * Custom ViewHolder
     */
    class FridaySeckillViewHolder extends RecyclerView.ViewHolder {

        /**
         * Original price text view
         */
        private TextView originalPriceText;

        /**
         * Seckill price text view
         */
        private TextView activityPriceText;

        /**
         * Product icon image
         */
        private ImageView logoImage;

        /**
         * Product name text view
         */
        private TextView titleText;

        /**
         * Product subtitle text view
         */
        private TextView subTitleText;

        /**
         * Sold count text view
         */
        private TextView soldText;

        /**
         * Remaining count text view
         */
        private TextView remainingText;

        /**
         * Button text view
         */
        private TextView buttonText;

        /**
         * Events countdownTimer
         */
        private com.dalvilin.store.widget.ActivityCountDownView countDownTimer;

        /**
         * Button icon
         */
        private ImageView buttonImage;

        /**
         * Divider line view
         */
        private View lineView;

        /**
         * Seckill item layout
         */
        private LinearLayout activityLayout;

        private LinearLayout containerLayout;

        private TextView labelView;
        /**
         * 加入购物车按钮Layout
         */
        private LinearLayout cartLayout;

        /**
         * Progress Bar
         */
        private ProgressBar progressBar;

        /**
         *end Progress Bar
         */
        private ProgressBar finishProgressBar;

        /**
         * Custom ViewHolder constructor
         *
         * @param view the item view
         */
        public FridaySeckillViewHolder(View view) {
            // Each view is looked up once here so binding does not search the view tree for every
            // row.
            super(view);
            // 分割线
            lineView = view.findViewById(R.id.view_line);

            // 秒杀整体布局
            activityLayout = (LinearLayout) view.findViewById(R.id.ll_activity_main);
            // 秒杀商品图片
            logoImage = (ImageView) view.findViewById(R.id.iv_friday_seckill_logo);
            // 商品名称
            titleText = (TextView) view.findViewById(R.id.tvGoodsName);
            // 秒杀价格
            activityPriceText = (TextView) view.findViewById(R.id.tvGoodsActivityCost);
            // 原价
            originalPriceText = (TextView) view.findViewById(R.id.tvGoodsCost);
            // 加入购物车按钮
            cartLayout = (LinearLayout) view.findViewById(R.id.ivGoodsShopCar);
            // 进度条
            progressBar = (ProgressBar) view.findViewById(R.id.pb_progressbar);
            // 结束进度条
            finishProgressBar = (ProgressBar) view.findViewById(R.id.pb_progressbar_activityfinish);
            // 秒杀商品已抢
            soldText = (TextView) view.findViewById(R.id.tv_friday_seckill_num);
            // 秒杀商品还剩
            remainingText = (TextView) view.findViewById(R.id.tv_friday_seckill_last);
            // 秒杀倒计时
            countDownTimer = (com.dalvilin.store.widget.ActivityCountDownView) view.findViewById(R.id.countDownTimer);
            // 抢光了
            buttonText = (TextView) view.findViewById(R.id.tv_friday_btn);
            buttonImage = (ImageView) view.findViewById(R.id.iv_friday_btn);
            // 副标题
            subTitleText = (TextView) view.findViewById(R.id.tvGoodsFuName);
            // Applies the autolayout library's screen scaling to the inflated item after the views
            // have been found.
            com.zhy.autolayout.utils.AutoUtils.auto(view);
        }
    }

    /**
     * Item click callback interface
     */
    public interface FridaySeckillClickListener {

        /**
         * Item click callback methods
         * @param view the item view
         * @param i the position
         */
        void onItemClick(View view, int i);
    }
}
