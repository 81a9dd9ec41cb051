/*
 * Lists friend and group invitation records in a ListView and lets the user accept or refuse the
 * pending ones. getView picks each row's text and buttons from the record's status: pending
 * requests get agree and refuse buttons wired to acceptRequest or refuseRequest, and other
 * statuses get a fixed status sentence. Those two methods show a progress dialog, call the chat
 * SDK on a new thread, store the new status through InviteMessageDao, then return to the UI thread
 * to update the buttons or toast the error. The context must be an Activity, because results are
 * posted back through Activity.runOnUiThread and the cast would fail otherwise.
 */
package com.dalvilin.store.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.chat.EMClient;
import com.dalvilin.store.R;
import com.dalvilin.store.db.InviteMessageDao;
import com.dalvilin.store.domain.InviteMessage;
import com.dalvilin.store.domain.InviteMessage.InviteMessageStatus;

import java.util.List;

/**
 * Backed by ArrayAdapter's list, so getItem(position) returns the record passed in objects at that
 * index.
 */
public class InviteMessageAdapter extends ArrayAdapter<InviteMessage> {

	private Context context;
	/**
	 * Built from the same context; both worker threads use it to persist status changes.
	 */
	private InviteMessageDao messageDao;

	public InviteMessageAdapter(Context context, int textViewResourceId,
			List<InviteMessage> objects) {
		super(context, textViewResourceId, objects);
		this.context = context;
		messageDao = new InviteMessageDao(context);
	}

	/**
	 * Returns one row for the record at position, reusing convertView when the list hands one
	 * back.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// Rows are recycled: a new row inflates em_row_invite_msg and caches its views in a
		// ViewHolder tag, while a reused row takes the cached holder. Every field set below must
		// therefore be reset for each position, or old values would show.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.em_row_invite_msg, null);
			holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.message = (TextView) convertView.findViewById(R.id.message);
			holder.agreeButton = (Button) convertView.findViewById(R.id.agree);
			holder.refuseButton = (Button) convertView.findViewById(R.id.refuse);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final InviteMessage msg = getItem(position);
		if (msg != null) {
			// Defaults: both buttons are hidden, the message line shows the recipient and the name
			// line shows the sender. The branches below override these per status.
			holder.agreeButton.setVisibility(View.GONE);
			holder.refuseButton.setVisibility(View.GONE);
			holder.message.setText(msg.getTo());
			holder.name.setText(msg.getFrom());
			// Three status groups: BEAGREED shows a fixed sentence, the three pending statuses
			// show both buttons, and every other status goes to the switch, which builds a
			// sentence.
			if (msg.getStatus() == InviteMessageStatus.BEAGREED) {
				holder.agreeButton.setVisibility(View.GONE);
				holder.refuseButton.setVisibility(View.GONE);
				holder.message.setText(context.getResources().getString(R.string.Has_agreed_to_your_friend_request));
			} else if (msg.getStatus() == InviteMessageStatus.BEINVITEED || msg.getStatus() == InviteMessageStatus.BEAPPLYED
					|| msg.getStatus() == InviteMessageStatus.GROUPINVITATION) {// 接受按钮
				holder.agreeButton.setVisibility(View.VISIBLE);
				holder.refuseButton.setVisibility(View.VISIBLE);
				if (msg.getStatus() == InviteMessageStatus.BEINVITEED) {
					// A present recipient keeps the default text, and only a null recipient swaps
					// in the friend-request sentence. The two group cases below use
					// TextUtils.isEmpty, so there an empty string also counts as missing.
					if (msg.getTo() == null) {
						holder.message.setText(context.getResources().getString(R.string.Request_to_add_you_as_a_friend));
					}
				} else if (msg.getStatus() == InviteMessageStatus.BEAPPLYED) { // 入群申请
					if (TextUtils.isEmpty(msg.getTo())) {
						// Example: with a group id of 42, the text is the localized apply-to-group
						// prefix followed directly by 42, with no separator added here.
						holder.message.setText(context.getResources().getString(R.string.Apply_to_the_group_of) + msg.getGroupId());
					}
				} else if (msg.getStatus() == InviteMessageStatus.GROUPINVITATION) {
					if (TextUtils.isEmpty(msg.getTo())) {
						holder.message.setText(context.getResources().getString(R.string.invite_join_group) + msg.getGroupId());
					}
				}
				
				// Listeners are set again on every bind because the holder may belong to a
				// recycled row. The final holder and msg captured here tie each click to this
				// position's record and buttons.
				holder.agreeButton.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						acceptRequest(holder.agreeButton, holder.refuseButton, msg);
					}
				});
				
				holder.refuseButton.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						refuseRequest(holder.agreeButton, holder.refuseButton, msg);
					}
				});
			} else {
				// Starts empty: a status with no case below falls to default, leaves content
				// empty, and so clears the message line.
				String content = "";
				// Formatted cases fill the resource's placeholder with the group name, or with the
				// sender for the contact cases. The other cases use the resource text as is.
				switch (msg.getStatus()) {
				case AGREED:
					content = context.getResources().getString(R.string.Has_agreed_to);
					break;
				case REFUSED:
					content = context.getResources().getString(R.string.Has_refused_to);
					break;

				case GROUPINVITATION_ACCEPTED:
					content = String.format(context.getResources().getString(R.string.accept_join_group), msg.getGroupName());
					break;	
					
				case GROUPINVITATION_DECLINED:
					content = String.format(context.getResources().getString(R.string.refuse_join_group), msg.getGroupName());
					break;	
					
				case MULTI_DEVICE_CONTACT_ADD:
					content = String.format(context.getResources().getString(R.string.multi_device_contact_add),msg.getFrom());
					break;
					
				case MULTI_DEVICE_CONTACT_BAN:
					content = String.format(context.getResources().getString(R.string.multi_device_contact_ban),msg.getFrom());
					break;
					
				case MULTI_DEVICE_CONTACT_ALLOW:
					content = String.format(context.getResources().getString(R.string.multi_device_contact_allow),msg.getFrom());
					break;

				case MULTI_DEVICE_CONTACT_ACCEPT:
					content = String.format(context.getResources().getString(R.string.multi_device_contact_accept),msg.getFrom());
					break;
					
				case MULTI_DEVICE_CONTACT_DECLINE:
					content = String.format(context.getResources().getString(R.string.multi_device_contact_decline),msg.getFrom());
					break;	
					
				case MULTI_DEVICE_GROUP_CREATE:
					content = context.getResources().getString(R.string.multi_device_group_create);
					break;	
					
				case MULTI_DEVICE_GROUP_DESTROY:
					content = context.getResources().getString(R.string.multi_device_group_destroy);
					break;
					
				case MULTI_DEVICE_GROUP_JOIN:
					content = context.getResources().getString(R.string.multi_device_group_join);
					break;
					
				case MULTI_DEVICE_GROUP_LEAVE:
					content = context.getResources().getString(R.string.multi_device_group_leave);
					break;
					
				case MULTI_DEVICE_GROUP_APPLY:
					content = context.getResources().getString(R.string.multi_device_group_apply);
					break;
					
				case MULTI_DEVICE_GROUP_APPLY_ACCEPT:
					content = String.format(context.getResources().getString(R.string.multi_device_group_apply_accept),msg.getGroupName());
					break;
					
				case MULTI_DEVICE_GROUP_APPLY_DECLINE:
					content = String.format(context.getResources().getString(R.string.multi_device_group_apply_decline),msg.getGroupName());
					break;
					
				case MULTI_DEVICE_GROUP_INVITE:
					content = String.format(context.getResources().getString(R.string.multi_device_group_invite),msg.getGroupName());
					break;
					
				case MULTI_DEVICE_GROUP_INVITE_ACCEPT:
					content = String.format(context.getResources().getString(R.string.multi_device_group_invite_accept),msg.getGroupName());
					break;
					
				case MULTI_DEVICE_GROUP_INVITE_DECLINE:
					content = String.format(context.getResources().getString(R.string.multi_device_group_invite_decline),msg.getGroupName());
					break;
					
				case MULTI_DEVICE_GROUP_KICK:
					content = String.format(context.getResources().getString(R.string.multi_device_group_kick),msg.getGroupName());
					break;
					
				case MULTI_DEVICE_GROUP_BAN:
					content = String.format(context.getResources().getString(R.string.multi_device_group_ban),msg.getGroupName());
					break;
					
				case MULTI_DEVICE_GROUP_ALLOW:
					content = String.format(context.getResources().getString(R.string.multi_device_group_allow),msg.getGroupName());
					break;
					
				case MULTI_DEVICE_GROUP_BLOCK:
					content = context.getResources().getString(R.string.multi_device_group_block);
					break;
					
				case MULTI_DEVICE_GROUP_UNBLOCK:
					content = context.getResources().getString(R.string.multi_device_group_unblock);
					break;
					
				case MULTI_DEVICE_GROUP_ASSIGN_OWNER:
					content = String.format(context.getResources().getString(R.string.multi_device_group_assign_owner),msg.getGroupName());
					break;
					
				case MULTI_DEVICE_GROUP_ADD_ADMIN:
					content = String.format(context.getResources().getString(R.string.multi_device_group_add_admin),msg.getGroupName());
					break;
					
				case MULTI_DEVICE_GROUP_REMOVE_ADMIN:
					content = String.format(context.getResources().getString(R.string.multi_device_group_remove_admin),msg.getGroupName());
					break;
					
				case MULTI_DEVICE_GROUP_ADD_MUTE:
					content = String.format(context.getResources().getString(R.string.multi_device_group_add_mute),msg.getGroupName());
					break;
					
				case MULTI_DEVICE_GROUP_REMOVE_MUTE:
					content = String.format(context.getResources().getString(R.string.multi_device_group_remove_mute),msg.getGroupName());
					break;
					
				default:
					break;
				}
				// Always overwrites the message line, including the recipient text set as the
				// default above.
				holder.message.setText(content);
			}
		}
		return convertView;
	}
	

	/**
	 * 同意好友请求或者群申请
	 */
	private void acceptRequest(Button button, Button button2, final InviteMessage inviteMessage) {
		// The dialog is shown before the worker thread starts and cannot be dismissed by touching
		// outside. The user waits until the UI-thread callback dismisses it on success or failure.
		final ProgressDialog pd = new ProgressDialog(context);
		String waitingText = context.getResources().getString(R.string.Are_agree_with);
		final String doneText = context.getResources().getString(R.string.Has_agreed_to);
		final String failureText = context.getResources().getString(R.string.Agree_with_failure);
		pd.setMessage(waitingText);
		pd.setCanceledOnTouchOutside(false);
		pd.show();
		new Thread(new Runnable() {
			public void run() {
				try {
					// 同意别人发的好友请求
					if (inviteMessage.getStatus() == InviteMessageStatus.BEINVITEED) {
						// The SDK call depends on status: a friend invite is accepted by sender, a
						// group application passes the sender and reason fields, and a group
						// invitation passes the reason and group-name fields. Any other status
						// makes no SDK call but is still marked AGREED below.
						EMClient.getInstance().contactManager().acceptInvitation(inviteMessage.getFrom());
					} else if (inviteMessage.getStatus() == InviteMessageStatus.BEAPPLYED) { 
						// 同意加群申请
						EMClient.getInstance().groupManager().acceptApplication(inviteMessage.getFrom(), inviteMessage.getReason());
					} else if (inviteMessage.getStatus() == InviteMessageStatus.GROUPINVITATION) {
						// 同意接受群邀请
						EMClient.getInstance().groupManager().acceptInvitation(inviteMessage.getReason(), inviteMessage.getGroupName());
					}
					// 更新db
					inviteMessage.setStatus(InviteMessageStatus.AGREED);
					// The status is stored as the enum ordinal, so reordering InviteMessageStatus
					// would change what saved rows mean. The in-memory record is already AGREED at
					// this point, even if the database update that follows throws.
					ContentValues values = new ContentValues();
					values.put("status", inviteMessage.getStatus().ordinal());
					messageDao.updateMessage(inviteMessage.getUnreadCount(), values);
					((Activity) context).runOnUiThread(new Runnable() {
						// On success the agree button becomes disabled text with no background.
						// The refuse button turns invisible but keeps its space in the row.
						public void run() {
							pd.dismiss();
							button.setText(doneText);
							button.setBackgroundDrawable(null);
							button.setEnabled(false);
							button2.setVisibility(View.INVISIBLE);
						}
					});
				} catch (final Exception e) {
					((Activity) context).runOnUiThread(new Runnable() {
						// Any exception from the SDK call or the database update lands here. The
						// toast appends the exception message to the failure text, and the row's
						// buttons are left as they were.
						public void run() {
							pd.dismiss();
							Toast.makeText(context, failureText  + e.getMessage(), Toast.LENGTH_LONG).show();
						}
					});

				}

			}
		}).start();
	}

	/**
	 * 拒绝好友请求或者群申请
	 */
	private void refuseRequest(final Button button, final Button button2, final InviteMessage inviteMessage) {
		// Mirrors acceptRequest, but it saves REFUSED, turns the refuse button (button2) into the
		// disabled label, hides the agree button and shows a short failure toast.
		final ProgressDialog pd = new ProgressDialog(context);
		String waitingText = context.getResources().getString(R.string.Are_refuse_with);
		final String doneText = context.getResources().getString(R.string.Has_refused_to);
		final String failureText = context.getResources().getString(R.string.Refuse_with_failure);
		pd.setMessage(waitingText);
		pd.setCanceledOnTouchOutside(false);
		pd.show();
		new Thread(new Runnable() {
			public void run() {
				try {
					// 拒绝好友请求
					if (inviteMessage.getStatus() == InviteMessageStatus.BEINVITEED) {
						EMClient.getInstance().contactManager().declineInvitation(inviteMessage.getFrom());
					} else if (inviteMessage.getStatus() == InviteMessageStatus.BEAPPLYED) { // 拒绝群申请
						// Both decline calls pass an empty string as their last argument.
						EMClient.getInstance().groupManager().declineApplication(inviteMessage.getFrom(), inviteMessage.getReason(), "");
					} else if(inviteMessage.getStatus() == InviteMessageStatus.GROUPINVITATION){
						EMClient.getInstance().groupManager().declineInvitation(inviteMessage.getReason(), inviteMessage.getGroupName(), "");
					}
					// 更新db
					inviteMessage.setStatus(InviteMessageStatus.REFUSED);
					ContentValues values = new ContentValues();
					values.put("status", inviteMessage.getStatus().ordinal());
					messageDao.updateMessage(inviteMessage.getUnreadCount(), values);
					((Activity) context).runOnUiThread(new Runnable() {
						public void run() {
							pd.dismiss();
							button2.setText(doneText);
							button2.setBackgroundDrawable(null);
							button2.setEnabled(false);
							button.setVisibility(View.INVISIBLE);
						}
					});

				} catch (final Exception e) {
					((Activity) context).runOnUiThread(new Runnable() {
						public void run() {
							pd.dismiss();
							Toast.makeText(context, failureText + e.getMessage(), Toast.LENGTH_SHORT).show();
						}
					});
				}

			}
		}).start();
	}
	
	/**
	 * Holds a row's views so that a recycled row skips the findViewById lookups.
	 */
	private static class ViewHolder {
		ImageView avatar;
		TextView name;
		TextView message;
		Button agreeButton;
		Button refuseButton;
	}
}
