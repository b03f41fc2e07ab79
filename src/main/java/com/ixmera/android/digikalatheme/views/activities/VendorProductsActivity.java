/*
 * Lists the products of one store, with sort choices and paging on scroll. onCreate builds a
 * GetProductsParams whose author is the store id from the "store" extra, then binds views and
 * calls initContent, which makes the first request, installs the scroll and click listeners and
 * marks the current sort. Each request goes through loadProducts; its callback advances the page
 * counter and onProductsLoaded appends the results to the products list that ProductsAdapter
 * displays. Changing the sort or the in-stock switch goes through resetAndReload, which empties
 * the list and starts again from page 1, and requestCount lets only the newest request's callback
 * touch that state.
 */
package com.ixmera.android.digikalatheme.views.activities;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmera.android.digikalatheme.models.Filter;
import com.ixmera.android.digikalatheme.models.Product;
import com.ixmera.android.digikalatheme.models.Store;
import com.ixmera.android.digikalatheme.network.networkModels.GetProductsParams;
import com.ixmera.android.digikalatheme.network.networkModels.GetProductsResponse;
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.zl.reik.dilatingdotsprogressbar.DilatingDotsProgressBar;

import shop.theme.client.core.adapters.FiltersAdapter;
import shop.theme.client.core.adapters.ProductsAdapter;
import shop.theme.client.core.messages.ErrorMessages;
import shop.theme.client.core.network.ApiService;
import shop.theme.client.core.network.callbacks.results.GetProductsCallback;
import shop.theme.client.core.network.params.SortType;
import shop.theme.client.core.utils.AppUtils;
import shop.theme.client.core.utils.ViewAnimator;

import ir.sabadland.android.R;

import java.util.ArrayList;
import java.util.List;

public class VendorProductsActivity extends androidx.appcompat.app.AppCompatActivity implements TextView.OnEditorActionListener{

    public Button sortButton;
    public ImageButton backButton;
    public AppCompatImageButton closeSortButton;
    public LinearLayout contentLayout;
    public RecyclerView productsList,customFiltersList,categoriesList;
    public TextView resultCountText,secondResultCountText,titleText;
    public RelativeLayout sortingPage,showListButton,showListLayout, sortNewestButton,sortAlphabeticalButton,sortBestSellsButton, sortMostExpensiveButton,sortCheapestButton,sortMostPopularButton,sortMostVisitedButton ;
    public List<AppCompatImageView> tickIcons = new ArrayList<>();
    public NestedScrollView contentScroll;
    /**
     * Set true when a request starts and cleared in onProductsLoaded or on failure. While it is true,
     * loadMoreIfNeeded does not start another page.
     */
    public boolean isLoading;
    /**
     * Number of requests started so far; each loadProducts call takes the next value and its
     * callback compares against this field, so only the latest request's result is applied.
     */
    public int requestCount;
    public ProgressBar moreItemProgress;
    public ProductsAdapter productAdapter;
    /**
     * Shared by reference with productAdapter, so each change to it here is followed by
     * notifyDataSetChanged.
     */
    public final List<Product> products = new ArrayList<>();
    /**
     * Holds the request state: author, page, total page count, sort type and in-stock flag;
     * loadProducts sends it as it stands, and the callbacks and listeners change it in place.
     */
    public GetProductsParams productsParams;
    /**
     * Shared by reference with customFilterAdapter; nothing in this class adds to it.
     */
    public final List<Filter> filters = new ArrayList<>();
    public FiltersAdapter customFilterAdapter;
    public DilatingDotsProgressBar dotsLoading;
    public ProgressBar secondLoadingProgress;
    public SwitchCompat onlyInStockSwitch;
    public Store store;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vendor_products);
        productsParams = new GetProductsParams();
        store = (Store) getIntent().getSerializableExtra("store");
        // With no store extra the author filter is an empty string; initContent checks store for
        // null in the same way.
        productsParams.setAuthor(store != null ? String.valueOf(store.store_id) : "");
        bindViews();
        initContent();
    }

    public final void bindViews(){
        categoriesList = findViewById(R.id.cat_rv);
        categoriesList.setVisibility(View.GONE);
        productsList = findViewById(R.id.productsRv);
        TextView txtSearchIn = findViewById(R.id.search_in_tv);
        Button filtersBtn = findViewById(R.id.filters_btn);
        sortButton = findViewById(R.id.sort_btn);
        RelativeLayout filterPage = findViewById(R.id.filters_page);
        Button cleanFilterBtn = findViewById(R.id.clean_filters);
        dotsLoading = findViewById(R.id.doted_loading);
        contentLayout = findViewById(R.id.contentLyt);
        moreItemProgress = findViewById(R.id.moreItemPb);
        contentScroll = findViewById(R.id.nestedScrollContent);
        resultCountText = findViewById(R.id.result_count_tv);
        secondResultCountText = findViewById(R.id.result_count_tv2);
        AppCompatImageButton btnClearSearchText = findViewById(R.id.clear_text_btn);
        showListButton = findViewById(R.id.showListBtn);
        showListLayout = findViewById(R.id.showListBtnLyt);
        RecyclerView filterCatRv = findViewById(R.id.filter_cats_recyclerview);
        LinearLayout filterByCatPage = findViewById(R.id.filter_by_cat_page);
        RelativeLayout filterByCatBtn = findViewById(R.id.filter_by_cats_btn);
        secondLoadingProgress = findViewById(R.id.second_loading_pb);
        TextView selectedCatTv = findViewById(R.id.selected_category_tv);
        View catStatus = findViewById(R.id.cat_selection_status);
        Button cleanCatFilterBtn = findViewById(R.id.clean_cat_filter_btn);
        LinearLayout filterByPricePage = findViewById(R.id.filter_by_price_page);
        RelativeLayout filterByPriceBtn = findViewById(R.id.filter_by_price_btn);
        CrystalRangeSeekbar priceRangeSeekbar = findViewById(R.id.price_range_seekbar);
        TextView minPriceTv = findViewById(R.id.min_price_tv);
        TextView maxPriceTv = findViewById(R.id.max_price_tv);
        Button cleanPriceFilterBtn = findViewById(R.id.clean_price_filter_btn);
        LinearLayout customFilterPage = findViewById(R.id.custom_filter_page);
        customFiltersList = findViewById(R.id.custom_filters_rv);
        customFiltersList.setHasFixedSize(true);
        RecyclerView optionRv = findViewById(R.id.filter_items_rv);
        Button cleanCustomFilterBtn = findViewById(R.id.clean_custom_filter_btn);
        TextView selectedRangeTv = findViewById(R.id.selected_price_range_tv);
        View priceRangeSelectionStatus = findViewById(R.id.price_range_selection_status);
        onlyInStockSwitch = findViewById(R.id.only_instock_switch);
        AppCompatImageButton filterByCatActionBack = findViewById(R.id.filter_by_cat_action_back);
        AppCompatImageButton filterByPriceActionBack = findViewById(R.id.filter_by_price_range_action_back);
        AppCompatImageButton customFilterPageActionBack = findViewById(R.id.custom_filter_page_action_back);
        sortingPage = findViewById(R.id.sorting_page);
        sortNewestButton = findViewById(R.id.sort_newest_btn);
        sortAlphabeticalButton = findViewById(R.id.sort_alphabetical_btn);
        sortBestSellsButton = findViewById(R.id.sort_best_sells_btn);
        sortMostExpensiveButton = findViewById(R.id.sort_most_expensive_btn);
        sortCheapestButton = findViewById(R.id.sort_cheapest_btn);
        sortMostPopularButton = findViewById(R.id.sort_most_popular_btn);
        sortMostVisitedButton = findViewById(R.id.sort_most_visited_btn);
        closeSortButton = findViewById(R.id.close_sort_page_btn);
        backButton = findViewById(R.id.back_btn);
        titleText = findViewById(R.id.toolbar_title);
        // The order of these adds fixes the indices used by updateSortUi: 0 newest, 1
        // alphabetical, 2 best sells, 3 most expensive, 4 cheapest, 5 most popular, 6 most
        // visited.
        tickIcons.add(findViewById(R.id.newest_tick_ic));
        tickIcons.add(findViewById(R.id.alphabetical_tick_ic));
        tickIcons.add(findViewById(R.id.best_sells_tick_ic));
        tickIcons.add(findViewById(R.id.most_expensive_tick_ic));
        tickIcons.add(findViewById(R.id.cheapest_tick_ic));
        tickIcons.add(findViewById(R.id.most_popular_tick_ic));
        tickIcons.add(findViewById(R.id.most_visited_tick_ic));
    }

    public final void initContent(){
        titleText.setText(store != null ? store.store_name : "");
        productAdapter = new ProductsAdapter(this, products);
        productsList.setAdapter(productAdapter);
        customFilterAdapter = new FiltersAdapter(this, filters);
        customFiltersList.setAdapter(customFilterAdapter);
        // The list is created empty with the activity, so on creation this branch starts the first
        // full-screen load; the else branch shows the count of products already held.
        if (products.size() <= 0){
            loadProducts(true);
        } else {
            resultCountText.setText(getResources().getString(R.string.product_stock_text_format,products.size()));
            secondResultCountText.setText(getResources().getString(R.string.product_stock_text_format,products.size()));
            showResults();
        }
        // Listeners are set after the adapter exists, because setupListeners registers the product
        // click on productAdapter.
        setupScroll();
        setupListeners();
        updateSortUi(productsParams.sortType);
    }

    /**
     * isFirstTime picks the feedback: true hides the content behind the full loading state, false
     * only shows the small progress below the list.
     */
    public final void loadProducts(boolean isFirstTime) {
        if (isFirstTime){
            showLoadingState();
        }else {
            moreItemProgress.setVisibility(View.VISIBLE);
        }
        isLoading = true;
        // Capturing the number in a local lets the callback tell whether a newer request has
        // started since; if request 3 is still pending when a sort change starts request 4,
        // request 3's result returns early without changing anything.
        int request = ++requestCount;
        ApiService.getProducts(this, productsParams, new GetProductsCallback() {
            @Override
            public void onSuccess(GetProductsResponse response) {
                if (request != requestCount) {
                    return;
                }
                // Only a first-time load replaced the content with the loading state, so only it
                // needs showResults here.
                if (isFirstTime) {
                    showResults();
                }
                // The page counter moves forward before the products are appended, so after a
                // reset to 1 and a successful load it reads 2, the next page to request.
                productsParams.setPage(productsParams.getPage() + 1);
                // The clear runs only when the counter is still 1 or below after the increment and
                // the response holds no products.
                if (productsParams.getPage() <= 1){
                    if ( response.products.size() == 0) {
                        products.clear();
                    }
                }
                onProductsLoaded(response);
            }

            @Override
            public void onFailure() {
                if (request != requestCount) {
                    return;
                }
                // Clearing isLoading lets the next scroll to the end retry the same page, since
                // the page counter is not advanced on failure.
                isLoading = false;
                showResults();
                moreItemProgress.setVisibility(View.GONE);
                ErrorMessages.showError(VendorProductsActivity.this);
            }
        });
    }


    /**
     * Used for first-time loads; showResults undoes each of these four changes.
     */
    public final void  showLoadingState(){
        dotsLoading.showNow();
        secondLoadingProgress.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
        secondResultCountText.setVisibility(View.GONE);
    }

    public final void showResults(){
        dotsLoading.hideNow();
        secondLoadingProgress.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        secondResultCountText.setVisibility(View.VISIBLE);
    }

    /**
     * The callback runs each time the scroll view reaches its end.
     */
    public final void setupScroll() {
        AppUtils.setOnScrollEndListener(contentScroll, this::loadMoreIfNeeded);
    }

    /**
     * Loads the next page only when some products are already shown, no request is running and the
     * page counter does not exceed the total. Starting from page 1 with 3 total pages, the counter
     * goes 2, 3, 4, so pages 2 and 3 load and the check fails at 4.
     */
    private void loadMoreIfNeeded() {
        if (products.size() > 0) {
            if (!isLoading) {
                moreItemProgress.setVisibility(View.GONE);
                if (productsParams.getPage() <= productsParams.getTotalPage()) {
                    loadProducts(false);
                }
            }
        }
    }

    public final void setupListeners(){
        setupSortListeners();
        productAdapter.setOnProductClickListener(this::openProduct);
        showListButton.setOnClickListener(this::onShowListClick);
        onlyInStockSwitch.setOnCheckedChangeListener(this::onOnlyInStockChanged);
        backButton.setOnClickListener(this::onBackClick);
    }

    private void openProduct(Product product) {
        AppUtils.openProduct(this, product, "");
    }

    private void onShowListClick(View v) {
        toggleFilterPanels(false);
    }

    /**
     * The flag is sent as 1 or 0, and any change reloads the list from page 1.
     */
    private void onOnlyInStockChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            productsParams.setOnlyInStock(1);
        } else {
            productsParams.setOnlyInStock(0);
        }
        resetAndReload();
    }

    private void onBackClick(View v) {
        finish();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return false;
    }

    public final void updateSortUi(SortType sortType) {
        // Starts at 0, so a sort type not listed below keeps the newest tick selected without
        // changing the button text.
        int selectedIndex = 0;
        switch (sortType) {
            case NEWEST:
                sortButton.setText(getString(R.string.newest));
                break;
            case ALPHABETICAL:
                selectedIndex = 1;
                sortButton.setText(getString(R.string.alphabetical));
                break;
            case BEST_SELLS:
                selectedIndex = 2;
                sortButton.setText(getString(R.string.best_sells));
                break;
            case MOST_EXPENSIVE:
                selectedIndex = 3;
                sortButton.setText(getString(R.string.most_expensive));
                break;
            case CHEAPEST:
                selectedIndex = 4;
                sortButton.setText(getString(R.string.cheapest));
                break;
            case MOST_POPULAR:
                selectedIndex = 5;
                sortButton.setText(getString(R.string.most_popular));
                break;
            case MOST_VISITED:
                selectedIndex = 6;
                sortButton.setText(getString(R.string.most_visited));
                break;
        }
        // The selected tick is shown and all others hidden, so exactly one is visible after each
        // call.
        tickIcons.get(selectedIndex).setVisibility(View.VISIBLE);
        for (int i = 0; i < tickIcons.size(); i++) {
            if (i != selectedIndex) {
                tickIcons.get(i).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Clears isLoading, stores the server's page count for loadMoreIfNeeded and appends the page
     * to the shared list before redrawing.
     */
    public final void onProductsLoaded(GetProductsResponse response) {
        isLoading = false;
        productsParams.setTotalPage(response.pages);
        products.addAll(response.products);
        productAdapter.notifyDataSetChanged();
        moreItemProgress.setVisibility(View.GONE);
        // Both labels show the server's totalCount, which covers all pages, not just the rows
        // loaded so far.
        resultCountText.setText(getResources().getString(R.string.product_stock_text_format, response.totalCount));
        secondResultCountText.setText(getResources().getString(R.string.product_stock_text_format, response.totalCount));
        // the parsed value is not used; only the parse itself is performed
        Integer.parseInt(response.maxPrice);
    }

    private void onSortButtonClick(View v) {
        toggleFilterPanels(true);
    }

    /**
     * Each sort option button goes through applySort; the sort button opens the sorting page and
     * the close button hides it.
     */
    public final void setupSortListeners() {
        sortButton.setOnClickListener(this::onSortButtonClick);
        closeSortButton.setOnClickListener(this::onCloseSortClick);
        sortNewestButton.setOnClickListener(this::onSortNewestClick);
        sortAlphabeticalButton.setOnClickListener(this::onSortAlphabeticalClick);
        sortBestSellsButton.setOnClickListener(this::onSortBestSellsClick);
        sortMostExpensiveButton.setOnClickListener(this::onSortMostExpensiveClick);
        sortCheapestButton.setOnClickListener(this::onSortCheapestClick);
        sortMostPopularButton.setOnClickListener(this::onSortMostPopularClick);
        sortMostVisitedButton.setOnClickListener(this::onSortMostVisitedClick);
    }

    private void onCloseSortClick(View v) {
        toggleFilterPanels(false);
    }

    private void onSortNewestClick(View v) {
        applySort(SortType.NEWEST);
    }

    private void onSortAlphabeticalClick(View v) {
        applySort(SortType.ALPHABETICAL);
    }

    private void onSortBestSellsClick(View v) {
        applySort(SortType.BEST_SELLS);
    }

    private void onSortMostExpensiveClick(View v) {
        applySort(SortType.MOST_EXPENSIVE);
    }

    private void onSortCheapestClick(View v) {
        applySort(SortType.CHEAPEST);
    }

    private void onSortMostPopularClick(View v) {
        applySort(SortType.MOST_POPULAR);
    }

    private void onSortMostVisitedClick(View v) {
        applySort(SortType.MOST_VISITED);
    }

    /**
     * true brings in the sorting page and the show-list bar and moves the scroll content back;
     * false reverses all three, which is what the show-list and close buttons use.
     */
    public final void toggleFilterPanels(boolean showFilters) {
        if (showFilters) {
            ViewAnimator.show(sortingPage);
            ViewAnimator.moveBack(contentScroll);
            ViewAnimator.show(showListLayout);
        } else {
            ViewAnimator.hide(sortingPage);
            ViewAnimator.hide(showListLayout);
            ViewAnimator.moveFront(contentScroll);
        }
    }

    /**
     * Order matters: the page goes back to 1 and the adapter is told the list is empty before the
     * new first-time load starts, so old rows are not shown under the new settings.
     */
    public final void resetAndReload() {
        productsParams.setPage(1);
        products.clear();
        productAdapter.notifyDataSetChanged();
        loadProducts(true);
    }

    public final void applySort(SortType sortType) {
        productsParams.setSortType(sortType);
        // The button text and tick change at once, before the request returns.
        updateSortUi(sortType);
        resetAndReload();
    }
}
