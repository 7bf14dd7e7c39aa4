/*
 * Binds visitor records to item_visitor01 rows showing name, phone, organisation, an avatar and a
 * marker image. The phone is masked only for type-1 users with an 11-character number. The avatar
 * is either a circular photo loaded by Glide or the name's first character in a text view, and
 * type-2 users get the marker. getItemViewType returns the position, so each row has its own view
 * type and a holder is reused only for the same position.
 */
package com.example.xinyun.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.xinyun.R;
import com.example.xinyun.bean.GetUserListBean;

import java.util.List;

public class Visitor01Adapter extends RecyclerView.Adapter<Visitor01Adapter.ViewHolder>{

    private Context mContext;
    private LayoutInflater mInflater;
    private List<GetUserListBean> mDatas;
    ItemClickListener listener;
    public Visitor01Adapter(Context context,List<GetUserListBean> mDatas){
        this.mContext = context;
        this.mDatas = mDatas;
        mInflater = LayoutInflater.from(context);
    }


    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(
                R.layout.item_visitor01, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.ivTvMz.setText(mDatas.get(position).getUser_name());
        // Masking needs both an 11-character number and user type 1. The pattern only matches
        // eleven digits, so 12345678901 becomes 123****8901, while a value containing any
        // non-digit is shown unchanged.
        if (mDatas.get(position).getUser_phone().length() == 11){
            if (mDatas.get(position).getUser_type() == 1){
                String hidden_phone = mDatas.get(position).getUser_phone().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                holder.ivTvHm.setText(hidden_phone);
            }else {
                holder.ivTvHm.setText(mDatas.get(position).getUser_phone());
            }
        }else {
            holder.ivTvHm.setText(mDatas.get(position).getUser_phone());
        }
        holder.ivTvJg.setText(mDatas.get(position).getEnter_name());
        //判断头像是否存在
        String user_name = mDatas.get(position).getUser_name();
        String img_url = mDatas.get(position).getUser_photo();
        // With no photo, the first character of the name is shown instead, so the name must be
        // non-empty. Each branch sets the visibility of both views, so only one of them shows.
        if (img_url == null || img_url.equals("")){
            holder.icdIvTx2.setVisibility(View.VISIBLE);
            holder.ivIvTx.setVisibility(View.GONE);
            String word = user_name.substring(0,1);
            holder.icdIvTx2.setText(word);
        }else {
            holder.icdIvTx2.setVisibility(View.GONE);
            holder.ivIvTx.setVisibility(View.VISIBLE);
            // Glide loads the photo asynchronously into the image view, cropped to a circle. If
            // loading fails, the default portrait drawable is shown instead.
            Glide.with(mContext)
                    .load(mDatas.get(position).getUser_photo())
                    .error(R.drawable.default_portait_img)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(holder.ivIvTx);
        }

        // The marker image shows only for user type 2 and is hidden for every other type.
        if (mDatas.get(position).getUser_type() == 2){
            holder.ivIvBz.setVisibility(View.VISIBLE);
        }else {
            holder.ivIvBz.setVisibility(View.GONE);
        }

        Log.i("----选择",mDatas.get(position).getIs_ok()+" - "+position);
    }

    //用于回调点击事件
    public interface ItemClickListener {
        /**
         * Callbacks take the position of the row; itemXzClick also receives an ImageView from the
         * row.
         */
        void itemClick(int position);
        void itemXzClick(int position,ImageView ims);
    }

    //选项点击事件
    public void setClickListenner(ItemClickListener listener){
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list instead of throwing.
        return mDatas!=null?mDatas.size():0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivIvTx;
        TextView icdIvTx2;
        TextView ivTvMz;
        TextView ivTvHm;
        ImageView ivIvBz;
        TextView ivTvJg;
        public ViewHolder(View itemView) {
            super(itemView);
            ivIvTx = (ImageView)itemView.findViewById(R.id.ivIvTx);
            icdIvTx2 = (TextView)itemView.findViewById(R.id.icdIvTx2);
            ivTvMz = (TextView) itemView.findViewById(R.id.ivTvMz);
            ivTvHm = (TextView) itemView.findViewById(R.id.ivTvHm);
            ivIvBz = (ImageView) itemView.findViewById(R.id.ivIvBz);
            ivTvJg = (TextView)itemView.findViewById(R.id.ivTvJg);
        }
    }
    /**
     * Returning the position makes every row a distinct view type. onCreateViewHolder therefore
     * runs for each new position instead of reusing another row's holder.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
