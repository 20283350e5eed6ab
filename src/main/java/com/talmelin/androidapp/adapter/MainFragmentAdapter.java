/*
 * Builds the home screen list: position 0 is one header that holds flash-sale, recommended-goods,
 * advert, banner and area sections, and every later position is a goods row bound by the parent
 * adapter. Each setter stores its data, raises a dirty flag and calls notifyDataSetChanged.
 * bindHeader then rebuilds only the sections whose flag is set and clears each flag, so repeated
 * binds leave built sections alone. Clicks from the header and its nested lists are routed through
 * small listener classes and onClick to one OnMainClickListener.
 */
package com.talmelin.androidapp.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talmelin.androidapp.R;
import com.talmelin.androidapp.bean.ActivityBuyBean;
import com.talmelin.androidapp.bean.AdvertBean;
import com.talmelin.androidapp.bean.AreaBean;
import com.talmelin.androidapp.bean.BannerBean;
import com.talmelin.androidapp.bean.CommonGoodsBean;
import com.talmelin.androidapp.util2.BannerImageLoader;
import com.talmelin.androidapp.view.MainRecycleview;
import com.squareup.picasso.Picasso;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;

import java.util.ArrayList;
import java.util.List;

public class MainFragmentAdapter extends GoodsAdapter{

    private List<BannerBean.DataBean> bannerList;
    private List<ActivityBuyBean.DataBean> activityBuyList;
    private List<CommonGoodsBean.DataBean> goodsList;
    private List<AreaBean.DataBean> areaList;
    private AdvertBean.DataBean advert;

    /**
     * Each flag is set by its setter and cleared by bindHeader once that section is rebuilt, so a
     * section is rebuilt once per setter call.
     */
    private boolean bannerDirty = false;
    private boolean activityDirty = false;
    private boolean goodsDirty = false;
    private boolean advertDirty = false;
    private boolean areaDirty = false;

    /**
     * Protected so the helper listener classes in this package can reach it at click time.
     */
    protected OnMainClickListener listener;
    /**
     * Keeps the last bound header holder; it is assigned on each header bind.
     */
    private MainHeaderViewHolder header;

    public MainFragmentAdapter(Context context, List<CommonGoodsBean.DataBean> items) {
        super(context, items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Type 0 comes from getItemViewType for position 0 only.
        if(viewType == 0){  //头部视图
            View view = LayoutInflater.from(context).inflate(R.layout.fragment_main_top,parent,false);
            holder = new MainHeaderViewHolder(view);
        }else{      //商品视图
            View view = LayoutInflater.from(context).inflate(R.layout.item_main_fragment,parent,false);
            holder = new GoodsViewHolder(view);
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof MainHeaderViewHolder) {
            header = (MainHeaderViewHolder) holder;
            bindHeader(header);
        }
        else {
            // Shifts by one so goods row 1 binds item 0 in the parent adapter's list.
            super.onBindViewHolder(holder,position - 1);
        }
    }

    public void bindHeader(MainHeaderViewHolder holder){
         //限时抢购
        if(activityBuyList != null && activityBuyList.size() > 0 && activityDirty){
            activityDirty = false;
            // A grid with one span per item places the whole flash-sale list in a single row.
            holder.buyRecycler.setLayoutManager(new GridLayoutManager(context,activityBuyList.size()));
            ActivityAdapter adapter = new ActivityAdapter(context,activityBuyList);
            adapter.setClickListener(new MainGridItemListener(this));
            holder.buyRecycler.setAdapter(adapter);

        }

        //百货抢购
        if(goodsList != null && goodsList.size() > 0 && goodsDirty){
            goodsDirty = false;
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            // Adds the spacing decoration only when none is at index 0, so rebinding does not
            // stack gaps.
            if(holder.recommendRecycler.getItemDecorationAt(0) == null){
                holder.recommendRecycler.addItemDecoration(new MainItemDecoration(this));
            }
            holder.recommendRecycler.setLayoutManager(layoutManager);
            RecommendGoodsAdapter recommendAdapter = new RecommendGoodsAdapter(context,goodsList);
            holder.recommendRecycler.setAdapter(recommendAdapter);
            recommendAdapter.setClickListener(new MainRecommendItemListener(this));
        }
        //推广图片
        if(advertDirty){
            advertDirty = false;
            if(advert != null){

                Picasso.get().load(advert.getImg()).into(holder.advertImage);
                holder.advertImage.setVisibility(View.VISIBLE);
                holder.advertImage.setOnClickListener(this);
            }
            else {
                holder.advertImage.setVisibility(View.GONE);
            }
        }
        //广告轮播图
        if(bannerList != null && bannerDirty){
            bannerDirty = false;
            // The banner takes plain URLs, so the image URLs are copied out in list order.
            List<String> urlList = new ArrayList<>();
            for(BannerBean.DataBean bean : bannerList){
                urlList.add(bean.getImg_url());
            }
            holder.banner.setImages(urlList);
            holder.banner.isAutoPlay(true);
            holder.banner.setOnBannerListener(new MainBannerListener(this));
            holder.banner.start();
        }
        //区域分类
        if(areaList != null && areaList.size() > 0 && areaList.size() >= 4 && areaDirty){
            areaDirty = false;
            AreaBean.DataBean areaA = areaList.get(0);
            AreaBean.DataBean areaB = areaList.get(1);
            AreaBean.DataBean areaC = areaList.get(2);
            AreaBean.DataBean areaD = areaList.get(3);
            holder.areaImage1.setOnClickListener(this);
            holder.areaImage2.setOnClickListener(this);
            holder.areaImage3.setOnClickListener(this);
            holder.areaImage4.setOnClickListener(this);
            Picasso.get().load(areaA.getImg()).into(holder.areaImage1);
            Picasso.get().load(areaB.getImg()).into(holder.areaImage2);
            Picasso.get().load(areaC.getImg()).into(holder.areaImage3);
            Picasso.get().load(areaD.getImg()).into(holder.areaImage4);
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header, so even a null goods list yields a count of 1.
        return items == null?1:items.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is type 0 (header) and every other position is type 1 (goods).
        int type = 0;
        if(position == 0){
            type = 0;
        }else{
            type = 1;
        }
        return type;
    }

    public void setBannerList(List<BannerBean.DataBean> bannerList) {
        // The flag is raised before the notify, so the rebind that follows sees it.
        this.bannerDirty = true;
        this.bannerList = bannerList;
        notifyDataSetChanged();
    }

    public void setActivityBuyList(List<ActivityBuyBean.DataBean> activityBuyList) {
        this.activityDirty = true;
        this.activityBuyList = activityBuyList;
        notifyDataSetChanged();
    }

    public void setGoodsList(List<CommonGoodsBean.DataBean> goodsList) {
        this.goodsDirty = true;
        this.goodsList = goodsList;
        notifyDataSetChanged();
    }

    public void setAdvert(AdvertBean.DataBean advert) {
        this.advertDirty = true;
        this.advert = advert;
        notifyDataSetChanged();
    }

    public void setAreaList(List<AreaBean.DataBean> areaList) {
        this.areaDirty = true;
        this.areaList = areaList;
        notifyDataSetChanged();
    }

    //点击监听器
    public void setListener(OnMainClickListener listener) {
        this.listener = listener;
    }

    //主页点击监听器
    public interface OnMainClickListener{
        void onBannerClick(int position);
        void onAreaClick(int position);
        void onActivityClick(int position);
        void onGoodsClick(int position);
        void onAdvertClick();
    }

    @Override
    public void onClick(View view) {
        // The parent adapter handles its own views first; the header views are then matched by id.
        super.onClick(view);

        if(listener != null) {
            // The four area images map to indexes 0 to 3 in the same order as areaList.
            if(view.getId() == R.id.fragment_main_area_a)listener.onAreaClick(0);
            else if(view.getId() == R.id.fragment_main_area_b)listener.onAreaClick(1);
            else if(view.getId() == R.id.fragment_main_area_c)listener.onAreaClick(2);
            else if(view.getId() == R.id.fragment_main_area_d)listener.onAreaClick(3);
            else if(view.getId() == R.id.fragment_main_iv_advert)listener.onAdvertClick();
        }
    }


    //主页Header
    class MainHeaderViewHolder extends RecyclerView.ViewHolder{

        //推广图片
        private ImageView advertImage;
        //轮播图
        private Banner banner;
        //区域分类
        private ImageView areaImage1;
        private ImageView areaImage2;
        private ImageView areaImage3;
        private ImageView areaImage4;
        //限时抢购
        private MainRecycleview buyRecycler;
        //百货抢购
        private MainRecycleview recommendRecycler;


        /**
         * The banner's image loader and indicator style are set once per inflated header, not on
         * every bind.
         */
        public MainHeaderViewHolder(View itemView) {
            super(itemView);
            advertImage = (ImageView)itemView.findViewById(R.id.fragment_main_iv_advert);
            areaImage1 = (ImageView)itemView.findViewById(R.id.fragment_main_area_a);
            areaImage2 = (ImageView)itemView.findViewById(R.id.fragment_main_area_b);
            areaImage3 = (ImageView)itemView.findViewById(R.id.fragment_main_area_c);
            areaImage4 = (ImageView)itemView.findViewById(R.id.fragment_main_area_d);
            banner = (Banner)itemView.findViewById(R.id.fragment_main_banner);
            recommendRecycler = (MainRecycleview) itemView.findViewById(R.id.fragment_main_rv_recommend);
            buyRecycler =(MainRecycleview) itemView.findViewById(R.id.fragment_main_rv_buy);
            banner.setImageLoader(new BannerImageLoader());
            banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        }
    }


}
