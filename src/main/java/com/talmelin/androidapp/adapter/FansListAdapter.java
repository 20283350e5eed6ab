/*
 * Binds a list of fan records into rows that show the name, a masked phone number, the
 * registration date, an avatar, a level badge and an invite count. The caller supplies the list,
 * its own role, a mode and a level-click callback. RecyclerView calls onCreateViewHolder and
 * onBindViewHolder, which hand off to createItemViewHolder and bindItem. A row may show an upgrade
 * button tagged with the fan's user id, and this adapter acts as that button's click listener.
 * onClick reads the id back from the tag and forwards it to OnLevelClickListener.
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
import com.talmelin.androidapp.bean.FansListBean;
import com.talmelin.androidapp.util2.EncodeUtil;
import com.talmelin.androidapp.util2.LogUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FansListAdapter extends RecyclerView.Adapter implements View.OnClickListener{

    private Context context;
    private OnLevelClickListener clickListener;
    /**
     * May be null, in which case getItemCount reports zero rows; setFansList swaps it.
     */
    private List<FansListBean.DataBean.DetailBean> fansList;
    /**
     * The viewer's role, compared against 2 to decide whether the upgrade button can appear.
     */
    private int role;
    /**
     * Only mode 1 allows the upgrade button; any other mode hides it on every row.
     */
    private int mode;

    public FansListAdapter(Context context, List<FansListBean.DataBean.DetailBean> fansList,int role,int mode,OnLevelClickListener clickListener) {
        this.context = context;
        this.fansList = fansList;
        this.role = role;
        this.clickListener = clickListener;
        this.mode = mode;
    }

    public FansViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_frans,parent,false);
        return new FansViewHolder(view);
    }

    public void bindItem(FansViewHolder holder,int position){
        FansListBean.DataBean.DetailBean item = fansList.get(position);
        // Logs the whole record on every bind, so scrolling writes one log entry per row shown.
        LogUtil.log("item    "+item.toString());
        //昵称
        String name = item.getNick_name();
        // Nicknames arrive base64-encoded. An empty raw or decoded value shows the placeholder text.
        if(!TextUtils.isEmpty(name)){
            name = EncodeUtil.base64Decode(name);
            if(!TextUtils.isEmpty(name)){
                holder.nameText.setText(name);
            }else{
                holder.nameText.setText("木有昵称");
            }
        }else{
            holder.nameText.setText("木有昵称");
        }
        //手机号
        String phone = item.getPhone();
        // A null phone skips both branches, so the text view keeps whatever it already held.
        if(phone != null){
            // A number shorter than 11 characters is shown as it is, without masking.
            if(phone.length() < 11){
                holder.phoneText.setText(phone);
            }else{
                // Keeps the first 3 and the characters at indexes 7 to 10, so "13812345678"
                // becomes "138****5678". Any characters past the eleventh are dropped.
                String phoneNumber = phone.substring(0,3)+"****"+phone.substring(7,11);
                holder.phoneText.setText(phoneNumber);
            }
        }
        //时间
        holder.timeText.setText(item.getReg_date());

        //头像
        if(!TextUtils.isEmpty(item.getHead_img())){
            // Picasso loads the avatar asynchronously into the recycled view; an empty URL falls
            // back to the bundled default image instead.
            Picasso.get()
                    .load(item.getHead_img())
                    .into(holder.headImage);
        }else{
            holder.headImage.setImageResource(R.mipmap.head_img);
        }

        //会员等级
        if(item.getUser_level() == 1){
            // Levels 0 and 1 use the member background. Level 2 replaces the label with an icon,
            // and 3 and 4 show the label with their own text and background. Any other value
            // leaves the level views as they were.
            holder.vipIcon.setVisibility(View.GONE);
            holder.levelText.setText("VIP金卡");
            holder.levelText.setTextColor(Color.parseColor("#242424"));
            holder.levelLayout.setBackgroundResource(R.drawable.member_bg);
            holder.levelLayout.setVisibility(View.VISIBLE);
            holder.levelIcon.setVisibility(View.GONE);
        }else if(item.getUser_level() == 2){
            holder.levelLayout.setVisibility(View.GONE);
            holder.levelIcon.setVisibility(View.VISIBLE);
            holder.levelIcon.setImageResource(R.drawable.ic_shopper_and_bg);
        }else if(item.getUser_level() == 3){
            holder.vipIcon.setVisibility(View.GONE);
            holder.levelText.setText("销售经理");
            holder.levelLayout.setBackgroundResource(R.drawable.salesman_bg);
            holder.levelLayout.setVisibility(View.VISIBLE);
            holder.levelIcon.setVisibility(View.GONE);
        }else if(item.getUser_level() == 4){
            holder.vipIcon.setVisibility(View.GONE);
            holder.levelText.setText("服务经理");
            holder.levelLayout.setBackgroundResource(R.drawable.service_bg);
            holder.levelLayout.setVisibility(View.VISIBLE);
            holder.levelIcon.setVisibility(View.GONE);
        }else if(item.getUser_level() == 0){
            holder.levelText.setText("会员");
            holder.vipIcon.setVisibility(View.GONE);
            holder.levelLayout.setVisibility(View.VISIBLE);
            holder.levelLayout.setBackgroundResource(R.drawable.member_bg);
            holder.levelIcon.setVisibility(View.GONE);
        }

        // The button appears only when all three conditions hold. For example, role 2, level 0 and
        // mode 1 shows it, while role 2, level 1 and mode 1 hides it. The user id goes into the
        // tag so the shared onClick can tell rows apart without keeping per-row listeners.
        if((role >= 2 && item.getUser_level() < 1) && mode == 1){
            holder.updateLevelLayout.setTag(item.getUser_id());
            holder.updateLevelLayout.setVisibility(View.VISIBLE);
            holder.updateLevelLayout.setOnClickListener(this);
        }else{
            holder.updateLevelLayout.setVisibility(View.GONE);
        }

        //显示推荐人数
        if(item.getInvete_count() > 0){
            holder.inviteCountText.setVisibility(View.VISIBLE);
            holder.inviteCountText.setText("推荐"+item.getInvete_count()+"人");
        }else{
            // INVISIBLE rather than GONE keeps the text's space, so row layout stays the same
            // whether or not there are invites.
            holder.inviteCountText.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((FansViewHolder)holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows rather than an exception.
        return fansList == null?0:fansList.size();
    }

    public void setFansList(List<FansListBean.DataBean.DetailBean> fansList) {
        this.fansList = fansList;
        // Triggers a full rebind of every visible row; no per-item change events are sent.
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        try{
            // Unboxes the tag set in bindItem. If the cast fails, for example because the tag is
            // not an Integer, the exception is caught and the click does nothing.
            int id = (Integer) view.getTag();
            if(clickListener != null){
                clickListener.onLevelClick(id);
            }
        }catch (Exception e){

        }
    }

    /**
     * Implemented by the screen that owns the list, to act on an upgrade request.
     */
    public interface OnLevelClickListener{
        /**
         * Receives the user id from the tag.
         */
        void onLevelClick(int userId);
    }



    /**
     * Looks up each child view once per inflated row, so bindItem only sets values.
     */
    class FansViewHolder extends RecyclerView.ViewHolder{

        ImageView headImage;
        TextView nameText;
        ImageView vipIcon;
        TextView levelText;
        LinearLayout levelLayout;
        LinearLayout updateLevelLayout;
        TextView phoneText;
        TextView timeText;
        TextView inviteCountText;
        ImageView levelIcon;

        public FansViewHolder(View itemView) {
            super(itemView);
            headImage = (ImageView)itemView.findViewById(R.id.item_frans_iv_head_img);
            nameText = (TextView)itemView.findViewById(R.id.item_frans_name);
            vipIcon = (ImageView)itemView.findViewById(R.id.item_frans_iv_vip);
            levelText = (TextView)itemView.findViewById(R.id.item_frans_tv_level);
            levelLayout = (LinearLayout)itemView.findViewById(R.id.item_frans_ll_level);
            phoneText = (TextView)itemView.findViewById(R.id.item_frans_phone);
            timeText = (TextView)itemView.findViewById(R.id.item_frans_time);
            levelIcon = (ImageView) itemView.findViewById(R.id.item_fans_level);
            inviteCountText = (TextView) itemView.findViewById(R.id.item_frans_invete_count);
            updateLevelLayout = (LinearLayout) itemView.findViewById(R.id.item_fans_update_level);
        }
    }
}
