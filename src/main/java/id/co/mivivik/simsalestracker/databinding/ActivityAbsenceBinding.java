/*
 * Holds typed references to the views of the activity_absence layout: a LinearLayout root, a
 * description EditText, its TextInputLayout and a submit Button. Both inflate overloads end in
 * bind. bind looks up each required child by id and builds the holder only when all three are
 * present; otherwise it throws. The public fields are final and set once, so a holder always
 * points at one inflated view tree.
 */
package id.co.mivivik.simsalestracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import id.co.mivivik.simsalestracker.R;

public final class ActivityAbsenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText descriptionET;

  @NonNull
  public final TextInputLayout descriptionTIL;

  @NonNull
  public final Button submitButton;

  /**
   * Private, so every instance comes from bind, and only after each child view has been found.
   */
  private ActivityAbsenceBinding(@NonNull LinearLayout rootView, @NonNull EditText descriptionET,
      @NonNull TextInputLayout descriptionTIL, @NonNull Button submitButton) {
    this.rootView = rootView;
    this.descriptionET = descriptionET;
    this.descriptionTIL = descriptionTIL;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAbsenceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated without a container, so no parent layout params
    // apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAbsenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root's layout params be built for parent, while the
    // inflated root, not parent, stays the returned view. Attaching is then done by hand, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_absence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAbsenceBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // id is set before each lookup, so after a break it still holds the id of the view that was
    // not found.
    missingId: {
      id = R.id.descriptionET;
      EditText descriptionET = ViewBindings.findChildViewById(rootView, id);
      if (descriptionET == null) {
        break missingId;
      }

      id = R.id.descriptionTIL;
      TextInputLayout descriptionTIL = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTIL == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new ActivityAbsenceBinding((LinearLayout) rootView, descriptionET, descriptionTIL,
          submitButton);
    }
    // getResourceName turns the numeric id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
