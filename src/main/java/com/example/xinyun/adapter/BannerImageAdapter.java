/*
 * Supplies the pages of a banner carousel. Each page loads a BannerBean's image with Glide, and
 * the page bound at position 2 also shows a start button.
 */
package com.example.xinyun.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.xinyun.R;
import com.example.xinyun.bean.BannerBean;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class BannerImageAdapter extends BannerAdapter<BannerBean, BannerImageAdapter.BannerViewHolder> {
    private LayoutInflater mInflater;
    Context mContext;

    public BannerImageAdapter(Context context,List<BannerBean> list) {
        super(list);
        this.mContext = context;
        // The inflater is built once from the constructor's context and reused for every page.
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new BannerViewHolder(mInflater.inflate(R.layout.pager_item_three01, parent, false));
    }

    @Override
    public void onBindView(BannerViewHolder holder, BannerBean data, int position, int size) {
        //图片加载自己实现
        if(!data.getImgUrls().equals("")){
            Glide.with(holder.Iv_start.getContext())
                    .load(data.getImgUrls())
                    .into(holder.Iv_start);
        }else{
            Glide.with(holder.Iv_start.getContext())
                    .load(data.getImgurl())
                    .into(holder.Iv_start);

        }
        // Visibility is set in both branches because holders are recycled; otherwise a holder last
        // bound at position 2 would keep the button.
        if (position == 2) {
            holder.btn_start.setVisibility(View.VISIBLE);
        } else {
            holder.btn_start.setVisibility(View.GONE);
        }
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView Iv_start;
        TextView btn_start;

        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);

            Iv_start = itemView.findViewById(R.id.Iv_start);
            btn_start = itemView.findViewById(R.id.btn_start);
        }
    }

}
