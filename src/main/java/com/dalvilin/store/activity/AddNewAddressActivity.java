/*
 * Lets the user fill in a shipping address and either create it or update an existing one on the
 * server. initData reads the intent to choose add or edit mode and, when editing, fills the form
 * from the passed address. Clicks go through onViewClicked, which either opens an area picker
 * dialog or validates the form and sends a form-encoded request. The picker reports back through
 * AreaSelectListener. The server's reply arrives in one of two ResultCallback objects, one for
 * adding and one for editing, which finish the activity on success or show the server message on
 * failure.
 */
package com.dalvilin.store.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.bean.FindAddressBean;
import com.dalvilin.store.dialog.AddressSelectDialog;
import com.dalvilin.store.libcommon.toast.ToastUtils;

import okhttp3.FormBody;

/**
 * 新增/编辑收货地址
 */

public class AddNewAddressActivity extends WYBaseActivity {
    public static final int REQUEST_ADDRESS_PICK = 0x1;

    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etPhoneNum)
    EditText etPhoneNum;
    @BindView(R.id.tvAreaSelect)
    TextView tvAreaSelect;
    @BindView(R.id.ctvSelect)
    CheckedTextView ctvSelect;
    @BindView(R.id.etAddress)
    EditText etAddress;
    @BindView(R.id.tvPersonalInformation)
    TextView tvPersonalInformation;
    @BindView(R.id.tv_content)
    TextView tvContent;

    private AreaSelectListener areaSelectListener = new AreaSelectListener();
    private int mode = 0; // 0：新增 ；1：编辑
    private FindAddressBean address; // 修改地址时 有数据

    /**
     * Add requests report to saveCallback and edit requests to updateCallback; only the add path
     * can set RESULT_OK for the caller.
     */
    private SaveResultCallback saveCallback = new SaveResultCallback();
    private ActivityFinishCallback updateCallback = new ActivityFinishCallback();

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_add_new_address;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.actionbar_activity_add_new_address;
    }

    @Override
    protected void initData() {
        // Any non-zero "data" extra selects edit mode, and the save branch later tests mode == 0,
        // so a value such as 2 is handled exactly like 1.
        mode = getIntent().getIntExtra("data", 0);
        if (mode!=0) {
            tvPersonalInformation.setText("修改收货地址");
            // Edit mode requires a FindAddressBean in the "dataInfo" extra; its fields are copied
            // straight into the form, and its id is sent back on save.
            address = (FindAddressBean) getIntent().getSerializableExtra("dataInfo");
            etName.setText(address.counsignee);
            tvAreaSelect.setText(address.distict);
            etAddress.setText(address.address);
            etPhoneNum.setText(address.mobile);
            ctvSelect.setChecked(address.isDefailt == 1);
        }else{
            tvPersonalInformation.setText("新增收货地址");
        }

        if (getIntent() != null) {
            // A "from" value of 1 makes a successful add return RESULT_OK to the caller; any other
            // value just finishes.
            fromSource = getIntent().getIntExtra("from", 0);
        }
    }

    private int fromSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ctvSelect, R.id.rltAreaSelection, R.id.tvAdd,R.id.rltBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ctvSelect: //默认收货地址设置
                ctvSelect.toggle();
                break;
            case R.id.rltBack:
                finish();
                break;
            case R.id.rltAreaSelection:
                //区域选择
                AddressSelectDialog addressSelectDialog = new AddressSelectDialog(this, R.style.Dialog);
                addressSelectDialog.setOnSelectListener(areaSelectListener);
                addressSelectDialog.showFromActivity(this);
                break;
            case R.id.tvAdd: //保存地址
                // Checks run in order and stop at the first failure: empty fields, then phone
                // length, then name length. For example, a one-character name or a six-digit phone
                // number is rejected with a toast and nothing is sent. Only a minimum phone length
                // of 7 is enforced here.
                if (!validateForm()) {
                    return;
                }
                if (etPhoneNum.getText().toString().length()<7){
                    ToastUtils.showShortText(this,"联系方式请保持7到11位");
                    return;
                }
                if (etName.getText().toString().length()<2||etName.getText().toString().length()>15){
                    ToastUtils.showShortText(this,"收货人姓名长度请保持2到15字");
                    return;
                }
                if (mode == 0) {
                    // Both requests send a fixed accountId of "1" and encode the default checkbox
                    // as "1" or "0". The update also carries the id of the address loaded in
                    // initData.
                    ApiEndpoints.addAddressInfo(new FormBody.Builder()
                            .add("accountId", "1")
                            .add("counsignee", etName.getText().toString())
                            .add("address", etAddress.getText().toString())
                            .add("distict", tvAreaSelect.getText().toString())
                            .add("mobile", etPhoneNum.getText().toString())
                            .add("isDefailt", ctvSelect.isChecked()?"1":"0")
                            .build(), saveCallback);
                } else {
                    ApiEndpoints.updateAddressInfo(new FormBody.Builder()
                            .add("accountId", "1")
                            .add("counsignee", etName.getText().toString())
                            .add("address", etAddress.getText().toString())
                            .add("distict", tvAreaSelect.getText().toString())
                            .add("mobile", etPhoneNum.getText().toString())
                            .add("isDefailt", ctvSelect.isChecked()?"1":"0")
                            .add("id", Long.toString(address.id))
                            .build(), updateCallback);
                }


                break;
        }
    }

    /**
     * Returns false and shows a toast for the first missing value. The area counts as missing
     * while tvAreaSelect still shows the placeholder text "区域选择", so the layout's initial text
     * must match that string.
     */
    private boolean validateForm() {
        if (TextUtils.isEmpty(etName.getText().toString())) {
            Toast.makeText(this, "名字没设置哦！", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(etPhoneNum.getText().toString())) {
            Toast.makeText(this, "电话号码没设置哦！", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(etAddress.getText().toString())) {
            Toast.makeText(this, "地址没设置哦！", Toast.LENGTH_SHORT).show();
            return false;
        } else if (tvAreaSelect.getText().toString().equals("区域选择")) {
            Toast.makeText(this, "区域没设置哦！", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    public class AreaSelectListener implements AddressSelectDialog.OnAddressSelectListener {
        @Override
        public void onSelected(String address) {
            AddNewAddressActivity.this.tvAreaSelect.setText(address);
        }
    }

    /**
     * Reply handler for adding: on success it sets RESULT_OK only when the screen was opened with
     * from == 1, then closes; on failure it shows the server message.
     */
    public class SaveResultCallback implements ResultCallback {

        @Override
        public void onResultWithData(String code, String msg, String data) {
            if (fromSource == 1) {
                setResult(RESULT_OK);
            }
            finish();
        }

        @Override
        public void onResult2(String code, final String msg) {
            // The toast is posted to the UI thread because this callback may run off it.
            AddNewAddressActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShortText(getBaseContext(), msg);
                }
            });
        }
    }

    /**
     * Reply handler for editing: closes the screen on success without setting a result, and shows
     * the server message on failure.
     */
    public class ActivityFinishCallback implements ResultCallback {

        @Override
        public void onResultWithData(String code, String msg, String data) {
            finish();
        }

        @Override
        public void onResult2(String code, final String msg) {
            AddNewAddressActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShortText(getBaseContext(), msg);
                }
            });
        }
    }
}
