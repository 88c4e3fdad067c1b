/*
 * Gives typed access to the views of the overtime-attendance dialog layout: a description field
 * and end and start time fields, all TextInputEditTexts, under a LinearLayout root. inflate passes
 * the inflated root to bind, which finds each field by id and throws at the first one that is
 * missing.
 */
package id.co.mivivik.simsalestracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import id.co.mivivik.simsalestracker.R;

public final class DialogOvertimeAttendanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText descriptionET;

  @NonNull
  public final TextInputEditText timeEndET;

  @NonNull
  public final TextInputEditText timeStartET;

  /**
   * Private, so every instance has passed bind's null checks.
   */
  private DialogOvertimeAttendanceBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText descriptionET, @NonNull TextInputEditText timeEndET,
      @NonNull TextInputEditText timeStartET) {
    this.rootView = rootView;
    this.descriptionET = descriptionET;
    this.timeEndET = timeEndET;
    this.timeStartET = timeStartET;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOvertimeAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOvertimeAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the view is attached afterwards, and only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_overtime_attendance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOvertimeAttendanceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookup order is description, end time, then start time; that order decides which id the
    // error names when several are missing.
    missingId: {
      id = R.id.descriptionET;
      TextInputEditText descriptionET = ViewBindings.findChildViewById(rootView, id);
      if (descriptionET == null) {
        break missingId;
      }

      id = R.id.timeEndET;
      TextInputEditText timeEndET = ViewBindings.findChildViewById(rootView, id);
      if (timeEndET == null) {
        break missingId;
      }

      id = R.id.timeStartET;
      TextInputEditText timeStartET = ViewBindings.findChildViewById(rootView, id);
      if (timeStartET == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a LinearLayout.
      return new DialogOvertimeAttendanceBinding((LinearLayout) rootView, descriptionET, timeEndET,
          timeStartET);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout without timeStartET passes the first two checks, breaks at the third,
    // and the message ends with timeStartET's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
