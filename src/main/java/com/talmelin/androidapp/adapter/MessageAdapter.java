/*
 * Feeds one TextView row per position from a repeating message list, reporting Integer.MAX_VALUE
 * rows so the scroller never reaches an end. The list is kept by reference, with no setter and no
 * click handling.
 */
package com.talmelin.androidapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talmelin.androidapp.R;

import java.util.List;

/**
 * Endless text ticker for AutoPollRecyclerView: the messages repeat in order, so position p shows
 * msg[p % size].
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageViewHolder> {
    /**
     * May be null or empty; both give zero rows, so onBindViewHolder never takes a remainder by
     * zero.
     */
    private List<String> msg;
    private Context context;

    public MessageAdapter(List<String> msg, Context context) {
        this.msg = msg;
        this.context = context;
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_scroll_message, parent, false));
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        // For three messages, positions 0, 3 and 6 all show the first one and position 4 shows the
        // second.
        holder.messageView.setText(msg.get(position % msg.size()));
    }

    @Override
    public int getItemCount() {
        // No messages give no rows; otherwise the list never ends so the ticker can keep scrolling.
        return msg == null || msg.size() == 0 ? 0 : Integer.MAX_VALUE;
    }

    class MessageViewHolder extends RecyclerView.ViewHolder {
        TextView messageView;

        public MessageViewHolder(View itemView) {
            super(itemView);
            messageView = (TextView) itemView.findViewById(R.id.item_scroll_message_tv);
        }
    }
}
