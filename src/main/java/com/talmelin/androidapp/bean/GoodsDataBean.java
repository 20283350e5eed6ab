/*
 * Stores a favourite goods row in the local greenDAO database. The ic field is the row key the
 * database assigns, while id and num_iid identify the goods itself. Nothing in the entity makes id
 * or num_iid unique, so saving the same goods twice yields two rows. The String prices match
 * GoodsDetailBean, while PDD's float prices must be turned into Strings before storing.
 */
package com.talmelin.androidapp.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One stored favourite (greenDAO entity of GoodsDataBeanDao): Taobao goods, or PDD with type "P".
 */
@Entity
public class GoodsDataBean {
    /**
     * Leave this null on insert so that the autoincrement key is assigned.
     */
    @Id(autoincrement = true)
    private Long ic;
    /**
     * A primitive long, so an unset id is 0 rather than null.
     */
    private long id;  // 商品 id，拼多多为 goods_id
    private String num_iid;
    /**
     * Kept as Strings to match GoodsDetailBean. PddDetailGoodsBean gives floats, which need
     * String.valueOf before they are stored here.
     */
    private String now_price;
    private String org_price;
    private String pic_url;
    private String short_title;
    private int sales_num;
    private float coupon_money;
    private String type;  // shop_type：B 天猫，C 淘宝，P 拼多多
    private String movie_url;
    /**
     * GoodsDetailBean carries no commission, so copying from it leaves this at 0 unless it is set
     * separately.
     */
    private float commission;

    /**
     * Parameters follow the field order. greenDAO relies on this all-property constructor, so any
     * new field needs a matching parameter here.
     */
    public GoodsDataBean(Long ic, long id, String num_iid, String now_price, String org_price, String pic_url,
            String short_title, int sales_num, float coupon_money, String type, String movie_url, float commission) {
        this.ic = ic;
        this.id = id;
        this.num_iid = num_iid;
        this.now_price = now_price;
        this.org_price = org_price;
        this.pic_url = pic_url;
        this.short_title = short_title;
        this.sales_num = sales_num;
        this.coupon_money = coupon_money;
        this.type = type;
        this.movie_url = movie_url;
        this.commission = commission;
    }

    /**
     * Leaves every field at its default, for callers that fill the row through setters.
     */
    public GoodsDataBean() {
    }

    public Long getIc() {
        return this.ic;
    }

    public void setIc(Long ic) {
        this.ic = ic;
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getNum_iid() {
        return this.num_iid;
    }

    public void setNum_iid(String num_iid) {
        this.num_iid = num_iid;
    }

    public String getNow_price() {
        return this.now_price;
    }

    public void setNow_price(String now_price) {
        this.now_price = now_price;
    }

    public String getOrg_price() {
        return this.org_price;
    }

    public void setOrg_price(String org_price) {
        this.org_price = org_price;
    }

    public String getPic_url() {
        return this.pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getShort_title() {
        return this.short_title;
    }

    public void setShort_title(String short_title) {
        this.short_title = short_title;
    }

    public int getSales_num() {
        return this.sales_num;
    }

    public void setSales_num(int sales_num) {
        this.sales_num = sales_num;
    }

    public float getCoupon_money() {
        return this.coupon_money;
    }

    public void setCoupon_money(float coupon_money) {
        this.coupon_money = coupon_money;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMovie_url() {
        return this.movie_url;
    }

    public void setMovie_url(String movie_url) {
        this.movie_url = movie_url;
    }

    public float getCommission() {
        return this.commission;
    }

    public void setCommission(float commission) {
        this.commission = commission;
    }
}
