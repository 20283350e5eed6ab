/*
 * The framework callbacks onCreateViewHolder and onBindViewHolder delegate to the typed
 * createItemViewHolder and bindItem, casting the generic holder on the way. No clicks are handled,
 * and the list is replaced only through setMessages.
 */
package com.talmelin.androidapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talmelin.androidapp.R;
import com.talmelin.androidapp.bean.MessageBean;

import java.util.List;

/**
 * Message list showing title, content and creation time in each row.
 */
public class MessageListAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Held by reference, so edits to the passed list appear only after a notify call.
     */
    private List<MessageBean.DataBean> messages;

    public MessageListAdapter(Context context,List<MessageBean.DataBean> messages){
        this.context = context;
        this.messages = messages;
    }

    /**
     * Swaps in the new list and redraws every row, with no per-item change animation.
     */
    public void setMessages(List<MessageBean.DataBean> messages) {
        this.messages = messages;
        notifyDataSetChanged();
    }

    /**
     * Always makes a MessageViewHolder from item_message; viewType is ignored.
     */
    public MessageViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_message,parent,false);
        return new MessageViewHolder(view);
    }

    /**
     * Expects position within messages; the texts are set exactly as the getters return them.
     */
    public void bindItem(MessageViewHolder holder,int position){
        MessageBean.DataBean item = messages.get(position);
        holder.contentText.setText(item.getContent());
        holder.timeText.setText(item.getCreate_time());
        holder.titleText.setText(item.getTitle());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return messages == null?0:messages.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from createItemViewHolder.
        bindItem((MessageViewHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }



    /**
     * The ids are looked up once per inflated row; an id missing from item_message leaves its
     * field null.
     */
    class MessageViewHolder extends RecyclerView.ViewHolder{

        TextView titleText;
        TextView contentText;
        TextView timeText;


        public MessageViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.item_message_name);
            timeText = (TextView) itemView.findViewById(R.id.item_message_time);
            contentText = (TextView) itemView.findViewById(R.id.item_message_content);
        }
    }
}
