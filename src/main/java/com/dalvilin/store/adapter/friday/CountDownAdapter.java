/*
 * Lists the time slots of a timed sale, one FridayTimeCountDownTimer row per slot, all sharing the
 * dateTag given with setItems. A slot with checked == 1 also starts the SickillCountDownTimer
 * handed to the constructor, which is given the container and label views passed alongside it.
 * Taps are reported through OnTimeClickListener with the slot's position and timeId.
 */
package com.dalvilin.store.adapter.friday;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.bean.FridayNewBean;
import com.dalvilin.store.widget.FridayTimeCountDownTimer;
import com.dalvilin.store.widget.SickillCountDownTimer;

import java.util.ArrayList;
import java.util.List;

public class CountDownAdapter extends RecyclerView.Adapter<CountDownAdapter.TimeViewHolder> {

    /**
     * One timer for all rows. Each bind of a checked slot calls startCountDown on it again, so
     * redrawing that row restarts it with the slot's date-times.
     */
    private SickillCountDownTimer countDownTimer;
    private List<FridayNewBean.getProductActivityTimes> timeList = new ArrayList<>();
    /**
     * One tag for the whole list, replaced on each setItems call and passed to every row and to
     * the shared timer.
     */
    private String dateTag;
    private Context context;
    private LinearLayout container;
    private TextView label;

    public CountDownAdapter(Context context,SickillCountDownTimer countDownTimer,LinearLayout container,
                            TextView label) {
        this.context = context;
        this.countDownTimer = countDownTimer;
        this.container =container;
        this.label = label;
    }

    @Override
    public int getItemCount() {
        return timeList.size();
    }

    /**
     * Copies into the adapter's own list, so later changes to the caller's list don't reach the
     * rows until setItems runs again.
     */
    public void setItems(List<FridayNewBean.getProductActivityTimes> timeList,String dateTag) {
        this.dateTag = dateTag;
        this.timeList.clear();
        this.timeList.addAll(timeList);
        notifyDataSetChanged();
    }

    @Override
    public TimeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }
    public TimeViewHolder createItemViewHolder(ViewGroup parent, int viewType){
        return new TimeViewHolder( LayoutInflater.from(context)
                .inflate(R.layout.item_friday_countdown_timer, parent, false));
    }

    @Override
    public void onBindViewHolder(TimeViewHolder holder, final int position) {
            bindItemViewHolder(holder,position);
    }
    public void bindItemViewHolder(TimeViewHolder holder,final int position){
        final FridayNewBean.getProductActivityTimes time = timeList.get(position);
        holder.timeView.update(context,time.startTime,
                                    time.endTime,
                                    dateTag,
                                    time.startDateTime,
                                    time.endDateTime,
                                    time.checked);

        // Only checked == 1 feeds the shared timer, using this slot's start and end date-times
        // with the list's dateTag.
        if(time.checked==1){
            countDownTimer.startCountDown(time.startDateTime,time.endDateTime,dateTag,container,label);
        }

        // The listener is read at bind time. Rows bound before setOnTimeClickListener have no
        // click handler until they are bound again, so set it before setItems.
        if(timeClickListener!=null){
            holder.timeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured when this row was bound, together with the
                    // slot's timeId.
                    timeClickListener.onTimeClick(position,time.timeId);
                }
            });
        }
    }

    class TimeViewHolder extends RecyclerView.ViewHolder {

        private FridayTimeCountDownTimer timeView;


        public TimeViewHolder(View itemView) {
            super(itemView);

            timeView = (FridayTimeCountDownTimer) itemView.findViewById(R.id.frcd_item);

            com.zhy.autolayout.utils.AutoUtils.auto(itemView);

        }

    }


    private OnTimeClickListener timeClickListener;

    public void setOnTimeClickListener(OnTimeClickListener timeClickListener) {
        this.timeClickListener =  timeClickListener;
    }

    public interface OnTimeClickListener {
        void onTimeClick(int position,String timeId);
    }

}
