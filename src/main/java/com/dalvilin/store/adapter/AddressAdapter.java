/*
 * Shows one level of a province, city and country picker in a RecyclerView and reports taps on it.
 * Each setter switches level, copies its list and rebuilds names from it. Because of this, row i
 * of names always comes from item i of the list for the current level. A tapped row hands its
 * name, parentId and level to the registered listener. Only the list for the current level is
 * read; the other two keep whatever they last held.
 */
package com.dalvilin.store.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.bean.CityBean;
import com.dalvilin.store.bean.CountryBean;
import com.dalvilin.store.bean.ProvinceBean;

import java.util.ArrayList;
import java.util.List;

public class AddressAdapter extends RecyclerView.Adapter{

    private Context context;
    private OnAddressSelectedListener listener;
    /**
     * Holds display text for the current level only. getItemCount reads its size, so passing an
     * empty list to a setter gives an empty picker.
     */
    private List<String> names = new ArrayList<>();
    //0 province, 1 city, 2 country
    private int level = 0;
    private List<ProvinceBean> provinces = new ArrayList<>();
    private List<CityBean> cities = new ArrayList<>();
    private List<CountryBean> countries = new ArrayList<>();

    public AddressAdapter(Context context){
        this.context = context;
    }

    public void setProvinces(List<ProvinceBean> provinces){
        // level is set before the refresh, so rows bound afterwards and any later tap read
        // provinces.
        level = 0;
        this.provinces.clear();
        this.provinces.addAll(provinces);
        // names is cleared and refilled in list order, which keeps position i pointing at
        // provinces.get(i) in the click handler.
        names.clear();
        for (ProvinceBean address : this.provinces){
            names.add(address.name);
        }
        notifyDataSetChanged();
    }

    public void setCities(List<CityBean> cities){
        // Same steps as setProvinces, for level 1 and the cities list.
        level = 1;
        this.cities.clear();
        this.cities.addAll(cities);
        names.clear();
        for (CityBean address : this.cities){
            names.add(address.name);
        }
        notifyDataSetChanged();
    }

    public void setCountries(List<CountryBean> countries){
        // Same steps as setProvinces, for level 2 and the countries list.
        level = 2;
        this.countries.clear();
        this.countries.addAll(countries);
        names.clear();
        for (CountryBean address : this.countries){
            names.add(address.name);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateAddressView(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindAddressView((AddressViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    public AddressViewHolder inflateAddressView(ViewGroup parent, int viewType) {
        return new AddressViewHolder(LayoutInflater.from(context).inflate(R.layout.item_dialog_address, parent, false));
    }

    public void bindAddressView(AddressViewHolder holder, final int position) {
        holder.nameText.setText(names.get(position));
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // level is read when the row is tapped, not when it is bound. For example, with
                // level 1, tapping position 2 reports cities.get(2).name and its parentId with
                // level 1.
                switch (level){
                    case 0:
                        if (listener != null) {
                            listener.onClick(provinces.get(position).name, provinces.get(position).parentId, 0);
                        }
                        break;
                    case 1:
                        if (listener != null) {
                            listener.onClick(cities.get(position).name, cities.get(position).parentId, 1);
                        }
                        break;
                    case 2:
                        if (listener != null) {
                            listener.onClick(countries.get(position).name, countries.get(position).parentId, 2);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        // A null listener is ignored, so once a listener is set it cannot be removed through this
        // method.
        if (listener != null) {
            this.listener = listener;
        }
    }

    class AddressViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rootLayout;
        TextView nameText;

        public AddressViewHolder(View view) {
            super(view);
            rootLayout = view.findViewById(R.id.rltRoot);
            nameText = view.findViewById(R.id.tvName);
            com.zhy.autolayout.utils.AutoUtils.auto(view);
        }
    }

    public interface OnAddressSelectedListener {
        /**
         * level uses the same 0, 1 and 2 values as the adapter's level field.
         */
        void onClick(String name, long parentId, int level);
    }
}
