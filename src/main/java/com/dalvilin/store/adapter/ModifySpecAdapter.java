/*
 * Shows one tappable label per spec option, built from either a map or a list of
 * SkuBean.SpecialParametersBean. Each bean's isSelect flag holds its selection state. When a row
 * index has been chosen through setSelectedPosition, binding clears the flag on every other bean,
 * so the shared beans and the display stay in step. Out-of-stock options are grayed and ignore
 * taps. A tap toggles isSelect and hands the bean and its index to the SpecClickListener; the
 * adapter does not redraw on its own after a tap.
 */
package com.dalvilin.store.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.bean.SkuBean;
import com.dalvilin.store.utils.StringUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ModifySpecAdapter extends RecyclerView.Adapter<ModifySpecAdapter.ModifySpecHolder> {

    private Context context;

    private List<SkuBean.SpecialParametersBean> specs = new ArrayList<>();

    private SpecClickListener listener;

    /**
     * -1 means no row has been chosen; in that case each row just shows its bean's own isSelect.
     */
    private int selectedPosition = -1;

    public ModifySpecAdapter(Context context)
    {
        this.context = context;

    }

    /**
     * Row order follows the map's iteration order, so a HashMap gives no fixed order while a
     * LinkedHashMap keeps insertion order.
     */
    public void setSpecMap(Map<String, SkuBean.SpecialParametersBean> specList)
    {
        specs.clear();
        for(Map.Entry<String,SkuBean.SpecialParametersBean> entry : specList.entrySet())
        {
            specs.add(entry.getValue());
        }
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position)
    {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    public void setSpecList(List<SkuBean.SpecialParametersBean> specList)
    {
        specs.clear();
        specs.addAll(specList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return specs.size();
    }

    @Override
    public ModifySpecHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ModifySpecHolder holder = new ModifySpecHolder(LayoutInflater.from(context).inflate(R.layout.item_shopcar_modify, viewGroup,false));
        return holder;

    }


    /**
     * Puts a space between the two parts only when both are non-empty; for example "Red" and "XL"
     * give "Red XL", while "Red" and "" give "Red".
     */
    private String joinTitle(String one , String two)
    {
        if(StringUtils.isEmpty(one)
                || StringUtils.isEmpty(two))
        {
            return one + two;
        }

        return one + " " + two;
    }

    @Override
    public void onBindViewHolder(ModifySpecHolder holder, final int i) {

        final SkuBean.SpecialParametersBean spec = specs.get(i);

        List<String> list = spec.specifications_titles;
        // Each title is followed by a space, so titles ["Red", "XL"] show as "Red XL " with a
        // trailing space.
        StringBuffer sbf = new StringBuffer();
        for(int j=0;j<list.size();j++)
        {
            sbf.append(list.get(j));
            sbf.append(" ");
        }
        holder.nameText.setText(sbf.toString());
        // Zero stock wins over selection: the row is grayed whatever isSelect holds, and the click
        // handler below ignores it.
        if(spec.repertory == 0)
        {
            holder.nameText.setTextColor(ContextCompat.getColor(context,R.color.dep_gray));
            holder.nameText.setBackgroundResource(R.drawable.shopcar_modify_select_normal);
        }else
        {
            if(i == selectedPosition || selectedPosition == -1)
            {
                holder.nameText.setTextColor(spec.isSelect ?
                ContextCompat.getColor(context,R.color.white) :
                        ContextCompat.getColor(context,R.color.color_333333));
                holder.nameText.setBackgroundResource(spec.isSelect ? R.drawable.shopcar_modify_select_hl :  R.drawable.shopcar_modify_select_normal);


            }else
            {
                // The flag is cleared on the bean itself, not only in the view, which keeps a
                // single selection: once row 2 is chosen, binding row 0 unselects row 0's bean.
                spec.isSelect = false;

                holder.nameText.setTextColor(spec.isSelect ?
                ContextCompat.getColor(context,R.color.white) :
                        ContextCompat.getColor(context,R.color.color_333333));
                holder.nameText.setBackgroundResource(spec.isSelect ? R.drawable.shopcar_modify_select_hl :  R.drawable.shopcar_modify_select_normal);

            }

        }

        // A handler is attached only if a listener is already set when the row binds; rows bound
        // before that get one on their next bind.
        if(null != listener)
        {
            holder.nameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The bean is toggled before the listener is called, so the listener sees the
                    // new state; the row's colors change only when the adapter is rebound.
                    if(spec.repertory != 0)
                    {
                        if(spec.isSelect)
                        {
                            spec.isSelect = false;
                        }else
                        {
                            spec.isSelect = true;
                        }
                        listener.onSpecClick(spec, i);
                    }

                }
            });
        }

    }

    public void setOnSpecClickListener(SpecClickListener listener)
    {
        this.listener = listener;
    }

    public interface SpecClickListener
    {
        void onSpecClick(SkuBean.SpecialParametersBean spec, int position);
    }

    class ModifySpecHolder extends RecyclerView.ViewHolder
    {
        TextView nameText;

        public ModifySpecHolder(View itemView) {
            super(itemView);

            nameText = (TextView) itemView.findViewById(R.id.tvName);

            AutoUtils.auto(itemView);
        }
    }
}
