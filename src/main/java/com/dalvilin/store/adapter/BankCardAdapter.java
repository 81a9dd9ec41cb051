/*
 * Shows saved bank cards as a single-choice list and lets the user delete a card with a long
 * press. Tapping an unchecked card clears ischecked on all the other cards, checks this one,
 * reports it to the select listener and redraws. A long press opens a confirm dialog. Confirming
 * sends the card id to ApiEndpoints.deleteBankCard. A non-empty data result is handled on the UI
 * thread: it notifies the delete listener and shows a toast. The adapter does not drop the card
 * itself, so the owner is expected to reload and call setCards.
 */
package com.dalvilin.store.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.bean.CashierBanckBean;
import com.dalvilin.store.dialog.PublicDialog;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.ImageUtils2;

import java.util.ArrayList;

/**
 * 银行卡列表Adapter
 * 
 */
public class BankCardAdapter extends RecyclerView.Adapter {

	private ArrayList<CashierBanckBean>	cards	= new ArrayList<CashierBanckBean>();
	private OnCardSelectListener		selectListener;
	private OnCardDeleteListener		deleteListener;
	/**
	 * An Activity rather than a plain Context, because the delete flow needs isFinishing,
	 * runOnUiThread and a window for the dialog.
	 */
	private Activity					activity;

	public BankCardAdapter(Activity activity, OnCardSelectListener selectListener, OnCardDeleteListener deleteListener) {
		this.activity = activity;
		this.selectListener = selectListener;
		this.deleteListener = deleteListener;
	}

	/**
	 * Copies into the adapter's own list. The ischecked flags come in with the beans, so the check
	 * state shown is whatever the caller set.
	 */
	public void setCards(ArrayList<CashierBanckBean> list) {
		cards.clear();
		cards.addAll(list);
		notifyDataSetChanged();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindViewHolder((BankCardViewHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return inflateViewHolder(parent, viewType);
	}

	public BankCardViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
		return new BankCardViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_bank_card, parent, false));
	}

	public void bindViewHolder(BankCardViewHolder holder, final int position) {
		final CashierBanckBean card = cards.get(position);
		holder.checkedView.setChecked(card.ischecked);
		// Two loads target the same ImageView: first the plain URL, then the rounded load with a
		// size query string appended to the URL.
		ImageUtils2.displayImage(activity, holder.iconView, card.ico);
		ImageUtils2.displayRoundImage(card.ico + "?imageView2/1/w/145/h/145", 8, 15, R.drawable.blank, holder.iconView);

		holder.bankNameView.setText(card.cardName);
		holder.userNameView.setText(card.cardHolder);
		// The bank number view shows the "尾号" prefix followed by the value from maskCardNumber.
		holder.bankNumView.setText("尾号" + maskCardNumber(card.cardNumber));
		holder.rootLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tapping the card that is already checked does nothing, so the select listener
				// fires only when the choice changes.
				if (!card.ischecked) {
					// Keeps exactly one card checked; tapping position 2 of four cards leaves the
					// flags false, false, true, false.
					for (int i = 0; i < cards.size(); i++) {
						if (position == i) {
							cards.get(i).ischecked = true;
						} else {
							cards.get(i).ischecked = false;
						}
					}
					if (selectListener != null) {
						selectListener.onCardSelected(card);
					}
					notifyDataSetChanged();
				}
			}
		});
		holder.rootLayout.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				new PublicDialog.PublicDialogBuilder(activity, PublicDialog.STYLE_0)
						.setTitle("是否删除该银行卡").setNegativeTextColor(R.color.orange)
						.setNegativeButton("确定", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(final DialogInterface _dialog, int which) {
								// The card id goes out as the form field "id"; the result comes
								// back through the ResultCallback methods below.
								ApiEndpoints.deleteBankCard(new okhttp3.FormBody.Builder().add("id", card.id).build(), new ResultCallback() {

									@Override
									public void onResultWithData(String code, String message, String data) {
										// The callback may run off the main thread, so UI work is
										// posted with runOnUiThread. It is skipped when the
										// activity is finishing or the data is empty.
										if (!activity.isFinishing() && !TextUtils.isEmpty(data)) {
											activity.runOnUiThread(new Runnable() {

												@Override
												public void run() {
													if (deleteListener != null) {
														deleteListener.onCardDeleted();
													}
													ToastUtils.showShortText(activity, "删除成功");
													_dialog.dismiss();
												}
											});
										}
									}

									@Override
									public void onResult2(String code, final String message) {
										// A non-empty message from onResult2 is shown as a toast,
										// also only while the activity is alive.
										if (!activity.isFinishing() && !TextUtils.isEmpty(message)) {
											activity.runOnUiThread(new Runnable() {

												@Override
												public void run() {
													ToastUtils.showShortText(activity, message);
												}
											});
										}
									}
								});
								// The dialog closes as soon as the request is sent, without
								// waiting for its result.
								_dialog.dismiss();
							}
						}).setPositiveButton("取消", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						}).create().show();
				// Returning true consumes the long press, so the tap listener does not also run
				// and change the selection.
				return true;
			}
		});
	}

	@Override
	public int getItemCount() {
		return cards.size();
	}

	/**
	 * Keeps the last four characters: "6222021234567890" gives "7890". Input shorter than four is
	 * returned unchanged, and a null number throws NullPointerException.
	 */
	private String maskCardNumber(String num) {
		if (num.length() < 4) {
			return num;
		}
		String suffix = num.substring(num.length() - 4, num.length());
		return "" + suffix;
	}

	public interface OnCardSelectListener {

		public void onCardSelected(CashierBanckBean item);
	}

	public interface OnCardDeleteListener {

		public void onCardDeleted();
	}

	public class BankCardViewHolder extends RecyclerView.ViewHolder {

		public TextView				bankNameView, userNameView, bankNumView;
		public RelativeLayout		rootLayout;
		public ImageView			iconView;
		public CheckedTextView		checkedView;

		public BankCardViewHolder(View view) {
			super(view);
			iconView = (ImageView) view.findViewById(R.id.ivBankIcon);
			rootLayout = (RelativeLayout) view.findViewById(R.id.rltRoot);
			userNameView = (TextView) view.findViewById(R.id.tvUserName);
			bankNameView = (TextView) view.findViewById(R.id.tvBankName);
			bankNumView = (TextView) view.findViewById(R.id.tvBankNum);
			checkedView = (CheckedTextView) view.findViewById(R.id.ctvBackcardSelected);
			com.zhy.autolayout.utils.AutoUtils.auto(view);
		}

	}
}
