/*
 * Binds RecommendPersonActivity's views on construction: twenty-seven ids are looked up and stored
 * in the activity's fields, and three views get debounced listeners that call onViewClicked with
 * the tapped view. Two of the clicked views, the share row and the head image, are also stored
 * fields, so both steps touch them. unbind reverses everything and throws if called twice, leaving
 * the activity's fields null.
 */
package com.dalvilin.store.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.dalvilin.store.widget.ObServableScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;

public class RecommendPersonActivity_ViewBinding<T extends RecommendPersonActivity> implements Unbinder {
  protected T target;

  private View[] clickViews;

  @UiThread
  public RecommendPersonActivity_ViewBinding(final T target, View source) {
    this.target = target;
    // Each required lookup throws IllegalStateException when the id is absent or of another type,
    // so a layout change that drops one of these ids fails at bind time rather than later; the
    // quoted string names the field in that message.
    target.tvRecommendYunfen = Utils.findRequiredViewAsType(source, R.id.tv_recommend_yunfen, "field 'tvRecommendYunfen'", TextView.class);
    target.tvRecommendYunfu = Utils.findRequiredViewAsType(source, R.id.tv_recommend_yunfu, "field 'tvRecommendYunfu'", TextView.class);
    target.tvRecommendJob = Utils.findRequiredViewAsType(source, R.id.tv_recommend_job, "field 'tvRecommendJob'", TextView.class);
    target.tvRecommendOrign = Utils.findRequiredViewAsType(source, R.id.tv_recommend_orign, "field 'tvRecommendOrign'", TextView.class);
    target.tvRecommendCity = Utils.findRequiredViewAsType(source, R.id.tv_recommend_city, "field 'tvRecommendCity'", TextView.class);
    target.tvRecommendSellall = Utils.findRequiredViewAsType(source, R.id.tv_recommend_sellall, "field 'tvRecommendSellall'", TextView.class);
    target.tvRecommendPayall = Utils.findRequiredViewAsType(source, R.id.tv_recommend_payall, "field 'tvRecommendPayall'", TextView.class);
    target.tvRecommendOwn = Utils.findRequiredViewAsType(source, R.id.tv_recommend_own, "field 'tvRecommendOwn'", TextView.class);
    target.tvRecommendJjown = Utils.findRequiredViewAsType(source, R.id.tv_recommend_jjown, "field 'tvRecommendJjown'", TextView.class);
    // This is also a click target below, so the field holds the same view the listener is attached
    // to.
    target.ivRePersonHead = Utils.findRequiredViewAsType(source, R.id.iv_re_person_head, "field 'ivRePersonHead'", ImageView.class);
    // The class argument, TextView, sets the cast, so this id must be a TextView in the layout.
    target.ivRePersonName = Utils.findRequiredViewAsType(source, R.id.iv_re_person_name, "field 'ivRePersonName'", TextView.class);
    target.tvRecommendYj = Utils.findRequiredViewAsType(source, R.id.tv_recommend_yj, "field 'tvRecommendYj'", TextView.class);
    target.tvRecommendYjall = Utils.findRequiredViewAsType(source, R.id.tv_recommend_yjall, "field 'tvRecommendYjall'", TextView.class);
    target.ivRePersonNumber = Utils.findRequiredViewAsType(source, R.id.iv_re_person_number, "field 'ivRePersonNumber'", TextView.class);
    target.rvRecommendListNum = Utils.findRequiredViewAsType(source, R.id.rv_recommend_list_num, "field 'rvRecommendListNum'", TextView.class);
    target.rvRecommendTeamNumber = Utils.findRequiredViewAsType(source, R.id.rv_recommend_team_number, "field 'rvRecommendTeamNumber'", TextView.class);
    target.rvRePersonList = Utils.findRequiredViewAsType(source, R.id.rv_re_person_list, "field 'rvRePersonList'", ExpandableListView.class);
    // The share row is stored here and also wired as the first click target, so the field and the
    // listener refer to one view.
    target.llSharePerson = Utils.findRequiredViewAsType(source, R.id.ll_share_person, "field 'llSharePerson'", LinearLayout.class);
    // The scroll container is an app widget; the layout must use that class or a subclass of it
    // for the cast.
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ObServableScrollView.class);
    target.tvYoupinNum = Utils.findRequiredViewAsType(source, R.id.tv_youpin_num, "field 'tvYoupinNum'", TextView.class);
    target.tvYoupinCount = Utils.findRequiredViewAsType(source, R.id.tv_youpin_count, "field 'tvYoupinCount'", TextView.class);
    target.tvYoupinTodayNum = Utils.findRequiredViewAsType(source, R.id.tv_youpin_today_num, "field 'tvYoupinTodayNum'", TextView.class);
    target.tvYoupinTodayCount = Utils.findRequiredViewAsType(source, R.id.tv_youpin_today_count, "field 'tvYoupinTodayCount'", TextView.class);
    target.mLlShareName = Utils.findRequiredViewAsType(source, R.id.ll_share_name, "field 'mLlShareName'", LinearLayout.class);
    target.ivTeamLevel = Utils.findRequiredViewAsType(source, R.id.iv_team_level, "field 'ivTeamLevel'", ImageView.class);
    target.tvTeamLevelName = Utils.findRequiredViewAsType(source, R.id.tv_team_level_name, "field 'tvTeamLevelName'", TextView.class);
    target.mVShareLine = Utils.findRequiredViewAsType(source, R.id.v_share_line, "field 'mVShareLine'", View.class);
    // Kept as an array so that unbind can clear exactly these three listeners.
    clickViews = new View[]{Utils.findRequiredView(source, R.id.ll_share_person, "method 'onViewClicked'"), Utils.findRequiredView(source, R.id.rl_aboutmine_back, "method 'onViewClicked'"), Utils.findRequiredView(source, R.id.iv_re_person_head, "method 'onViewClicked'")};
    for (View view : clickViews) {
      // The debouncing drops rapid repeat taps before they reach onViewClicked.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target marks a binding that has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are, using the local copy, so the binding counts as
    // released from this point on.
    this.target = null;
    target.tvRecommendYunfen = null;
    target.tvRecommendYunfu = null;
    target.tvRecommendJob = null;
    target.tvRecommendOrign = null;
    target.tvRecommendCity = null;
    target.tvRecommendSellall = null;
    target.tvRecommendPayall = null;
    target.tvRecommendOwn = null;
    target.tvRecommendJjown = null;
    target.ivRePersonHead = null;
    target.ivRePersonName = null;
    target.tvRecommendYj = null;
    target.tvRecommendYjall = null;
    target.ivRePersonNumber = null;
    target.rvRecommendListNum = null;
    target.rvRecommendTeamNumber = null;
    target.rvRePersonList = null;
    target.llSharePerson = null;
    target.scrollview = null;
    target.tvYoupinNum = null;
    target.tvYoupinCount = null;
    target.tvYoupinTodayNum = null;
    target.tvYoupinTodayCount = null;
    target.mLlShareName = null;
    target.ivTeamLevel = null;
    target.tvTeamLevelName = null;
    target.mVShareLine = null;
    // Listeners are removed after the fields; removing them stops taps from reaching a released
    // activity.
    for (View view : clickViews) view.setOnClickListener(null);
    // Dropping the array releases the three views, so the binding holds nothing from the layout
    // after unbind.
    clickViews = null;
  }
}
