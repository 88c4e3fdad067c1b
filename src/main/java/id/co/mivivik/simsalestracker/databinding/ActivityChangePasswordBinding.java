/*
 * Provides the views of the activity_change_password layout: three TextInputEditText fields, three
 * TextInputLayouts, a MaterialButton and a Toolbar inside a LinearLayout root. Code gets a binding
 * either through inflate, which builds the tree, or by calling bind directly on an existing tree.
 * In both cases bind resolves all eight children before the private constructor runs, so no
 * binding is ever made with a view absent. The fields are public and final, so callers use them
 * directly but cannot repoint them.
 */
package id.co.mivivik.simsalestracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import id.co.mivivik.simsalestracker.R;

public final class ActivityChangePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three edit fields have the same type and differ only by id. bind matches each one to its
   * field by R.id constant, not by position in the layout.
   */
  @NonNull
  public final TextInputEditText confirmPasswordET;

  @NonNull
  public final TextInputEditText newPasswordET;

  @NonNull
  public final TextInputEditText oldPasswordET;

  @NonNull
  public final MaterialButton submitButton;

  /**
   * tilPassword, tilPassword2 and tilPassword3 are separate TextInputLayouts, each found by its
   * own id. Nothing in this class links any of them to a particular edit field.
   */
  @NonNull
  public final TextInputLayout tilPassword;

  @NonNull
  public final TextInputLayout tilPassword2;

  @NonNull
  public final TextInputLayout tilPassword3;

  @NonNull
  public final Toolbar toolbar;

  private ActivityChangePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText confirmPasswordET, @NonNull TextInputEditText newPasswordET,
      @NonNull TextInputEditText oldPasswordET, @NonNull MaterialButton submitButton,
      @NonNull TextInputLayout tilPassword, @NonNull TextInputLayout tilPassword2,
      @NonNull TextInputLayout tilPassword3, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.confirmPasswordET = confirmPasswordET;
    this.newPasswordET = newPasswordET;
    this.oldPasswordET = oldPasswordET;
    this.submitButton = submitButton;
    this.tilPassword = tilPassword;
    this.tilPassword2 = tilPassword2;
    this.tilPassword3 = tilPassword3;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, the root is added to parent, and the returned binding's root is that
   * same child. With false, parent is used only to read layout params, and the caller must add the
   * root.
   */
  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.confirmPasswordET;
      TextInputEditText confirmPasswordET = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordET == null) {
        break missingId;
      }

      id = R.id.newPasswordET;
      TextInputEditText newPasswordET = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordET == null) {
        break missingId;
      }

      id = R.id.oldPasswordET;
      TextInputEditText oldPasswordET = ViewBindings.findChildViewById(rootView, id);
      if (oldPasswordET == null) {
        break missingId;
      }

      id = R.id.submitButton;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // Checks continue in field order. When, for example, both submitButton and tilPassword3 are
      // absent, the thrown message names submitButton because it is looked up first.
      id = R.id.tilPassword;
      TextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilPassword == null) {
        break missingId;
      }

      id = R.id.tilPassword2;
      TextInputLayout tilPassword2 = ViewBindings.findChildViewById(rootView, id);
      if (tilPassword2 == null) {
        break missingId;
      }

      id = R.id.tilPassword3;
      TextInputLayout tilPassword3 = ViewBindings.findChildViewById(rootView, id);
      if (tilPassword3 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast is checked only at runtime. A layout whose root is not a LinearLayout passes
      // all eight lookups and then fails here.
      return new ActivityChangePasswordBinding((LinearLayout) rootView, confirmPasswordET,
          newPasswordET, oldPasswordET, submitButton, tilPassword, tilPassword2, tilPassword3,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
