/*
 * Shows a recap of the item chosen on the details screen, with name, price, delivery fee and the
 * chosen delivery date, and collects a free-text message. sendOrder copies the item's name and
 * ref, the date label and the message into public static fields, then opens UserShopInfoActivity.
 * Nothing is put in that intent, so the next screen gets the order only through these statics,
 * which must be filled by sendOrder first.
 */
package com.teltetia.ui.activity.shop;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.button.MaterialButton;
import com.teltetia.R;
import com.teltetia.data.model.florajet.CatalogItem;
import com.teltetia.data.model.florajet.Message;
import com.teltetia.ui.BaseActivity;
import com.teltetia.ui.view.SquareImageView;

import java.util.Objects;

import org.parceler.Parcels;

public class FlowersRecapActivity extends BaseActivity {


    TextView name, price, size, delivery_date, delivery_fee;
    SquareImageView image;
    EditText edittext;
    MaterialButton orderButton;
    CatalogItem catalogItem;

    /**
     * Shared by every instance; each sendOrder call overwrites all four, and they keep the last
     * order's values until the next call.
     */
    public static String currentName;
    public static String currentReference;
    public static Message currentMessage;
    public static String currentDeliveryDate;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flowers_recap);
        setSupportActionBar(findViewById(R.id.toolbar));
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Expects the Parceler-wrapped item under "item", as the details screen sends it.
        catalogItem = Parcels.unwrap(getIntent().getExtras().getParcelable("item"));

        image = findViewById(R.id.image);
        price = findViewById(R.id.price);
        name = findViewById(R.id.name);
        delivery_fee = findViewById(R.id.delivery_fee);
        delivery_date = findViewById(R.id.delivery_date);


        name.setText(catalogItem.getName());
        price.setText(getString(R.string.euro_placeholder, catalogItem.getPrice()));


        delivery_fee.setText(getString(R.string.euro_placeholder, catalogItem.getDeliveryFee()));
        // Reads index 0, which the details screen always fills with the chosen date label; an
        // empty or null list would throw here.
        delivery_date.setText(catalogItem.getDeliveryDates().get(0));


        // Both listener paths start the postponed enter transition, so the shared image transition
        // from the details screen completes even if the picture fails to load.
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


        edittext = findViewById(R.id.edittext);
        size = findViewById(R.id.size);
        orderButton = findViewById(R.id.orderButton);
        orderButton.setOnClickListener(view -> sendOrder());


        // Only afterTextChanged is used; the other two callbacks are empty.
        edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the current length against 215, so 12 typed characters display "12/215";
                // this line only counts and does not block longer text.
                size.setText(editable.length() + "/215");

            }
        });


    }

    /**
     * The delivery date is taken from the displayed label, so it keeps the "le dd/mm/yyyy" text
     * built on the details screen.
     */
    private void sendOrder() {
        currentName = catalogItem.name;
        currentReference = catalogItem.ref;
        currentMessage = new Message();
        currentDeliveryDate = delivery_date.getText().toString();
        // Each call creates a new Message, holding whatever text the field contains, including an
        // empty string.
        currentMessage.setContent(edittext.getText().toString());

        startActivity(new Intent(this, UserShopInfoActivity.class));


    }
}
