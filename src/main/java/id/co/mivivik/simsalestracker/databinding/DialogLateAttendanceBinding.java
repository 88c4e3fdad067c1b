/*
 * Gives typed access to the views of the late-attendance dialog layout: a description field and a
 * choice field, each with its TextInputLayout, plus a submit button and a toolbar, all under a
 * RelativeLayout root. inflate produces the root and passes it to bind, which checks six children
 * in a fixed order. A complete binding is built only through the private constructor, so a
 * returned instance never has a null field. A missing child makes bind throw instead of returning
 * a partial binding.
 */
package id.co.mivivik.simsalestracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import id.co.mivivik.simsalestracker.R;

public final class DialogLateAttendanceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextInputEditText etDescLate;

  /**
   * Declared as AppCompatAutoCompleteTextView, so a MaterialAutoCompleteTextView, which extends
   * it, also satisfies the lookup in bind.
   */
  @NonNull
  public final AppCompatAutoCompleteTextView spinnerLate;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final TextInputLayout tilLate;

  @NonNull
  public final TextInputLayout tilTypeLate;

  /**
   * Bound from the id toolbar_full_screen_dialog; the field name is the camel-case form of that
   * id.
   */
  @NonNull
  public final Toolbar toolbarFullScreenDialog;

  /**
   * Private; instances come only from bind after every child has passed its null check.
   */
  private DialogLateAttendanceBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputEditText etDescLate,
      @NonNull AppCompatAutoCompleteTextView spinnerLate,
      @NonNull MaterialButton submitButton, @NonNull TextInputLayout tilLate,
      @NonNull TextInputLayout tilTypeLate, @NonNull Toolbar toolbarFullScreenDialog) {
    this.rootView = rootView;
    this.etDescLate = etDescLate;
    this.spinnerLate = spinnerLate;
    this.submitButton = submitButton;
    this.tilLate = tilLate;
    this.tilTypeLate = tilTypeLate;
    this.toolbarFullScreenDialog = toolbarFullScreenDialog;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLateAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLateAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without the inflater attaching anything, so the returned root is the inflated view
    // itself. With attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_late_attendance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLateAttendanceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Six lookups run in order; the first null result breaks out while id still holds that view's
    // id.
    missingId: {
      id = R.id.etDescLate;
      TextInputEditText etDescLate = ViewBindings.findChildViewById(rootView, id);
      if (etDescLate == null) {
        break missingId;
      }

      id = R.id.spinnerLate;
      AppCompatAutoCompleteTextView spinnerLate = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLate == null) {
        break missingId;
      }

      id = R.id.submitButton;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.tilLate;
      TextInputLayout tilLate = ViewBindings.findChildViewById(rootView, id);
      if (tilLate == null) {
        break missingId;
      }

      id = R.id.tilTypeLate;
      TextInputLayout tilTypeLate = ViewBindings.findChildViewById(rootView, id);
      if (tilTypeLate == null) {
        break missingId;
      }

      // The toolbar is checked last, so when several views are missing it is named in the error
      // only if all the earlier ones exist.
      id = R.id.toolbar_full_screen_dialog;
      Toolbar toolbarFullScreenDialog = ViewBindings.findChildViewById(rootView, id);
      if (toolbarFullScreenDialog == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other class throws ClassCastException here, even
      // though every child was found.
      return new DialogLateAttendanceBinding((RelativeLayout) rootView, etDescLate, spinnerLate,
          submitButton, tilLate, tilTypeLate, toolbarFullScreenDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout without spinnerLate fails at the second lookup, and the message ends
    // with spinnerLate's resource name even if the views after it are missing too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
