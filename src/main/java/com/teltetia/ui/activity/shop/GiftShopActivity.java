/*
 * Shows a two-column grid of catalog products under a horizontal header of category chips, and
 * keeps the grid and the header in step. getData fetches categories and products in parallel. The
 * category reply builds the chips once. Each product reply refills the adapter and rebuilds
 * categSize, which holds the first adapter index of each category. Tapping a chip scrolls the grid
 * to that index, and scrolling the grid highlights the chip of the first visible product. The
 * animation flag stops the scroll listener from overriding a chip-driven scroll until the grid
 * comes to rest.
 */
package com.teltetia.ui.activity.shop;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.teltetia.R;
import com.teltetia.accesor.FloraJetAccessor;
import com.teltetia.data.model.florajet.CatalogItem;
import com.teltetia.data.model.florajet.Category;
import com.teltetia.ui.BaseActivity;
import com.teltetia.ui.adapter.GiftShopAdapter;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class GiftShopActivity extends BaseActivity {
    RecyclerView giftRecycler;
    GridLayoutManager mLayoutManager;
    LinearLayout emptyView;
    GiftShopAdapter giftAdapter;
    SwipeRefreshLayout swipeRefreshLayout;
    // category id -> position of its first product in the list
    LinkedHashMap<Integer, Integer> categSize;
    LinearLayout categLayout;
    HorizontalScrollView scrollView;
    /**
     * Set by a chip tap and cleared when the grid goes idle. While it is true, onScrolled does not
     * change the highlighted chip, so a smooth scroll passing through other categories leaves the
     * tapped chip selected.
     */
    boolean animation = false;
    /**
     * Id of the highlighted chip. onScrolled compares against it so the header is redrawn only
     * when the first visible product's category changes.
     */
    int currentCategoryid;
    /**
     * Code points put before chip titles, matched to chips by position; filled in onCreate.
     */
    ArrayList<Integer> emojis = new ArrayList<>();

    /**
     * Character.toChars gives one char, or a surrogate pair for code points above 0xFFFF, so the
     * String holds a single symbol.
     */
    public static String getEmojiByUnicode(int unicode){
        return new String(Character.toChars(unicode));
    }

    // Highlights the header entry of the given category
    private void findCurrentCategory(int id) {
        // Stored before the search, so an id with no matching chip still stops onScrolled from
        // calling this again for the same category on every scroll event.
        currentCategoryid = id;
        // find the index of the category in the header
        int i = 0;
        while (i < categLayout.getChildCount()) { // move to next element
            Object tag = categLayout.getChildAt(i).getTag();
            // Each chip is tagged with its category id string, compared against the int id.
            if (String.valueOf(id).equals(tag)) {
                break;
            } else {
                i++;
            }

        }
        // First, reset all categories
        initLayout();
        // get the category view to highlight
        RelativeLayout categ = (RelativeLayout) categLayout.getChildAt(i);
        // Null when the loop found no matching tag (i equals the child count), in which case every
        // chip stays in the reset state.
        if (categ != null) {
            TextView text = categ.findViewById(R.id.categ1text);
            text.setTextColor(ContextCompat.getColor(this, R.color.white));
            YoYo.with(Techniques.FadeIn)
                    .duration(200)
                    .repeat(0)
                    .playOn(categ);
            categ.setBackground(ContextCompat.getDrawable(this, R.drawable.circle_active));
        }
    }

    /**
     * Keeps the header in step with the grid. For example, with categSize {3=0, 5=2} and the first
     * visible position moving to 2, the item there has categoryId 5, which differs from
     * currentCategoryid 3, so chip 5 is highlighted.
     */
    RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged (RecyclerView recyclerView,int newState){
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE && animation == true) {
                animation = false;
            }
        }

        @Override
        public void onScrolled (RecyclerView recyclerView,int dx, int dy){
            super.onScrolled(recyclerView, dx, dy);
            if (animation == false) {
                int pos = mLayoutManager.findFirstVisibleItemPosition();
                // Skips NO_POSITION (-1), which is returned when no item is visible, and positions
                // past an adapter that a refresh has just emptied.
                if (pos >= 0 && pos < giftAdapter.getsArrayList().size()) {
                    int id = giftAdapter.getsArrayList().get(pos).categoryId;
                    if (currentCategoryid != id) {
                        Timber.tag("onScrollListener ").d("GiftShopActivity : changing category");
                        Timber.tag("onScrollListener").d("First visible item : $firstVisibleItem");
                        Timber.tag("onScrollListener").d("Category ID : $id");
                        findCurrentCategory(id);
                    }
                }
            }
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the toolbar up arrow, closes the screen.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_shop);
        androidx.appcompat.widget.Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // requireNonNull throws at once if no action bar was installed from the toolbar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        giftRecycler = findViewById(R.id.giftRecycler);
        emptyView = findViewById(R.id.emptyView);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        categSize = new LinkedHashMap<>();
        categLayout = findViewById(R.id.linearheader);
        scrollView = findViewById(R.id.scrool);
        emojis = new ArrayList<>();
        emojis.add(0x1F33F);
        emojis.add(0x1F33A);
        emojis.add(0x1F338);
        emojis.add(0x1F331);
        mLayoutManager = new GridLayoutManager(this, 2);
        giftRecycler.setLayoutManager(mLayoutManager);
        // The adapter is created only when absent; every later refresh clears and refills this
        // same instance.
        if (giftAdapter == null) {
            giftAdapter = new GiftShopAdapter(GiftShopActivity.this);
        }
        giftRecycler.setAdapter(giftAdapter);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        // Pull-to-refresh reruns the same loading as the first launch; only the products callback
        // stops the spinner.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(true);
            }
            getData();
        });
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
        }
        getData();
        giftRecycler.addOnScrollListener(onScrollListener);
    }

    /**
     * Returns every chip to the unselected look, with no background and the primary text colour.
     * Each header child is cast to RelativeLayout, and callers apply the selected look to one chip
     * afterwards.
     */
    private void initLayout() {
        for (int i = 0; i < categLayout.getChildCount(); i++) {
            RelativeLayout categ = (RelativeLayout) categLayout.getChildAt(i);
            categ.setBackground(null);
            TextView text = (TextView) categ.findViewById(R.id.categ1text);
            text.setTextColor(ContextCompat.getColor(GiftShopActivity.this, R.color.primary));
        }
    }

    /**
     * Both requests start at once and their callbacks can arrive in either order. Chip taps read
     * categSize, so a tap before the products arrive finds no position and does not scroll.
     */
    private void getData() {
        // GET CATEG INFO
        swipeRefreshLayout.setRefreshing(true);
        FloraJetAccessor.getCategories(new Callback<ArrayList<Category>>() {
            @Override
            public void onResponse(Call<ArrayList<Category>> call, Response<ArrayList<Category>> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // Chips are built only while the header is empty, so refreshes never add
                        // duplicate chips.
                        if (categLayout.getChildCount() <= 0)
                            createCateg(response.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<Category>> call, Throwable t) {

            }
        }, GiftShopActivity.this);

        // GET PRODUCTS
        FloraJetAccessor.getProducts(new Callback<ArrayList<CatalogItem>>() {
            @Override
            public void onResponse(Call<ArrayList<CatalogItem>> call, Response<ArrayList<CatalogItem>> response) {
                // The spinner stops and the old list and index are cleared before the success
                // check, so an unsuccessful reply leaves the grid empty.
                swipeRefreshLayout.setRefreshing(false);
                giftAdapter.clear();
                categSize.clear();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        int i = 0;
                        for (CatalogItem item : response.body()) {
                            // Records the first adapter index per category. i counts only the
                            // items added to the adapter, and categSize is rebuilt on each
                            // response.
                            if (item.categoryId != 0) {    // get only products with valid id
                                // For categories 3, 3, 0, 5, 5 in the reply, the 0 item is skipped
                                // and categSize becomes {3=0, 5=2}, which are the adapter indices
                                // of the first 3 and the first 5.
                                if (categSize.get(item.getCategoryId()) == null) {
                                    categSize.put(item.getCategoryId(), i);
                                }
                                i++;
                                giftAdapter.add(item);
                            }
                        }
                        giftAdapter.notifyDataSetChanged();
                    }
                }
                Timber.tag("getProducts()").d(categSize.toString());
            }

            @Override
            public void onFailure(Call<ArrayList<CatalogItem>> call, Throwable t) {
                // On a network failure the previous list and categSize are kept, and only the
                // spinner stops.
                swipeRefreshLayout.setRefreshing(false);
                Timber.tag("getProducts()").e(t, "onFailure");
            }
        }, GiftShopActivity.this);
    }

    /**
     * Inflates one chip per category in reply order and tags it with the category id string, which
     * findCurrentCategory searches for. The first chip starts selected.
     */
    private void createCateg(ArrayList<Category> body) {
        ArrayList<String> listTitle = new ArrayList<>();
        int i = 0;
        for (Category c : body) {
            View categb = getLayoutInflater().inflate(R.layout.category_item, null);
            TextView text = (TextView) categb.findViewById(R.id.categ1text);
            categb.setTag(c.getId());
            text.setText(c.name);
            // Only the first emojis.size() chips (four, as filled in onCreate) get a symbol
            // prefix.
            if (i < emojis.size()) {
                text.setText(getEmojiByUnicode(emojis.get(i)) + " " + text.getText());
            }
            if (i == 0) {
                // The id string is parsed to int here and in the click handler; a non-numeric id
                // throws NumberFormatException.
                currentCategoryid = Integer.parseInt(c.getId());
                text.setTextColor(ContextCompat.getColor(GiftShopActivity.this, R.color.white));
                categb.setBackground(ContextCompat.getDrawable(GiftShopActivity.this, R.drawable.circle_active));
            }
            listTitle.add(text.getText().toString());
            // A click looks up the category's first adapter index in categSize. If there is none,
            // because products have not arrived or the category has none, the chip text turns
            // white but the chip gets no background and the grid does not move.
            categb.setOnClickListener(view -> {
                initLayout();
                Integer pos = categSize.get(Integer.parseInt(c.getId()));
                Timber.tag("createCategory()").d("Position on click go to %s = ", pos);
                if (pos != null) {
                    view.setBackground(ContextCompat.getDrawable(GiftShopActivity.this, R.drawable.circle_active));
                }
                TextView t = view.findViewById(R.id.categ1text);
                t.setTextColor(ContextCompat.getColor(GiftShopActivity.this, R.color.white));
                animation = true;
                YoYo.with(Techniques.FadeIn)
                        .duration(200)
                        .repeat(0)
                        .playOn(view);
                if (pos != null) {
                    giftRecycler.smoothScrollToPosition((pos + 1));
                }
            });
            categLayout.addView(categb);
            i++;
            // The weight sum rises with every chip, so it always equals the number of chips in the
            // header.
            categLayout.setWeightSum(i);
        }
    }
}
