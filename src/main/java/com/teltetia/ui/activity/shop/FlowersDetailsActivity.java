/*
 * Shows one catalog item passed in the intent extra "item", fetches a fresh copy of that product
 * by id, and lets the user choose a delivery date in a bottom-sheet DatePicker before opening the
 * recap screen. Only a successful fetch hides the progress bar and shows the date row, and
 * orderConfirm checks exactly that pair of visibilities, so ordering stays blocked until the fetch
 * is done. The fetched item's last delivery date becomes the picker's maximum, and the time of day
 * decides the minimum. On order, the item is sent on under "item" with a one-entry deliveryDates
 * list holding the date label text, animated with a shared image transition named "imageMain".
 */
package com.teltetia.ui.activity.shop;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityOptionsCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.teltetia.R;
import com.teltetia.accesor.FloraJetAccessor;
import com.teltetia.data.model.florajet.CatalogItem;
import com.teltetia.ui.BaseActivity;
import com.teltetia.ui.view.SquareImageView;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class FlowersDetailsActivity extends BaseActivity {

    TextView name, price, description, selected_date, validate;
    SquareImageView image;
    MaterialButton orderButton;
    CatalogItem catalogItem;
    LinearLayout selectDate;
    BottomSheetDialog dialog;
    DatePicker datePicker1;
    ProgressBar progressBar;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flowers_detail);
        setSupportActionBar(findViewById(R.id.toolbar));
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The item arrives wrapped with Parceler, so it is unwrapped before any field is read.
        catalogItem = Parcels.unwrap(getIntent().getExtras().getParcelable("item"));


        name = findViewById(R.id.name);
        price = findViewById(R.id.price);
        description = findViewById(R.id.description);

        name.setText(catalogItem.name);
        price.setText(getString(R.string.euro_placeholder, catalogItem.getPrice()));

        progressBar = findViewById(R.id.progress);
        selectDate = findViewById(R.id.selectDate);
        orderButton = findViewById(R.id.orderButton);
        image = findViewById(R.id.image);


        // The id is turned into a string by concatenation. The callback runs later, so the name,
        // price, description and picture set in this method come from the intent's copy; only
        // initDatePicker and the order button read the fetched one.
        FloraJetAccessor.getProduct(catalogItem.getId() + "", new Callback<CatalogItem>() {
            @Override
            public void onResponse(Call<CatalogItem> call, Response<CatalogItem> response) {
                // A success code with an empty body counts as failure: the user gets a retry toast
                // and the screen closes.
                if (response.isSuccessful() && response.body() != null) {

                    progressBar.setVisibility(View.GONE);
                    selectDate.setVisibility(View.VISIBLE);
                    catalogItem = response.body();
                    initDatePicker();
                } else {
                    Toast.makeText(FlowersDetailsActivity.this, getString(R.string.try_again), Toast.LENGTH_LONG).show();
                    onBackPressed();
                }

            }

            @Override
            public void onFailure(Call<CatalogItem> call, Throwable t) {
                Toast.makeText(FlowersDetailsActivity.this, getString(R.string.try_again), Toast.LENGTH_LONG).show();
                onBackPressed();
            }
        }, this);


        // Uses the flag-taking fromHtml on API 24 and up and the one-argument form on older
        // devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            description.setText(Html.fromHtml(catalogItem.description, Html.FROM_HTML_MODE_COMPACT));
        } else {
            description.setText(Html.fromHtml(catalogItem.description));
        }


        // Both listener paths start the postponed enter transition, so it runs whether or not the
        // picture loads; returning false lets Glide go on with its normal success or error
        // handling.
        Glide.with(this).load(catalogItem.pictureUrl).transform(new RoundedCorners(20)).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                startPostponedEnterTransition();
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                startPostponedEnterTransition();

                return false;
            }
        }).into(image);


        // The sheet layout is inflated with no parent; validate and datePicker1 live in that
        // sheet, while selected_date is in the activity layout.
        View view = getLayoutInflater().inflate(R.layout.date_picker_bottom, null);
        dialog = new BottomSheetDialog(this);


        selected_date = findViewById(R.id.selected_date);
        validate = view.findViewById(R.id.validate);
        datePicker1 = view.findViewById(R.id.datePicker1);
        dialog.setContentView(view);


        // The hour is read once and reused for both the minimum date and the starting label below.
        // For example, at 18:30 the check passes, so the earliest selectable day is tomorrow.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        //From 17:00 on the minimum date is the next day, else it is now
        datePicker1.setMinDate(Calendar.getInstance().getTimeInMillis());
        if (hour >= 17) {
            Date dt = new Date();
            Calendar c = Calendar.getInstance();
            c.setTime(dt);
            c.add(Calendar.DATE, 1);
            dt = c.getTime();
            datePicker1.setMinDate(dt.getTime());


        }


        // Tapping the date label or the selectDate row opens the same sheet.
        selected_date.setOnClickListener(view1 -> dialog.show());
        orderButton.setOnClickListener(view1 -> {
            if (orderConfirm()) {
                ActivityOptionsCompat options = ActivityOptionsCompat.
                        makeSceneTransitionAnimation(this, image, "imageMain");
                Intent intent = new Intent(this, FlowersRecapActivity.class);
                Bundle b = new Bundle();
                // Any delivery dates from the fetch are replaced by one entry, the label text in
                // its "le dd/mm/yyyy" form, which the recap screen reads at index 0.
                catalogItem.deliveryDates = new ArrayList<>();
                catalogItem.deliveryDates.add(selected_date.getText().toString());

                b.putParcelable("item", Parcels.wrap(catalogItem));
                intent.putExtras(b);
                startActivity(intent, options.toBundle());
            } else {
                Toast.makeText(this, R.string.florajet_wait_message, Toast.LENGTH_LONG).show();
            }


        });
        // Copies the picker's date into the label and closes the sheet.
        validate.setOnClickListener(view1 -> showdate());

        // The picker's date-changed listener exists only from API 26; there a pick applies and
        // closes the sheet at once, while older devices need the validate button.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            datePicker1.setOnDateChangedListener((view1, year, month, dayOfMonth) -> showdate());
        }

        selectDate.setOnClickListener(view1 -> dialog.show());


        // The starting label uses the same 17:00 rule as the minimum date, so it shows the first
        // date that can be picked.
        Calendar calendar = Calendar.getInstance();

        if (hour >= 17) {
            calendar.setTime(new Date());
            calendar.add(Calendar.DATE, 1);

        }


        String day = "" + calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar months start at 0, hence the +1. For example, day 5 in month index 2 becomes
        // "05" and "03" after padding.
        String month = "" + (calendar.get(Calendar.MONTH) + 1);


        day = addZeroFirst(day);
        month = addZeroFirst(month);

        selected_date.setText("le " + day + "/" + month + "/" + calendar.get(Calendar.YEAR));
        selected_date.setVisibility(View.VISIBLE);


    }

    /**
     * Reads the fetched item's last delivery date as three "-"-separated numbers, year first; any
     * other part count leaves no maximum set. Non-numeric parts make parseInt throw. For example,
     * parts "07" and "15" give month index 6 and day 15, and the current time of day is kept.
     */
    private void initDatePicker() {

        // A null or empty list leaves the picker without a maximum date.
        if (catalogItem.deliveryDates != null && catalogItem.deliveryDates.size() >= 1) {

            Timber.tag("initDatePicker").d("Last date %s", catalogItem.deliveryDates.get(catalogItem.deliveryDates.size() - 1));
            String[] datesTab = catalogItem.deliveryDates.get(catalogItem.deliveryDates.size() - 1).split("-");

            if (datesTab.length == 3) {

                int year, month, day;

                year = Integer.parseInt(datesTab[0]);
                month = Integer.parseInt(datesTab[1]) - 1;
                day = Integer.parseInt(datesTab[2]);

                Calendar calendar = Calendar.getInstance();
                calendar.set(year, month, day);
                Date date = calendar.getTime();
                datePicker1.setMaxDate(date.getTime());

            }
        }

    }

    /**
     * True only after a successful product fetch has switched the progress bar off and the date
     * row on.
     */
    private boolean orderConfirm() {
        return progressBar.getVisibility() == View.GONE && selectDate.getVisibility() == View.VISIBLE;
    }


    /**
     * Pads only one-character strings: "7" becomes "07", while "12" and "" are returned unchanged.
     */
    public String addZeroFirst(String string) {
        if (string.length() == 1) {
            string = "0" + string;
        }

        return string;
    }

    /**
     * Builds the same "le dd/mm/yyyy" label as onCreate, but from the picker's date, then closes
     * the sheet.
     */
    public void showdate() {
        selected_date.setVisibility(View.VISIBLE);
        String month = "" + (datePicker1.getMonth() + 1);
        String day = "" + datePicker1.getDayOfMonth();

        day = addZeroFirst(day);
        month = addZeroFirst(month);

        selected_date.setText("le " + day + "/" + month + "/" + datePicker1.getYear());

        dialog.dismiss();


    }
}
