/*
 * Lists partner organisations by enter_name and turns the last row into an add row with an input
 * box. Tapping a name reports itemClick, the delete button reports rightClick, and confirming the
 * input passes the trimmed text to subClick. The name equal to selectedName is drawn in the
 * highlight colour.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.xinyun.R;
import com.example.xinyun.bean.ConsultorEnterDataBean;

import java.util.List;

public class ConsultorEnterDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    List<ConsultorEnterDataBean> mDatas;
    /**
     * The enter_name to highlight, compared by exact equality and without trimming.
     */
    String selectedName = "";

    public ConsultorEnterDataAdapter(Context context, List<ConsultorEnterDataBean> list , String selectedName) {
        mContext = context;
        mDatas = list;
        this.selectedName = selectedName;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.item_consultor_enter_data01, parent, false);
        return new DemoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final DemoViewHolder demoHolder = (DemoViewHolder) holder;

        demoHolder.icedTv01.setText(mDatas.get(position).getEnter_name());

        demoHolder.icedTv01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the one captured at this binding; setItemOnClickListenner must have
                // been called before any tap.
                listener.itemClick(position);
            }
        });
        // The delete button of the row asks the screen to delete this organisation.
        demoHolder.ok.setVisibility(View.VISIBLE);
        demoHolder.ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.rightClick(position);
            }
        });

        // Every row is first reset to the normal layout, because a recycled holder may have been
        // the add row.
        demoHolder.db01LlTj00.setVisibility(View.GONE);
        demoHolder.icedLl01.setVisibility(View.VISIBLE);
        // The last position becomes the add row and hides its own name row. With 4 items, position
        // 3 shows only the add icon, with the input collapsed.
        if (mDatas.size() - 1 == position) {
            demoHolder.db01LlTj00.setVisibility(View.VISIBLE);
            demoHolder.db01LlTj.setVisibility(View.GONE);
            demoHolder.db01IvTj.setVisibility(View.VISIBLE);
            demoHolder.icedLl01.setVisibility(View.GONE);
        }

        // Set on every binding, though only the add row shows the box.
        demoHolder.db01EtTj.setHint("请输入合作机构名称");
        // Tapping the add icon swaps it for the input box; one of the two is shown at a time.
        demoHolder.db01IvTj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((DemoViewHolder) holder).db01LlTj.setVisibility(View.VISIBLE);
                ((DemoViewHolder) holder).db01IvTj.setVisibility(View.GONE);
            }
        });
        demoHolder.db01TvQd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String enterName = ((DemoViewHolder) holder).db01EtTj.getText().toString().trim();
                // The trimmed text is passed even when empty. After the callback the box is
                // cleared and collapsed, so the row returns to its add-icon state.
                listener.subClick(enterName);
                ((DemoViewHolder) holder).db01EtTj.setText("");
                ((DemoViewHolder) holder).db01LlTj.setVisibility(View.GONE);
                ((DemoViewHolder) holder).db01IvTj.setVisibility(View.VISIBLE);
            }
        });

        // A row is highlighted only when selectedName is non-empty and equals its enter_name.
        // selectedName must not be null. Other rows get the plain colour back, since a recycled
        // holder may still show the highlight.
        demoHolder.icedTv01.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        if(!selectedName.isEmpty()){
            if(selectedName.equals(mDatas.get(position).getEnter_name())){
                Log.i("----获取合作机构列表adapter ",selectedName+" / "+mDatas.get(position).getEnter_name());
                demoHolder.icedTv01.setTextColor(mContext.getResources().getColor(R.color.color_38CCEB));
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts every item, including the last one, whose row is used for adding.
        return mDatas.size();
    }


    /**
     * Holds one row's views. The same layout carries both the normal name row and the add row, and
     * binding chooses which is shown.
     */
    private class DemoViewHolder extends RecyclerView.ViewHolder {
        TextView icedTv01;
        LinearLayout icedLl01;
        ImageView db01IvTj;
        LinearLayout db01LlTj00;
        LinearLayout db01LlTj;
        EditText db01EtTj;
        TextView db01TvQd;
        TextView ok;


        public DemoViewHolder(View itemView) {
            super(itemView);

            icedTv01 = (TextView) itemView.findViewById(R.id.icedTv01);
            icedLl01 = (LinearLayout) itemView.findViewById(R.id.icedLl01);
            db01IvTj = (ImageView) itemView.findViewById(R.id.db01IvTj);
            db01LlTj00 = (LinearLayout) itemView.findViewById(R.id.db01LlTj00);
            db01LlTj = (LinearLayout) itemView.findViewById(R.id.db01LlTj);
            db01EtTj = (EditText) itemView.findViewById(R.id.db01EtTj);
            db01TvQd = (TextView) itemView.findViewById(R.id.db01TvQd);
            ok = (TextView) itemView.findViewById(R.id.ok);
        }
    }


    ItemClickListener listener;

    public void setItemOnClickListenner(ItemClickListener listener) {
        this.listener = listener;
    }

    public interface ItemClickListener {
        void itemClick(int postion);

        void subClick(String enter_name);

        void rightClick(int postion);
    }
}
