/*
 * Shows the user's bank cards in a list and reloads them from the server whenever the screen
 * resumes, the adapter reports a card change, or a "cardrefurbish" string event arrives. Every
 * reload posts an empty form to findUserBankList with a fresh CardListCallback. On success the
 * callback parses the JSON on the UI thread, appends an add-card entry and hands the list to the
 * adapter. On a message-only result it shows a toast.
 */
package com.dalvilin.store.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.adapter.BankCardAdapter2;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.bean.CashierBanckBean;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.JsonUtils;

import java.util.ArrayList;

import okhttp3.FormBody;

import org.greenrobot.eventbus.Subscribe;

public class CardManagerActivity extends WYBaseActivity {

    @BindView(R.id.rcvList)
    RecyclerView rcvList;
    BankCardAdapter2 adapter;



    /**
     * rcvList must already be bound when this runs. The adapter's change callback starts the same
     * reload that onResume does.
     */
    @Override
    protected void initData() {
        adapter = new BankCardAdapter2(this, new BankCardAdapter2.OnCardChangeListener() {
            @Override
            public void onCardChanged() {
                ApiEndpoints.findUserBankList(new FormBody.Builder().build(), new CardListCallback());
            }
        });
        rcvList.setLayoutManager(new LinearLayoutManager(this));
        rcvList.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds rcvList and the rltBack click handler against this activity; rcvList stays null
        // until this line runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back from another screen fetches the card list again
        // rather than reusing the old one.
        ApiEndpoints.findUserBankList(new FormBody.Builder().build(), new CardListCallback());
    }

    @Subscribe
    public void refalse(String event) {
        if(event.equals("cardrefurbish")){
            ApiEndpoints.findUserBankList(new FormBody.Builder().build(), new CardListCallback());
        }
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_card_manager;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.actionbar_activity_card_manager;
    }


    @OnClick(R.id.rltBack)
    public void onViewClicked() {
        finish();
    }

    private class CardListCallback implements ResultCallback{


        @Override
        public void onResultWithData(String code,final String ret_message, final String data) {
            // Empty data leaves the current list untouched, including its add-card entry, and a
            // finishing activity gets no update.
            if(TextUtils.isEmpty(data))
                return;
            if(isFinishing())
                return;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Parsing runs inside the Runnable, on the UI thread, rather than on the
                    // thread that delivered the callback.
                    ArrayList<CashierBanckBean> cashierBanckBeans = JsonUtils.parseList(data, CashierBanckBean.class);
                    // trailing entry that renders the "add card" item
                    CashierBanckBean addCard = new CashierBanckBean();
                    addCard.isAdd = true;
                    // Example: two cards from the server give the adapter three items, and the
                    // third has isAdd set to true.
                    cashierBanckBeans.add(addCard);
                    adapter.setCards(cashierBanckBeans);
                }
            });
        }

        @Override
        public void onResult2(String code,final String ret_message) {
            // Same guards as onResultWithData: a blank message or a finishing activity shows no
            // toast.
            if(TextUtils.isEmpty(ret_message))
                return;
            if(isFinishing())
                return;

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShortText(getBaseContext(), ret_message);
                }
            });
        }
    }
}
