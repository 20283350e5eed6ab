/*
 * Local database store for goods, hot keys and web URLs, built on three DAOs taken from the
 * application's DaoSession. Each save method first loads its whole table and skips the bean when a
 * duplicate is found (goods by num_iid, URLs by url); saveHot instead refreshes the time of a
 * duplicate key. Deletes first look up the row, then remove it by the key field read from it.
 */
package com.talmelin.androidapp.util2;

import android.text.TextUtils;

import com.talmelin.androidapp.MyApplication;
import com.talmelin.androidapp.bean.GoodsDataBean;
import com.talmelin.androidapp.bean.HotBean;
import com.talmelin.androidapp.bean.WebUrlBean;
import com.talmelin.androidapp.gen.GoodsDataBeanDao;
import com.talmelin.androidapp.gen.HotBeanDao;
import com.talmelin.androidapp.gen.WebUrlBeanDao;

import java.util.Iterator;
import java.util.List;

public class LocalDataStore {
    /**
     * These are set when the class is first loaded, so MyApplication's DaoSession must already
     * exist by then.
     */
    private static GoodsDataBeanDao goodsDao = MyApplication.getInstance().getDaoSession().getGoodsDataBeanDao();
    private static HotBeanDao hotDao = MyApplication.getInstance().getDaoSession().getHotBeanDao();
    private static WebUrlBeanDao webUrlDao = MyApplication.getInstance().getDaoSession().getWebUrlBeanDao();
    /**
     * A bean whose num_iid matches a stored one is dropped silently. Stored rows with a null
     * num_iid never match, and a bean with a null num_iid is inserted every time.
     */
    public static void saveGoods(GoodsDataBean bean) { List<GoodsDataBean> all = getAllGoods(); if (all != null) { for (GoodsDataBean goods : all) { if (goods.getNum_iid() != null && goods.getNum_iid().equals(bean.getNum_iid())) return; } goodsDao.insert(bean); } else goodsDao.insert(bean); }
    /**
     * An existing key of the same type (T or P history) only gets its time refreshed. If
     * getAllHot returns null, nothing is saved. Stored keys must be non-null.
     */
    public static void saveHot(HotBean bean) { List<HotBean> all = getAllHot(); if (all != null) { for (HotBean hot : all) { if (hot.getKey().equals(bean.getKey()) && TextUtils.equals(hot.getType(), bean.getType())) { hot.setTime(bean.getTime()); updateHot(hot); return; } } hotDao.insert(bean); } }
    public static void updateHot(HotBean bean) { hotDao.update(bean); }
    /**
     * greenDAO's unique() throws when more than one row matches; that and any other exception come
     * back as null.
     */
    public static GoodsDataBean findGoodsByNumIid(String num_iid) { try { return goodsDao.queryBuilder().where(GoodsDataBeanDao.Properties.Num_iid.eq(num_iid)).unique(); } catch (Exception e) { return null; } }
    /**
     * Only rows whose type is "P" match, so a goods row of another type with this id is not found.
     */
    public static GoodsDataBean findGoodsById(long id) { try { return goodsDao.queryBuilder().where(GoodsDataBeanDao.Properties.Id.eq(Long.valueOf(id)), GoodsDataBeanDao.Properties.Type.eq("P")).unique(); } catch (Exception e) { return null; } }
    /**
     * Unlike the other readers this one is not wrapped, so query errors reach saveGoods and its
     * callers.
     */
    public static List<GoodsDataBean> getAllGoods() { return goodsDao.queryBuilder().build().list(); }
    public static List<HotBean> getAllHot() { try { return hotDao.queryBuilder().build().list(); } catch (Exception e) { return null; } }
    /**
     * Nothing is deleted when no single row matches or the row's Ic is null; Ic is used as the
     * delete key.
     */
    public static void deleteGoodsByNumIid(String num_iid) { GoodsDataBean bean = findGoodsByNumIid(num_iid); if (bean != null && bean.getIc() != null) goodsDao.deleteByKey(bean.getIc()); }
    public static void deleteGoodsById(long id) { GoodsDataBean bean = findGoodsById(id); if (bean != null && bean.getIc() != null) goodsDao.deleteByKey(bean.getIc()); }
    public static void clearHot() { hotDao.deleteAll(); }
    /**
     * A matching url means the bean is not inserted. Stored rows must have a non-null url, as each
     * one's getUrl() is called.
     */
    public static void saveWebUrl(WebUrlBean bean) { List<WebUrlBean> all = getAllWebUrls(); if (all != null && all.size() > 0) { Iterator<WebUrlBean> iterator = all.iterator(); while (iterator.hasNext()) { if (iterator.next().getUrl().equals(bean.getUrl())) return; } webUrlDao.insert(bean); } else webUrlDao.insert(bean); }
    public static List<WebUrlBean> getAllWebUrls() { try { return webUrlDao.queryBuilder().build().list(); } catch (Exception e) { return null; } }
    /**
     * No catch here: an exception from unique() with duplicate urls reaches deleteWebUrl's caller.
     */
    public static WebUrlBean findWebUrl(String url) { return webUrlDao.queryBuilder().where(WebUrlBeanDao.Properties.Url.eq(url)).unique(); }
    public static void deleteWebUrl(String url) { WebUrlBean bean = findWebUrl(url); if (bean != null && bean.getId() != null) webUrlDao.deleteByKey(bean.getId()); }
    public static void clearWebUrls() { webUrlDao.deleteAll(); }
}
