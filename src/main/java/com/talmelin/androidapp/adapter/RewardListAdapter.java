/*
 * Binds RewardBean detail entries into item_reward rows. Each row shows a nickname that is
 * Base64-decoded and shortened, a phone number with its middle digits masked, a register date, the
 * reward amount, a head image loaded by Picasso, a level badge chosen by user_level, and a status
 * icon tied to status. The adapter is also the click listener for every row's status icon, and it
 * forwards a tap to the OnStatusClickListener set through setListener. setRewardList swaps in a
 * new list and redraws all rows.
 */
package com.talmelin.androidapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talmelin.androidapp.R;
import com.talmelin.androidapp.bean.RewardBean;
import com.talmelin.androidapp.util2.EncodeUtil;
import com.talmelin.androidapp.util2.LogUtil;
import com.talmelin.androidapp.view.RoundImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class RewardListAdapter extends RecyclerView.Adapter<RewardListAdapter.RewardViewHolder> implements View.OnClickListener {

    private Context context;
    private int type;
    private List<RewardBean.DataBean.DetailBean> rewardList;
    /**
     * Set through setListener; while it is null, status icon taps do nothing.
     */
    private OnStatusClickListener listener;

    public RewardListAdapter(Context context, int type, List<RewardBean.DataBean.DetailBean> rewardList) {
        this.type = type;
        this.context = context;
        this.rewardList = rewardList;
    }

    @Override
    public RewardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RewardViewHolder holder, int position) {
        fillViewHolder(holder, position);
    }

    public RewardViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new RewardViewHolder(LayoutInflater.from(context).inflate(R.layout.item_reward, parent, false));
    }

    /**
     * The new list is kept by reference; null gives zero rows through getItemCount.
     */
    public void setRewardList(List<RewardBean.DataBean.DetailBean> list) {
        rewardList = list;
        notifyDataSetChanged();
    }

    public void fillViewHolder(RewardViewHolder holder, int position) {
        // Logs the position of each row as it is bound.
        LogUtil.log("position   " + position);
        RewardBean.DataBean.DetailBean detailBean = rewardList.get(position);
        // The name is shown only if it is non-empty both before and after Base64 decoding;
        // otherwise the placeholder label is used.
        String nikeName = detailBean.getNick_name();
        if (!TextUtils.isEmpty(nikeName)) {
            nikeName = EncodeUtil.base64Decode(nikeName);
            if (!TextUtils.isEmpty(nikeName)) {
                // Names longer than 6 characters are cut to the first 6, trimmed and given an
                // ellipsis, e.g. "abcdefgh" becomes "abcdef...".
                if (nikeName.length() <= 6) {
                    holder.nameText.setText(nikeName);
                } else {
                    nikeName = nikeName.substring(0, 6).trim() + "...";
                    holder.nameText.setText(nikeName);
                }
            } else {
                holder.nameText.setText("木有昵称");
            }

        } else {
            holder.nameText.setText("木有昵称");
        }
        holder.moneyText.setText("奖励金额：" + detailBean.getMoney());

        // 手机号中间四位用 * 遮挡
        String phoneNum = detailBean.getPhone();
        if (phoneNum != null) {
            // Strings shorter than 11 characters are shown unmasked. Longer ones keep characters 0
            // to 2 and 7 to 10 around four stars, e.g. "13812345678" becomes "138****5678", and
            // anything after the eleventh character is dropped. A null phone leaves the view
            // unchanged.
            if (phoneNum.length() < 11) {
                holder.phoneText.setText(phoneNum);
            } else {
                holder.phoneText.setText(phoneNum.substring(0, 3) + "****" + phoneNum.substring(7, 11));
            }
        }
        holder.timeText.setText(detailBean.getReg_date());
        // An empty head image string shows the bundled head_img mipmap instead of a Picasso load.
        if (!TextUtils.isEmpty(detailBean.getHead_img()))
            Picasso.get().load(detailBean.getHead_img()).into(holder.headImageView);
        else
            holder.headImageView.setImageResource(R.mipmap.head_img);
        // Levels 0 and 1 both use member_bg but with different labels. Level 2 shows levelIcon
        // instead of the text badge. Levels 3 and 4 show the text badge with their own label and
        // background. Other levels leave the level views as they are.
        if (detailBean.getUser_level() == 1) {
            holder.vipIcon.setVisibility(View.GONE);
            holder.levelText.setText("VIP金卡");
            holder.levelText.setTextColor(Color.parseColor("#242424"));
            holder.levelLayout.setBackgroundResource(R.drawable.member_bg);
            holder.levelLayout.setVisibility(View.VISIBLE);
            holder.levelIcon.setVisibility(View.GONE);
        } else if (detailBean.getUser_level() == 2) {
            holder.levelLayout.setVisibility(View.GONE);
            holder.levelIcon.setVisibility(View.VISIBLE);
            holder.levelIcon.setImageResource(R.drawable.ic_shopper_and_bg);

        } else if (detailBean.getUser_level() == 3) {
            holder.vipIcon.setVisibility(View.GONE);
            holder.levelText.setText("销售经理");
            holder.levelLayout.setBackgroundResource(R.drawable.salesman_bg);
            holder.levelLayout.setVisibility(View.VISIBLE);
            holder.levelIcon.setVisibility(View.GONE);

        } else if (detailBean.getUser_level() == 4) {
            holder.vipIcon.setVisibility(View.GONE);
            holder.levelText.setText("服务经理");
            holder.levelLayout.setBackgroundResource(R.drawable.service_bg);
            holder.levelLayout.setVisibility(View.VISIBLE);
            holder.levelIcon.setVisibility(View.GONE);

        } else if (detailBean.getUser_level() == 0) {
            holder.levelText.setText("会员");
            holder.vipIcon.setVisibility(View.GONE);
            holder.levelLayout.setVisibility(View.VISIBLE);
            holder.levelLayout.setBackgroundResource(R.drawable.member_bg);
            holder.levelIcon.setVisibility(View.GONE);
        }

        // Status 1 hides the status icon and colours the amount red (#ff1b3c); any other status
        // shows the icon and colours the amount grey (#a5a7ad).
        if (detailBean.getStatus() == 1) {
            holder.statusIcon.setVisibility(View.GONE);
            holder.moneyText.setTextColor(Color.parseColor("#ff1b3c"));
        } else {
            holder.statusIcon.setVisibility(View.VISIBLE);
            holder.moneyText.setTextColor(Color.parseColor("#a5a7ad"));
        }
        // Every row's icon shares this adapter as its listener. The tap therefore reaches
        // onStatusClick without a row position.
        holder.statusIcon.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return rewardList == null ? 0 : rewardList.size();
    }

    /**
     * Only taps on a view with the status icon's id are forwarded; other ids fall through the
     * switch.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_reward_iv_status:
                if (listener != null)
                    listener.onStatusClick();
                break;
        }
    }

    /**
     * Callback for a status icon tap. It receives no arguments, so it cannot tell which row was
     * tapped.
     */
    public interface OnStatusClickListener {
        public void onStatusClick();
    }

    public void setListener(OnStatusClickListener listener) {
        this.listener = listener;
    }

    /**
     * Caches the row's views once per inflated layout. The head image and VIP ids are shared with
     * the fragment_mine layout names.
     */
    class RewardViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView phoneText;
        TextView timeText;
        TextView moneyText;
        TextView levelText;
        RoundImageView headImageView;
        ImageView vipIcon;
        LinearLayout levelLayout;
        ImageView statusIcon;
        ImageView levelIcon;

        public RewardViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.item_reward_name);
            phoneText = (TextView) itemView.findViewById(R.id.item_reward_phone);
            timeText = (TextView) itemView.findViewById(R.id.item_reward_time);
            moneyText = (TextView) itemView.findViewById(R.id.item_reward_money);
            headImageView = (RoundImageView) itemView.findViewById(R.id.fragment_mine_iv_head_img);
            vipIcon = (ImageView) itemView.findViewById(R.id.fragment_mine_iv_vip);
            levelText = (TextView) itemView.findViewById(R.id.item_reward_tv_level);
            levelLayout = (LinearLayout) itemView.findViewById(R.id.item_reward_ll_level);
            statusIcon = (ImageView) itemView.findViewById(R.id.item_reward_iv_status);
            levelIcon = (ImageView) itemView.findViewById(R.id.item_reward_level);
        }
    }
}
