/*
 * Shows the level-2 area names under one level-1 area and highlights the row whose name equals
 * selectedName. A tap logs the row and hands its position to ItemClickListener without changing
 * any color. Colors are set only while binding, so the highlight moves only when rows are bound
 * again with a different selectedName.
 */
package com.example.xinyun.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.xinyun.R;
import com.example.xinyun.bean.GetAeraoneListBean;

import java.util.List;

public class GetAeraoneList02Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ItemClickListener listener02;

    private Context mContext;
    List<GetAeraoneListBean.Level2Bean> mDatas;
    /**
     * Name compared with every row's getAera_name while binding; nothing in this class changes it
     * after the constructor.
     */
    String selectedName;

    public GetAeraoneList02Adapter(Context context, String selectedName, List<GetAeraoneListBean.Level2Bean> mPoiList) {
        this.mContext = context;
        this.mDatas = mPoiList;
        this.selectedName = selectedName;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //获取RecyclerView ItemView的布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_consultor_enter_data01, parent, false);
        //返回我们自定义的ViewHolder
        return new DemoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final DemoViewHolder itemHolder = (DemoViewHolder) holder;
        itemHolder.icedTv01.setText(mDatas.get(position).getAera_name());

        itemHolder.icedTv01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the tapped position and area name at error level under a fixed tag.
                Log.e("咨询领域 appo_areaid2", position + " -- " + mDatas.get(position).getAera_name());

                // With no listener set, the tap is only logged.
                if (listener02 != null) {
                    listener02.itemClick(position);
                }
            }
        });

        // selectedName must not be null. Other rows get the plain color back, since the list is
        // refilled for another level-1 area and a row may still show the selected color.
        if (selectedName.equals(mDatas.get(position).getAera_name())) {
            itemHolder.icedTv01.setTextColor(mContext.getResources().getColor(R.color.color_38CCEB));
        } else {
            itemHolder.icedTv01.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    public void setItemOnClickListenner(ItemClickListener listener02) {
        this.listener02 = listener02;
    }

    /**
     * 自定义的ViewHolder
     */
    private class DemoViewHolder extends RecyclerView.ViewHolder {
        TextView icedTv01;

        public DemoViewHolder(View itemView) {
            super(itemView);
            icedTv01 = (TextView) itemView.findViewById(R.id.icedTv01);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position keeps each pooled holder tied to the row it was made for.
        return position;
    }

    //本地自定义的点击事件接口
    public interface ItemClickListener {
        void itemClick(int position);
    }
}
