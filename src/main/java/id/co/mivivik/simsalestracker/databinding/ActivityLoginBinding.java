/*
 * Turns the login layout into typed view references: inflate creates the views, bind looks up each
 * required child by id, and the private constructor only stores what bind found. A missing child
 * stops binding with an exception naming its resource, so a layout change shows up at the first
 * inflate rather than later as a null field.
 */
package id.co.mivivik.simsalestracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import id.co.mivivik.simsalestracker.R;

/**
 * Binds R.layout.activity_login: the three credential fields, the login button and the version
 * text.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appIdTV;

  @NonNull
  public final TextInputEditText codeET;

  @NonNull
  public final MaterialButton loginButton;

  @NonNull
  public final TextInputEditText passwordET;

  @NonNull
  public final TextInputEditText usernameET;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView appIdTV,
      @NonNull TextInputEditText codeET, @NonNull MaterialButton loginButton,
      @NonNull TextInputEditText passwordET, @NonNull TextInputEditText usernameET) {
    this.rootView = rootView;
    this.appIdTV = appIdTV;
    this.codeET = codeET;
    this.loginButton = loginButton;
    this.passwordET = passwordET;
    this.usernameET = usernameET;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout_ attributes are not applied, because LayoutInflater
    // needs a parent to build layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, so the call returns the layout root rather than the parent, which
    // is then added by hand. Passing attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id being sought, so a break out of this block leaves the missing one for the
    // message below. Children are checked in the order shown, and only the first missing one is
    // reported.
    missingId: {
      id = R.id.appIdTV;
      // findChildViewById searches the children of rootView and their descendants, never rootView
      // itself.
      TextView appIdTV = ViewBindings.findChildViewById(rootView, id);
      if (appIdTV == null) {
        break missingId;
      }

      id = R.id.codeET;
      TextInputEditText codeET = ViewBindings.findChildViewById(rootView, id);
      if (codeET == null) {
        break missingId;
      }

      id = R.id.loginButton;
      MaterialButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.passwordET;
      TextInputEditText passwordET = ViewBindings.findChildViewById(rootView, id);
      if (passwordET == null) {
        break missingId;
      }

      id = R.id.usernameET;
      TextInputEditText usernameET = ViewBindings.findChildViewById(rootView, id);
      if (usernameET == null) {
        break missingId;
      }

      return new ActivityLoginBinding((LinearLayout) rootView, appIdTV, codeET, loginButton,
          passwordET, usernameET);
    }
    // For example, without passwordET the message ends with the name getResourceName gives for
    // R.id.passwordET, of the form <package>:id/passwordET.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
