/*
 * Lists system messages in item_system_message rows, putting the content in one text view and a
 * shortened creation string in the other, and reports taps on the content to an ItemClickListener
 * by position.
 */
package com.example.xinyun.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.xinyun.R;
import com.example.xinyun.bean.SystemMessageBean;

import java.util.List;

public class SystemMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    ItemClickListener listener;
    List<SystemMessageBean.DataBean> mPoiList;
    public SystemMessageAdapter(Context ctx,List<SystemMessageBean.DataBean> mPoiList){
        this.mContext = ctx;
        this.mPoiList = mPoiList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_system_message, parent, false);
        return new DemoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DemoViewHolder demoViewHolder = (DemoViewHolder)holder;
        demoViewHolder.ismTv01.setText(mPoiList.get(position).getContent());
        // A null creation string throws at the length check below.
        String s = mPoiList.get(position).getCreate_date();
        // Strings longer than 17 characters are cut to the five characters that end three before
        // the end. For a 19-character value that is indices 11 to 15, the hours and minutes of a
        // trailing HH:mm:ss time. Strings of 17 or fewer characters are shown whole.
        if(s.length() > 17){
            s = s.substring(s.length()-8,s.length()-3);
        }
        demoViewHolder.ismTv02.setText(s);
        // Only the content text view takes taps. The listener must be set before the first tap
        // because it is called without a null check.
        demoViewHolder.ismTv01.setOnClickListener(new View.OnClickListener() {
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

    /**
     * Holds the content and time views, found once for each inflated row.
     */
    private class DemoViewHolder extends RecyclerView.ViewHolder {
        TextView ismTv01;
        TextView ismTv02;
        public DemoViewHolder(View itemView){
            super(itemView);
            ismTv01= (TextView)itemView.findViewById(R.id.ismTv01);
            ismTv02= (TextView)itemView.findViewById(R.id.ismTv02);
        }
    }

    public interface ItemClickListener {
        void itemClick(int position);
    }

    public void setClickListenner(ItemClickListener listener){
        this.listener = listener;
    }

}
