/*
 * Saves GoodsDataBean favourites through LocalDataStore and checks lookup, duplicates and deletion
 * under both keys: num_iid for Taobao goods and goods id for type-P goods. The counts assume the
 * store is empty at the start of each test.
 */
package com.talmelin.androidapp.util2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.talmelin.androidapp.AppTestRunner;
import com.talmelin.androidapp.bean.GoodsDataBean;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The favourites that util2/LocalDataStore keeps in the greenDAO store ("sport-db"): Taobao goods
 * by num_iid, PDD goods (type "P", no num_iid) by goods id.
 */
@RunWith(AppTestRunner.class)
public class LocalDataStoreFavouritesTest {

    /**
     * Only id, num_iid and title vary; the type is B and the last value, 9.58, comes back as the
     * commission in the find test.
     */
    private static GoodsDataBean taobao(long id, String numIid, String title) {
        return new GoodsDataBean(null, id, numIid, "59.9", "89.9", "", title, 3200, 30f, "B", "", 9.58f);
    }

    /**
     * num_iid is null and the type is P, so these goods can only be found by id.
     */
    private static GoodsDataBean pdd(long goodsId, String name) {
        return new GoodsDataBean(null, goodsId, null, "14.9", "19.9", "", name, 33000, 5f, "P", null, 2.98f);
    }

    @Test
    public void taobaoGoodsAreKeptOncePerNumIidAndRemovedByIt() {
        LocalDataStore.saveGoods(taobao(1, "600000000001", "碎花雪纺连衣裙"));
        // Saving the same num_iid twice keeps one row, so three saves leave 2.
        LocalDataStore.saveGoods(taobao(1, "600000000001", "碎花雪纺连衣裙"));
        LocalDataStore.saveGoods(taobao(3, "600000000003", "高腰阔腿牛仔裤"));
        assertEquals(2, LocalDataStore.getAllGoods().size());
        GoodsDataBean found = LocalDataStore.findGoodsByNumIid("600000000003");
        assertEquals("高腰阔腿牛仔裤", found.getShort_title());
        assertEquals(9.58f, found.getCommission(), 0.001f);
        assertNull(LocalDataStore.findGoodsByNumIid("600000000009"));

        LocalDataStore.deleteGoodsByNumIid("600000000001");
        assertNull(LocalDataStore.findGoodsByNumIid("600000000001"));
        assertNotNull(LocalDataStore.findGoodsByNumIid("600000000003"));
        // Deleting a num_iid that is absent changes nothing, so 1 row remains.
        LocalDataStore.deleteGoodsByNumIid("600000000009");
        assertEquals(1, LocalDataStore.getAllGoods().size());
    }

    @Test
    public void pddGoodsAreFoundAndRemovedByGoodsIdOnly() {
        LocalDataStore.saveGoods(pdd(900002, "宽松印花T恤"));
        LocalDataStore.saveGoods(pdd(900004, "原味牛奶24盒"));
        // This Taobao goods uses an id from the same range as the PDD goods, so findGoodsById has
        // to skip it by type.
        LocalDataStore.saveGoods(taobao(900003, "600000000003", "高腰阔腿牛仔裤"));
        assertEquals("宽松印花T恤", LocalDataStore.findGoodsById(900002).getShort_title());
        // a Taobao goods with that id is no PDD favourite
        assertNull(LocalDataStore.findGoodsById(900003));

        LocalDataStore.deleteGoodsById(900002);
        assertNull(LocalDataStore.findGoodsById(900002));
        // Deleting by id leaves the Taobao goods in place, so 900004 and 900003 remain: 2 rows.
        LocalDataStore.deleteGoodsById(900003);
        assertEquals(2, LocalDataStore.getAllGoods().size());
        assertNotNull(LocalDataStore.findGoodsById(900004));
    }
}
