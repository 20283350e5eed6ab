/*
 * Binds category beans to a grid of icon-and-name cells, loading each image with Picasso, and
 * shows at most twelve of them. The adapter catches taps itself, reads the row position from the
 * cell's tag and forwards it to the registered ClassifyClickListener.
 */
package com.talmelin.androidapp.pdd.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talmelin.androidapp.R;
import com.talmelin.androidapp.bean.PddClassifyBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ClassifyAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private Context context ;
    private List<PddClassifyBean.DataBean> data ;

    public ClassifyAdapter(Context context, List<PddClassifyBean.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Delegates to createHolder, which inflates item_main_classify without attaching it,
        // because RecyclerView attaches it.
        return createHolder(viewGroup,viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        // The cast holds because createHolder is the only holder factory here.
        bindHolder((ClassifyViewHolder) viewHolder,position);
    }

    public ClassifyAdapter.ClassifyViewHolder createHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_main_classify, viewGroup, false);
        return new ClassifyAdapter.ClassifyViewHolder(view);
    }

    public void bindHolder(ClassifyAdapter.ClassifyViewHolder holder, int position) {
        PddClassifyBean.DataBean bean =  data.get(position);

        holder.title.setText(bean.getName());
        Picasso.get()
               .load(bean.getImg())
               .into(holder.image);
        // The tag is reset on each bind, so a recycled cell always carries the position it
        // currently shows.
        holder.container.setTag(position);
        holder.container.setOnClickListener(this);

    }

    @Override
    public int getItemCount() {
        // With 20 categories, 12 are shown; with 5, all 5 are shown.
        return data.size() < 12 ? data.size() : 12;
    }


    @Override
    public void onClick(View v) {
        int position ;
        switch (v.getId()){
            case R.id.item_main_classify:
                // Only the container view gets this listener, so the tag is always the Integer set
                // in bindHolder.
                position = (Integer) v.getTag() ;
                // Taps made before setListener is called are dropped.
                if(listener != null) {
                    listener.onItemClick(position);
                }
                break;
        }
    }

    class ClassifyViewHolder extends RecyclerView.ViewHolder{

        ImageView image ;
        TextView title;
        LinearLayout container ;
        public ClassifyViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.item_main_classify_iv);
            title = (TextView) itemView.findViewById(R.id.item_main_classify_tv);
            container = (LinearLayout) itemView.findViewById(R.id.item_main_classify);


        }
    }

    /**
     * Null until setListener is called; a later call replaces the earlier listener.
     */
    private ClassifyClickListener listener;
    public interface ClassifyClickListener{
        void onItemClick(int position);

    }

    public void setListener(ClassifyClickListener listener) {
        this.listener = listener;
    }
}
