/*
 * Binds the three-times activity's layout to the fields of its activity and wires twelve clickable
 * views to one shared click handler, then undoes all of that on demand. The constructor looks up
 * each view by resource id under the given root, stores it on the target, and keeps a private
 * reference to each clickable view so that unbind can later remove its listener. Call order
 * matters: construct once after the activity's layout exists, then call unbind at most once; a
 * second unbind throws because the target reference has already been cleared.
 */
package com.dalvilin.store.activity.threeTimes;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.dalvilin.store.R;
import com.dalvilin.store.widget.CountDownTimerTool.ExchangeChainCountDownTimer;

public class ThreeTimesActivity_ViewBinding<T extends ThreeTimesActivity> implements Unbinder {
    /**
     * The activity whose fields get filled; it is set in the constructor and set back to null at
     * the end of unbind, and that null is what marks the bindings as cleared.
     */
    protected T target;

    /**
     * Private references to the twelve clickable views, kept even where the activity has no field
     * of its own for the view, so that unbind can detach each listener.
     */
    private View viewTvSearch;
    private View viewTvExchangeChainBtn;
    private View viewRltComprehensive;
    private View viewRltSalesVolume;
    private View viewRltCost;
    private View viewFabShop;
    private View viewFabRecord;
    private View viewFabTop;
    private View viewBtnShare;
    private View viewBtnRule;
    private View viewBtnBack;
    private View viewRlSearch;

    /**
     * Must run on the main thread. The source is the root view searched for every id. Any missing
     * id, or a view of the wrong type, makes Butter Knife throw IllegalStateException with the
     * quoted description, so a layout change that drops or retypes one of these views fails here.
     */
    @UiThread
    public ThreeTimesActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);

        // Views that need both a field and a click listener are fetched untyped first and then
        // cast. This way the same View object can go to the typed field, the private reference and
        // the listener.
        View view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onViewClicked'");
        target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", TextView.class);
        viewTvSearch = view;
        // Every listener forwards to the single target.onViewClicked, passing the clicked view.
        // That view is the only thing that tells the twelve sources apart.
        // DebouncingOnClickListener ignores a rapid repeat click until the main thread re-enables
        // clicks, so a quick double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        // Display-only views of the exchange-chain card get fields but no listeners, so unbind
        // only nulls their fields.
        target.cardViewExchangeChainRoot = Utils.findRequiredViewAsType(source,R.id.cardViewExchangeChainRoot, "field 'cardViewExchangeChainRoot'", CardView.class);

        target.tvLabelActName = Utils.findRequiredViewAsType(source, R.id.tvLabelActName, "field 'tvLabelActName'", TextView.class);
        target.tvLabelActDate = Utils.findRequiredViewAsType(source, R.id.tvLabelActDate, "field 'tvLabelActDate'", TextView.class);
        target.tvTotalExchangeChain = Utils.findRequiredViewAsType(source, R.id.tvTotalExchangeChain, "field 'tvTotalExchangeChain'", TextView.class);
        target.rlPersonalExchangeChain = Utils.findRequiredViewAsType(source, R.id.rlPersonalExchangeChain, "field 'rlPersonalExchangeChain'", RelativeLayout.class);
        target.tvPersonalExchangeChain = Utils.findRequiredViewAsType(source, R.id.tvPersonalExchangeChain, "field 'tvPersonalExchangeChain'", TextView.class);
        target.tvTotalExchangeChainHint = Utils.findRequiredViewAsType(source, R.id.tvTotalExchangeChainHint, "field 'tvTotalExchangeChainHint'", TextView.class);
        // The exchange-chain button follows the same fetch, cast, remember and listen sequence as
        // tvSearch, using its own local variable.
        View pTvExchangeChainBtn = Utils.findRequiredView(source, R.id.tvExchangeChainBtn, "field 'tvExchangeChainBtn' and method 'onViewClicked'");
        target.tvExchangeChainBtn = Utils.castView(pTvExchangeChainBtn, R.id.tvExchangeChainBtn, "field 'tvExchangeChainBtn'", TextView.class);
        viewTvExchangeChainBtn = pTvExchangeChainBtn;
        pTvExchangeChainBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        // First of three goods slots. Each slot binds the same seven views, with the suffix 1, 2
        // or 3 matching the resource id, so adding a field to one slot means adding it to all
        // three here and in unbind.
        target.ivIcon1 = Utils.findRequiredViewAsType(source, R.id.ivIcon1, "field 'ivIcon1'", ImageView.class);
        target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tvTitle1, "field 'tvTitle1'", TextView.class);
        target.tvYunFuBao1 = Utils.findRequiredViewAsType(source, R.id.tvYunFuBao1, "field 'tvYunFuBao1'", TextView.class);

        target.tvDuiLianJiFen1 = Utils.findRequiredViewAsType(source, R.id.tvDuiLianJiFen1, "field 'tvDuiLianJiFen1'", TextView.class);
        target.tvMoney1 = Utils.findRequiredViewAsType(source, R.id.tvMoney1, "field 'tvMoney1'", TextView.class);
        target.tvPayNum1 = Utils.findRequiredViewAsType(source, R.id.tvPayNum1, "field 'tvPayNum1'", TextView.class);
        target.btnBuy1 = Utils.findRequiredViewAsType(source, R.id.btnBuy1, "field 'btnBuy1'", Button.class);

        target.ivIcon2 = Utils.findRequiredViewAsType(source, R.id.ivIcon2, "field 'ivIcon2'", ImageView.class);
        target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tvTitle2, "field 'tvTitle2'", TextView.class);
        target.tvYunFuBao2 = Utils.findRequiredViewAsType(source, R.id.tvYunFuBao2, "field 'tvYunFuBao2'", TextView.class);

        target.tvDuiLianJiFen2 = Utils.findRequiredViewAsType(source, R.id.tvDuiLianJiFen2, "field 'tvDuiLianJiFen2'", TextView.class);
        target.tvMoney2 = Utils.findRequiredViewAsType(source, R.id.tvMoney2, "field 'tvMoney2'", TextView.class);
        target.tvPayNum2 = Utils.findRequiredViewAsType(source, R.id.tvPayNum2, "field 'tvPayNum2'", TextView.class);
        target.btnBuy2 = Utils.findRequiredViewAsType(source, R.id.btnBuy2, "field 'btnBuy2'", Button.class);

        target.ivIcon3 = Utils.findRequiredViewAsType(source, R.id.ivIcon3, "field 'ivIcon3'", ImageView.class);
        target.tvTitle3 = Utils.findRequiredViewAsType(source, R.id.tvTitle3, "field 'tvTitle3'", TextView.class);
        target.tvYunFuBao3 = Utils.findRequiredViewAsType(source, R.id.tvYunFuBao3, "field 'tvYunFuBao3'", TextView.class);

        target.tvDuiLianJiFen3 = Utils.findRequiredViewAsType(source, R.id.tvDuiLianJiFen3, "field 'tvDuiLianJiFen3'", TextView.class);
        target.tvMoney3 = Utils.findRequiredViewAsType(source, R.id.tvMoney3, "field 'tvMoney3'", TextView.class);
        target.tvPayNum3 = Utils.findRequiredViewAsType(source, R.id.tvPayNum3, "field 'tvPayNum3'", TextView.class);
        target.btnBuy3 = Utils.findRequiredViewAsType(source, R.id.btnBuy3, "field 'btnBuy3'", Button.class);

        // Sort header labels and their up and down arrow images are bound for display only. The
        // clickable parents for sorting are wired further down without fields.
        target.tvComprehensive = Utils.findRequiredViewAsType(source, R.id.tvComprehensive, "field 'tvComprehensive'", TextView.class);
        target.tvSalesVolume = Utils.findRequiredViewAsType(source, R.id.tvSalesVolume, "field 'tvSalesVolume'", TextView.class);
        target.ivSalevolumeUp = Utils.findRequiredViewAsType(source, R.id.iv_salevolume_up, "field 'ivSalevolumeUp'", ImageView.class);
        target.ivSalevolumeDown = Utils.findRequiredViewAsType(source, R.id.iv_salevolume_down, "field 'ivSalevolumeDown'", ImageView.class);
        target.tvCost = Utils.findRequiredViewAsType(source, R.id.tvCost, "field 'tvCost'", TextView.class);
        target.ivCostUp = Utils.findRequiredViewAsType(source, R.id.iv_cost_up, "field 'ivCostUp'", ImageView.class);
        target.ivCostDown = Utils.findRequiredViewAsType(source, R.id.iv_cost_down, "field 'ivCostDown'", ImageView.class);
        // SpringView comes from an external library; the lookup still checks its type like the
        // framework views.
        target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);

        target.bannerbg = Utils.findRequiredViewAsType(source, R.id.bannerbg, "field 'bannerbg'", ImageView.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
        // The three floating buttons are cast to Button, so the layout must declare them as Button
        // or a subclass, or the cast throws.
        View fabShop = Utils.findRequiredView(source, R.id.fabShop, "field 'fabShop' and method 'onViewClicked'");
        target.fabShop = Utils.castView(fabShop, R.id.fabShop, "field 'fabShop'", Button.class);
        viewFabShop = fabShop;
        fabShop.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        View fabRecord = Utils.findRequiredView(source, R.id.fabRecord, "field 'fabRecord' and method 'onViewClicked'");
        target.fabRecord = Utils.castView(fabRecord, R.id.fabRecord, "field 'fabRecord'", Button.class);
        viewFabRecord = fabRecord;
        fabRecord.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        View fabTop = Utils.findRequiredView(source, R.id.fabTop, "field 'fabTop' and method 'onViewClicked'");
        target.fabTop = Utils.castView(fabTop, R.id.fabTop, "field 'fabTop'", Button.class);
        viewFabTop = fabTop;
        fabTop.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        target.lltGoods1 = Utils.findRequiredViewAsType(source, R.id.lltGoods1, "field 'lltGoods1'", LinearLayout.class);
        target.lltGoods2 = Utils.findRequiredViewAsType(source, R.id.lltGoods2, "field 'lltGoods2'", LinearLayout.class);
        target.lltGoods3 = Utils.findRequiredViewAsType(source, R.id.lltGoods3, "field 'lltGoods3'", LinearLayout.class);
        // Bound with findRequiredView and no type, so the activity receives a plain View.
        target.viewEmtry = Utils.findRequiredView(source, R.id.viewEmtry, "field 'viewEmtry'");
        // The two countdown timers are custom views from the app's widget package, and both are
        // bound for display only.
        target.mActivityCountDownTimer1 = Utils.findRequiredViewAsType(source, R.id.activity_countdown_timer1, "field 'mActivityCountDownTimer1'",
                ExchangeChainCountDownTimer.class);
        target.mActivityCountDownTimer2 = Utils.findRequiredViewAsType(source, R.id.activity_countdown_timer2, "field 'mActivityCountDownTimer2'",
                ExchangeChainCountDownTimer.class);


        // From here on the views are bound only for clicks, so the activity has no field for them.
        // The local variable is reused, and the private field is the only reference that survives
        // the constructor.
        view = Utils.findRequiredView(source, R.id.btnRule, "method 'onViewClicked'");
        viewBtnRule = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
        viewBtnBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnShare, "method 'onViewClicked'");
        viewBtnShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The three sort headers all call the same handler. Any choice between comprehensive,
        // sales-volume and cost ordering therefore has to be made from the clicked view's id.
        view = Utils.findRequiredView(source, R.id.rltComprehensive, "method 'onViewClicked'");
        viewRltComprehensive = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rltSalesVolume, "method 'onViewClicked'");
        viewRltSalesVolume = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rltCost, "method 'onViewClicked'");
        viewRltCost = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // This is separate from tvSearch, so a click on either the search row or its text reaches
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.rlSearch, "method 'onViewClicked'");
        viewRlSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy of the target is used, so the field can be nulled only after every
        // assignment through it is done.
        T target = this.target;
        // This guard makes unbind single-use. After the last line below sets target to null, any
        // further call ends here with an exception instead of touching fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling every bound field drops the activity's references to the view tree, so it no
        // longer holds those views once unbind has run.
        target.rvContent = null;
        target.tvSearch = null;

        target.cardViewExchangeChainRoot = null;

        target.tvLabelActName = null;
        target.tvLabelActDate = null;
        target.tvTotalExchangeChain = null;
        target.rlPersonalExchangeChain = null;
        target.tvPersonalExchangeChain = null;
        target.tvTotalExchangeChainHint = null;
        target.tvExchangeChainBtn = null;

        target.ivIcon1 = null;
        target.tvTitle1 = null;
        target.tvYunFuBao1 = null;
        target.tvDuiLianJiFen1 = null;
        target.tvMoney1 = null;
        target.tvPayNum1 = null;
        target.btnBuy1 = null;

        target.ivIcon2 = null;
        target.tvTitle2 = null;
        target.tvYunFuBao2 = null;
        target.tvDuiLianJiFen2 = null;
        target.tvMoney2 = null;
        target.tvPayNum2 = null;
        target.btnBuy2 = null;

        target.ivIcon3 = null;
        target.tvTitle3 = null;
        target.tvYunFuBao3 = null;
        target.tvDuiLianJiFen3 = null;
        target.tvMoney3 = null;
        target.tvPayNum3 = null;
        target.btnBuy3 = null;

        target.tvComprehensive = null;
        target.tvSalesVolume = null;
        target.ivSalevolumeUp = null;
        target.ivSalevolumeDown = null;
        target.tvCost = null;
        target.ivCostUp = null;
        target.ivCostDown = null;
        target.springView = null;

        target.tabLayout = null;
        target.bannerbg = null;
        target.appBarLayout = null;
        target.fabShop = null;
        target.fabRecord = null;
        target.fabTop = null;
        target.lltGoods1 = null;
        target.lltGoods2 = null;
        target.lltGoods3 = null;
        target.viewEmtry = null;
        target.mActivityCountDownTimer1 = null;
        target.mActivityCountDownTimer2 = null;

        // Listeners are removed before the references are dropped, because each anonymous listener
        // captures the target. Leaving them attached would let a surviving view keep the activity
        // reachable and still invoke onViewClicked.
        viewTvSearch.setOnClickListener(null);
        viewTvSearch = null;
        viewTvExchangeChainBtn.setOnClickListener(null);
        viewTvExchangeChainBtn = null;
        viewFabShop.setOnClickListener(null);
        viewFabShop = null;
        viewFabRecord.setOnClickListener(null);
        viewFabRecord = null;
        viewFabTop.setOnClickListener(null);
        viewFabTop = null;
        viewBtnRule.setOnClickListener(null);
        viewBtnRule = null;
        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
        viewBtnShare.setOnClickListener(null);
        viewBtnShare = null;
        viewRltComprehensive.setOnClickListener(null);
        viewRltComprehensive = null;
        viewRltSalesVolume.setOnClickListener(null);
        viewRltSalesVolume = null;
        viewRltCost.setOnClickListener(null);
        viewRltCost = null;
        viewRlSearch.setOnClickListener(null);
        viewRlSearch = null;

        // This is cleared last, so the guard above only sees null once every field and listener
        // has been released.
        this.target = null;
    }
}
