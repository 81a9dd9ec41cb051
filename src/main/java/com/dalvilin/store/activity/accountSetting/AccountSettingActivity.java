/*
 * Runs the account settings screen. It loads the user profile and real-name certification status
 * from the server, fills the avatar, nickname, level badge, bound-account and real-name views,
 * shows the local cache size, and sends row taps to other screens or to confirm dialogs.
 * UserInfoCallback stores the parsed profile in userInfo before posting view updates to the UI
 * thread. loadCertificationStatus stores certification2, which the authentication row reads when
 * tapped. The profile and certification requests are independent, so their responses can arrive in
 * either order. EventBus subscribers re-request the profile, or replace this screen with the main
 * page on a login update.
 */
package com.dalvilin.store.activity.accountSetting;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.EMCallBack;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.UserManager;
import com.dalvilin.store.activity.AddAccountNameActivity;
import com.dalvilin.store.activity.AddressManager.ChooseAddressActivity;
import com.dalvilin.store.activity.CardManagerActivity;
import com.dalvilin.store.activity.ReceiptAccountListActivity;
import com.dalvilin.store.activity.ShopWebViewActivity;
import com.dalvilin.store.activity.certification.CertificationCreateActivity;
import com.dalvilin.store.activity.certification.CertificationTypeActivity;
import com.dalvilin.store.activity.v3.MainPageHeadV3Activity;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.api.session.LoginManager;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.bean.CashierBanckBean;
import com.dalvilin.store.bean.FindUserInfoBean;
import com.dalvilin.store.bean.certification.CertificationVo;
import com.dalvilin.store.dialog.PublicDialog;
import com.dalvilin.store.libcommon.event.UserIconEvent;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.CacheUtils;
import com.dalvilin.store.utils.CircleCropTransform;
import com.dalvilin.store.utils.ImageUtils2;
import com.dalvilin.store.utils.JsonUtils;
import com.dalvilin.store.utils.NavigationUtils;
import com.dalvilin.store.view.CircleImageView;
import com.netease.nim.demo.login.LogoutHelper;

import java.util.List;

import okhttp3.FormBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/mine/setting")
public class AccountSettingActivity extends WYBaseActivity {
	/**
	 * These fields are filled by ButterKnife.bind in onCreate through the binding class, and are
	 * null before that and after unbind.
	 */
	@BindView(R.id.tv_accountsetting_size)
	TextView tvAccountSettingSize;
	@BindView(R.id.tvRealName)
	TextView tvRealName;
	@BindView(R.id.ivPersonalIcon)
	CircleImageView ivPersonalIcon;
	@BindView(R.id.tvNickname)
	TextView tvNickname;
	@BindView(R.id.ivLevel)
	ImageView ivLevel;
	@BindView(R.id.tvConnectType)
	TextView tvConnectType;
	@BindView(R.id.tv_version)
	TextView tvVersion;

	private static final String TAG = "YunFuAccountSettingActi";

	//用户认证信息
	private CertificationVo certification2;

	/**
	 * Built on the first expired-certification response and reused afterwards, so repeated
	 * responses do not stack dialogs.
	 */
	private PublicDialog certificationDialog;

	/**
	 * Shared by initData and the "accountsetrefresh" event. onUpdateIcon uses its own instance,
	 * but every instance writes the same userInfo field.
	 */
	private UserInfoCallback userInfoCallback = new UserInfoCallback();

	/**
	 * Null until the first profile response parses. The connect-account row returns early while it
	 * is null.
	 */
	private FindUserInfoBean userInfo;

	/**
	 * Handles profile responses. The response may arrive off the UI thread, so parsing happens
	 * here and only view writes are posted through runOnUiThread.
	 */
	private class UserInfoCallback implements ResultCallback{
		@Override
		public void onResultWithData(String code, String message, String data) {
			try{
				// Returns before touching anything when the activity is going away or the payload
				// is empty, so a late response after finish changes nothing.
				if(getBaseContext() == null || isDestroyed() || isFinishing() || TextUtils.isEmpty(data))
					return;
				// userInfo is assigned before the posted runnable runs, so the field can briefly
				// hold data the views do not show yet.
				userInfo = gson.fromJson(data, FindUserInfoBean.class);
				if(userInfo == null) return;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// The avatar goes through the circle-crop transform and then centerCrop
						// into the round image view.
						RequestOptions options = new RequestOptions().transform(new CircleCropTransform(getBaseContext())).centerCrop();
						Glide.with(getBaseContext()).load(userInfo.headPortraitUrl).apply(options)
								.into(ivPersonalIcon);

						tvNickname.setText(userInfo.nickName);

						// userLevel is boxed. Null skips the badge, and a value outside 1 to 5
						// leaves ivLevel as it was.
						if(userInfo.userLevel != null){
							switch (userInfo.userLevel){
								case 1:
									ImageUtils2.displayImage(getBaseContext(),ivLevel,R.drawable.level1);
									break;
								case 2:
									ImageUtils2.displayImage(getBaseContext(),ivLevel,R.drawable.level2);
									break;
								case 3:
									ImageUtils2.displayImage(getBaseContext(),ivLevel,R.drawable.level3);
									break;
								case 4:
									ImageUtils2.displayImage(getBaseContext(),ivLevel,R.drawable.level4);
									break;
								case 5:
									ImageUtils2.displayImage(getBaseContext(),ivLevel,R.drawable.level5);
									break;
							}
						}

						//显示已有的绑定关系
						tvConnectType.setText(userInfo.bindUrl);
					}
				});
			} catch (NullPointerException e){
				e.printStackTrace();
			}
		}

		@Override
		public void onResult2(String code, String message) {
			// The server message is shown as a toast. The lifecycle check runs on the UI thread
			// just before showing it.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if(getBaseContext() == null || isFinishing() || isDestroyed())
						return;
					ToastUtils.showShortText(getBaseContext(), message);
				}
			});

		}
	}

	@Override
	protected void initData() {
		showCacheSize();
		ApiEndpoints.findUserInfo(new FormBody.Builder().build(), userInfoCallback);
		loadCertificationStatus();
		tvVersion.setText("1.1.1");
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onUpdateIcon(UserIconEvent event){
		// Sends accountId "1" with a fresh callback instance. The result still lands in the shared
		// userInfo field and views.
		ApiEndpoints.findUserInfo(new FormBody.Builder().add("accountId", "1").build(), new UserInfoCallback());
	}

	/**
	 * No threadMode is given, so EventBus delivers on the posting thread. This handler only issues
	 * requests or starts activities, and those calls post their own UI work.
	 */
	@Subscribe
	public void bindRefreshEvent(String event){
		// "accountsetrefresh" reloads both profile and certification status. "loginUpdateSuccess"
		// opens the main page and closes this screen. Any other string is ignored.
		if("accountsetrefresh".equals(event)){
			ApiEndpoints.findUserInfo(new FormBody.Builder().add("accountId", "1").build(), userInfoCallback);
			loadCertificationStatus();
		}else if("loginUpdateSuccess".equals(event)){
			startActivity(new Intent(getBaseContext(), MainPageHeadV3Activity.class));
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
	}

	@Override
	protected int getExtraLayoutId() {
		return R.layout.activity_account_setting;
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.actionbar_activity_account_setting;
	}

	/**
	 * Every listed id reaches this method. rltVersion has no case in the switch, so tapping it
	 * does nothing.
	 */
	@OnClick({
			R.id.rltAccountInfo,
			R.id.rltAccountSecure,
			R.id.rltAddressManager,
			R.id.rltAuthentication,
			R.id.rltBack,
			R.id.rltCard,
			R.id.rltClearLocalData,
			R.id.rltConnectAccount,
			R.id.rltHelpCenter,
			R.id.rlt_account_bind,
			R.id.rltMyShareUrl,
			R.id.rltVersion,
			R.id.tvQuit})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.rltBack:
				finish();
				break;
			case R.id.rltAccountInfo:
				startActivity(new Intent(getBaseContext(), PersonalInformationActivity.class));
				break;
			case R.id.rltAddressManager:
				startActivity(new Intent(getBaseContext(), ChooseAddressActivity.class));
				break;
			case R.id.rltAccountSecure:
				startActivity(new Intent(getBaseContext(), AccountSecureActivity.class));
				break;
			case R.id.rltCard:
				// The loading dialog stays up until one of the two callbacks hides it. If the
				// activity is finishing, neither callback hides it.
				showLoadingDialog();
				ApiEndpoints.findUserBankList(new FormBody.Builder().build(), new ResultCallback() {
					@Override
					public void onResultWithData(String code, String message, String data) {
						if(!isFinishing()){
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									hideLoadingDialog();

									// One or more bank entries opens the card manager. An empty
									// list opens the add-account screen instead.
									List<CashierBanckBean> cashierBancks = JsonUtils.parseList(data, CashierBanckBean.class);
									if(cashierBancks.size() > 0){
										Intent intent;
										intent = new Intent(AccountSettingActivity.this, CardManagerActivity.class);
										startActivity(intent);
									} else{
										startActivity(new Intent(AccountSettingActivity.this, AddAccountNameActivity.class));
									}
								}
							});
						}
					}

					@Override
					public void onResult2(String code, String message) {
						if(!isFinishing()){
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									hideLoadingDialog();
									if(!TextUtils.isEmpty(message))
										ToastUtils.showShortText(getBaseContext(), message);
								}
							});
						}
					}
				});
				break;
			case R.id.rltAuthentication://跳转到信息验证页面
				// certification2 is set only by loadCertificationStatus's callbacks, so this tap does nothing
				// until one of them arrives. Any status other than 0 opens the type screen.
				if(certification2 == null) return;
				if(certification2.isCertification == 0){
					startActivity(new Intent(getBaseContext(), CertificationCreateActivity.class));
				} else{
					startActivity(new Intent(getBaseContext(), CertificationTypeActivity.class));
				}
				break;
			case R.id.rltConnectAccount:
				// Needs a loaded profile. The account and bind URL are passed under the extras
				// "userAccount" and "bind".
				if(userInfo == null) return;
				Intent connectAccountIntent = new Intent(getBaseContext(), AccountSecureThridConnectActivity.class);
				connectAccountIntent.putExtra("userAccount", userInfo.userAccount);
				connectAccountIntent.putExtra("bind", userInfo.bindUrl);
				startActivity(connectAccountIntent);
				break;
			case R.id.rltClearLocalData:
				// Compares with the label text written by showCacheSize. That method
				// writes "0MB" when the size reads "0.0Byte" or cannot be read; any other text
				// offers clearing.
				if(!"0MB".equals(tvAccountSettingSize.getText().toString().trim())){
					PublicDialog.PublicDialogBuilder builder = new PublicDialog.PublicDialogBuilder(this, PublicDialog.STYLE_0);
					builder.setTitle("确定清除缓存数据？")
							.setNegativeButton("取消", new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							})
							.setPositiveButton("确定", new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
									// clearCache clears the cache on a background thread,
									// then refreshes the size label.
									clearCache();

									dialog.dismiss();

								}
							}).create().show();
				}else{
					ToastUtils.showShortText(this, "暂无可清除的本地缓存！");
				}
				break;
			case R.id.rltHelpCenter:
				Intent helpIntent = new Intent(getBaseContext(), ShopWebViewActivity.class);
				// The help center page opens in the shop web view with its URL from ApiEndpoints
				// under the "url" extra.
				helpIntent.putExtra("url", ApiEndpoints.getHelpCenterUrl());
				startActivity(helpIntent);
				break;
			case R.id.rlt_account_bind:
				Intent account_intent = new Intent(this, ReceiptAccountListActivity.class);
				startActivity(account_intent);
				break;
			case R.id.rltMyShareUrl:
				Intent share_bxfl_intent = new Intent(this, AccountSettingShareActivity.class);
				startActivity(share_bxfl_intent);

				break;
			case R.id.tvQuit:
				PublicDialog.PublicDialogBuilder builder = new PublicDialog.PublicDialogBuilder(this, PublicDialog.STYLE_0);
				builder.setTitle("确定退出登录？")
						.setNegativeButton("取消", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						})
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Order on confirm: clear the session, start the main page, open
								// the login screen, then run the chat logout helper.
								LoginManager.getInstance().logout(0, null);
								Intent[] intentArray = {
										new Intent(AccountSettingActivity.this, MainPageHeadV3Activity.class)};
								startActivities(intentArray);
								NavigationUtils.login(activity);
								LogoutHelper.logout();
								dialog.dismiss();
							}
						}).create().show();
				break;
		}
	}

	/**
	 * Logs out through UserManager with the flag true. The success callback posts an empty
	 * runnable, and progress and error are ignored.
	 */
	void logout() {
		UserManager.getInstance().logout(true , new EMCallBack() {

			@Override
			public void onSuccess() {
				runOnUiThread(new Runnable() {
					public void run() {
					}
				});

			}

			@Override
			public void onProgress(int progress, String status) {

			}

			@Override
			public void onError(int code, String message) {

			}
		});
	}

	/**
	 * Requests certification status with type "0". On success, the parsed object becomes
	 * certification2 and sets the real-name label. On error code "1330", a status-0 object is
	 * stored so the authentication row opens creation, and the expired dialog is shown.
	 */
	private void loadCertificationStatus(){
		//去后台获取状态
		ApiEndpoints.selectCertificationVo(new FormBody.Builder().add("type", "0").build(), new ResultCallback() {
			@Override
			public void onResultWithData(String code, String message, String data) {
				if(getBaseContext() == null || isFinishing() || isDestroyed()) return;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try{
							// A null parse result or an empty realName throws inside this block
							// and is only printed, leaving the label unchanged. For an empty name,
							// substring(-1, 0) is what throws.
							certification2 = gson.fromJson(data, CertificationVo.class);
							switch (certification2.isCertification){
								case 0:
									tvRealName.setText("未实名认证");
									break;
								case 1:
									tvRealName.setText("实名待认证");
									break;
								case 2:
									String realname = "";
									// Masks every character but the last. For "ABC" (length 3) the
									// loop adds two stars, then substring(2, 3) gives "C", so the
									// label shows "**C".
									for(int i = 0;i < certification2.realName.length() - 1;i++){
										realname += "*";
									}
									tvRealName.setText(realname+certification2.realName.substring(certification2.realName.length()-1,certification2.realName.length()));
									break;
								case -1:
									tvRealName.setText("实名认证不通过");
									break;
							}
						} catch (Exception e){
							e.printStackTrace();
						}
					}
				});

			}

			@Override
			public void onResult2(String code, String message) {
				if(getBaseContext() == null || isFinishing() || isDestroyed()) return;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Any code other than "1330" shows the server message through showRepeated
						// instead of changing the label.
						if(code.equals("1330")){
							certification2 = new CertificationVo();
							certification2.isCertification = 0;
							showCertificationExpiredDialog();
							tvRealName.setText("实名认证已失效");
						} else{
							ToastUtils.showRepeated(getBaseContext(), message);
						}
					}
				});
			}
		});

	}

	// 初始化缓存显示
	private void showCacheSize() {
		// This default also stands when getTotalCacheSize throws, and the clear-cache row then
		// treats the cache as empty.
		String carchesize = "0MB";
		try{
			carchesize = CacheUtils.getTotalCacheSize(getApplicationContext());
			if("0.0Byte".equals(carchesize))
				carchesize = "0MB";
		} catch (Exception e){
			e.printStackTrace();
		}
		tvAccountSettingSize.setText(carchesize);
	}

	private void clearCache() {

		// Clearing runs on a plain new thread. The toast and the label refresh are posted back to
		// the UI thread because they touch views.
		new Thread() {

			@Override
			public void run() {
				CacheUtils.clearAllCache(getApplicationContext());
				AccountSettingActivity.this.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						ToastUtils.showShortText(AccountSettingActivity.this, "清理完毕！");
						showCacheSize();
					}
				});
			}
		}.start();

	}

	/**
	 * Builds the dialog on first use and shows it only when it is not already showing. Its
	 * positive button opens certification creation.
	 */
	private void showCertificationExpiredDialog(){
		if(certificationDialog == null){
			PublicDialog.PublicDialogBuilder builder = new PublicDialog.PublicDialogBuilder(this, PublicDialog.STYLE_0)
					.setTitle("实名认证已失效，请重新进\n行实名认证。")
					.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					}).setPositiveButton("去实名", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							startActivity(new Intent(AccountSettingActivity.this, CertificationCreateActivity.class));
							dialog.dismiss();
						}
					});
			certificationDialog = builder.create();
		}
		if(!certificationDialog.isShowing()){
			certificationDialog.show();
		}
	}
}
