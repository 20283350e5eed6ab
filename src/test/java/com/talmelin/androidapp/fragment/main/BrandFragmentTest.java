/*
 * Hosts BrandFragment in a plain Robolectric activity and waits until the second brand's name is
 * shown. Then it checks the text order, and the intents a brand image and a goods in a brand's
 * strip start. A second test pulls up and then down on the refresh layout. It checks that loading
 * more keeps three brands and that refreshing installs a new adapter with the same three.
 */
package com.talmelin.androidapp.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talmelin.androidapp.AppTestRunner;
import com.talmelin.androidapp.Host;
import com.talmelin.androidapp.R;
import com.talmelin.androidapp.activity.BrandActivity;
import com.talmelin.androidapp.activity.GoodsParticularsActivity;
import com.talmelin.androidapp.bean.CommonGoodsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * C5: the brand list (BrandFragment, which no screen of the app shows: here in a bare activity)
 * with each brand's goods strip; a brand opens its shop, a goods item its detail.
 */
@RunWith(AppTestRunner.class)
public class BrandFragmentTest {

    private static Activity showBrands() throws Exception {
        Host.startServer();
        // The host is the framework Activity, so the fragment is added through getFragmentManager.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // commitNow attaches the fragment at once, so its views exist before polling starts.
        host.getFragmentManager().beginTransaction().add(android.R.id.content, new BrandFragment()).commitNow();
        // "三只松鼠" is the second brand. Once it shows, the first brand and its strip are shown too.
        assertTrue(Host.await(() -> Host.visibleTexts(host).contains("三只松鼠")));
        return host;
    }

    private static RecyclerView brands(Activity host) {
        return host.findViewById(R.id.fragment_brand_rv);
    }

    @Test
    public void brandOpensItsShopAndGoodsItsDetail() throws Exception {
        Activity host = showBrands();
        // The first six texts are brand one's name, its two goods with prices, then brand two's
        // name.
        assertEquals(java.util.Arrays.asList("优衣库", "碎花雪纺连衣裙", "¥59.9", "纯棉短袖T恤", "¥39", "三只松鼠"),
                Host.visibleTexts(host).subList(0, 6));

        // Child 1 is the second brand row, 三只松鼠, which carries brand_id 2.
        brands(host).getChildAt(1).findViewById(R.id.item_brand_iv).performClick();
        Intent shop = shadowOf(host).getNextStartedActivity();
        assertEquals(BrandActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(2, shop.getIntExtra("brand_id", 0));
        assertEquals("三只松鼠", shop.getStringExtra("title"));

        RecyclerView strip = brands(host).getChildAt(0).findViewById(R.id.item_brand_rv);
        // The second goods in the first brand's strip is the T-shirt, num_iid 600000000002.
        strip.getChildAt(1).performClick();
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(GoodsParticularsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("600000000002", ((CommonGoodsBean.DataBean) detail.getSerializableExtra("goods")).getNum_iid());
    }

    @Test
    public void loadMoreKeepsTheBrandsAndRefreshReloadsThem() throws Exception {
        Activity host = showBrands();
        View refresh = host.findViewById(R.id.fragment_brand_refreshLayout);
        // Kept so the refresh can be detected by adapter identity instead of by content, which
        // stays the same.
        RecyclerView.Adapter<?> first = brands(host).getAdapter();
        Host.pullUp(refresh);
        // the layout takes the next pull once this page has come
        Host.awaitReplies();
        // After loading more, the count is still 3: the next page added no brands.
        assertEquals(3, brands(host).getAdapter().getItemCount());
        Host.pullDown(refresh);
        // Refreshing replaces the adapter, and the identity comparison sees that.
        assertTrue(Host.await(() -> brands(host).getAdapter() != first));
        assertEquals(3, brands(host).getAdapter().getItemCount());
        assertTrue(Host.visibleTexts(host).contains("优衣库"));
    }
}
