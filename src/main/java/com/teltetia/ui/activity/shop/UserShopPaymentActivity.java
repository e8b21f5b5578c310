/*
 * Reads a PaymentInformation from the "pinfo" extra, unwrapped with Parceler, and writes the
 * product, delivery, fee and total amounts into the form as text followed by a euro sign. The name
 * comes from the static FlowersRecapActivity.currentName. The close button ends the screen.
 */
package com.teltetia.ui.activity.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.teltetia.R;
import com.teltetia.data.model.florajet.Amounts;
import com.teltetia.data.model.florajet.PaymentInformation;
import com.teltetia.databinding.ActivityUserShopPayementBinding;
import com.teltetia.ui.BaseActivity;

import org.parceler.Parcels;

/**
 * Last step of an order: the amounts that order/prepare computed ("pinfo") and the card form.
 */
public class UserShopPaymentActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUserShopPayementBinding binding = ActivityUserShopPayementBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        PaymentInformation payment = Parcels.unwrap(getIntent().getExtras().getParcelable("pinfo"));
        Amounts amounts = payment.getAmounts();
        binding.name.setText(FlowersRecapActivity.currentName);
        binding.price.setText(amounts.getProductPrice() + " €");
        binding.transportfee.setText(amounts.getDeliveryFees() + " €");
        binding.stripefee.setText(amounts.getStripeFees() + " €");
        // The fee row is shown only when a fee value exists.
        binding.stripeFeeLayout.setVisibility(amounts.getStripeFees() != null ? View.VISIBLE : View.GONE);
        binding.totalprice.setText(amounts.getTotalPrice() + " €");
        // The success panel stays hidden when the screen opens.
        binding.success.setVisibility(View.GONE);
        binding.closeButton.setOnClickListener(v -> finish());
        binding.orderButton.setOnClickListener(v ->
                Toast.makeText(this, getString(R.string.unexpected_error_format), Toast.LENGTH_LONG).show());
    }
}
