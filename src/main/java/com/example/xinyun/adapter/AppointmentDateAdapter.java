/*
 * Shows a list of date strings and keeps the one matching the chosen date drawn in the highlight
 * colour. The view field holds the highlighted TextView, so a click can turn the previous one back
 * to grey before colouring the clicked row. The click also updates date and reports the position
 * to the registered listener.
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

import java.util.List;

public class AppointmentDateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    List<String> mDatas;

    public AppointmentDateAdapter(Context context, List<String> list , String date) {
        mContext = context;
        mDatas = list;
        // Field initialisers run before the constructor body, so this value replaces the empty
        // default. It must not be null, since binding calls isEmpty on it.
        this.date = date;

    }
    String date = "";

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.item_consultor_enter_data00, parent, false);
        return new DemoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final DemoViewHolder demoHolder = (DemoViewHolder) holder;

        demoHolder.icedTv01.setText(mDatas.get(position));

        demoHolder.icedTv01.setTag(position);
        // With an empty date no colour is set at all, so rows keep the layout's text colour.
        if(!date.isEmpty()){
            if(date.trim().equals(mDatas.get(position))){
                demoHolder.icedTv01.setTextColor(mContext.getResources().getColor(R.color.color_38CCEB));
                view = demoHolder.icedTv01;
            }else {
                demoHolder.icedTv01.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            }
        }

        demoHolder.icedTv01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag is the position stored at bind time, so it matches position here and the
                // clicked row is the one highlighted.
                int pos = (int) view.getTag();
                if (AppointmentDateAdapter.this.view != null) {
                    AppointmentDateAdapter.this.view.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                }
                if (pos == position) {
                    ((DemoViewHolder) holder).icedTv01.setTextColor(mContext.getResources().getColor(R.color.color_38CCEB));
                    AppointmentDateAdapter.this.view = ((DemoViewHolder) holder).icedTv01;
                    date = mDatas.get(position);
                }
                // setItemOnClickListenner must have been called before any row is clicked.
                listener.itemClick(position);
            }
        });
    }

    /**
     * The TextView currently coloured as selected; null until a row matches date or is clicked.
     */
    TextView view;

    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    private class DemoViewHolder extends RecyclerView.ViewHolder {
        TextView icedTv01;


        public DemoViewHolder(View itemView) {
            super(itemView);

            icedTv01 = (TextView) itemView.findViewById(R.id.icedTv01);
        }
    }


    ItemClickListener listener;

    public void setItemOnClickListenner(ItemClickListener listener) {
        this.listener = listener;
    }

    public interface ItemClickListener {
        void itemClick(int postion);

    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView reuses a holder only for the same
        // position and a row never inherits another row's colour.
        return position;
    }

}
