/*
 * Connects the views of a DiscountActivity layout to the activity's fields and routes clicks on
 * twelve of those views into the activity's single onViewClicked method. The constructor looks up
 * each view by id under the given source view and casts it to the field's type. For each clickable
 * view it installs a debouncing listener and keeps the raw view in a private field. unbind
 * reverses the work: it nulls the activity's fields, detaches every stored listener and drops the
 * target, so it must run once, after construction, and never again.
 */
package com.dalvilin.store.activity.discount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.dalvilin.store.R;
import com.dalvilin.store.widget.ObServableScrollView;

/**
 * T lets a subclass of DiscountActivity be bound by the same code, and target is the only link
 * back to it; target becomes null once unbind has run.
 */
public class DiscountActivity_ViewBinding<T extends DiscountActivity> implements Unbinder {
    protected T target;
    /**
     * Each of these twelve fields holds the exact view that received a click listener, so unbind
     * can remove that listener. This includes rltBack and ivMessage, which have no matching field
     * on the activity.
     */
    private View rlClickSearchView;
    private View ivDeleteView;
    private View rltSalesVolume1View;
    private View rltComprehensiveView;
    private View rltSalesVolumeView;
    private View rltCostView;
    private View rltComprehensive1View;
    private View rltCost1View;
    private View rlClickSearch1View;
    private View ivDelete1View;
    private View rltBackView;
    private View ivMessageView;

    /**
     * Must run on the UI thread with a source that contains every id below. A missing id makes
     * findRequiredView throw IllegalStateException, with the description string naming the field
     * and method. A view of the wrong class makes castView throw the same way. A layout change
     * that drops or retypes one of these ids therefore fails here at bind time rather than later
     * as a null field, though fields assigned before the failure stay set.
     */
    @UiThread
    public DiscountActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        // view is reused for every clickable entry in the same order: find, cast and store in the
        // target field, copy into the matching private field, then attach the listener; unbind
        // relies on that copy.
        View view;
        view = Utils.findRequiredView(source, R.id.rl_click_search, "field 'rlClickSearch' and method 'onViewClicked'");
        target.rlClickSearch = Utils.castView(view, R.id.rl_click_search, "field 'rlClickSearch'", RelativeLayout.class);
        rlClickSearchView = view;
        // DebouncingOnClickListener swallows a click that arrives before the main thread has
        // handled the previous one, then calls doClick. Every listener here forwards the clicked
        // view itself, so onViewClicked must tell the cases apart by v.getId().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
        target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        ivDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views with no click method are found and cast in one step by findRequiredViewAsType, and
        // nothing about them needs undoing in unbind except clearing the field.
        target.tvSalesVolume1 = Utils.findRequiredViewAsType(source, R.id.tvSalesVolume1, "field 'tvSalesVolume1'", TextView.class);
        target.ivSalevolume1 = Utils.findRequiredViewAsType(source, R.id.iv_salevolume1, "field 'ivSalevolume1'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rltSalesVolume1, "field 'rltSalesVolume1' and method 'onViewClicked'");
        target.rltSalesVolume1 = Utils.castView(view, R.id.rltSalesVolume1, "field 'rltSalesVolume1'", RelativeLayout.class);
        rltSalesVolume1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
        target.tvComprehensive = Utils.findRequiredViewAsType(source, R.id.tvComprehensive, "field 'tvComprehensive'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rltComprehensive, "field 'rltComprehensive' and method 'onViewClicked'");
        target.rltComprehensive = Utils.castView(view, R.id.rltComprehensive, "field 'rltComprehensive'", RelativeLayout.class);
        rltComprehensiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvSalesVolume = Utils.findRequiredViewAsType(source, R.id.tvSalesVolume, "field 'tvSalesVolume'", TextView.class);
        target.ivSalevolume = Utils.findRequiredViewAsType(source, R.id.iv_salevolume, "field 'ivSalevolume'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rltSalesVolume, "field 'rltSalesVolume' and method 'onViewClicked'");
        target.rltSalesVolume = Utils.castView(view, R.id.rltSalesVolume, "field 'rltSalesVolume'", RelativeLayout.class);
        rltSalesVolumeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCost = Utils.findRequiredViewAsType(source, R.id.tvCost, "field 'tvCost'", TextView.class);
        target.ivCost = Utils.findRequiredViewAsType(source, R.id.iv_cost, "field 'ivCost'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rltCost, "field 'rltCost' and method 'onViewClicked'");
        target.rltCost = Utils.castView(view, R.id.rltCost, "field 'rltCost'", RelativeLayout.class);
        rltCostView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llGoodsChoose = Utils.findRequiredViewAsType(source, R.id.ll_goods_choose, "field 'llGoodsChoose'", LinearLayout.class);
        target.llGoodsMain = Utils.findRequiredViewAsType(source, R.id.ll_goods_main, "field 'llGoodsMain'", LinearLayout.class);
        target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
        target.rlvTitle2 = Utils.findRequiredViewAsType(source, R.id.rlv_title2, "field 'rlvTitle2'", RecyclerView.class);
        target.rlvDiscountContent = Utils.findRequiredViewAsType(source, R.id.rlv_discount_content, "field 'rlvDiscountContent'", RecyclerView.class);
        // scrollView must be the app's ObServableScrollView and springView the springview
        // library's SpringView, or a subclass of either; any other class in the layout makes the
        // cast fail at bind time.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ObServableScrollView.class);
        target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
        // A second group of header views, with ids carrying a 1 suffix, is bound the same way as
        // the first. Both groups send their clicks to the same onViewClicked, which must handle
        // both sets of ids.
        target.tvComprehensive1 = Utils.findRequiredViewAsType(source, R.id.tvComprehensive1, "field 'tvComprehensive1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rltComprehensive1, "field 'rltComprehensive1' and method 'onViewClicked'");
        target.rltComprehensive1 = Utils.castView(view, R.id.rltComprehensive1, "field 'rltComprehensive1'", RelativeLayout.class);
        rltComprehensive1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCost1 = Utils.findRequiredViewAsType(source, R.id.tvCost1, "field 'tvCost1'", TextView.class);
        target.ivCost1 = Utils.findRequiredViewAsType(source, R.id.iv_cost1, "field 'ivCost1'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rltCost1, "field 'rltCost1' and method 'onViewClicked'");
        target.rltCost1 = Utils.castView(view, R.id.rltCost1, "field 'rltCost1'", RelativeLayout.class);
        rltCost1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llGoodsChoose1 = Utils.findRequiredViewAsType(source, R.id.ll_goods_choose1, "field 'llGoodsChoose1'", LinearLayout.class);
        target.llGoodsMain1 = Utils.findRequiredViewAsType(source, R.id.ll_goods_main1, "field 'llGoodsMain1'", LinearLayout.class);
        target.tvSearchTitle = Utils.findRequiredViewAsType(source, R.id.tv_search_title, "field 'tvSearchTitle'", TextView.class);
        target.llBlank = Utils.findRequiredViewAsType(source, R.id.ll_blank, "field 'llBlank'", LinearLayout.class);
        target.etSearch1 = Utils.findRequiredViewAsType(source, R.id.etSearch1, "field 'etSearch1'", EditText.class);
        target.ivSearch1 = Utils.findRequiredViewAsType(source, R.id.iv_search1, "field 'ivSearch1'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_click_search1, "field 'rlClickSearch1' and method 'onViewClicked'");
        target.rlClickSearch1 = Utils.castView(view, R.id.rl_click_search1, "field 'rlClickSearch1'", RelativeLayout.class);
        rlClickSearch1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_delete1, "field 'ivDelete1' and method 'onViewClicked'");
        target.ivDelete1 = Utils.castView(view, R.id.iv_delete1, "field 'ivDelete1'", ImageView.class);
        ivDelete1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlSearch1 = Utils.findRequiredViewAsType(source, R.id.rl_search1, "field 'rlSearch1'", RelativeLayout.class);
        // rltBack and ivMessage are bound for their clicks only; the activity has no fields for
        // them, so rltBackView and ivMessageView are the only references this class keeps.
        view = Utils.findRequiredView(source, R.id.rltBack, "method 'onViewClicked'");
        rltBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivMessage, "method 'onViewClicked'");
        ivMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds target null and throws. This also keeps the code below from calling
        // setOnClickListener on view fields that were already nulled.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Nulling the activity's fields lets the bound view tree be collected even while the
        // activity object itself stays reachable.
        target.etSearch = null;
        target.ivSearch = null;
        target.rlClickSearch = null;
        target.ivDelete = null;
        target.tvSalesVolume1 = null;
        target.ivSalevolume1 = null;
        target.rltSalesVolume1 = null;
        target.rlSearch = null;
        target.tvComprehensive = null;
        target.rltComprehensive = null;
        target.tvSalesVolume = null;
        target.ivSalevolume = null;
        target.rltSalesVolume = null;
        target.tvCost = null;
        target.ivCost = null;
        target.rltCost = null;
        target.llGoodsChoose = null;
        target.llGoodsMain = null;
        target.tvTitle1 = null;
        target.rlvTitle2 = null;
        target.rlvDiscountContent = null;
        target.scrollView = null;
        target.springView = null;
        target.tvComprehensive1 = null;
        target.rltComprehensive1 = null;
        target.tvCost1 = null;
        target.ivCost1 = null;
        target.rltCost1 = null;
        target.llGoodsChoose1 = null;
        target.llGoodsMain1 = null;
        target.tvSearchTitle = null;
        target.llBlank = null;
        target.etSearch1 = null;
        target.ivSearch1 = null;
        target.rlClickSearch1 = null;
        target.ivDelete1 = null;
        target.rlSearch1 = null;

        // Each listener is an anonymous class that captured target, so removing it breaks the path
        // from the views back to the activity. The fields are nulled afterwards so this binding
        // holds no views either.
        rlClickSearchView.setOnClickListener(null);
        rlClickSearchView = null;
        ivDeleteView.setOnClickListener(null);
        ivDeleteView = null;
        rltSalesVolume1View.setOnClickListener(null);
        rltSalesVolume1View = null;
        rltComprehensiveView.setOnClickListener(null);
        rltComprehensiveView = null;
        rltSalesVolumeView.setOnClickListener(null);
        rltSalesVolumeView = null;
        rltCostView.setOnClickListener(null);
        rltCostView = null;
        rltComprehensive1View.setOnClickListener(null);
        rltComprehensive1View = null;
        rltCost1View.setOnClickListener(null);
        rltCost1View = null;
        rlClickSearch1View.setOnClickListener(null);
        rlClickSearch1View = null;
        ivDelete1View.setOnClickListener(null);
        ivDelete1View = null;
        rltBackView.setOnClickListener(null);
        rltBackView = null;
        ivMessageView.setOnClickListener(null);
        ivMessageView = null;

        // Cleared last, so the whole method runs against a valid target and any later unbind hits
        // the check at the top.
        this.target = null;
    }
}
