/*
 * Lets the user pick a spec and quantity for a shopping-cart item, then hands the choice to a
 * listener. show2 clears earlier state, loads the product image and requests the product's specs.
 * The reply reaches the handler as message 0, which sums the stock over all specs, auto-selects
 * the spec when there is only one, and passes the spec map to the adapter. Taps on specs come back
 * through SkuItemListener, which sets or clears selectedSpec and updates the price, gift and stock
 * labels. The plus and minus buttons keep quantity between 1 and the chosen spec's stock. Confirm
 * sends the result to both listener methods.
 */
package com.dalvilin.store.dialog;

import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.adapter.ModifySpecAdapter;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.WidthDialog;
import com.dalvilin.store.bean.SkuBean;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.ImageUtils2;
import com.dalvilin.store.utils.MoneyFormatUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

public class ShopCarModifyDialog extends WidthDialog implements View.OnClickListener {

    private static final String TAG = "ShopCarModifyDialog";
    Button cancelButton;
    Button confirmButton;
    RecyclerView specList;
    TextView addButton;
    TextView subButton;
    TextView price;
    TextView originalPrice;
    TextView sizeText;
    TextView giftText;
    TextView pointsText;
    ImageView icon;
    TextView label;
    TextView stockText;
    TextView deductionText;
    LinearLayout deductionLine;

    /**
     * Null means no spec is chosen. The plus, minus and confirm actions all check this before
     * doing anything.
     */
    private SkuBean.SpecialParametersBean selectedSpec;
    private long shopCarId = -1;
    /**
     * Reset to 1 by show2. The minus button never takes it below 1.
     */
    private int quantity = 1;
    /**
     * Sum of the stock of every spec. It goes back into the stock label whenever a spec is
     * deselected.
     */
    private int totalStock;

    private OnConfirmListener listener;
    private ModifySpecAdapter skuAdapter;
    private String productTag;
    private String extraInfo;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    SkuBean skuBean = new Gson().fromJson((String) msg.obj, SkuBean.class);
                    // Reset before summing so a second show2 does not add onto the previous
                    // product's total. For example, specs with stock 3 and 5 give 8.
                    totalStock = 0;
                    for (Map.Entry<String, SkuBean.SpecialParametersBean> entry : skuBean.special_parameters.entrySet()) {
                        totalStock += entry.getValue().repertory;
                    }
                    stockText.setText("库存" + String.valueOf(totalStock) + "件");
                    //没有特殊规格
                    if (skuBean.special_parameters.size() == 1) {
                        label.setVisibility(View.VISIBLE);
                        // With exactly one entry in the map, the first key of the key set is the
                        // only key.
                        String key = (String) skuBean.special_parameters.keySet().toArray()[0];
                        selectedSpec = skuBean.special_parameters.get(key);
                        // The spec is flagged as selected before the map reaches the adapter, so
                        // the adapter sees it as chosen.
                        selectedSpec.isSelect = true;
                        //如果有特价
                        if (selectedSpec.activityPrice != null && !"".equals(selectedSpec.activityPrice)
                                && Double.parseDouble(selectedSpec.activityPrice) > 0) {
                            price.setText(MoneyFormatUtils.formatAmount(selectedSpec.activityPrice));
                            originalPrice.setText(MoneyFormatUtils.formatAmount(Double.toString(selectedSpec.price)));
                            originalPrice.getPaint().setFlags(originalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            // With a special price, the gift value is always shown as zero instead
                            // of the spec's yunFuBao.
                            giftText.setText("【赠】0.00消费值");
                            giftText.setVisibility(View.VISIBLE);
                        } else {
                            price.setText(MoneyFormatUtils.formatAmount(Double.toString(selectedSpec.price)));
                            originalPrice.setText("");
                            giftText.setText("【赠】" + MoneyFormatUtils.formatAmount(selectedSpec.yunFuBao) + "消费值");
                            giftText.setVisibility(View.VISIBLE);
                        }
                    }
                    // The adapter gets the full map after any auto-selection, whatever the number
                    // of specs.
                    skuAdapter.setSpecMap(skuBean.special_parameters);
                    break;
                case 10:
                    ToastUtils.showShortText(getContext(), (String)msg.obj);
                    break;
            }
        }
    };

    public ShopCarModifyDialog(@NonNull Context context) {
        super(context, R.style.ShopCarDialogTheme);
    }

    public ShopCarModifyDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public void setProductTag(String productTag) {
        this.productTag = productTag;
    }

    @Override
    public void initViews(View view, Context context1) {
        deductionLine = (LinearLayout)view.findViewById(R.id.line);
        deductionText = (TextView) view.findViewById(R.id.tvDikou);
        stockText = (TextView) view.findViewById(R.id.tvKucun);
        label = (TextView) view.findViewById(R.id.tvLabel);
        price = (TextView) view.findViewById(R.id.tvCost);
        originalPrice = (TextView) view.findViewById(R.id.tvNamalCost);
        addButton = (TextView) view.findViewById(R.id.tvAdd);
        sizeText = (TextView) view.findViewById(R.id.tvSize);
        subButton = (TextView) view.findViewById(R.id.tvSub);
        giftText = (TextView) view.findViewById(R.id.tvYunFuBao);
        pointsText = (TextView) view.findViewById(R.id.tvDuiLianJiFen);
        specList = (RecyclerView) view.findViewById(R.id.rcvFirst);
        icon = (ImageView) view.findViewById(R.id.ivIcon);
        cancelButton = (Button) view.findViewById(R.id.btnCancel);
        RelativeLayout rl = (RelativeLayout) view.findViewById(R.id.rl_modify);
        cancelButton.setOnClickListener(this);
        confirmButton = (Button) view.findViewById(R.id.btnComfrim);
        confirmButton.setOnClickListener(this);
        // Specs are laid out three per row.
        specList.setLayoutManager(new GridLayoutManager(context1, 3));
        skuAdapter = new ModifySpecAdapter(context1);
        skuAdapter.setOnSpecClickListener(new SkuItemListener());
        specList.setAdapter(skuAdapter);

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedSpec != null) {
                    // The cap is the chosen spec's stock. For example, with repertory 5 and
                    // quantity 5 the tap only shows the stock-limit toast.
                    if (quantity < selectedSpec.repertory) {
                        quantity++;
                        sizeText.setText(Integer.toString(quantity));
                    } else {
                        ToastUtils.showShortText(getContext(), "已经达到库存上限");
                    }
                } else {
                    ToastUtils.showShortText(getContext(), "你还没选择规格无法修改数量");
                }
            }
        });
        subButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedSpec != null) {
                    // At 1 the tap does nothing and shows no message.
                    if (quantity != 1) {
                        quantity--;
                        sizeText.setText(Integer.toString(quantity));
                    }
                } else {
                    ToastUtils.showShortText(getContext(), "你还没选择规格无法修改数量");
                }
            }
        });
        // Tapping the outer layout closes the dialog the same way the cancel button does,
        // including the dismiss event.
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post("DialogDismiss");
                dismiss();
            }
        });
    }

    /**
     * Call after the views are set up, because it writes to them directly. A null deduction hides
     * the deduction row.
     */
    public void show2(String deduction, String productId, String imageUrl, long shopCarId, String extraInfo) {
        // Posted before any view work so subscribers learn of the show even if the spec request
        // later fails.
        EventBus.getDefault().post("DialogShow");

        if (deduction != null) {
            deductionLine.setVisibility(View.VISIBLE);
            deductionText.setText(MoneyFormatUtils.formatAmount(deduction));
        } else {
            deductionLine.setVisibility(View.GONE);
        }

        this.shopCarId = shopCarId;
        this.extraInfo = extraInfo;
        selectedSpec = null;
        quantity = 1;
        sizeText.setText(Integer.toString(quantity));
        //清空那些过期的坑爹信息
        price.setText("");
        label.setVisibility(View.INVISIBLE);
        giftText.setVisibility(View.GONE);
        pointsText.setVisibility(View.GONE);
        // The same fixed suffix is appended to every image URL loaded here; a spec tap later
        // replaces this image with the spec's own.
        ImageUtils2.displayRoundImage(imageUrl + "?imageView2/1/w/208/h/208", 8, 15, R.drawable.blank, icon);

        // Success goes to handler case 0 as the raw JSON string. Failure goes to case 10 with the
        // server message for a toast.
        ApiEndpoints.addSpecialParameter(new okhttp3.FormBody.Builder()
                        .add("productId", productId)
                        .build()
                , new ResultCallback() {
                    @Override
                    public void onResultWithData(String code, String message, String data) {
                        Message msg = new Message();
                        msg.what = 0;
                        msg.obj = data;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onResult2(String code, String message) {
                        Message msg = new Message();
                        msg.what = 10;
                        msg.obj = message;
                        handler.sendMessage(msg);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnCancel) {
            EventBus.getDefault().post("DialogDismiss");
            dismiss();
        } else if (id == R.id.btnComfrim) {
            if (selectedSpec != null) {
                // Still needed even though the plus button caps quantity: picking a different spec
                // does not reset quantity, so it can exceed the new spec's stock. For example,
                // quantity 4 on a spec with stock 2 fails here.
                if (quantity <= selectedSpec.repertory) {
                    // With no listener set, confirm does nothing and the dialog stays open.
                    if (listener != null) {
                        EventBus.getDefault().post("DialogDismiss");
                        // The dialog is dismissed before the listeners run, so they act after it
                        // closes.
                        dismiss();
                        listener.onSpecialConfirmed(selectedSpec, quantity);
                        // The same selection is delivered twice, once per shape, with the
                        // special-parameters form first.
                        listener.onSkuModeConfirmed(toSkuMode(selectedSpec), quantity);
                    }
                } else {
                    ToastUtils.showShortText(getContext(), "库存数量不够，添加失败");
                }
            } else {
                Toast.makeText(getContext(), "请选择商品属性", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /** The chosen spec in the form the listeners' onSkuModeConfirmed reads. */
    private static SkuBean.SkuModeBean toSkuMode(SkuBean.SpecialParametersBean spec) {
        // SkuModeBean is an inner class, so it needs an enclosing SkuBean instance to be created.
        SkuBean.SkuModeBean sku = new SkuBean().new SkuModeBean();
        sku.id = Long.parseLong(spec.id);
        sku.price = spec.price;
        sku.activityPrice = spec.activityPrice;
        sku.yunFuBao = spec.yunFuBao;
        sku.productImg = spec.productImg;
        sku.productCode = spec.productCode;
        sku.repertory = spec.repertory;
        sku.specificationName = spec.specificationName;
        // The titles are copied only when present. titleTwo becomes "" when there is a single
        // title. For example, ["Red"] gives titleOne "Red" and titleTwo "".
        if (spec.specifications_titles != null && !spec.specifications_titles.isEmpty()) {
            sku.specifications_titles = spec.specifications_titles;
            sku.titleOne = spec.specifications_titles.get(0);
            sku.titleTwo = spec.specifications_titles.size() > 1 ? spec.specifications_titles.get(1) : "";
        }
        return sku;
    }

    /**
     * A null argument is ignored and the earlier listener is kept.
     */
    public void setOnConfirmListener(OnConfirmListener listener) {
        if (listener != null) {
            this.listener = listener;
        }
    }

    public interface OnConfirmListener {
        void onSkuModeConfirmed(SkuBean.SkuModeBean skuModeBean, int quantity);

        void onSpecialConfirmed(SkuBean.SpecialParametersBean specialParametersBean, int quantity);
    }


    private class SkuItemListener implements ModifySpecAdapter.SpecClickListener {

        @Override
        public void onSpecClick(SkuBean.SpecialParametersBean sku, int position) {
            // The tapped spec's isSelect flag decides the branch: true makes it the current
            // choice, false clears the choice.
            if (sku.isSelect) {
                selectedSpec = sku;
                label.setVisibility(View.VISIBLE);
                //显示库存
                stockText.setText("库存" + String.valueOf(selectedSpec.repertory) + "件");
                if (selectedSpec.activityPrice != null && !"".equals(selectedSpec.activityPrice) &&
                        Double.parseDouble(selectedSpec.activityPrice) > 0) {

                    //有特价
                    price.setText(MoneyFormatUtils.formatAmount(selectedSpec.activityPrice));
                    originalPrice.setText(MoneyFormatUtils.formatAmount(Double.toString(selectedSpec.price)));
                    originalPrice.getPaint().setFlags(originalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                    giftText.setText("【赠】0.00消费值");
                    giftText.setVisibility(View.VISIBLE);

                } else {
                    price.setText(MoneyFormatUtils.formatAmount(Double.toString(selectedSpec.price)));
                    originalPrice.setText("");
                    //有消费值
                    giftText.setText("【赠】" + MoneyFormatUtils.formatAmount(selectedSpec.yunFuBao) + "消费值");
                    giftText.setVisibility(View.VISIBLE);
                }
                ImageUtils2.displayRoundImage(selectedSpec.productImg + "?imageView2/1/w/208/h/208",
                        8, 15, R.drawable.blank, icon);
            } else {
                // Deselecting restores the total stock and blanks the price fields. The quantity
                // and icon stay as they were.
                selectedSpec = null;
                stockText.setText("库存" + String.valueOf(totalStock) + "件");
                giftText.setText("");
                giftText.setVisibility(View.GONE);
                pointsText.setVisibility(View.GONE);
                price.setText("");
                label.setVisibility(View.INVISIBLE);
                originalPrice.setText("");
            }
            // Runs in both branches, so the adapter always learns the tapped position.
            skuAdapter.setSelectedPosition(position);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_shopcar_modify;
    }

    /**
     * Nothing to load here; specs are requested per product in show2.
     */
    @Override
    public void initData() {

    }
}
