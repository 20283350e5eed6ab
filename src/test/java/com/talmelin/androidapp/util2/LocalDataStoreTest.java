/*
 * Writes HotBean search keywords through LocalDataStore and reads them back per type in sorted
 * order. history sorts all rows with HotBean's own compareTo and keeps the keys of one type.
 */
package com.talmelin.androidapp.util2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talmelin.androidapp.AppTestRunner;
import com.talmelin.androidapp.bean.HotBean;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The search history in the greenDAO store (issue 3): one history per search type, a keyword
 * searched again moves to the front instead of being stored twice, and clearing empties both.
 */
@RunWith(AppTestRunner.class)
public class LocalDataStoreTest {

    private static List<String> history(String type) {
        List<HotBean> all = LocalDataStore.getAllHot();
        // Because of this sort, the expected order rests on HotBean's compareTo.
        Collections.sort(all);
        List<String> keys = new ArrayList<>();
        for (HotBean hot : all) {
            if (type.equals(hot.getType())) {
                keys.add(hot.getKey());
            }
        }
        return keys;
    }

    @Test
    public void searchHistoryIsKeptPerTypeAndCleared() {
        // Cleared first, so rows left from earlier cannot change the counts.
        LocalDataStore.clearHot();
        LocalDataStore.saveHot(new HotBean(null, "连衣裙", "100", "T"));
        LocalDataStore.saveHot(new HotBean(null, "坚果", "200", "T"));
        LocalDataStore.saveHot(new HotBean(null, "连衣裙", "300", "P"));
        LocalDataStore.saveHot(new HotBean(null, "连衣裙", "400", "T"));

        // Four saves leave 3. 连衣裙 saved again under T replaces its earlier row, while the same
        // keyword under P is a row of its own.
        assertEquals(4 - 1, LocalDataStore.getAllHot().size());
        assertEquals(java.util.Arrays.asList("连衣裙", "坚果"), history("T"));
        assertEquals(java.util.Arrays.asList("连衣裙"), history("P"));

        LocalDataStore.clearHot();
        assertTrue(LocalDataStore.getAllHot().isEmpty());
    }
}
