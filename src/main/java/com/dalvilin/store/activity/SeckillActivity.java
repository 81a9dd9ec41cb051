/*
 * Shows a timed-sale promotion screen with a top banner, a horizontal strip of pictures and a
 * vertical product list, all filled from one server request. initData reads the "type" extra,
 * builds both lists, then posts that type to findAppActivityVo. ActivityDataCallback parses the
 * reply into activityBean and feeds the adapters and banner on the UI thread. The back view closes
 * the screen, and the rules button fetches help text that RuleCallback opens in an in-app web
 * page. On failure, both callbacks hide the loading dialog and show the server message as a toast.
 */
package com.dalvilin.store.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.adapter.FridayPicAdapter;
import com.dalvilin.store.adapter.FridaySeckillAdapter;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.bean.FridayActivityBean;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.ImageUtils2;
import com.dalvilin.store.widget.ObServableScrollView;
import com.dalvilin.store.widget.SickillCountDownTimer;

import java.util.Arrays;
import java.util.List;

import okhttp3.FormBody;

public class SeckillActivity extends WYBaseActivity {

  /**
   * Assigned when ButterKnife.bind runs in onCreate. Each id must exist in the layout, or binding
   * throws.
   */
  @BindView(R.id.rltBack)
  RelativeLayout rltBack;
  @BindView(R.id.iv_friday_p1)
  ImageView ivFridayP1;
  @BindView(R.id.iv_friday_p2)
  ImageView ivFridayP2;
  @BindView(R.id.rlv_friday_pic)
  RecyclerView rlvFridayPic;
  @BindView(R.id.v_friday_v3)
  View vFridayV3;
  @BindView(R.id.countDownTimer)
  SickillCountDownTimer countDownTimer;
  @BindView(R.id.ll_friday_counttime)
  LinearLayout llFridayCounttime;
  @BindView(R.id.rlv_friday_content)
  RecyclerView rlvFridayContent;
  @BindView(R.id.svContainer)
  ObServableScrollView svContainer;
  @BindView(R.id.btn_activity_rull)
  Button btnActivityRull;
  @BindView(R.id.ll_activity)
  LinearLayout llActivity;

  /**
   * One callback instance serves every loadActivityData call, and its results are written into the
   * shared fields below.
   */
  private SeckillActivity.ActivityDataCallback callback = new SeckillActivity.ActivityDataCallback();
  private FridaySeckillAdapter contentAdapter;
  private FridayPicAdapter picAdapter;
  /**
   * Value of the intent's "type" extra, sent unchanged as the request's type parameter.
   */
  private String type;
  /**
   * The most recently parsed reply, replaced on each response with non-empty data.
   */
  private FridayActivityBean activityBean;


  @Override
  protected void initData() {
    type = getIntent().getStringExtra("type");
    // Both adapters must exist before loadActivityData sends the request, because the response writes
    // into them.
    initPicList();
    initContentList();
    loadActivityData();
  }


  private void initPicList() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    // Horizontal, so the bottom banner pictures scroll side by side.
    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    rlvFridayPic.setLayoutManager(layoutManager);
    picAdapter = new FridayPicAdapter(this);
    rlvFridayPic.setAdapter(picAdapter);
  }

  private void initContentList() {
    contentAdapter = new FridaySeckillAdapter(this);
    rlvFridayContent.setAdapter(contentAdapter);
    // the list scrolls with the surrounding scroll view, not by itself
    LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
      @Override
      public boolean canScrollVertically() {
        return false;
      }
    };
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    rlvFridayContent.setLayoutManager(layoutManager);
    rlvFridayContent.setFocusable(false);
  }


  /**
   * Only sends the request. The adapters and banner change later, inside ActivityDataCallback.
   */
  public void loadActivityData() {
    FormBody.Builder builder = new FormBody.Builder();
    builder.add("type", type);
    ApiEndpoints.findAppActivityVo(builder.build(), callback);
  }

  /**
   * Handles clicks from both listed ids. The rules branch sends the fixed help type "14" and a
   * fixed title that RuleCallback later passes to the web page.
   */
  @OnClick({R.id.rltBack, R.id.btn_activity_rull})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.rltBack:
        finish();
        break;
      case R.id.btn_activity_rull:
        FormBody.Builder guiFormbuilder = new FormBody.Builder();
        guiFormbuilder.add("type", "14");
        ApiEndpoints.findHelpInfo(guiFormbuilder.build(), new SeckillActivity.RuleCallback("活动规则"));
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Fills the @BindView fields from the activity's view hierarchy; they stay null until this
    // runs.
    ButterKnife.bind(this);
  }

  @Override
  protected int getExtraLayoutId() {
    return R.layout.activity_seckill_main;
  }

  /**
   * Returns 0. This class supplies its layout only through getExtraLayoutId.
   */
  @Override
  protected int getContentLayoutId() {
    return 0;
  }

  private class ActivityDataCallback implements ResultCallback {
    @Override
    public void onResultWithData(String code, String message, final String data) {
      if (!TextUtils.isEmpty(data)) {
        activityBean = gson.fromJson(data, FridayActivityBean.class);
        // Parsing happens on the callback's own thread, and only the view and adapter updates are
        // posted to the UI thread.
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            hideLoadingDialog();
            contentAdapter.setProducts(activityBean.appActivityProductVoList);
            // An empty banner list hides the top banner. Otherwise its first picture is loaded with
            // the size suffix appended.
            if (!activityBean.bannerTopUrl.isEmpty()) {
              ImageUtils2.displayImage(SeckillActivity.this, ivFridayP1, activityBean.bannerTopUrl.get(0) + "?imageView2/1/w/730/h/360");
            } else {
              ivFridayP1.setVisibility(View.GONE);
            }
            // Splits the comma-joined string into picture URLs. "a.jpg,b.jpg" gives two items, a
            // string with no comma gives one, and an empty string gives one empty item. The result
            // is fixed-size, as Arrays.asList returns.
            List<String> list = Arrays.asList(activityBean.bannerBottomUrlList.split(","));
            picAdapter.setItems(list);
          }
        });
      }
    }

    @Override
    public void onResult2(String code, final String message) {
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          hideLoadingDialog();
          ToastUtils.showShortText(getBaseContext(), message);
        }
      });
    }
  }

  private class RuleCallback implements ResultCallback {
    /**
     * Given by the caller and passed on to H5BrowserActivity.start with the fetched content.
     */
    private String title;

    public RuleCallback(String title) {
      this.title = title;
    }

    @Override
    public void onResultWithData(String code, String message, final String data) {
      // Null or empty data opens nothing.
      if (data != null && !"".equals(data)) {
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            hideLoadingDialog();
            JsonParser parser = new JsonParser();
            // Expects data to be a JSON array whose first element is an object with a string
            // "content". An empty array opens nothing.
            JsonArray array = parser.parse(data).getAsJsonArray();
            if (array.size() == 0) {
              return;
            }
            String content = array.get(0).getAsJsonObject().get("content").getAsString();
            H5BrowserActivity.start(SeckillActivity.this, content, title);
          }
        });
      }
    }

    @Override
    public void onResult2(String code, final String message) {
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          hideLoadingDialog();
          ToastUtils.showShortText(getBaseContext(), message);
        }
      });
    }
  }
}
