/*
 * Lists records in item_subscribe01 rows, each showing only the record's start time, and hands the
 * position of a tapped row to an ItemClickListener.
 */
package com.example.xinyun.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.xinyun.R;
import com.example.xinyun.bean.GetDateApponumBean;

import java.util.List;

public class SubNn02Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    List<GetDateApponumBean.ListBean.NnBean> mPoiList;
    ItemClickListener listener;
    public SubNn02Adapter(Context ctx,List<GetDateApponumBean.ListBean.NnBean> mPoiList){
        this.mContext = ctx;
        this.mPoiList = mPoiList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated without attaching it, since RecyclerView attaches it later; the
        // parent still supplies the layout parameters for the row's root.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_subscribe01, parent, false);
        return new SubNn02Adapter.DemoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SubNn02Adapter.DemoViewHolder demoViewHolder = (SubNn02Adapter.DemoViewHolder)holder;
        // The start time goes in as returned by the record, with no formatting.
        demoViewHolder.is01_tv.setText(mPoiList.get(position).getStarttime());
        // The listener field is read at tap time, not at bind time, so it must be set before any
        // tap, or the tap throws; the position sent is the bind-time position.
        demoViewHolder.is01_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.itemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count is the list size, and a null list throws here.
        return mPoiList.size();
    }

    private class DemoViewHolder extends RecyclerView.ViewHolder {
        TextView is01_tv;
        LinearLayout is01_ll;
        public DemoViewHolder(View itemView){
            super(itemView);
            is01_tv= (TextView)itemView.findViewById(R.id.is01_tv);
            is01_ll= (LinearLayout)itemView.findViewById(R.id.is01_ll);
        }
    }

    public interface ItemClickListener {
        void itemClick(int position);
    }

    public void setClickListenner(ItemClickListener listener){
        this.listener = listener;
    }

}
