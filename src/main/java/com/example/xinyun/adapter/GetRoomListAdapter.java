/*
 * Lists consulting rooms and lets one row at a time be swiped open to reveal an ok button. Unless
 * type is "1", the last row becomes a form for adding a room. Binding sets each row's text, tap
 * and swipe listeners, and visibilities. The swipe listener shares the view field with the content
 * tap handler, which closes whatever row is open before reporting. Row taps go out as itemClick,
 * the ok button as rightClick, and the add form as subClick with the typed name. The listener must
 * be set before any tap, and selectedName and type must not be null.
 */
package com.example.xinyun.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.example.xinyun.R;
import com.example.xinyun.bean.GetRoomListBean;

import java.util.List;

public class GetRoomListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ItemClickListener listener;

    private Context mContext;
    List<GetRoomListBean.ListBean> mDatas;
    /**
     * Room name painted in the highlight color when a row's getRoom_name equals it.
     */
    String selectedName;
    /**
     * "1" turns off swiping and the add form for every row; any other value enables swiping and
     * makes the last row the add row.
     */
    String type;

    public GetRoomListAdapter(Context context, List<GetRoomListBean.ListBean> mPoiList, String selectedName, String type) {
        this.mContext = context;
        this.mDatas = mPoiList;
        this.selectedName = selectedName;
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //获取RecyclerView ItemView的布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_consultor_enter_data, parent, false);
        //返回我们自定义的ViewHolder
        return new DemoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final DemoViewHolder itemHolder = (DemoViewHolder) holder;
        itemHolder.icedTv01.setText(mDatas.get(position).getRoom_name());


        // A tap on the name reports the row but, unlike a tap on icedLl01, leaves an open row
        // open.
        itemHolder.icedTv01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.itemClick(position);
            }
        });

        //给swipe layout设置tag
        itemHolder.srlItem.setTag(position);
        // 给swipe layout添加监听者
        // The listener of the holder's last binding is taken off, so only this binding's fires.
        itemHolder.srlItem.removeSwipeListener(itemHolder.swipeListener);
        // The new listener captures this bind's position and holder; only onOpen acts, and the
        // other callbacks just log.
        itemHolder.swipeListener = new SwipeLayout.SwipeListener() {
            // 开始打开动作时的回调

            @Override
            public void onStartOpen(SwipeLayout layout) {
                Log.i("----选咨询室是否展开", " onStartOpen " + position);
            }

            // 完成打开动作时的回调
            @Override
            public void onOpen(SwipeLayout layout) {
                Log.i("----选咨询室是否展开", " onOpen " + position);

                // pos and position both come from this bind, so the branch below runs whenever
                // this row finishes opening.
                int pos = (int) layout.getTag();
                //每次点击都将上一个opened设置为close状态
                if (view != null) {
                    // Closing the previously opened row first means that after each open only the
                    // latest row stays open. Example: with row 0 open, opening row 2 closes row 0,
                    // calls open on row 2 and stores it in view.
                    view.close();
                }
                // 如果是当前Tag位置，则设置为opened状态
                if (pos == position) {
                    ((DemoViewHolder) holder).srlItem.open();
                    view = ((DemoViewHolder) holder).srlItem;
                }
            }

            // 开始关闭动作时的回调
            @Override
            public void onStartClose(SwipeLayout layout) {
                Log.i("----选咨询室是否展开", " onStartClose " + position);
            }

            // 完成关闭动作时的回调
            @Override
            public void onClose(SwipeLayout layout) {
                Log.i("----选咨询室是否展开", " onClose " + position);
            }

            // 滑动组件时的回调，比如可以给其它控件设置一个偏移量的属性，使之跟着滑动
            @Override
            public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {
                Log.i("----选咨询室是否展开", " onUpdate " + position);
            }

            // 手指松开时的回调
            @Override
            public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
                Log.i("----选咨询室是否展开", " onHandRelease " + position);
            }
        };
        // Added last so that the holder field and the layout hold the same listener, which the
        // next bind removes.
        itemHolder.srlItem.addSwipeListener(itemHolder.swipeListener);

        // Closes the open row, if any, before reporting, so a tap on the content also folds back a
        // swiped row.
        itemHolder.icedLl01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (view != null) {
                    view.close();
                }
                listener.itemClick(position);
            }
        });
        itemHolder.ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.rightClick(position);
            }
        });

        // With "1" every row has swiping off and both parts of the add form hidden; db01LlTj00 and
        // icedLl01 keep their layout state.
        if (type.equals("1")) {
            itemHolder.srlItem.setRightSwipeEnabled(false);

            itemHolder.db01LlTj.setVisibility(View.GONE);
            itemHolder.db01IvTj.setVisibility(View.GONE);
        } else {
            itemHolder.srlItem.setRightSwipeEnabled(true);

            itemHolder.icedLl01.setVisibility(View.VISIBLE);
            itemHolder.db01LlTj00.setVisibility(View.GONE);
            // The last position becomes the add row: no swipe, content hidden, and the add area
            // shown with only the plus icon. Example: with four entries in mDatas, position 3 is
            // the add row and positions 0 to 2 are swipeable rooms.
            if ((mDatas.size() - 1) == position) {
                itemHolder.srlItem.setRightSwipeEnabled(false);

                itemHolder.icedLl01.setVisibility(View.GONE);

                itemHolder.db01LlTj00.setVisibility(View.VISIBLE);

                itemHolder.db01LlTj.setVisibility(View.GONE);
                itemHolder.db01IvTj.setVisibility(View.VISIBLE);
            }
        }

        //添加咨询室
        itemHolder.db01EtTj.setHint("请输入咨询室名称");
        // Tapping the plus icon swaps it for the input row.
        itemHolder.db01IvTj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((DemoViewHolder) holder).db01LlTj.setVisibility(View.VISIBLE);
                ((DemoViewHolder) holder).db01IvTj.setVisibility(View.GONE);
            }
        });
        itemHolder.db01TvQd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed before subClick; afterwards the field is cleared and the
                // form folds back to the plus icon, so the next entry starts empty.
                String roomName = ((DemoViewHolder) holder).db01EtTj.getText().toString().trim();

                listener.subClick(roomName);

                ((DemoViewHolder) holder).db01EtTj.setText("");

                ((DemoViewHolder) holder).db01LlTj.setVisibility(View.GONE);
                ((DemoViewHolder) holder).db01IvTj.setVisibility(View.VISIBLE);
            }
        });
        // Only paints the match; other rows keep their color, and per-position view types keep
        // that color from passing to another row.
        if (selectedName.equals(mDatas.get(position).getRoom_name())) {
            itemHolder.icedTv01.setTextColor(mContext.getResources().getColor(R.color.color_38CCEB));
        }
    }

    //当前展开的条目
    SwipeLayout view;

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setItemOnClickListenner(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position keeps each holder bound to one row, so visibilities and
        // colors set here stay with that row.
        return position;
    }

    /**
     * 自定义的ViewHolder
     */
    private class DemoViewHolder extends RecyclerView.ViewHolder {
        TextView icedTv01;

        TextView ok;

        //centent
        LinearLayout icedLl01;

        //root
        SwipeLayout srlItem;
        /**
         * The listener added at the last bind, kept so that the next bind can take it off before
         * adding its own.
         */
        SwipeLayout.SwipeListener swipeListener;

        //添加"+"框
        LinearLayout db01LlTj00;
        ImageView db01IvTj;

        LinearLayout db01LlTj;
        EditText db01EtTj;
        TextView db01TvQd;

        public DemoViewHolder(View itemView) {
            super(itemView);
            icedTv01 = (TextView) itemView.findViewById(R.id.icedTv01);
            ok = (TextView) itemView.findViewById(R.id.ok);
            icedLl01 = itemView.findViewById(R.id.icedLl01);
            srlItem = itemView.findViewById(R.id.srl_item);

            //添加"+"框
            db01IvTj = itemView.findViewById(R.id.db01IvTj);
            // db01LlTj00 is shown only on the add row; db01LlTj is shown in place of the plus icon
            // db01IvTj while a name is typed into db01EtTj and confirmed with db01TvQd.
            db01LlTj00 = itemView.findViewById(R.id.db01LlTj00);
            db01LlTj = itemView.findViewById(R.id.db01LlTj);
            db01EtTj = itemView.findViewById(R.id.db01EtTj);
            db01TvQd = itemView.findViewById(R.id.db01TvQd);
        }
    }

    //本地自定义的点击事件接口
    public interface ItemClickListener {
        void itemClick(int position);

        /**
         * Fired by a tap on the ok button.
         */
        void rightClick(int position);

        /**
         * Receives the trimmed name typed into the add row.
         */
        void subClick(String roomName);
    }
}
