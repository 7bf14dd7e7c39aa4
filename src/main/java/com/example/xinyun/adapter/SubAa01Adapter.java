/*
 * Lists bookings in a dialog, one row per entry in mPoiList, showing the booking count, time span,
 * participants, institution and consulting method. Depending on the report status, each row shows
 * either a view-report area or a submit-report area. A reminder icon appears when the row's date
 * is in mGetWeek with type 2. Taps on the whole row and on the two report areas go to three
 * separate ItemClickListener methods, so setClickListenner must be called first.
 */
package com.example.xinyun.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.xinyun.R;
import com.example.xinyun.bean.GetDateApponumBean;
import com.example.xinyun.bean.GetWeekapponum;

import java.util.List;

/**
 * 预约dialog 列表
 */

public class SubAa01Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ItemClickListener listener;

    private Context mContext;
    /**
     * Bookings shown, one row each; getItemCount returns its size.
     */
    List<GetDateApponumBean.ListBean.AaBean.ABean> mPoiList;
    //定义一个集合，获取当前日期的所有预约
    List<GetWeekapponum> mGetWeek;

    public SubAa01Adapter(Context context, List<GetDateApponumBean.ListBean.AaBean.ABean> mPoiList, List<GetWeekapponum> mGetWeek) {
        this.mContext = context;
        this.mPoiList = mPoiList;
        this.mGetWeek = mGetWeek;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //获取RecyclerView ItemView的布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_subscribe02, parent, false);
        //返回我们自定义的ViewHolder
        return new DemoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final DemoViewHolder itemHolder = (DemoViewHolder) holder;
        //课次
        itemHolder.is02TvDjcyy.setText("第" + mPoiList.get(position).getNo() + "次预约");

        //预约时段
        itemHolder.is02TvYysd.setText(mPoiList.get(position).getAppo_starttime() + " - " + mPoiList.get(position).getAppo_endtime());

        //参与人
        itemHolder.is02TvLfz.setText(mPoiList.get(position).getAll_user());

        //机构
        itemHolder.is02TvHzjg.setText(mPoiList.get(position).getEnter_name());

        //咨询方式
        if (mPoiList.get(position).getAppo_consulttype() == 1) {
            itemHolder.is02TvZxfs.setText("面询");
        } else if (mPoiList.get(position).getAppo_consulttype() == 2) {
            itemHolder.is02TvZxfs.setText("视频");
        } else if (mPoiList.get(position).getAppo_consulttype() == 3) {
            itemHolder.is02TvZxfs.setText("电话");
        } else if (mPoiList.get(position).getAppo_consulttype() == 4) {
            itemHolder.is02TvZxfs.setText("图文");
        }

        //是否展示，查看报告还是提交报告
        if (mPoiList.get(position).getAppo_reportstatus() == 1) {
            itemHolder.is02LlCkbg.setVisibility(View.VISIBLE);
            itemHolder.is02LlTjbg.setVisibility(View.GONE);

            // INVISIBLE hides the icon but keeps its space in the layout.
            itemHolder.is02TvTx.setVisibility(View.INVISIBLE);
        } else {
            itemHolder.is02LlCkbg.setVisibility(View.GONE);
            itemHolder.is02LlTjbg.setVisibility(View.VISIBLE);

            //当日预约中有类型为2的，显示提醒
            itemHolder.is02TvTx.setVisibility(View.INVISIBLE);
            // The loop only ever shows the reminder. This adapter keeps the default single view
            // type, so holders move between rows, and the INVISIBLE set just above is what hides a
            // reminder a recycled holder showed for another row.
            for (int i = 0; i < mGetWeek.size(); i++) {
                // The reminder shows when any entry in mGetWeek has the same appo_date and type 2.
                // Repeated matches just set it visible again; without one it stays hidden.
                // getAppo_date must not be null.
                if (mPoiList.get(position).getAppo_date().equals(mGetWeek.get(i).getAppo_date()) && (mGetWeek.get(i).getType() == 2)) {
                    itemHolder.is02TvTx.setVisibility(View.VISIBLE);
                }
            }
        }

        // The whole row reports itemClick, while the two report areas report itemCkClick and
        // itemTjClick.
        itemHolder.is02LlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.itemClick(position);
            }
        });
        itemHolder.is02LlCkbg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.itemCkClick(position);
            }
        });
        itemHolder.is02LlTjbg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.itemTjClick(position);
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
        //提醒
        ImageView is02TvTx;

        //整条 Item
        LinearLayout is02LlItem;
        //第几次
        TextView is02TvDjcyy;
        //预约时段
        TextView is02TvYysd;
        //参与者
        TextView is02TvLfz;
        //合作机构
        TextView is02TvHzjg;
        //咨询方式
        TextView is02TvZxfs;

        //查看报告
        LinearLayout is02LlCkbg;
        //提交报告
        LinearLayout is02LlTjbg;

        public DemoViewHolder(View itemView) {
            super(itemView);

            is02TvTx = itemView.findViewById(R.id.is02TvTx);

            is02LlItem = itemView.findViewById(R.id.is02LlItem);
            is02TvDjcyy = itemView.findViewById(R.id.is02TvDjcyy);
            is02TvYysd = itemView.findViewById(R.id.is02TvYysd);
            is02TvLfz = itemView.findViewById(R.id.is02TvLfz);
            is02TvHzjg = itemView.findViewById(R.id.is02TvHzjg);
            is02TvZxfs = itemView.findViewById(R.id.is02TvZxfs);

            is02LlCkbg = itemView.findViewById(R.id.is02LlCkbg);
            is02LlTjbg = itemView.findViewById(R.id.is02LlTjbg);
        }
    }

    //本地自定义的点击事件接口
    public interface ItemClickListener {
        /**
         * Fired by a tap anywhere on is02LlItem.
         */
        void itemClick(int position);

        //查看报告
        void itemCkClick(int position);

        //提交报告
        void itemTjClick(int position);
    }
}
