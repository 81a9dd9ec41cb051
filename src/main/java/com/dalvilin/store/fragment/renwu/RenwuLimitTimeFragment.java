/*
 * Shows a list of limited-time tasks with a QR code in a pull-to-refresh SpringView, and swaps in
 * a no-data view when there are none. initData sets up the header, adapter and logo bitmap, then
 * calls loadData, which pull-to-refresh also calls. Each successful reply is stored as raw JSON in
 * SharedPrefs under "renwu_limit_list" before rendering; on a failure with code "666666" that
 * stored JSON is replayed through the success handler.
 */
package com.dalvilin.store.fragment.renwu;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.liaoinstan.springview.widget.SpringView;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.adapter.renwu.LimitTaskAdapter;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.MvpFragment;
import com.dalvilin.store.bean.renwu.FindLimitTaskBean;
import com.dalvilin.store.libcommon.toast.SharedPrefs;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.QrCodeUtil;
import com.dalvilin.store.widget.MainPageHeaderView;

public class RenwuLimitTimeFragment extends MvpFragment {
    @BindView(R.id.List)
    RecyclerView list;
    @BindView(R.id.spring)
    SpringView spring;
    @BindView(R.id.ivCord)
    ImageView ivCord;
    @BindView(R.id.rltNoData)
    RelativeLayout rltNoData;
    @BindView(R.id.lltCord)
    LinearLayout lltCord;
    Unbinder unbinder;

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.fragment_renwu_limit_time;
    }

    LimitTaskAdapter adapter;
    Bitmap logoBitmap;

    @Override
    protected void initData() {
        spring.setHeader(new MainPageHeaderView(getActivity()));
        spring.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }

            @Override
            public void onLoadmore() {

            }
        });
        adapter = new LimitTaskAdapter(getActivity());
        list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        list.setAdapter(adapter);
        list.setNestedScrollingEnabled(false);
        // The logo is decoded before the first load because showQrCode draws it into every QR
        // code.
        logoBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.logo);
        loadData();
    }

    /**
     * false shows only rltNoData; true shows the list and the QR block and hides rltNoData.
     */
    private void setContentVisible(boolean visible) {
        if (!visible) {
            rltNoData.setVisibility(View.VISIBLE);
            list.setVisibility(View.GONE);
            lltCord.setVisibility(View.GONE);
        } else {
            rltNoData.setVisibility(View.GONE);
            list.setVisibility(View.VISIBLE);
            lltCord.setVisibility(View.VISIBLE);
        }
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
        unbinder.unbind();
    }

    private void saveCache(String json) {
        SharedPrefs.putString("renwu_limit_list", json);
    }

    private boolean hasCache() {
        return SharedPrefs.contains("renwu_limit_list");
    }

    private String loadCache() {
        return SharedPrefs.getString("renwu_limit_list");
    }

    private void loadData() {
        ApiEndpoints.findTaskActivity(new ResultCallback() {
            @Override
            public void onResultWithData(String code, String msg, final String data) {
                // The reply can arrive after the activity is gone or closing; it is then ignored
                // and nothing is cached.
                if (getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing()) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The reply is cached before the view check, so it is kept even when the
                        // view has already been destroyed.
                        saveCache(data);
                        if (getView() == null) {
                            return;
                        }
                        spring.onFinishFreshAndLoad();
                        FindLimitTaskBean bean = gson.fromJson(data, FindLimitTaskBean.class);
                        adapter.setItems(bean.userTaskActivityInfoVos);
                        // An empty task list shows the no-data view; for example, zero tasks calls
                        // setContentVisible(false), which hides the QR block as well.
                        setContentVisible(bean.userTaskActivityInfoVos.size() == 0 ? false : true);
                        showQrCode(bean.qRCode);
                    }
                });

            }

            @Override
            public void onResult2(final String code, final String message) {
                if (getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing()) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getView() == null) {
                            return;
                        }
                        spring.onFinishFreshAndLoad();
                        // With cached data and code "666666", the cached JSON goes through
                        // onResultWithData, which saves it again and posts a second runnable that
                        // renders it; the toast below still shows.
                        if (hasCache() && code.equals("666666")) {
                            onResultWithData("", "", loadCache());
                        }
                        // Code "13606" shows the no-data view while the adapter keeps its previous
                        // items.
                        if (code.equals("13606"))
                            setContentVisible(false);
                        ToastUtils.showShortText(getActivity(), message);
                    }
                });
            }
        });
    }

    /**
     * Renders the given string as a QR code with logoBitmap in it and shows it in ivCord.
     */
    private void showQrCode(String qrCode) {
        ivCord.setImageBitmap(QrCodeUtil.createQrCode(getActivity(), qrCode, logoBitmap));
    }
}
