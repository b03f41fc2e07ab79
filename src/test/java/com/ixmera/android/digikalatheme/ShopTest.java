/*
 * Robolectric tests that drive the activities against a local HTTP server, started on port 8080
 * before each test and stopped after it. Responses arrive as callbacks posted to the main looper,
 * so await polls a condition and idles that looper between short sleeps. The helpers open an
 * activity with one extra, read the Intent it started next, and fetch a laid-out list row. Each
 * test follows one user path and checks the screens, Intents and toasts that result.
 */
package com.ixmera.android.digikalatheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ixmera.android.digikalatheme.application.App;
import com.ixmera.android.digikalatheme.models.Product;
import com.ixmera.android.digikalatheme.models.Store;
import com.ixmera.android.digikalatheme.views.activities.*;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import shop.server.ShopServer;
import shop.theme.client.core.utils.DateUtils;

import ir.sabadland.android.R;

import java.io.Serializable;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    public HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = ShopServer.start(8080);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 250 polls of 20 ms, about five seconds, before the final assertion fails.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            // Runs the callbacks ApiService posted to the main looper so they can change the
            // condition.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more so a timeout fails the test instead of passing silently.
        assertTrue(condition.getAsBoolean());
    }

    public static <T extends Activity> T open(Class<T> screen, String name, Serializable extra) {
        // setup drives create, start and resume, so onCreate's request starts here; a null extra
        // still adds the key.
        return Robolectric.buildActivity(screen, new Intent().putExtra(name, extra)).setup().get();
    }

    public static Object started(Activity activity, Class<?> screen, String extra) {
        // Pops the next started Intent, so a test expecting several starts reads them in order.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // getSerializableExtra also returns a String extra, such as product_id, for the caller to
        // compare or cast.
        return intent.getSerializableExtra(extra);
    }

    public static View row(RecyclerView list, int position) {
        // Idles first so pending layout work on the main looper runs before the holder is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static VendorsListActivity vendorsOf(String ids) throws InterruptedException {
        // Gson builds a bare Product holding only other_vendors ids, e.g. "12,13" gives [12, 13]
        // and "" an empty list.
        VendorsListActivity list = open(VendorsListActivity.class, "product", new Gson().fromJson("{other_vendors:[" + ids + "]}", Product.class));
        // Done when the loading layout is gone or the screen is finishing; one test expects the
        // latter.
        await(() -> list.loadingLayout.getVisibility() == View.GONE || list.isFinishing());
        return list;
    }

    public static Store store(int id, String rating, int count) {
        // Gson reads unquoted keys and single quotes leniently; plain specifiers take id, count,
        // rating in order while %1$d repeats the id, so id 3 gives Store 3.
        return new Gson().fromJson(String.format("{store_id:%d,store_name:'Store %1$d',banner:'',gravatar:'',"
                + "registered:'2021-03-14 09:30:00',rating:{count:%d,rating:'%s'}}", id, count, rating), Store.class);
    }

    @Test
    public void mainListsTheNewestProductsAndOpensOne() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the first page of ten products.
        await(() -> main.products.size() == 10);
        row(main.findViewById(R.id.products_rv), 0).performClick();
        // Tapping the first row must start ProductActivity with the whole product in the product
        // extra.
        assertEquals("Hammock", ((Product) started(main, ProductActivity.class, "product")).name);
    }

    @Test
    public void productPageLoadsByIdAndOpensItsOtherVendors() throws Exception {
        // Only an id is passed, so the button text appears only after the product is fetched.
        ProductActivity page = open(ProductActivity.class, "product_id", "9");
        TextView button = page.findViewById(R.id.other_vendors_btn);
        await(() -> button.getText().toString().equals("Other vendors (2)"));
        assertEquals("1500", "" + page.<TextView>findViewById(R.id.product_price_tv).getText());
        button.performClick();
        assertEquals("Ink", ((Product) started(page, VendorsListActivity.class, "product")).name);
    }

    @Test
    public void vendorsListShowsTheVendorsAndOpensStoreOrProduct() throws Exception {
        // Two vendor ids; the title is expected to show their count.
        VendorsListActivity list = vendorsOf("12,13");
        assertEquals("Other vendors (2)", "" + list.titleText.getText());
        // Position 1 is the second vendor.
        View row = row(list.vendorsList, 1);
        row.findViewById(android.R.id.text1).performClick();
        assertEquals("Red Tools", ((Store) started(list, VendorInformationActivity.class, "store")).store_name);
        row.findViewById(android.R.id.text2).performClick();
        // The price opens ProductActivity with only the product_id string, not a Product.
        assertEquals("13", started(list, ProductActivity.class, "product_id"));
    }

    @Test
    public void reloadRowRestartsTheMainListWhichReloadsOrShowsTheError() throws Exception {
        // Keeps the controller so this activity can be paused and resumed later.
        var main = Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> main.get().products.size() == 10);
        // An empty id list should leave the single reload row.
        VendorsListActivity list = vendorsOf("");
        row(list.vendorsList, 0).performClick();
        started(list, MainActivity.class, "");
        // With the server gone, the reload that onResume starts must fail.
        server.stop(0);
        main.pause().resume();
        // onResume clears the flag before requesting, so it reads false even though the load
        // fails.
        assertFalse(((App) list.getApplication()).isShouldReload());
        await(() -> ShadowToast.showedToast("The shop could not be reached"));
        // A null store extra; the test only waits for loading to settle.
        var empty = open(VendorProductsActivity.class, "store", null);
        await(() -> !empty.isLoading && empty.secondLoadingProgress.getVisibility() == View.GONE);
        // With the server down, the vendors screen is expected to finish itself.
        assertTrue(vendorsOf("12").isFinishing());
    }

    @Test
    public void storeInformationShowsRatingBandsOrNoRating() {
        // Each pair is a rating times ten and its expected colour, e.g. 34 sends "3.4" and expects
        // progress 3, the integer part, in orange, while 35 turns green.
        int[][] bands = {{12, R.color.red_500}, {34, R.color.orange_500}, {35, R.color.green_500}};
        for (int[] band : bands) {
            VendorInformationActivity info = open(VendorInformationActivity.class, "store", store(1, band[0] / 10f + "", 4));
            assertEquals(band[0] / 10, info.ratingIndicator.getProgress());
            assertEquals(info.getColor(band[1]), info.ratingIndicator.getIndicatorColor()[0]);
        }
        // Rating "0" with no reviews is expected to hide the indicator.
        VendorInformationActivity info = open(VendorInformationActivity.class, "store", store(3, "0", 0));
        assertEquals("Store 3", "" + info.storeNameText.getText());
        assertEquals("Registered at 2021/03/14", "" + info.registeredAtText.getText());
        assertEquals(View.GONE, info.ratingIndicator.getVisibility());
        info.findViewById(R.id.other_products_btn).performClick();
        assertEquals(3, ((Store) started(info, VendorProductsActivity.class, "store")).store_id);
        assertEquals("yesterday", DateUtils.INSTANCE.formatDate("yesterday"));
    }

    @Test
    public void storeProductsPageToTheLastThenReloadSortedOrInStockOnly() throws Exception {
        // This store's count text reads eleven, so ten rows come on the first page and one on the
        // second.
        VendorProductsActivity screen = open(VendorProductsActivity.class, "store", store(1, "4.2", 11));
        await(() -> screen.products.size() == 10);
        assertEquals("Store 1", "" + screen.titleText.getText());
        assertEquals("11 products", "" + screen.secondResultCountText.getText());
        // Scrolling to the end of the content should load the next page.
        screen.contentScroll.scrollTo(0, screen.contentLayout.getHeight());
        await(() -> screen.products.size() == 11);
        row(screen.productsList, 10);
        screen.contentScroll.scrollTo(0, screen.contentLayout.getHeight());
        // A fixed pause, since nothing is expected to change to await.
        Thread.sleep(100);
        row(screen.productsList, 10);
        // After two end scrolls the page counter stands at 3 while the list stays at 11 rows.
        assertEquals(3, screen.productsParams.getPage());
        screen.contentScroll.scrollTo(0, 0);
        screen.sortButton.performClick();
        assertEquals(View.VISIBLE, screen.sortingPage.getVisibility());
        // Cheapest is index 4 of the seven sort options, matching its place in SortType, so only
        // tick 4 may show.
        screen.sortCheapestButton.performClick();
        await(() -> screen.products.size() == 10);
        assertEquals("Apple", screen.products.get(0).name);
        assertEquals("Cheapest", "" + screen.sortButton.getText());
        for (int i = 0; i < 7; i++) {
            assertEquals(i == 4, screen.tickIcons.get(i).getVisibility() == View.VISIBLE);
        }
        screen.closeSortButton.performClick();
        assertEquals(View.GONE, screen.sortingPage.getVisibility());
        screen.contentScroll.scrollTo(0, screen.contentLayout.getHeight());
        // In-stock only is expected to leave nine products.
        screen.onlyInStockSwitch.setChecked(true);
        await(() -> screen.products.size() == 9);
        assertEquals("9 products", "" + screen.resultCountText.getText());
        // Turning it off should bring back the first page of ten.
        screen.onlyInStockSwitch.setChecked(false);
        await(() -> screen.products.size() == 10);
    }
}
