/*
 * Fills item_subscribe02 rows from a list of appointment records and forwards taps on a row or on
 * its two report buttons to an ItemClickListener. onBindViewHolder copies the record's fields into
 * text views, labels the consult type and shows one report button, chosen by report status. Only
 * when the report status is not 1 does it scan mGetWeek, and that scan decides whether the image
 * is02TvTx is shown.
 */
package com.example.xinyun.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.xinyun.R;
import com.example.xinyun.bean.GetDateApponumBean;
import com.example.xinyun.bean.GetWeekapponum;

import java.util.List;

public class SubMm01Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    List<GetDateApponumBean.ListBean.MmBean.MBean> mPoiList;
    /**
     * Scanned by date for every bound record whose report status is not 1, so it must be non-null
     * whenever such a record is shown.
     */
    List<GetWeekapponum> mGetWeek;
    ItemClickListener listener;
    public SubMm01Adapter(Context ctx,List<GetDateApponumBean.ListBean.MmBean.MBean> mPoiList,List<GetWeekapponum> mGetWeek){
        this.mContext = ctx;
        this.mPoiList = mPoiList;
        this.mGetWeek = mGetWeek;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still gives the inflated root its layout parameters.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_subscribe02, parent, false);
        return new DemoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DemoViewHolder demoViewHolder = (DemoViewHolder)holder;
        // For example, a record number of 3 gives the label 第3次预约.
        demoViewHolder.is02TvDjcyy.setText("第"+mPoiList.get(position).getNo()+"次预约");
        demoViewHolder.is02TvYysd.setText(mPoiList.get(position).getAppo_starttime() +" - "+mPoiList.get(position).getAppo_endtime());
        demoViewHolder.is02TvLfz.setText(mPoiList.get(position).getAll_user());
        demoViewHolder.is02TvHzjg.setText(mPoiList.get(position).getEnter_name());
        // Types 1 to 4 map to fixed labels; any other value sets no text here.
        if(mPoiList.get(position).getAppo_consulttype() == 1){
            demoViewHolder.is02TvZxfs.setText("面询");
        }else if(mPoiList.get(position).getAppo_consulttype() == 2){
            demoViewHolder.is02TvZxfs.setText("视频");
        }else if(mPoiList.get(position).getAppo_consulttype() == 3){
            demoViewHolder.is02TvZxfs.setText("电话");
        }else if(mPoiList.get(position).getAppo_consulttype() == 4){
            demoViewHolder.is02TvZxfs.setText("图文");
        }
        // Status 1 shows the view-report button and hides the fill-in one, and any other status
        // does the reverse. Both branches set is02TvTx to INVISIBLE first, so a reused row does
        // not keep it visible from an earlier record.
        if(mPoiList.get(position).getAppo_reportstatus() == 1){
            //点击查看报告
            demoViewHolder.is02LlCkbg.setVisibility(View.VISIBLE);
            demoViewHolder.is02LlTjbg.setVisibility(View.GONE);
            demoViewHolder.is02TvTx.setVisibility(View.INVISIBLE);
        }else {
            //点击填写报告
            demoViewHolder.is02LlCkbg.setVisibility(View.GONE);
            demoViewHolder.is02LlTjbg.setVisibility(View.VISIBLE);
            demoViewHolder.is02TvTx.setVisibility(View.INVISIBLE);
            // The image becomes visible if any week entry has this record's date and type 2. For
            // example, a same-date entry of type 1 on its own leaves it invisible, while a
            // same-date entry of type 2 shows it. A null appo_date on the record throws here.
            for (int i = 0; i < mGetWeek.size(); i++) {
                if(mPoiList.get(position).getAppo_date().equals(mGetWeek.get(i).getAppo_date()) && mGetWeek.get(i).getType() == 2){
                    demoViewHolder.is02TvTx.setVisibility(View.VISIBLE);
                }
            }
        }
        // Each handler passes the position given to this bind call. The listener field is read at
        // tap time, so setClickListenner must have run before the first tap, or the tap throws.
        demoViewHolder.is02LlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.itemClick(position);
            }
        });
        demoViewHolder.is02LlCkbg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.itemCkClick(position);
            }
        });
        demoViewHolder.is02LlTjbg.setOnClickListener(new View.OnClickListener() {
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

    private class DemoViewHolder extends RecyclerView.ViewHolder {
        ImageView is02TvTx;
        LinearLayout is02LlItem;
        TextView is02TvDjcyy;
        TextView is02TvYysd;
        TextView is02TvLfz;
        TextView is02TvHzjg;
        TextView is02TvZxfs;
        LinearLayout is02LlCkbg;
        LinearLayout is02LlTjbg;
        public DemoViewHolder(View itemView){
            super(itemView);
            is02TvTx= (ImageView)itemView.findViewById(R.id.is02TvTx);
            is02LlItem= (LinearLayout)itemView.findViewById(R.id.is02LlItem);
            is02TvDjcyy= (TextView)itemView.findViewById(R.id.is02TvDjcyy);
            is02TvYysd= (TextView)itemView.findViewById(R.id.is02TvYysd);
            is02TvLfz= (TextView)itemView.findViewById(R.id.is02TvLfz);
            is02TvHzjg= (TextView)itemView.findViewById(R.id.is02TvHzjg);
            is02TvZxfs= (TextView)itemView.findViewById(R.id.is02TvZxfs);
            is02LlCkbg= (LinearLayout)itemView.findViewById(R.id.is02LlCkbg);
            is02LlTjbg= (LinearLayout)itemView.findViewById(R.id.is02LlTjbg);
        }
    }

    /**
     * Every callback receives the bound position of the tapped row or button.
     */
    public interface ItemClickListener {
        void itemClick(int position);
        void itemCkClick(int position);
        void itemTjClick(int position);
    }

    public void setClickListenner(ItemClickListener listener){
        this.listener = listener;
    }

}
