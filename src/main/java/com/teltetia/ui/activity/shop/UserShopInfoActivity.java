/*
 * Collects the sender's last name, first name, email and phone for a flower order, prefilled from
 * the signed-in user, and submits the order. A tap on the order button runs validate and builds an
 * Order from the form plus the delivery date, reference and message held in FlowersRecapActivity's
 * static fields. It then calls FloraJetAccessor.createOrder. A successful reply opens
 * UserShopPaymentActivity with the PaymentInformation, and any other reply shows a custom toast.
 * allreadyLoading and the progress bar mark a request in flight.
 */
package com.teltetia.ui.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.teltetia.R;
import com.teltetia.accesor.FloraJetAccessor;
import com.teltetia.data.model.Account;
import com.teltetia.data.model.User;
import com.teltetia.data.model.florajet.Order;
import com.teltetia.data.model.florajet.PaymentInformation;
import com.teltetia.data.model.florajet.Sender;
import com.teltetia.databinding.ActivityUserShopInfoBinding;
import com.teltetia.global.TeltetiaApplication;
import com.teltetia.ui.BaseActivity;

import java.util.Objects;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserShopInfoActivity extends BaseActivity{

    TextInputEditText name,firstname,phone,email;
    TextInputLayout nameil,firstnameil,phoneil,emailil;
    MaterialButton orderButton;
    ProgressBar progressBar;
    User currentUser;
    ActivityUserShopInfoBinding binding;
    /**
     * True from the tap until either callback runs. A second tap in between sends no request, so
     * each request in flight creates one order.
     */
    boolean allreadyLoading = false;
    /**
     * The null and empty checks run before the Patterns matcher, so null or an empty value returns
     * false without matching.
     */
    public static boolean isValidEmail(CharSequence target) {
        return (target != null) && !TextUtils.isEmpty(target) && android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = ActivityUserShopInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        name = findViewById(R.id.lastname);
        allreadyLoading = false;
        firstname = findViewById(R.id.firstname);
        phone = findViewById(R.id.phone);
        email = findViewById(R.id.email);
        nameil = findViewById(R.id.lastnameil);
        firstnameil = findViewById(R.id.firstnameil);
        phoneil = findViewById(R.id.phoneil);
        emailil = findViewById(R.id.emailil);
        orderButton = findViewById(R.id.orderButton);
        progressBar = findViewById(R.id.progressBar16);
        // Reads the current account from the global user manager; fillData runs only when that
        // account has a user.
        currentUser = TeltetiaApplication.Companion.getGlobalInstance().userManager.currentAccount.getUser();
        if(currentUser != null){
            fillData();
        }
        binding.orderButton.setOnClickListener(view -> {
            // validate runs before the loading check, so a tap during a request still updates the
            // field errors.
            if(validate() && !allreadyLoading){
                hideSoftKeyboard(null);
                allreadyLoading = true;
                Order order = new Order();
                progressBar.setVisibility(View.VISIBLE);
                Sender sender = new Sender();
                // Civility is always sent as 0, since the form has no field for it.
                sender.civility = 0 ;
                sender.email = email.getText().toString();
                sender.firstname =  firstname.getText().toString();
                sender.lastname = name.getText().toString();
                sender.phonenumber = phone.getText().toString();
                order.sender = sender;
                // Read at tap time, so they hold whatever FlowersRecapActivity last stored in
                // these static fields.
                order.deliveryDate = FlowersRecapActivity.currentDeliveryDate;
                order.ref = FlowersRecapActivity.currentReference;
                order.message = FlowersRecapActivity.currentMessage;
                FloraJetAccessor.createOrder(order, new Callback<PaymentInformation>() {
                    @Override
                    public void onResponse(Call<PaymentInformation> call, Response<PaymentInformation> response) {
                        progressBar.setVisibility(View.INVISIBLE);
                        allreadyLoading = false;
                        if(response.isSuccessful() && response.body() != null){
                            PaymentInformation p = response.body();
                            Intent intent = new Intent(UserShopInfoActivity.this, UserShopPaymentActivity.class);
                            Bundle args = new Bundle();
                            // Parcels.wrap makes the Parceler model Parcelable so it can travel in
                            // the Intent extras under the key "pinfo".
                            args.putParcelable("pinfo", Parcels.wrap(p));
                            intent.putExtras(args);
                            startActivity(intent);
                        } else{
                            Toast toast = new Toast(UserShopInfoActivity.this);
                            toast.setDuration(Toast.LENGTH_LONG);
                            View layout = getLayoutInflater().inflate(R.layout.customtoast, null);
                            TextView text2 = layout.findViewById(R.id.textView80);
                            // Fallback text, kept when there is no error body, when the body
                            // cannot be read or is not JSON, or when it lacks an errorMessage key
                            // (getString throws JSONException for a missing key).
                            String message = "erreur";
                            try {
                                if (response.errorBody() != null) {
                                    JSONObject ret = new JSONObject(response.errorBody().string());
                                    message = ret.getString("errorMessage");
                                }
                            } catch (IOException | JSONException e) {
                                e.printStackTrace();
                            }
                            text2.setText(message);
                            toast.setView(layout);
                            toast.show();
                        }
                    }
                    @Override
                    public void onFailure(Call<PaymentInformation> call, Throwable t) {
                        // Clearing the flag lets the user retry after a network error.
                        allreadyLoading = false;
                        Toast.makeText(UserShopInfoActivity.this,getResources().getString(R.string.error_network),
                                Toast.LENGTH_LONG).show();
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                }, UserShopInfoActivity.this);
            }
        });
    }

    /**
     * Checks fields in the order last name, first name, email, phone and returns at the first
     * failure. Only that field's error is set, and later fields keep whatever error they showed
     * before. result is never changed, so passing every check returns true.
     */
    private boolean validate() {
        Boolean result = true;
        if(Objects.requireNonNull(name.getText()).length() < 2){
            nameil.setError(getResources().getString(R.string.inscription_profil_err2));
            return false;
        }else{
            nameil.setError(null);
        }
         if( Objects.requireNonNull(firstname.getText()).length() < 2){
            firstnameil.setError(getResources().getString(R.string.inscription_profil_err1));
            return false;
        }else{
            firstnameil.setError(null);
        }
         // The email must have at least 2 characters, contain "@" and ".", and match
         // Patterns.EMAIL_ADDRESS; any one failure marks the field.
         if(Objects.requireNonNull(email.getText()).length() < 2
                 || email.getText().toString().contains("@") == false
                 || isValidEmail(email.getText()) == false
                 || !email.getText().toString().contains(".")){
            emailil.setError(getResources().getString(R.string.error_invalid_email));
            return false;
        }else{
            emailil.setError(null);
        }
         if(!chekPhoneNUmber())
             return false;
            else
            phoneil.setError(null);
        return result;
    }
    /**
     * A number starting with 0 must be exactly 10 characters, and any other number at least 11;
     * either kind must then match Patterns.PHONE. For example, 0612345678 passes the length check,
     * 612345678 fails it with 9 characters, and +33612345678 passes with 12.
     */
    private boolean chekPhoneNUmber() {
        if (phone.getText().toString().startsWith("0")) {
            if (Objects.requireNonNull(phone.getText()).length() != 10) {
                phoneil.setError(getString(R.string.error_phone_number));
                return false;
            }
        }else{
            if (Objects.requireNonNull(phone.getText()).length() < 11) {
                phoneil.setError(getString(R.string.error_phone_number));
                return false;
            }
        }
        if (!(!TextUtils.isEmpty(phone.getText())
                && Patterns.PHONE.matcher(phone.getText()).matches())) {
            phoneil.setError(getString(R.string.error_phone_number));
            return false;
        }
        return true;
    }

    /**
     * Copies only non-empty profile values, so a missing value leaves its field untouched. The
     * email comes from the account, not the user, and is set when it is non-null.
     */
    private void fillData() {
        if(currentUser.getLastname() != null && !currentUser.getLastname().isEmpty()){
            name.setText(currentUser.getLastname());
        }
        if(currentUser.getFirstname() != null && !currentUser.getFirstname().isEmpty()){
            firstname.setText(currentUser.getFirstname());
        }
        if(currentUser.getPhoneNumber1() != null && !currentUser.getPhoneNumber1().isEmpty()){
            phone.setText(currentUser.getPhoneNumber1());
        }
        if(TeltetiaApplication.Companion.getGlobalInstance().userManager.currentAccount != new Account() && TeltetiaApplication.Companion.getGlobalInstance().userManager.currentAccount.getEmail() != null){
            email.setText(TeltetiaApplication.Companion.getGlobalInstance().userManager.currentAccount.getEmail());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including the toolbar up arrow, leaves the screen.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

}
