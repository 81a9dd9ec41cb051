/*
 * Lists address beans in a RecyclerView and tracks which one is the default. setAddresses and
 * setDefaultPosition load the list and set the isDefailt flags, and each then redraws every row
 * through notifyDataSetChanged. onCreateViewHolder hands off to inflateViewHolder, and
 * onBindViewHolder hands off to bindAddress, which fills a row and wires its tap to
 * OnAddressSelectListener with that row's bean. After either setter, defaultAddress points at an
 * item of the list, but setDefaultAddress replaces it without changing any flag or redrawing.
 */
package com.dalvilin.store.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.bean.FindAddressBean;

import java.util.ArrayList;

public class AddressManagerAdapter2 extends RecyclerView.Adapter {

    private static final String TAG = "AddressManagerAdapter";

    /**
     * The adapter's own copy of the caller's list, filled by setAddresses; its size is the item
     * count.
     */
    private ArrayList<FindAddressBean> addresses = new ArrayList<>();
    /**
     * setAddresses does not reset this: if no loaded item has isDefailt equal to 1, the previous
     * value stays.
     */
    private FindAddressBean defaultAddress;
    private Context context;
    private OnAddressDeleteListener deleteListener;
    private OnAddressSelectListener selectListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindAddress((AddressViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public AddressManagerAdapter2(Context context) {
        this.context = context;
    }

    /**
     * Copies the given list rather than keeping it, then takes the first item flagged with
     * isDefailt 1 as the default; the break means any later flagged items are passed over.
     */
    public void setAddresses(ArrayList<FindAddressBean> addresses) {
        this.addresses.clear();
        this.addresses.addAll(addresses);
        for (int i = 0; i < this.addresses.size(); i++) {
            if (this.addresses.get(i).isDefailt == 1) {
                defaultAddress = this.addresses.get(i);
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Moves the default flag to one row: with three items and position 1, the flags become 0, 1,
     * 0. position must lie within the list, because the final get throws otherwise, and by then
     * the loop has already cleared every flag.
     */
    public void setDefaultPosition(int position) {
        for (int i = 0; i < addresses.size(); i++) {
            addresses.get(i).isDefailt = i == position ? 1:0;
        }
        defaultAddress = addresses.get(position);
        notifyDataSetChanged();
    }

    public FindAddressBean getDefaultAddress() {
        return defaultAddress;
    }

    /**
     * Only the reference changes; the isDefailt flags and the drawn rows stay as they were.
     */
    public void setDefaultAddress(FindAddressBean defaultAddress) {
        this.defaultAddress = defaultAddress;
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    public AddressViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_choose_address, parent, false);
        return new AddressViewHolder(view);
    }

    /**
     * The detail line joins distict and address with a space, formats the result into one of two
     * string resources chosen by the isDefailt flag, and renders it as HTML.
     */
    public void bindAddress(final AddressViewHolder holder, final int position) {
        final FindAddressBean address = addresses.get(position);
        holder.nameText.setText(address.counsignee);
        holder.phoneText.setText(address.mobile);
        String addrDetail = address.distict+" "+ address.address;
        if (address.isDefailt == 1) {
            holder.detailText.setText(Html.fromHtml(String.format(context.getString(R.string.text_default_address), addrDetail)));
        } else {
            holder.detailText.setText(Html.fromHtml(String.format(context.getString(R.string.text_address), addrDetail)));
        }

        // A new listener is set on every bind, so a recycled row reports the bean it now shows;
        // selectListener is read at tap time, so a listener set after binding still receives taps.
        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectListener != null) {
                    selectListener.onAddressSelected(address);
                }
            }
        });
    }

    /**
     * A null argument is ignored, so once a listener is set this method cannot clear it.
     */
    public void setOnAddressDeleteListener(OnAddressDeleteListener deleteListener) {
        if (deleteListener != null) {
            this.deleteListener = deleteListener;
        }
    }

    /**
     * A null argument is ignored, so once a listener is set this method cannot clear it.
     */
    public void setOnAddressSelectListener(OnAddressSelectListener selectListener) {
        if (selectListener != null) {
            this.selectListener = selectListener;
        }
    }

    class AddressViewHolder extends RecyclerView.ViewHolder {

        TextView addressText;
        RelativeLayout contentLayout;
        TextView nameText;
        TextView phoneText;
        TextView detailText;

        public AddressViewHolder(View itemView) {
            super(itemView);
            addressText = (TextView) itemView.findViewById(R.id.tvMRAddress);
            contentLayout = (RelativeLayout) itemView.findViewById(R.id.rl_address_content);
            nameText = (TextView) itemView.findViewById(R.id.tvUsername);
            phoneText = (TextView) itemView.findViewById(R.id.tvPhoneNum);
            detailText = (TextView) itemView.findViewById(R.id.tvAddress);
            com.zhy.autolayout.utils.AutoUtils.auto(itemView);
        }

    }

    public interface OnAddressDeleteListener {

        public void delete(long addressId, int position);

    }

    public interface OnAddressSelectListener {

        public void onAddressSelected(FindAddressBean address);

    }
}
