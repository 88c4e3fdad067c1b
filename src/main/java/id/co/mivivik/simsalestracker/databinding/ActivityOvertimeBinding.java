/*
 * Inflates the activity_overtime layout and binds its three EditText fields and a Button under a
 * LinearLayout root. Both inflate overloads finish in bind, which resolves the four ids in order
 * and only then builds an instance, so every field is non-null. The first id it cannot find is
 * thrown as a NullPointerException naming it.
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

import id.co.mivivik.simsalestracker.R;

public final class ActivityOvertimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText descriptionET;

  @NonNull
  public final EditText endTimeET;

  @NonNull
  public final EditText startTimeET;

  @NonNull
  public final Button submitButton;

  private ActivityOvertimeBinding(@NonNull LinearLayout rootView,
      @NonNull EditText descriptionET, @NonNull EditText endTimeET,
      @NonNull EditText startTimeET, @NonNull Button submitButton) {
    this.rootView = rootView;
    this.descriptionET = descriptionET;
    this.endTimeET = endTimeET;
    this.startTimeET = startTimeET;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOvertimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOvertimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated LinearLayout itself is returned, which the cast in
    // bind depends on; attaching happens just after.
    View root = inflater.inflate(R.layout.activity_overtime, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOvertimeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The lookups run in the order descriptionET, endTimeET, startTimeET, submitButton; the first
    // missing one breaks here with its id held in id.
    missingId: {
      id = R.id.descriptionET;
      EditText descriptionET = ViewBindings.findChildViewById(rootView, id);
      if (descriptionET == null) {
        break missingId;
      }

      id = R.id.endTimeET;
      EditText endTimeET = ViewBindings.findChildViewById(rootView, id);
      if (endTimeET == null) {
        break missingId;
      }

      id = R.id.startTimeET;
      EditText startTimeET = ViewBindings.findChildViewById(rootView, id);
      if (startTimeET == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // Unlike the order bindings, this root is cast to LinearLayout, so the layout's top element
      // must be one.
      return new ActivityOvertimeBinding((LinearLayout) rootView, descriptionET, endTimeET,
          startTimeET, submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
