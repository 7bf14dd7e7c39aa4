/*
 * Lists visitor records as swipeable cards, followed by one footer row while mFoot is 1. Each card
 * shows the name, workplace, phone number (masked for user type 1), an expiry mark, a self mark
 * and either the photo or the name's first character. Only one card is tracked as swiped open: the
 * adapter's view field holds it, and opening another card or tapping a card closes it. Taps on a
 * card, its delete action and its edit action go to the ItemClickListener with the bound position.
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
import com.daimajia.swipe.SwipeLayout;
import com.example.xinyun.R;
import com.example.xinyun.bean.GetUserListBean;

import java.util.List;

/**
 * 代码（选来访者）
 *
 */
public class Case02Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<GetUserListBean> mDatas;
    private LayoutInflater mInflater;
    /**
     * View types returned by getItemViewType and matched in onCreateViewHolder.
     */
    private static final int ITEM_CONTENT = 1;
    private static final int ITEM_FOOT = 2;
    /*
     *0:底部不显示，1:底部显示
     */
    private int mFoot = 1;
    /**
     * The list is kept by reference, so later changes to it show once the adapter is notified.
     */
    public Case02Adapter(Context context, List<GetUserListBean> data) {
        this.mContext = context;
        this.mDatas = data;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_CONTENT) {
            View view = mInflater.inflate(R.layout.item_case, parent, false);
            return new ViewHolder(view);
        } else if (viewType == ITEM_FOOT) {
            View view = mInflater.inflate(R.layout.item_case_foot, parent, false);
            return new FooterViewHolder(view);
        }
        return null;
    }

    /**
     * 数据的绑定显示
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Footer holders are left unbound, so the footer shows its layout's own content.
        if (holder instanceof ViewHolder) {
            String username = mDatas.get(position).getUser_name();
            String pic_url = mDatas.get(position).getUser_photo();
            ViewHolder viewHolder=(ViewHolder)holder;
            viewHolder.icdTvXm.setText(username);
            viewHolder.icdTvDw.setText(mDatas.get(position).getEnter_name());

            // Masking needs more than 7 characters and user type 1; other types and short numbers
            // are shown unchanged. For 13812345678 the pattern keeps 138, replaces 1234 and leaves
            // 5678, giving 138****5678.
            if (mDatas.get(position).getUser_phone().length() > 7) {
                if (mDatas.get(position).getUser_type() == 1) {
                    String phone = mDatas.get(position).getUser_phone().replaceAll("(\\d{3})\\d{4}(\\d{0})", "$1****$2");
                    viewHolder.icdTvHm.setText(phone);
                } else {
                    viewHolder.icdTvHm.setText(mDatas.get(position).getUser_phone());
                }
            } else {
                viewHolder.icdTvHm.setText(mDatas.get(position).getUser_phone());
            }

            // Expired records show the icdIvZd mark; the else branch hides it again on recycled
            // holders.
            if (mDatas.get(position).isIs_verdue() == true) {
                viewHolder.icdIvZd.setVisibility(View.VISIBLE);
            } else {
                viewHolder.icdIvZd.setVisibility(View.GONE);
            }
            // Type 2 shows the self marker and the delete action, and type 1 hides delete. The
            // marker is hidden first, since a recycled row may still show it.
            viewHolder.icdTvZj.setVisibility(View.GONE);
            if (mDatas.get(position).getUser_type() == 2) {
                viewHolder.icdTvZj.setVisibility(View.VISIBLE);
                viewHolder.delete.setVisibility(View.VISIBLE);
            } else if (mDatas.get(position).getUser_type() == 1) {
                viewHolder.delete.setVisibility(View.GONE);
            }

            // A null or empty photo URL shows the text avatar instead, whose first character comes
            // from username, so username must then be non-empty. Glide crops the photo to a circle
            // and shows default_portait_img if loading fails.
            if (pic_url != null && !pic_url.equals("")) {
                viewHolder.icdIvTx2.setVisibility(View.GONE);
                viewHolder.icdIvTx.setVisibility(View.VISIBLE);
                Glide.with(mContext)
                        .load(mDatas.get(position).getUser_photo())
                        .error(R.drawable.default_portait_img)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(viewHolder.icdIvTx);
            } else {
                viewHolder.icdIvTx2.setVisibility(View.VISIBLE);
                viewHolder.icdIvTx.setVisibility(View.GONE);
                viewHolder.icdIvTx2.setText(username.substring(0, 1));
            }

            Log.i("----选来访者数 ",mDatas.size()+" == "+position);
            // The tag carries the bound position so onOpen can compare it with the position
            // captured in this binding.
            viewHolder.srlItem.setTag(position);
            // The listener of the holder's last binding is taken off, so only this binding's fires.
            viewHolder.srlItem.removeSwipeListener(viewHolder.swipeListener);
            viewHolder.swipeListener = new SwipeLayout.SwipeListener() {
                @Override
                public void onStartOpen(SwipeLayout layout) {
                    Log.i("----选来访者是否展开", " onStartOpen "+position);
                }
                @Override
                public void onOpen(SwipeLayout layout) {
                    Log.i("----选来访者是否展开", " onOpen "+position);
                    // The card recorded as open is closed first, then this card is opened again
                    // and recorded, so only the latest opened card is kept open.
                    int pos = (int)layout.getTag();
                    if (view != null) {
                        view.close();
                    }
                    if(pos == position){
                        ((ViewHolder) holder).srlItem.open();
                        view = ((ViewHolder) holder).srlItem;
                    }
                }
                @Override
                public void onStartClose(SwipeLayout layout) {
                    Log.i("----选来访者是否展开", " onStartClose "+position);
                }
                @Override
                public void onClose(SwipeLayout layout) {
                    Log.i("----选来访者是否展开", " onClose "+position);
                }
                @Override
                public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {
                    Log.i("----选来访者是否展开", " onUpdate "+position);
                }
                @Override
                public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
                    Log.i("----选来访者是否展开", " onHandRelease "+position);
                }
            };
            viewHolder.srlItem.addSwipeListener(viewHolder.swipeListener);
            // A tap closes the recorded open card, if any, before the position is reported to
            // itemClick.
            viewHolder.srlLlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Case02Adapter.this.view != null) {
                        Case02Adapter.this.view.close();
                    }
                    // setClickListenner must have been called before any tap on a card, delete or
                    // edit.
                    listener.itemClick(position);
                }
            });
            viewHolder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.itemDeleteClick(position);
                }
            });
            viewHolder.edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.itemEditClick(position);
                }
            });

        }
    }

    /**
     * The card most recently opened by a swipe, shared by all bindings; null until the first open.
     */
    SwipeLayout view;
    ItemClickListener listener;
    public void setClickListenner(ItemClickListener listener) {
        this.listener = listener;
    }
    public interface ItemClickListener {
        void itemClick(int postion);
        void itemDeleteClick(int position);
        void itemEditClick(int position);
    }

    @Override
    public int getItemViewType(int position) {
        int type = 0;
        // Any position at or past the data size is the footer while mFoot is non-zero. With 3
        // records, getItemCount is 4 and position 3 gets ITEM_FOOT.
        if (mFoot != 0 && position >= mDatas.size()) {
            type = ITEM_FOOT;
        } else {
            type = ITEM_CONTENT;
        }
        return type;
    }

    /**
     * 获取数据的数量
     */
    @Override
    public int getItemCount() {
        // A null list yields no rows at all, not even the footer.
        return mDatas != null ? mDatas.size() + mFoot : 0;
    }


    class ViewHolder extends RecyclerView.ViewHolder{

        TextView icdTvXm;//姓名
        TextView icdTvHm;//手机号码
        TextView icdTvDw;//工作单位
        ImageView icdIvZd;//是否过期
        TextView icdIvTx2;//头像
        ImageView icdIvTx;//头像
        ImageView icdTvZj;//是否是自己
        LinearLayout srlLlItem;//卡片点击
        SwipeLayout srlItem;
        /**
         * Stored per holder because a SwipeLayout keeps a list of listeners. Without removing this
         * one on rebind, listeners of earlier positions would also run.
         */
        SwipeLayout.SwipeListener swipeListener;
        TextView edit;
        TextView delete;

        public ViewHolder(View itemView) {
            super(itemView);
            icdIvZd = (ImageView)itemView.findViewById(R.id.icdIvZd);
            icdIvTx2= (TextView)itemView.findViewById(R.id.icdIvTx2);
            icdIvTx= (ImageView)itemView.findViewById(R.id.icdIvTx);
            icdTvXm= (TextView) itemView.findViewById(R.id.icdTvXm);
            icdTvHm= (TextView) itemView.findViewById(R.id.icdTvHm);
            icdTvZj= (ImageView) itemView.findViewById(R.id.icdTvZj);
            icdTvDw= (TextView) itemView.findViewById(R.id.icdTvDw);
            srlLlItem = (LinearLayout)itemView.findViewById(R.id.srlLlItem);
            srlItem = (SwipeLayout)itemView.findViewById(R.id.srlItem);
            edit= (TextView) itemView.findViewById(R.id.edit);
            delete= (TextView) itemView.findViewById(R.id.delete);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        TextView icdTvDdl;//没有更多数据页

        public FooterViewHolder(View v) {
            super(v);
            icdTvDdl = (TextView)v.findViewById(R.id.icdTvDdl);
        }

    }
}
