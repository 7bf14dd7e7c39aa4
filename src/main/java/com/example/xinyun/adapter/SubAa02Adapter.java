/*
 * Lists start times, one row per AaBean, and reports the tapped row's position through
 * ItemClickListener. It keeps no selection state, and setClickListenner must be called before the
 * first tap.
 */
package com.example.xinyun.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.xinyun.R;
import com.example.xinyun.bean.GetDateApponumBean;

import java.util.List;

/**
 * 预约dialog 列表
 */

public class SubAa02Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ItemClickListener listener;

    private Context mContext;
    /**
     * Entries whose getStarttime fills each row's text; getItemCount returns its size.
     */
    List<GetDateApponumBean.ListBean.AaBean> mPoiList;

    public SubAa02Adapter(Context context, List<GetDateApponumBean.ListBean.AaBean> mPoiList) {
        this.mContext = context;
        this.mPoiList = mPoiList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //获取RecyclerView ItemView的布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_subscribe01, parent, false);
        //返回我们自定义的ViewHolder
        return new DemoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final DemoViewHolder itemHolder = (DemoViewHolder) holder;
        itemHolder.is01_tv.setText(mPoiList.get(position).getStarttime());

        // The listener sits on is01_ll, so a tap anywhere in that row reports the position
        // captured at this bind.
        itemHolder.is01_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.itemClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mPoiList.size();
    }


    public void setClickListenner(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 自定义的ViewHolder
     */
    private class DemoViewHolder extends RecyclerView.ViewHolder {
        TextView is01_tv;
        LinearLayout is01_ll;

        public DemoViewHolder(View itemView) {
            super(itemView);


            is01_tv = itemView.findViewById(R.id.is01_tv);
            is01_ll = itemView.findViewById(R.id.is01_ll);
        }
    }

    //本地自定义的点击事件接口
    public interface ItemClickListener {
        /**
         * Receives the adapter position of the tapped row, which indexes mPoiList.
         */
        void itemClick(int position);
    }
}
