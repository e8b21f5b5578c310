/*
 * Collects a relative's first name, last name, birthday and optional avatar during sign-up, then
 * sends the birthday to one of three server calls chosen by static flags. When a group code was
 * used, it first checks for existing children. Otherwise it adds a child to an already-registered
 * user or creates a guardian from a code. The Child held in FragmentSignUpCode.child carries the
 * form data between screens, and checkForm writes into it before any request. After a guardian is
 * created, login authenticates with the email and password kept by other sign-up screens, and the
 * account is then reloaded with meWithMeta before LauncherActivity2 opens.
 */
package com.teltetia.ui.fragment.signUp;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.teltetia.R;
import com.teltetia.accesor.SignUpAccessor;
import com.teltetia.data.maper.AccountMapper;
import com.teltetia.data.model.Child;
import com.teltetia.data.model.User;
import com.teltetia.global.TeltetiaApplication;
import com.teltetia.ui.NewSignUpActivity;
import com.teltetia.ui.activity.LauncherActivity2;
import com.teltetia.ui.activity.MainActivity;
import com.teltetia.ui.activity.cgu.Role;
import com.teltetia.ui.activity.cgu.UserData;
import com.teltetia.ui.activity.helper.AvatarHelper;
import com.teltetia.util.BitmapUtil;
import com.teltetia.util.DateFormats;
import com.teltetia.util.SignUpInterface;

import droidninja.filepicker.FilePickerBuilder;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class FragmentSignUpRelatives extends Fragment {

    /**
     * Used both as a preference file name (in login) and as the key for the stored email inside
     * that file and the main preference file.
     */
    private static final String EMAIL_ADDRESS = "EMAIL_ADDRESS";
    public static final String KEY_COOKIE = "KEY_COOKIE";
    ProgressBar progress1;
    EditText firstNameField, lastNameField,birthday;
    ImageView avatar;
    TextView textView;

    /**
     * Points at the same object as FragmentSignUpCode.child. It is set when the view is created
     * and again in checkForm, and cleared after a successful login.
     */
    public static Child correctedChild;
    /**
     * Set only in lookForChild when the server returns at least one matching child, just before
     * FragmentSignUpRelativeFound is shown; the birthday is stored in DateFormats.SHORT form.
     */
    public static String previousbirthday;
    public static String previousfirstname;
    public static String previousname;



    /**
     * Starts at the current date (Calendar.getInstance in onViewCreated) and is overwritten by a
     * prefilled child's birthday or by the date picker; every request formats it with
     * DateFormats.SHORT.
     */
    Calendar childBirthday;
    /**
     * imageUrl is the path returned by the photo picker; avatarData is filled by getImage with the
     * base64 of the compressed picture.
     */
    String avatarData, imageUrl;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_sign_up_relatives, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The cast requires the host activity to be NewSignUpActivity; the same holds for the
        // SignUpInterface cast below.
        if (getActivity() != null) {
            ((NewSignUpActivity) getActivity()).hideKeyboard();
        }

        // Picks up the child left by the code screen, which may be null when no child was
        // prepared.
        correctedChild = FragmentSignUpCode.child;

        childBirthday = Calendar.getInstance();

        textView = view.findViewById(R.id.headerTextView);
        // The header wording depends on the app variant flag, and the same flag picks the dialog
        // wording in connectedUserCallback.
        if(TeltetiaApplication.Companion.getGlobalInstance().isFamilizzApp()) {
            textView.setText(getResources().getString(R.string.inscription_relative_familizz));
        }
        else {
            textView.setText(getResources().getString(R.string.inscription_relative));
        }
        progress1 = view.findViewById(R.id.progressBar14);
        firstNameField = view.findViewById(R.id.firstNameField);
        lastNameField = view.findViewById(R.id.lastNameField);
        birthday = view.findViewById(R.id.birthday);
        avatar = view.findViewById(R.id.avatar);

        ((SignUpInterface) getActivity()).animateHeader(textView);
        // Prefills names, birthday and an initials avatar only when the code screen supplied a
        // child.
        if (FragmentSignUpCode.child != null) {
            fillUpChildInformations(FragmentSignUpCode.child);
        }

        avatar.setOnClickListener(view1 -> {
            updateAvatar();
        });

        birthday.setOnClickListener(view12 -> {
            changeBirthday();
        });

        MaterialButton validate = view.findViewById(R.id.nextButton);
        // Nothing is sent unless checkForm passes. With a group code, lookForChild runs whatever
        // the Adding flag is, and it applies the Adding choice itself when no child matches.
        // Example: isGroupCode false and Adding true sends addChild; both false sends
        // createAccount.
        validate.setOnClickListener(view13 -> {
            if (checkForm()) {
                if(FragmentSignUpCode.isGroupCode) {
                    lookForChild();
                } else {
                    if(NewSignUpActivity.Adding){
                        addChild();
                    } else {

                        createAccount();
                    }
                }
            }
        });

    }


    /**
     * Writes the email and cookie into the app's main preference file; apply() saves
     * asynchronously, so the call returns before the write reaches disk.
     */
    public static void saveLoginEmailAddress(String value, String cookie, Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(TeltetiaApplication.Companion.getInstance().getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();

        editor.putString(EMAIL_ADDRESS, value);
        editor.putString(KEY_COOKIE, cookie);
        editor.apply();
    }


    /**
     * Acts only for a guardian with a non-empty child list and a non-null id. It walks the
     * children while counting positions until an id matches. Example: ids [a, b, c] with
     * selectedChild b stores position 1 on the global account's user, on currentUser, and in a
     * preference file and key both named "child" plus the user id. With no match, nothing is
     * stored.
     */
    private static void findAndSelectChidld(User currentUser, String selectedChild, Context context) {

        if (currentUser != null && currentUser.getProfile() == Role.GUARDIAN && currentUser.getChildren() != null && currentUser.getChildren().size() > 0) {
            if (selectedChild != null) {
                int chutChild = 0;
                for (Child child : currentUser.getChildren()) {
                    if (selectedChild.equals(child.getId())) {
                        TeltetiaApplication.Companion.getGlobalInstance().getUserManager().currentAccount.getUser().setCurrentChildPos(chutChild);
                        if(currentUser != null){
                            currentUser.setCurrentChildPos(chutChild);

                        }
                        SharedPreferences.Editor prefEditor = context.getSharedPreferences("child"+currentUser.getId(), Context.MODE_PRIVATE).edit();
                        prefEditor.putInt("child"+currentUser.getId(), chutChild).apply();
                        break;
                    }
                    chutChild++;
                }
            }
        }
    }

    /**
     * Shows progress, then logs in with NewSignUpActivity.email and the password held in
     * FragmentSignUpPassword.px. On success it clears the shared child, stores the email, selects
     * the new child on the existing account, and fetches the full account.
     */
    public static void login(String childId, ProgressBar progress1, Context context) {
        progress1.setVisibility(View.VISIBLE);
        Callback<JsonObject> loginCallback = new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                if (response.isSuccessful()) {
                    correctedChild = null;
                    FragmentSignUpCode.child = null;
                    // The email is kept twice: here in a file named EMAIL_ADDRESS, and through
                    // saveLoginEmailAddress in the main preference file with an empty cookie.
                    SharedPreferences.Editor prefEditor = context.getSharedPreferences(EMAIL_ADDRESS, Context.MODE_PRIVATE).edit();
                    prefEditor.putString(EMAIL_ADDRESS, NewSignUpActivity.email).apply();

                    saveLoginEmailAddress(NewSignUpActivity.email, "", context);

                    // Child selection runs before meWithMeta replaces currentAccount, so it
                    // updates the account that was loaded before this login.
                    if (childId != null) {
                        if (TeltetiaApplication.Companion.getGlobalInstance().getUserManager().currentAccount != null) {
                            findAndSelectChidld(TeltetiaApplication.Companion.getGlobalInstance().getUserManager().currentAccount.getUser(), childId, context);
                        }
                    }

                    TeltetiaApplication.Companion.getGlobalInstance().getApiClient().meWithMeta().enqueue(new Callback<UserData>() {

                        @Override
                        public void onResponse(Call<UserData> call, Response<UserData> response) {
                            progress1.setVisibility(View.GONE);
                            if (!response.isSuccessful() || response.body() == null) {
                                Toast.makeText(context, context.getString(R.string.unexpected_error_format), Toast.LENGTH_LONG).show();
                                return;
                            }
                            // Maps the response to the account, fetches the brand, saves the
                            // account, then opens LauncherActivity2. Unlike meWithMeta(), a
                            // network failure here does not open MainActivity.
                            TeltetiaApplication.Companion.getGlobalInstance().getUserManager().currentAccount = AccountMapper.INSTANCE.meWithMetaToAccount(response.body());
                            TeltetiaApplication.Companion.getGlobalInstance().getUserManager().getBrand(context);
                            TeltetiaApplication.Companion.getGlobalInstance().getUserManager().saveAccount();
                            context.startActivity(new Intent(context, LauncherActivity2.class));
                        }

                        @Override
                        public void onFailure(Call<UserData> call, Throwable t) {
                            progress1.setVisibility(View.GONE);
                            Toast.makeText(context, context.getString(R.string.unexpected_error_format), Toast.LENGTH_LONG).show();

                        }
                    });
                } else {
                    // Every non-success status from the login call is reported as a wrong
                    // password.
                    Toast.makeText(context, context.getResources().getString(R.string.wrong_password), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                progress1.setVisibility(View.GONE);
                Toast.makeText(context, context.getResources().getString(R.string.error_network), Toast.LENGTH_LONG).show();
            }
        };
        // The call is sent only after the callback is built. The context passed in is used for
        // preferences, toasts and starting activities when the response arrives.
        SignUpAccessor.login(NewSignUpActivity.email, FragmentSignUpPassword.px, loginCallback);

    }

    /**
     * Loads the account, saves it, and opens LauncherActivity2. On a network failure it falls back
     * to MainActivity. An unsuccessful response or a missing body only shows the error message.
     */
    public static void meWithMeta(ProgressBar progress1, Context context){
        progress1.setVisibility(View.VISIBLE);
        TeltetiaApplication.Companion.getGlobalInstance().getApiClient().meWithMeta().enqueue(new Callback<UserData>() {

            @Override
            public void onResponse(Call<UserData> call, Response<UserData> response) {
                progress1.setVisibility(View.GONE);
                if (!response.isSuccessful() || response.body() == null) {
                    Toast.makeText(context, context.getString(R.string.unexpected_error_format), Toast.LENGTH_LONG).show();
                    return;
                }
                TeltetiaApplication.Companion.getGlobalInstance().getUserManager().currentAccount = AccountMapper.INSTANCE.meWithMetaToAccount(response.body());
                TeltetiaApplication.Companion.getGlobalInstance().getUserManager().getBrand(context);
                TeltetiaApplication.Companion.getGlobalInstance().getUserManager().saveAccount();
                context.startActivity(new Intent(context, LauncherActivity2.class));
            }

            @Override
            public void onFailure(Call<UserData> call, Throwable t) {
                progress1.setVisibility(View.GONE);
                Toast.makeText(context, context.getString(R.string.unexpected_error_format), Toast.LENGTH_LONG).show();
                context.startActivity(new Intent(context, MainActivity.class));
            }
        });

    }





    /**
     * Only the SHORT-formatted birthday is passed here, and connectedUserCallback handles the
     * reply.
     */
    private void addChild(){
        progress1.setVisibility(View.VISIBLE);

        String birthday = DateFormats.SHORT.format(childBirthday.getTime());
        SignUpAccessor.addChildToRegisterUser(birthday, connectedUserCallback);
    }

    /**
     * Sends the birthday and reads the "children" array of the reply, turning each element into a
     * Child with Gson. With one or more children, it saves the entered values in the static fields
     * and shows FragmentSignUpRelativeFound, with back-stack name "FIVE". With none, it falls
     * through to createAccount or addChild.
     */
    void lookForChild() {

        Callback<JsonObject> childInfoCallback = new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                if (response.isSuccessful()) {

                    JsonObject childList = response.body();
                    JsonArray array = childList.getAsJsonArray("children");
                    Gson gson = new Gson();
                    ArrayList<Child> children = new ArrayList<>();
                    for (JsonElement childJson : array) {
                        Child child = gson.fromJson(childJson, Child.class);
                        children.add(child);
                    }

                    if (children.size() > 0) {
                        previousname = lastNameField.getText().toString();
                        previousfirstname = firstNameField.getText().toString();
                        previousbirthday = DateFormats.SHORT.format(childBirthday.getTime());
                        progress1.setVisibility(View.GONE);
                        // The list is handed over through a static field, not through fragment
                        // arguments.
                        FragmentSignUpRelativeFound.childrens = children;
                        (getActivity()).getSupportFragmentManager()
                                .beginTransaction()
                                .replace(R.id.frame, new FragmentSignUpRelativeFound(), "SIX")
                                .addToBackStack("FIVE")
                                .commitAllowingStateLoss();
                    } else {
                        // Same choice as the validate button's non-group branch: create a guardian
                        // unless the user is adding a child.
                        if(!NewSignUpActivity.Adding) {
                            createAccount();
                        } else{
                            addChild();
                        }
                    }
                } else {
                    progress1.setVisibility(View.GONE);
                    Toast.makeText(getContext(), getResources().getString(R.string.error_network), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                progress1.setVisibility(View.GONE);
                Toast.makeText(getContext(), getResources().getString(R.string.error_network), Toast.LENGTH_LONG).show();
            }
        };
        String birthday = DateFormats.SHORT.format(childBirthday.getTime());
        SignUpAccessor.checkForExistingChild(birthday, childInfoCallback);
    }

    /**
     * Sends the SHORT-formatted birthday to CreateGuardianFromCode, and linkCallback continues
     * with the login.
     */
    void createAccount() {
        String birthday = DateFormats.SHORT.format(childBirthday.getTime());
        SignUpAccessor.CreateGuardianFromCode(birthday, linkCallback);
    }

    /**
     * Parses the child's birthday with the SHORT format. If parsing fails, only the stack trace is
     * printed and childBirthday keeps its current value, which is the current date on first
     * display. It then fills the fields and draws an initials avatar with AvatarHelper.
     */
    private void fillUpChildInformations(Child support) {

        if (support.getBirthday() != null) {
            try {
                Date d = DateFormats.parse(support.getBirthday(), DateFormats.SHORT);
                childBirthday.setTime(d);
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        birthday.setText(DateFormats.BIRTHDAY.format(childBirthday.getTime()));

        firstNameField.setText(support.getFirstname());
        lastNameField.setText(support.getLastname());
        birthday.setText(DateFormats.BIRTHDAY.format(childBirthday.getTime()));

        AvatarHelper avatarHelper = new AvatarHelper();
        // The empty-string prefix makes each argument a String concatenation, so the helper always
        // receives a String.
        Bitmap avatarBitmap = avatarHelper.createProfilePicture("" + support.getFirstname(), "" + support.getLastname(), 0);
        avatar.setImageBitmap(avatarBitmap);

        firstNameField.setText(support.getFirstname());
        lastNameField.setText(support.getLastname());

    }

    /**
     * Checks the fields in order and stops at the first failure, reporting it through handleError
     * on the header. Each name needs at least two characters, so "Al" passes and "A" fails. The
     * birthday text needs two or more characters, which in practice means a date was picked or
     * prefilled. On success it copies the values into the shared Child, creating it if absent.
     */
    private boolean checkForm() {

        if (firstNameField.getText().toString().length() < 2) {
            ((SignUpInterface) requireActivity()).handleError(getResources().getString(R.string.inscription_relative_err1), textView);
            return false;
        }

        if (lastNameField.getText().toString().length() < 2) {
            ((SignUpInterface) requireActivity()).handleError(getResources().getString(R.string.inscription_relative_err2), textView);
            return false;
        }
        if (birthday.getText().toString().length() < 2) {
            ((SignUpInterface) requireActivity()).handleError(getResources().getString(R.string.inscription_relative_err2), textView);
            return false;
        }

        if (FragmentSignUpCode.child == null)
            FragmentSignUpCode.child = new Child();

        FragmentSignUpCode.child.setFirstname(firstNameField.getText().toString());
        FragmentSignUpCode.child.setLastname(lastNameField.getText().toString());
        // The stored birthday comes from childBirthday, not from the displayed text, which uses
        // the BIRTHDAY format.
        FragmentSignUpCode.child.setBirthday(DateFormats.SHORT.format(childBirthday.getTime()));
        correctedChild = FragmentSignUpCode.child;

        return true;
    }


    /**
     * Without camera permission it only requests it and returns, so the user has to tap the avatar
     * again once permission is granted. With permission it opens the picker for a single image
     * with camera capture, and the result reaches onActivityResult.
     */
    public void updateAvatar() {

        if (getContext() != null && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
            ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.CAMERA}, 205);
        else {

            FilePickerBuilder
                    .getInstance()
                    .setMaxCount(1)
                    .setSelectedFiles(new ArrayList<String>())
                    .enableVideoPicker(false)
                    .enableImagePicker(true)
                    .enableCameraSupport(true)
                    .setActivityTheme(androidx.appcompat.R.style.Theme_AppCompat_NoActionBar)
                    .pickPhoto(this, REQUEST_CODE_IMPORT_IMAGE);
        }
    }

    /**
     * The dialog opens on the current childBirthday. Both DatePicker and Calendar use zero-based
     * months, so the month passes through unchanged; January arrives as 0 and is stored as 0.
     */
    public void changeBirthday() {

        DatePickerDialog datepickerdialog = new DatePickerDialog(
                getContext(), (datePicker, year, month, dayOfMonth) -> {

            childBirthday.set(year, month, dayOfMonth);

            birthday.setText(DateFormats.BIRTHDAY.format(childBirthday.getTime()));
        }, childBirthday.get(Calendar.YEAR), childBirthday.get(Calendar.MONTH),
                childBirthday.get(Calendar.DAY_OF_MONTH));
        datepickerdialog.setCanceledOnTouchOutside(true);
        datepickerdialog.show();


    }

    /**
     * Matched in onActivityResult to recognise the picker's result.
     */
    private static final int REQUEST_CODE_IMPORT_IMAGE = 41475;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The picker returns paths under "SELECTED_PHOTOS"; only the first path is used, matching
        // the picker's limit of one.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_IMPORT_IMAGE) {
            List<String> result = data.getStringArrayListExtra("SELECTED_PHOTOS");
            if (result != null && result.size() > 0) {
                imageUrl = result.get(0);
                getImage getImage = new getImage(imageUrl);
                getImage.execute();

            }
        }
    }

    /**
     * Raw AsyncTask. onPreExecute shows progress on the UI thread. doInBackground compresses and
     * decodes the picture off the main thread and fills avatarData. onPostExecute hides progress
     * and shows the compressed file in the avatar view.
     */
    private class getImage extends AsyncTask {

        String img;
        Bitmap bitmap;
        File file;

        public getImage(String img) {
            this.img = img;
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            try {
                file = new File(img);
                // The compressed copy replaces the picked file, so the base64 data and the Glide
                // preview both use it.
                file = new Compressor(TeltetiaApplication.Companion.getInstance()).setQuality(70).compressToFile(file);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // ARGB_8888 keeps full colour depth in the decoded bitmap before it is encoded.
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;

                try {
                    bitmap = BitmapFactory.decodeStream(new FileInputStream(file), null,
                            options);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }


                // If decoding failed, bitmap is null and the avatar is left as it was.
                if (bitmap != null) {
                    avatarData = BitmapUtil.base64(bitmap);
                    // The pixels are freed once encoded, but the field stays non-null.
                    // onPostExecute reads it only as a flag that decoding worked, because Glide
                    // loads the file and not the bitmap.
                    bitmap.recycle();
                }

            } catch (IOException | RuntimeException e) {
                // The RuntimeException is Compressor's NullPointerException on a file that it
                // cannot decode.
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress1.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            progress1.setVisibility(View.GONE);
            // The context check skips loading when the fragment is no longer attached. The image
            // is drawn as a circle with the default avatar as placeholder and is sized to 500 by
            // 500.
            if (bitmap != null && getContext() != null) {
                Glide.with(getContext())
                        .load(file)
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.avatar_default_rounded)
                                .circleCrop())
                        .apply(new RequestOptions()
                                .override(500, 500))
                        .into(avatar);
            }

        }
    }

/**
 * Handles the reply to CreateGuardianFromCode. On success it reads "childId" when the body is
 * present and logs in with it. A 400 status gets its own message, and any other failure gets the
 * network error.
 */
Callback<JsonObject> linkCallback=new Callback<JsonObject>() {

        @Override
        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
            progress1.setVisibility(View.GONE);
            if (response.isSuccessful()) {

                ((NewSignUpActivity) requireActivity()).hideKeyboard();

                if (response.isSuccessful()) {
                    JsonObject result = response.body();

                    String childId = null;
                    if (result != null) {
                        childId = result.get("childId").getAsString();
                        Timber.tag("CHILD_ID").d("CHILDID : %s", childId);
                    }

                    // childId stays null when the body is missing, and login then skips child
                    // selection.
                    login(childId, progress1,getContext());

                }
            } else {

                if (response.code() == 400) {
                    Toast.makeText(getContext(), "Ce code correspond à un proche qui a déjà été ajouté à votre compte.", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getContext(), getResources().getString(R.string.error_network), Toast.LENGTH_LONG).show();
                }
            }
        }

        @Override
        public void onFailure(Call<JsonObject> call, Throwable t) {
            progress1.setVisibility(View.GONE);
            Toast.makeText(getContext(), getResources().getString(R.string.error_network), Toast.LENGTH_LONG).show();
        }
    };



    /**
     * Handles the reply to addChildToRegisterUser. On success it shows a confirmation dialog whose
     * wording depends on the app variant, and pressing OK reloads the account through meWithMeta.
     * A 400 status shows the already-added message.
     */
    Callback<JsonObject> connectedUserCallback=new Callback<JsonObject>() {

        @Override
        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
            progress1.setVisibility(View.GONE);
            if (response.isSuccessful()) {

                ((NewSignUpActivity) requireActivity()).hideKeyboard();

                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                String title;
                String message;
                boolean isBaby = TeltetiaApplication.Companion.getGlobalInstance().isFamilizzApp();
                if (isBaby) {
                    title = getString(R.string.resident_added);
                    message =  getString(R.string.resident_added_success);
                } else {
                    title = getString(R.string.child_added);
                    message =  getString(R.string.child_added_success);
                }
                builder.setTitle(title).setMessage(message).setPositiveButton(R.string.ok, (((dialogInterface, i) -> {

                    // Reuses this fragment's progress bar and context, so meWithMeta opens
                    // LauncherActivity2, or MainActivity on a network failure, from this screen.
                    meWithMeta(progress1, getContext());
                })))
                        .setIcon(R.drawable.check)
                        .show();

            } else {

                if (response.code() == 400) {
                    Toast.makeText(getContext(), R.string.error_child_code_already_added, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getContext(), getResources().getString(R.string.error_network), Toast.LENGTH_LONG).show();
                }
            }
        }

        @Override
        public void onFailure(Call<JsonObject> call, Throwable t) {
            progress1.setVisibility(View.GONE);
            Toast.makeText(getContext(), getResources().getString(R.string.error_network), Toast.LENGTH_LONG).show();
        }
    };



}
