/*
 * Shows up to four share-product items on the daily task page and opens the full list from a
 * "more" view. initData sets up the list, posts a form request with type 3, and then shows the
 * loading dialog. The callback moves to the UI thread, hides the dialog, and then fills, trims or
 * hides the section. ButterKnife binds the views in onCreateView and clears them in onDestroyView.
 * The callback treats a null root field as the sign that the view is gone.
 */
package com.dalvilin.store.fragment.renwu.childrenwu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.activity.renwu.RenwuDaysStoreListActivity;
import com.dalvilin.store.adapter.renwu.child.ShareProductAdapter;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.MvpFragment;
import com.dalvilin.store.bean.renwu.FindNewMerchantDailyBean;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.widget.ListDividerItemDecoration;

import java.util.ArrayList;

import okhttp3.FormBody;

public class RenwuDaysChildShareProductFragment extends MvpFragment {


  /**
   * ButterKnife fills these fields during onCreateView and sets them to null in onDestroyView.
   */
  @BindView(R.id.rlvShareProduct)
  RecyclerView rlvShareProduct;
  @BindView(R.id.tvEmtryShareProduct)
  TextView tvEmtryShareProduct;
  @BindView(R.id.rltShareProductRoot)
  RelativeLayout rltShareProductRoot;
  /**
   * Returned by ButterKnife.bind; calling unbind on it a second time throws.
   */
  Unbinder unbinder;
  private ShareProductAdapter adapter;

  @Override
  protected void initData() {
    initRecyclerView();
    loadShareProducts(3);
    showLoadingDialog();
  }

  private void initRecyclerView() {
    // The adapter is created here, so it must exist before the request callback calls setItems.
    adapter = new ShareProductAdapter(getActivity());
    // With nested scrolling off, the list moves with its scrolling parent instead of scrolling on
    // its own.
    rlvShareProduct.setNestedScrollingEnabled(false);
    rlvShareProduct.addItemDecoration(
            new ListDividerItemDecoration(getActivity(), 0, 1, R.color.color_dddddd));
    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),
            LinearLayoutManager.VERTICAL, false);
    rlvShareProduct.setLayoutManager(layoutManager);
    rlvShareProduct.setAdapter(adapter);
  }

  private void loadShareProducts(int type) {
    // The number is sent as a string form field, so type 3 becomes "type=3".
    FormBody body = new FormBody.Builder()
            .add("type", "" + type)
            .build();
    ApiEndpoints.findNewMerchantDailyActivity(body, new ResultCallback() {
      @Override
      public void onResultWithData(final String code, final String msg, final String data) {
        // The response can arrive after the user has left the screen, and getActivity() returns
        // null once the fragment is detached.
        if (getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
          getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
              hideLoadingDialog();
              // After onDestroyView this field is null, so a late response stops here. The dialog
              // has already been hidden by then.
              if (rltShareProductRoot == null) {
                return;
              }
              FindNewMerchantDailyBean bean = gson.fromJson(data,
                      FindNewMerchantDailyBean.class);
              if (bean.shareProduct != null) {
                // Longer lists are cut to the first four items. For example, with seven results,
                // indices 0 to 3 go into list and three are dropped. A list of one to four items
                // is shown whole.
                if (bean.shareProduct.size() > 4) {
                  ArrayList list = new ArrayList<>();
                  for (int i = 0; i < 4; i++) {
                    list.add(bean.shareProduct.get(i));
                    adapter.setItems(list);
                  }
                } else if (bean.shareProduct.size() == 0) {
                  rltShareProductRoot.setVisibility(View.GONE);
                  rlvShareProduct.setVisibility(View.GONE);
                  tvEmtryShareProduct.setVisibility(View.VISIBLE);
                } else {
                  rltShareProductRoot.setVisibility(View.VISIBLE);
                  adapter.setItems(bean.shareProduct);
                }

              }

            }
          });
        }
      }

      @Override
      public void onResult2(final String code, final String msg) {
        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
          getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
              hideLoadingDialog();
              ToastUtils.showRepeated(getActivity(), msg);
            }
          });
        }
      }
    });

  }

  @Override
  protected int getContentLayoutId() {
    // Returns 0, while getExtraLayoutId supplies the layout that holds the bound ids.
    return 0;
  }

  @Override
  protected int getExtraLayoutId() {
    return R.layout.include_renwu_days_share_product;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Runs after super and sets the bound fields to null, which is the state the response callback
    // checks for.
    unbinder.unbind();
  }

  @OnClick(R.id.tvShareProductMore)
  public void onViewClicked() {
    startActivity(new Intent(getActivity(), RenwuDaysStoreListActivity.class).putExtra("type", 5));

  }
}
