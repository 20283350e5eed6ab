/*
 * Shows one row per reward record, with a decoded nickname capped at six characters, an avatar,
 * and this month's and last month's amounts. RecyclerView's create and bind callbacks delegate to
 * createItemViewHolder and bindItem. setRewards swaps the list and asks for a full rebind.
 */
package com.talmelin.androidapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talmelin.androidapp.R;
import com.talmelin.androidapp.bean.FansRewardBean;
import com.talmelin.androidapp.util2.EncodeUtil;
import com.talmelin.androidapp.util2.LogUtil;
import com.talmelin.androidapp.view.RoundImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FansRewardAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * May be null; getItemCount then reports no rows.
     */
    private List<FansRewardBean.DataBean> rewards;

    public FansRewardAdapter(Context context, List<FansRewardBean.DataBean> rewards){
        this.context = context;
        this.rewards = rewards;
    }

    public FansRewardViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_fans_reward,parent,false);
        return new FansRewardViewHolder(view);
    }

    public void setRewards(List<FansRewardBean.DataBean> rewards) {
        this.rewards = rewards;
        notifyDataSetChanged();
    }


    public void bindItem(FansRewardViewHolder holder,int position){
        // Logs every bound position while the list scrolls.
        LogUtil.log("position   "+position);
        FansRewardBean.DataBean reward = rewards.get(position);
        //昵称
        String name = reward.getNick_name();
        // The nickname is base64-decoded first; an empty raw or decoded value shows the
        // placeholder text.
        if(!TextUtils.isEmpty(name)){
            name = EncodeUtil.base64Decode(name);
            if(!TextUtils.isEmpty(name)){
                // Names longer than six characters are cut to six, trimmed, and given an ellipsis,
                // so "abcdefgh" becomes "abcdef...". The count is in UTF-16 units, so a surrogate
                // pair can be split.
                if(name.length() <= 6){
                    holder.nameText.setText(name);
                }else{
                    holder.nameText.setText(name.substring(0,6).trim()+"...");
                }
            }else{
                holder.nameText.setText("木有昵称");
            }
        }else{
            holder.nameText.setText("木有昵称");
        }

        //头像
        if(!TextUtils.isEmpty(reward.getHead_img())){
            // Loads the avatar asynchronously; an empty URL shows the bundled default image
            // instead.
            Picasso.get()
                    .load(reward.getHead_img())
                    .into(holder.headImage);
        }else{
            holder.headImage.setImageResource(R.mipmap.head_img);
        }

        // Amounts are shown exactly as the getters return them, prefixed with the currency sign,
        // with no formatting or rounding.
        holder.curMonthText.setText("¥"+reward.getCur_month_money());
        holder.lastMonthText.setText("¥"+reward.getLast_month_money());
    }


    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return rewards == null?0:rewards.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((FansRewardViewHolder)holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }


    class FansRewardViewHolder extends RecyclerView.ViewHolder{

        TextView nameText;
        TextView curMonthText;
        TextView lastMonthText;
        RoundImageView headImage;

        public FansRewardViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView)itemView.findViewById(R.id.item_fans_reward_name);
            headImage = (RoundImageView) itemView.findViewById(R.id.fragment_mine_iv_head_img);
            curMonthText = (TextView) itemView.findViewById(R.id.item_fans_reward_cur_money);
            lastMonthText = (TextView) itemView.findViewById(R.id.item_fans_reward_last_money);
        }
    }
}
