package com.dalvilin.store.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dalvilin.store.R;
import com.dalvilin.store.base.AutoLayoutBaseActivity;
import com.dalvilin.store.libcommon.event.PromoteCodeEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 扫码. The camera scanner hands the decoded text to onScanResult: with isnxe 1 it goes back to
 * the caller as the "result" extra under result code 1010; on the register screens
 * ("register" true) it is posted as a PromoteCodeEvent.
 */
public class ScanActivity extends AutoLayoutBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
    }

    public void onScanResult(String result) {
        if (getIntent().getIntExtra("isnxe", 0) == 1) {
            setResult(1010, new Intent().putExtra("result", result));
        } else if (getIntent().getBooleanExtra("register", false)) {
            PromoteCodeEvent event = new PromoteCodeEvent();
            event.promoteCode = result;
            EventBus.getDefault().post(event);
        }
        finish();
    }
}
