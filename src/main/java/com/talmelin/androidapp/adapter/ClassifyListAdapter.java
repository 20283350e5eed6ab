/*
 * Inflates one TextView row per category and routes taps through a single onClick on the adapter
 * itself, which checks the view id, reads the Integer position tag and forwards it when a listener
 * is set.
 */
package com.talmelin.androidapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talmelin.androidapp.R;
import com.talmelin.androidapp.bean.ClassifyBean;

import java.util.List;

/**
 * Home category strip: one title per category. Taps reach ClassifyItemListener with the index
 * into the list this adapter was built with.
 */
public class ClassifyListAdapter extends RecyclerView.Adapter<ClassifyListAdapter.ClassifyViewHolder> implements View.OnClickListener {
    private Context context;
    /**
     * Kept by reference and never copied here; a null list gives zero rows.
     */
    private List<ClassifyBean.DataBean> items;
    /**
     * Optional; taps before it is set are ignored.
     */
    private ClassifyItemListener listener;

    public ClassifyListAdapter(Context context, List<ClassifyBean.DataBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ClassifyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ClassifyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_classify_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ClassifyViewHolder holder, int position) {
        holder.nameView.setText(items.get(position).getName());
        // The position tag is rewritten on every bind and read back in onClick.
        holder.nameView.setTag(position);
        holder.nameView.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onClick(View v) {
        // Both the id and a non-null listener must match, otherwise the tap is dropped.
        if (v.getId() == R.id.item_classify_list_tv && listener != null) {
            listener.onItemClick((int) v.getTag());
        }
    }

    /**
     * Can be called before or after rows are bound, because onClick reads the field at tap time.
     */
    public void setOnItemClickListener(ClassifyItemListener listener) {
        this.listener = listener;
    }

    //分类点击监听器
    public interface ClassifyItemListener {
        void onItemClick(int position);
    }

    /**
     * Caches the name view of item_classify_list so binding needs no lookup.
     */
    class ClassifyViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        public ClassifyViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.item_classify_list_tv);
        }
    }
}
