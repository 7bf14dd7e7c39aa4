/*
 * Backs a RecyclerView that lists GetUserListBean rows and, while mFoot is non-zero, one extra
 * footer row after the last of them. getItemCount adds mFoot to the list size, getItemViewType
 * maps positions past the data to the footer type, and onCreateViewHolder inflates the matching
 * layout. onBindViewHolder fills only content rows: name, enterprise name, a phone that is
 * sometimes masked, a badge, a selection icon and a photo or letter avatar. Taps on a row, or on
 * its selection area, are sent with the row position to the ItemClickListener given to
 * setClickListenner.
 */
package com.example.xinyun.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.xinyun.R;
import com.example.xinyun.bean.GetUserListBean;

import java.util.List;

public class Visitor02Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and read back in onCreateViewHolder; the two
     * must stay distinct.
     */
    private static final int ITEM_CONTENT = 1;
    private static final int ITEM_FOOT = 2;

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Stored by reference, so changes the caller makes to this list show up after the adapter is
     * notified.
     */
    private List<GetUserListBean> mDatas;
    //底部布局标志
    private int mFoot = 1;

    /**
     * Builds the inflater once from the given context so each onCreateViewHolder call can reuse
     * it.
     */
    public Visitor02Adapter(Context context, List<GetUserListBean> mDatas) {
        this.mContext = context;
        this.mDatas = mDatas;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Chooses the layout by view type: item_visitor02 for content, item_case_foot for the footer.
     * Each inflate passes the parent for layout params but false for attach, which leaves
     * attaching to RecyclerView.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType==ITEM_CONTENT){
            View view = mInflater.inflate(R.layout.item_visitor02, parent, false);
            return new ViewHolder(view);
        }
        if(viewType==ITEM_FOOT){
            View view = mInflater.inflate(R.layout.item_case_foot, parent, false);
            return new FooterViewHolder(view);
        }
        return null;
    }

    /**
     * 绑定数据
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Only content holders are bound; a footer row keeps whatever its inflated layout shows.
        if (holder instanceof ViewHolder ) {
            ViewHolder holders = (ViewHolder) holder;
            holders.ivTvMz.setText(mDatas.get(position).getUser_name());
            holders.ivTvJg.setText(mDatas.get(position).getEnter_name());
            // The phone is masked only when it is longer than 7 characters and user_type is 1;
            // every other case shows it unchanged.
            if(mDatas.get(position).getUser_phone().length()>7){
                if(mDatas.get(position).getUser_type()==1){
                    // Keeps the first three digits and replaces the next four with stars; the
                    // second group matches nothing, so $2 adds nothing. "13812345678" becomes
                    // "138****5678", because the remaining "5678" is too short for another match.
                    String user_phone = mDatas.get(position).getUser_phone().replaceAll("(\\d{3})\\d{4}(\\d{0})","$1****$2");
                    holders.ivTvHm.setText(user_phone);
                }else {
                    holders.ivTvHm.setText(mDatas.get(position).getUser_phone());
                }
            }else {
                holders.ivTvHm.setText(mDatas.get(position).getUser_phone());
            }

            //user_type 为 2 时显示标志
            if(mDatas.get(position).getUser_type()==2){
                holders.ivIvBz.setVisibility(View.VISIBLE);
            }else {
                // Recycled holders keep their old visibility, so the badge must be hidden
                // explicitly for non-type-2 users.
                holders.ivIvBz.setVisibility(View.GONE);
            }

            //判断是否是选中
            if(mDatas.get(position).getIs_ok()){
                // Selected rows load img_xz02 and unselected ones img_xz01. Both branches run a
                // load so a recycled view never keeps another row's icon.
                Glide.with(mContext)
                        .load(R.drawable.img_xz02)
                        .error(R.drawable.img_xz01) //异常时候显示的图片
                        .into(holders.ivIvXz);
            }else {
                Glide.with(mContext)
                        .load(R.drawable.img_xz01)
                        .error(R.drawable.img_xz01) //异常时候显示的图片
                        .into(holders.ivIvXz);
            }


            String user_name = mDatas.get(position).getUser_name();
            String user_photo = mDatas.get(position).getUser_photo();
            // A non-empty photo URL shows the round image and hides the letter avatar. Otherwise
            // the first character of user_name is shown instead, so "Alice" shows "A".
            if (user_photo != null && !user_photo.equals("")) {
                holders.icdIvTx2.setVisibility(View.GONE);
                holders.ivIvTx.setVisibility(View.VISIBLE);
                // CircleCrop crops the loaded photo to a circle; default_portait_img replaces it
                // if loading fails.
                Glide.with(mContext)
                        .load(mDatas.get(position).getUser_photo())
                        .error(R.drawable.default_portait_img) //异常时候显示的图片
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(holders.ivIvTx);
            }else {
                holders.icdIvTx2.setVisibility(View.VISIBLE);
                holders.ivIvTx.setVisibility(View.GONE);
                holders.icdIvTx2.setText(user_name.substring(0,1));
            }

            // A new listener is set on every bind, and it captures the position that was bound at
            // that time.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.itemClick(position);
                }
            });


            Log.i("----选择",mDatas.get(position).getIs_ok()+" - "+position);
            // Tapping the selection area also hands over the selection ImageView, so the listener
            // can change the icon without rebinding the row.
            holders.iv02Item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.itemXzClick(position,((ViewHolder)holder).ivIvXz);
                }
            });

        }

    }

    /**
     * With mFoot 0 every row is content. Otherwise positions at or past the list size are the
     * footer: 5 items give positions 0–4 as content and 5 as the footer.
     */
    @Override
    public int getItemViewType(int position) {
        if(mFoot==0){
            return ITEM_CONTENT;
        }else{
            if (position >= mDatas.size()) {//大于等于数据大小指定为FOOT
                return ITEM_FOOT;
            }
            return ITEM_CONTENT;
        }

    }

    /**
     * Implemented by the screen that owns the list; itemClick handles whole-row taps and
     * itemXzClick handles taps on the selection area.
     */
    public interface ItemClickListener {
        void itemClick(int position);
        void itemXzClick(int position , ImageView imageView);
    }
    ItemClickListener listener;

    public void setClickListenner(ItemClickListener itemClickListener) {
        this.listener = itemClickListener;
    }

    /**
     * A null list yields 0 rows with no footer; otherwise the count is size plus mFoot, so 3 items
     * with mFoot 1 give 4 rows.
     */
    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() + mFoot : 0;
    }


    /**
     * Finds each child view once when a content row is inflated, so binding does no view lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout iv02Item;
        ImageView ivIvXz;
        ImageView ivIvTx;
        TextView icdIvTx2;
        TextView ivTvMz;
        TextView ivTvHm;
        ImageView ivIvBz;
        TextView ivTvJg;

        public ViewHolder(View itemView) {
            super(itemView);

            iv02Item = (LinearLayout) itemView.findViewById(R.id.iv02Item);
            ivIvXz = (ImageView) itemView.findViewById(R.id.ivIvXz);
            ivIvTx = (ImageView) itemView.findViewById(R.id.ivIvTx);
            icdIvTx2 = (TextView) itemView.findViewById(R.id.icdIvTx2);
            ivTvMz = (TextView) itemView.findViewById(R.id.ivTvMz);
            ivTvHm = (TextView) itemView.findViewById(R.id.ivTvHm);
            ivIvBz = (ImageView) itemView.findViewById(R.id.ivIvBz);
            ivTvJg = (TextView) itemView.findViewById(R.id.ivTvJg);

        }
    }


    class FooterViewHolder extends RecyclerView.ViewHolder {
        TextView icdTvDdl;

        public FooterViewHolder(View itemView) {
            super(itemView);
            icdTvDdl = (TextView) itemView.findViewById(R.id.icdTvDdl);
        }
    }

}
