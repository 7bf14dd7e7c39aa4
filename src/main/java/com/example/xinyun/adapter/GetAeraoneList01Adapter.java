/*
 * Shows a list of level-1 area names from which one can be picked. The picked row is painted in
 * the highlight color. The starting pick is matched by name while binding. A tap repaints the row
 * held in the view field gray, paints the tapped row, and then reports its position through
 * ItemClickListener. Both the bind step and the tap handler write the view field whenever they
 * paint a row blue, so it names the last row painted as selected. setItemOnClickListenner must be
 * called before the first tap.
 */
package com.example.xinyun.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.xinyun.R;
import com.example.xinyun.bean.GetAeraoneListBean;

import java.util.List;

public class GetAeraoneList01Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ItemClickListener listener;

    private Context mContext;
    List<GetAeraoneListBean.Level1Bean> mDatas;
    /**
     * Name of the selected area, compared with getAera_name on every bind; it must not be null,
     * and a tap replaces it.
     */
    String selectedName;

    public GetAeraoneList01Adapter(Context context, String selectedName, List<GetAeraoneListBean.Level1Bean> mPoiList) {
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
        //将数据保存在itemView的Tag中，以便点击时进行获取
        final DemoViewHolder itemHolder = (DemoViewHolder) holder;
        itemHolder.icedTv01.setText(mDatas.get(position).getAera_name());
        // The tap handler reads this tag back as pos; tag and captured position come from the same
        // bind, so the check there holds for the holder's current row.
        itemHolder.icedTv01.setTag(position);
        itemHolder.icedTv01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) v.getTag();
                //每次点击都将上一个选中的设置为灰色
                if (view != null) {
                    view.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                }
                //把当前点击的设置为蓝色
                if (pos == position) {
                    ((DemoViewHolder) holder).icedTv01.setTextColor(mContext.getResources().getColor(R.color.color_38CCEB));
                    view = ((DemoViewHolder) holder).icedTv01;
                    // Remember the tapped name so that a rebind repaints this row, not the opening choice.
                    selectedName = mDatas.get(position).getAera_name();
                }
                // Reports the tapped position on every tap, including a tap on the row that is
                // already selected.
                listener.itemClick(position);

            }
        });
        // Only turns the match blue; rows that don't match keep their color, which holds because
        // each position has its own view type. Example: names A, B, C with selectedName B paint
        // only B and leave view pointing at B.
        if (selectedName.equals(mDatas.get(position).getAera_name())) {
            itemHolder.icedTv01.setTextColor(mContext.getResources().getColor(R.color.color_38CCEB));
            view = itemHolder.icedTv01;
        }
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
            icedTv01 = (TextView) itemView.findViewById(R.id.icedTv01);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a pooled holder is only rebound at the position
        // it was made for, and colors set for one row never show up on another.
        return position;
    }

    //本地自定义的点击事件接口
    public interface ItemClickListener {
        void itemClick(int position);
    }
}
