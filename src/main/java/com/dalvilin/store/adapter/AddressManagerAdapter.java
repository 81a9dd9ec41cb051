/*
 * Shows the user's delivery addresses in a RecyclerView and keeps track of which one is the
 * default. setAddresses replaces the rows and takes the first entry flagged as default. Binding
 * fills each row and wires four tap targets. The edit button opens AddNewAddressActivity with the
 * bean. The select area makes its row the only default and reports it. The content area and the
 * delete button hand the bean or its id to their listeners. The adapter never removes rows itself,
 * so the owner must push a new list through setAddresses after a delete.
 */
package com.dalvilin.store.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.activity.AddNewAddressActivity;
import com.dalvilin.store.bean.FindAddressBean;

import java.util.ArrayList;

/**
 * 地址管理Adapter
 * 
 */
public class AddressManagerAdapter extends RecyclerView.Adapter {

	private static final String TAG = "AddressManagerAdapter";
	private ArrayList<FindAddressBean>	addresses	= new ArrayList<FindAddressBean>();
	private OnAddressDeleteListener		deleteListener;
	private OnAddressEditListener		editListener;
	private OnDefaultAddressListener	defaultListener;
	/**
	 * Set from the list by setAddresses, from a select tap, or by setDefaultAddress. setAddresses
	 * leaves the old value in place when the new list has no flagged entry.
	 */
	private FindAddressBean				defaultAddress;
	private Context						context;

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindViewHolder((AddressViewHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return inflateViewHolder(parent, viewType);
	}

	public AddressManagerAdapter(Context context) {
		this.context = context;
	}

	public void setAddresses(ArrayList<FindAddressBean> list) {
		// The list is copied into this adapter's own ArrayList, so later changes to the caller's
		// list do not reach the rows.
		addresses.clear();
		addresses.addAll(list);
		// Only the first flagged entry counts; if entries 1 and 3 both have isDefailt 1, entry 1
		// becomes the default.
		for (int i = 0; i < addresses.size(); i++) {
			if (addresses.get(i).isDefailt == 1) {
				defaultAddress = addresses.get(i);
				break;
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * The position is not used and every row is redrawn, because a new default also clears the
	 * check mark on the row that held it before.
	 */
	public void refreshItem(int position) {
		notifyDataSetChanged();
	}

	public FindAddressBean getDefaultAddress() {
		return defaultAddress;
	}

	public void setDefaultAddress(FindAddressBean defaultAddress) {
		this.defaultAddress = defaultAddress;
	}

	@Override
	public int getItemCount() {
		return addresses.size();
	}

	public AddressViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
		return new AddressViewHolder(LayoutInflater.from(context).inflate(R.layout.item_address, parent, false));
	}

	public void bindViewHolder(final AddressViewHolder holder, final int position) {
		final FindAddressBean address = addresses.get(position);
		holder.nameView.setText(address.counsignee);
		holder.phoneView.setText(address.mobile);
		holder.addressView.setText(address.distict + " " + address.address);
		holder.checkedView.setChecked(address.isDefailt == 1);

		holder.editView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, AddNewAddressActivity.class);
				// The bean is sent under "dataInfo" next to the int extra "data" = 1, so
				// FindAddressBean must be Serializable or Parcelable for this putExtra call to
				// compile.
				intent.putExtra("data", 1);
				intent.putExtra("dataInfo", address);
				context.startActivity(intent);
			}
		});
		holder.selectLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// With no default listener set, a tap changes nothing, not even the flags.
				if (defaultListener != null) {
					for (int i = 0; i < addresses.size(); i++) {
						// Rewrites every flag so exactly one row is default; tapping position 1 of
						// three rows leaves the flags 0, 1, 0.
						addresses.get(i).isDefailt = (i == position ? 1 : 0);
					}
					defaultAddress = addresses.get(position);
					defaultListener.onDefaultChanged(defaultAddress);
					refreshItem(position);
				}
			}
		});
		holder.contentLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (editListener != null) {
					editListener.onEdit(address);
				}
			}
		});
		holder.deleteView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (deleteListener != null) {
					// Passes the position captured when the row was bound; the list itself is left
					// unchanged here.
					deleteListener.delete(address.id, position);
				}
			}
		});
	}

	public void setDeleteListener(OnAddressDeleteListener listener) {
		// A null argument is ignored, so once a listener is set, these setters cannot clear it.
		if (listener != null) {
			this.deleteListener = listener;
		}
	}

	public void setEditListener(OnAddressEditListener listener) {
		if (listener != null) {
			this.editListener = listener;
		}
	}

	public void setDefaultListener(OnDefaultAddressListener listener) {
		if (listener != null) {
			this.defaultListener = listener;
		}
	}

	/**
	 * Looks up the row's views once at creation so binding only sets text and listeners.
	 */
	class AddressViewHolder extends RecyclerView.ViewHolder {

		RelativeLayout		contentLayout, selectLayout;
		TextView			nameView, phoneView, addressView, editView, deleteView;
		CheckedTextView		checkedView;

		public AddressViewHolder(View view) {
			super(view);
			contentLayout = (RelativeLayout) view.findViewById(R.id.rl_address_content);
			selectLayout = (RelativeLayout) view.findViewById(R.id.rltSelect);
			nameView = (TextView) view.findViewById(R.id.tvUsername);
			phoneView = (TextView) view.findViewById(R.id.tvPhoneNum);
			addressView = (TextView) view.findViewById(R.id.tvAddress);
			checkedView = (CheckedTextView) view.findViewById(R.id.ctvSelect);
			editView = (TextView) view.findViewById(R.id.tvEdit);
			deleteView = (TextView) view.findViewById(R.id.tvDetelet);
			com.zhy.autolayout.utils.AutoUtils.auto(view);
		}
	}

	public interface OnAddressDeleteListener {

		public void delete(long id, int position);
	}

	public interface OnAddressEditListener {

		public void onEdit(FindAddressBean bean);
	}

	public interface OnDefaultAddressListener {

		public void onDefaultChanged(FindAddressBean bean);
	}

}
