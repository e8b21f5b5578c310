/*
 * Lists up to two candidate children from the static childrens list and lets the user select at
 * most one through radio buttons that uncheck each other. In Adding mode the send button calls
 * addChild(), which links a child to the signed-in user. Otherwise it calls createAccount(), which
 * creates a guardian account from a code and then signs in through FragmentSignUpRelatives.login.
 * State passes between steps through static fields: FragmentSignUpRelatives.correctedChild and
 * previousbirthday, and FragmentSignUpCode.code. Both requests share the same reply handling: hide
 * the spinner, give a fixed message on 400 and a network error message otherwise.
 */
package com.teltetia.ui.fragment.signUp;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;
import com.google.gson.JsonObject;
import com.teltetia.R;
import com.teltetia.accesor.SignUpAccessor;
import com.teltetia.data.model.Child;
import com.teltetia.global.TeltetiaApplication;
import com.teltetia.ui.NewSignUpActivity;
import com.teltetia.ui.activity.LauncherActivity2;
import com.teltetia.ui.activity.helper.AvatarHelper;
import com.teltetia.util.SignUpInterface;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class FragmentSignUpRelativeFound extends Fragment {

  TextView textView, textView77;
  RadioButton childbutton, childbutton2;
  RelativeLayout childLayout, childLayout2;
  TextView name, school, birthdate, name2, school2, birthdate2;
  /**
   * Set from outside before this screen is shown; fillChildInfos reads it to decide how many rows
   * to reveal.
   */
  public static List<Child> childrens;
  ProgressBar progress1;
  ImageView child_avatar;
  ImageView child_avatar2;

  @Override
  public View onCreateView(
      LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_sign_up_relative_found, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    textView = view.findViewById(R.id.headerTextView);
    textView77 = view.findViewById(R.id.textview77);
    progress1 = view.findViewById(R.id.progressbar14);
    if (TeltetiaApplication.Companion.getGlobalInstance()
        .isFamilizzApp()) {
      textView.setText(
          requireActivity()
              .getResources()
              .getString(com.teltetia.R.string.inscription_relative_finded_familly));
      textView77.setText(
          requireActivity()
              .getResources()
              .getString(com.teltetia.R.string.inscription_relative_finded_hint_familly));
    } else {
      textView.setText(
          requireActivity()
              .getResources()
              .getString(com.teltetia.R.string.inscription_relative_finded));
      textView77.setText(
          requireActivity()
              .getResources()
              .getString(com.teltetia.R.string.inscription_relative_finded_hint));
    }
    childLayout = view.findViewById(R.id.child);
    name = view.findViewById(R.id.childname);
    school = view.findViewById(R.id.school);
    birthdate = view.findViewById(R.id.birth);
    child_avatar = view.findViewById(R.id.child_avatar);
    name2 = view.findViewById(R.id.childname2);
    school2 = view.findViewById(R.id.school2);
    birthdate2 = view.findViewById(R.id.birth2);
    child_avatar2 = view.findViewById(R.id.child_avatar2);

    ((SignUpInterface) requireActivity()).animateHeader(textView);
    childbutton = view.findViewById(R.id.childbutton);
    // The lambda reads childbutton2 when tapped, not when registered, so its later lookup below is
    // in place by then. Exclusivity also comes from the checked-change listeners, which run on
    // taps and on direct radio clicks.
    childLayout.setOnClickListener(
        v -> {
          childbutton.setChecked(!childbutton.isChecked());
          if (childbutton.isChecked()) {
            childbutton2.setChecked(false);
          }
        });
    childLayout2 = view.findViewById(R.id.child2);
    childbutton2 = view.findViewById(R.id.childbutton2);
    childLayout2.setOnClickListener(
        v -> {
          childbutton2.setChecked(!childbutton2.isChecked());
        });

    childbutton.setOnCheckedChangeListener(
        (buttonView, isChecked) -> {
          if (isChecked) {
            childbutton2.setChecked(false);
          }
        });
    childbutton2.setOnCheckedChangeListener(
        (buttonView, isChecked) -> {
          if (isChecked) {
            childbutton.setChecked(false);
          }
        });
    MaterialButton envoyer = view.findViewById(R.id.nextButton);
    envoyer.setOnClickListener(
        v -> {
          progress1.setVisibility(View.VISIBLE);
          Child selectedChild = null;
          // The first row is tested last, so if both were ever checked it would win; the
          // checked-change listeners keep that from happening.
          if (childbutton2.isChecked()) {
            selectedChild = childrens.get(1);
          }
          if (childbutton.isChecked()) {
            selectedChild = childrens.get(0);
          }
          if (selectedChild != null) {
            // The selected child replaces correctedChild. With no selection, Adding mode sends
            // whatever correctedChild already held, and account creation uses previousbirthday.
            FragmentSignUpRelatives.correctedChild = selectedChild;
            if (NewSignUpActivity.Adding) {
              FragmentSignUpCode.code = selectedChild.getCode();
              addChild();
            } else {
              createAccount(selectedChild);
            }
          } else {
            if (NewSignUpActivity.Adding) {
              addChild();
            } else {
              createAccount(null);
            }
          }
        });
    fillChildInfos();
  }

  private void addChild() {
    progress1.setVisibility(View.VISIBLE);
    SignUpAccessor.addChildToRegisterUser(
        FragmentSignUpRelatives.correctedChild.getBirthday(), connectedUserCallback);
  }

  /**
   * Shared by every addChild() call; it always reports against this fragment's progress bar and
   * activity.
   */
  Callback connectedUserCallback =
      new Callback<JsonObject>() {
        @Override
        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
          progress1.setVisibility(View.GONE);
          if (response.isSuccessful()) {
            ((NewSignUpActivity) requireActivity()).hideKeyboard();
            String title;
            String message;
            if (TeltetiaApplication.Companion.getGlobalInstance().isFamilizzApp()) {
              title = getString(R.string.resident_added);
              message = getString(R.string.resident_added_success);
            } else {
              title = getString(R.string.child_added);
              message = getString(R.string.child_added_success);
            }
            new AlertDialog.Builder(getContext())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(
                    com.teltetia.R.string.ok,
                    (dialog, which) -> {
                      // Tapping OK on the success dialog opens LauncherActivity2; the dialog has
                      // no other button.
                      startActivity(new Intent(requireActivity(), LauncherActivity2.class));
                    })
                .setIcon(R.drawable.check)
                .show();

          } else {
            // Status 400 gets a fixed message; any other error status, and a transport failure in
            // onFailure, gets error_network.
            if (response.code() == 400) {
              Toast.makeText(
                      requireActivity(),
                      "Ce code correspond à un proche qui a déjà été ajouté à votre compte.",
                      Toast.LENGTH_LONG)
                  .show();
            } else
              Toast.makeText(
                      requireActivity(),
                      requireActivity().getResources().getString(com.teltetia.R.string.error_network),
                      Toast.LENGTH_LONG)
                  .show();
          }
        }

        @Override
        public void onFailure(Call<JsonObject> call, Throwable t) {
          progress1.setVisibility(View.GONE);
          Toast.makeText(
                  requireActivity(),
                  requireActivity().getResources().getString(com.teltetia.R.string.error_network),
                  Toast.LENGTH_LONG)
              .show();
        }
      };

  void createAccount(Child selectedChild) {
    progress1.setVisibility(View.VISIBLE);

    // With a selection, the child's first and last name and its code are copied into the shared
    // fields, and its own birthday is sent. Without one, only previousbirthday is sent.
    if (selectedChild != null) {

      FragmentSignUpRelatives.correctedChild.setFirstname(selectedChild.getFirstname());
      FragmentSignUpRelatives.correctedChild.setLastname(selectedChild.getLastname());
      FragmentSignUpCode.code = selectedChild.getCode();

      // register
      SignUpAccessor.CreateGuardianFromCode(
          selectedChild.getBirthday(), linkcallback);

    } else {
      // register
      SignUpAccessor.CreateGuardianFromCode(
          FragmentSignUpRelatives.previousbirthday, linkcallback);
    }
  }

  Callback linkcallback =
      new Callback<JsonObject>() {

        @Override
        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
          progress1.setVisibility(View.GONE);
          if (response.isSuccessful()) {

            String childId = null;
            if (response.body() != null) {
              // Reads the "childId" member of the reply body. If the body is absent, childId stays
              // null and FragmentSignUpRelatives.login still runs with it.
              childId = response.body().get("childId").getAsString();
              Timber.tag("CHILD_ID").d("CHILDID : %s", childId);
            }
            FragmentSignUpRelatives.login(childId, progress1, getContext());
          } else {
            if (response.code() == 400) {
              Toast.makeText(
                      getContext(),
                      "Ce code correspond à un proche qui a déjà été ajouté à votre compte.",
                      Toast.LENGTH_LONG)
                  .show();
            } else
              Toast.makeText(
                      getContext(),
                      requireActivity().getResources().getString(com.teltetia.R.string.error_network),
                      Toast.LENGTH_LONG)
                  .show();
          }
        }

        @Override
        public void onFailure(Call<JsonObject> call, Throwable t) {

          progress1.setVisibility(View.GONE);

          Toast.makeText(
                  getContext(),
                  requireActivity().getResources().getString(com.teltetia.R.string.error_network),
                  Toast.LENGTH_LONG)
              .show();
        }
      };

  private void fillChildItem(
      Child child, ImageView avatar, TextView birth, TextView nameTV, TextView school) {
    // Concatenating "" turns a null name into the text "null", so the avatar helper always gets
    // non-null strings.
    avatar.setImageBitmap(
        new AvatarHelper()
            .createProfilePicture(child.getFirstname() + "", child.getLastname() + "", 0));
    // A birthday of "2015-03-09" splits into three parts and shows as " 09-03-2015", with a
    // leading space. Any other part count shows the raw text. A null value, or one of two
    // characters or fewer, leaves the view unchanged.
    if (child.getBirthday() != null && child.getBirthday().length() > 2) {
      String[] split = child.getBirthday().split("-");
      if (split.length == 3) {
        String birthdate = split[0];
        String birthdate1 = split[1];
        String birthdate2 = split[2];
        String formatedBd = " " + birthdate2 + "-" + birthdate1 + "-" + birthdate;
        birth.setText(formatedBd);
      } else birth.setText(child.getBirthday());
    }
    nameTV.setText(child.getFullName());
    // Only the first section's name is shown; a null sections array hides the school line instead.
    if (child.getSections() != null) school.setText(child.getSections()[0].name);
    else school.setVisibility(View.GONE);
  }

  private void fillChildInfos() {
    // Index 0 fills the first row, and index 1 fills the second row and returns, so entries past
    // two are never shown. A null or empty list leaves both rows with their layout visibility.
    if (childrens != null)
      for (int i = 0; i < childrens.size(); i++) {
        if (i == 0) {
          childLayout.setVisibility(View.VISIBLE);
          fillChildItem(childrens.get(0), child_avatar, birthdate, name, school);
        }
        if (i == 1) {
          childLayout2.setVisibility(View.VISIBLE);
          fillChildItem(childrens.get(1), child_avatar2, birthdate2, name2, school2);
          return;
        }
      }
  }
}
