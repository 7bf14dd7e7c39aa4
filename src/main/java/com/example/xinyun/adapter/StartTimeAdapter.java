/*
 * Lists start times and keeps one highlighted, starting from the time passed in as st. Binding
 * paints each row by comparing its start time with appo_starttime. A tap grays the row held in
 * view and paints the tapped one. It then stores the tapped start time so later binds agree, and
 * reports the position through ItemClickListener. The listener must be set before the first tap.
 */
package com.example.xinyun.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.xinyun.R;
import com.example.xinyun.bean.GetTimelistBean;

import java.util.List;

/**
 * 开始时间
 */

public class StartTimeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ItemClickListener listener;

    private Context mContext;
    List<GetTimelistBean> mDatas;
    /**
     * The selected start time; the constructor replaces the empty default, so st must not be null,
     * and while it is empty binding leaves every row's color as the layout gives it.
     */
    String appo_starttime = "";

    public StartTimeAdapter(Context context, List<GetTimelistBean> mPoiList, String st) {
        this.mContext = context;
        this.mDatas = mPoiList;
        this.appo_starttime = st;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //获取RecyclerView ItemView的布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_consultor_enter_data00, parent, false);
        //返回我们自定义的ViewHolder
        return new DemoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        //将数据保存在itemView的Tag中，以便点击时进行获取
        final DemoViewHolder itemHolder = (DemoViewHolder) holder;
        itemHolder.icedTv01.setText(mDatas.get(position).getStarttime());
        //必须添加tag, 否则无法同步
        itemHolder.icedTv01.setTag(position);
        //设置点击之后颜色
        if (!appo_starttime.isEmpty()) {
            if (appo_starttime.equals(mDatas.get(position).getStarttime())) {
                itemHolder.icedTv01.setTextColor(mContext.getResources().getColor(R.color.color_38CCEB));
                view = itemHolder.icedTv01;
            } else {
                itemHolder.icedTv01.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            }
        }
        itemHolder.icedTv01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag was set in the same bind as the captured position, so pos equals
                // position for the holder's current row.
                int pos = (int) v.getTag();
                //每次点击都将上一个选中的设置为灰色
                if (view != null) {
                    view.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                }
                //把当前点击的设置为蓝色
                if (pos == position) {
                    ((DemoViewHolder) holder).icedTv01.setTextColor(mContext.getResources().getColor(R.color.color_38CCEB));
                    view = ((DemoViewHolder) holder).icedTv01;

                    // Stored so a later bind highlights this row and grays the others.
                    appo_starttime = mDatas.get(position).getStarttime();
                }
                // Reported on every tap, including a tap on the row already selected.
                listener.itemClick(position);
            }
        });
    }

    //当前选中的条目
    TextView view;

    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    public void setItemOnClickListenner(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 自定义的ViewHolder
     */
    private class DemoViewHolder extends RecyclerView.ViewHolder {

        TextView icedTv01;

        public DemoViewHolder(View itemView) {
            super(itemView);
            icedTv01 = itemView.findViewById(R.id.icedTv01);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each position has its own view type, so a holder is rebound only at its own row and its
        // colors stay with that row.
        return position;
    }

    //本地自定义的点击事件接口
    public interface ItemClickListener {
        void itemClick(int position);
    }
}
