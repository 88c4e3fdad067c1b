/*
 * Gives typed access to the views of the leave-attendance dialog layout under a LinearLayout root:
 * start and end date fields, each with its TextInputLayout, and two further TextInputEditTexts.
 * inflate inflates the layout and passes the root to bind. bind resolves the six children in
 * order, throwing at the first missing one, and only then calls the private constructor.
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
import com.google.android.material.textfield.TextInputLayout;

import id.co.mivivik.simsalestracker.R;

public final class DialogLeaveAttendanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText dateEndET;

  @NonNull
  public final TextInputEditText dateStartET;

  @NonNull
  public final TextInputLayout tilDateEnd;

  @NonNull
  public final TextInputLayout tilDateStart;

  /**
   * Must be a TextInputEditText in the layout; a plain TextView under this id makes bind throw
   * ClassCastException at the assignment.
   */
  @NonNull
  public final TextInputEditText tvKindLeave;

  @NonNull
  public final TextInputEditText tvRemainingLeave;

  /**
   * Private; bind is the only caller, and it has already null-checked each argument.
   */
  private DialogLeaveAttendanceBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText dateEndET, @NonNull TextInputEditText dateStartET,
      @NonNull TextInputLayout tilDateEnd, @NonNull TextInputLayout tilDateStart,
      @NonNull TextInputEditText tvKindLeave, @NonNull TextInputEditText tvRemainingLeave) {
    this.rootView = rootView;
    this.dateEndET = dateEndET;
    this.dateStartET = dateStartET;
    this.tilDateEnd = tilDateEnd;
    this.tilDateStart = tilDateStart;
    this.tvKindLeave = tvKindLeave;
    this.tvRemainingLeave = tvRemainingLeave;
  }

  /**
   * Returns the LinearLayout that bind received and cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLeaveAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLeaveAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching, when asked for, happens in the next
    // step and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_leave_attendance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLeaveAttendanceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The end date is checked before the start date, so if both are missing the error names
    // dateEndET.
    missingId: {
      id = R.id.dateEndET;
      TextInputEditText dateEndET = ViewBindings.findChildViewById(rootView, id);
      if (dateEndET == null) {
        break missingId;
      }

      id = R.id.dateStartET;
      TextInputEditText dateStartET = ViewBindings.findChildViewById(rootView, id);
      if (dateStartET == null) {
        break missingId;
      }

      id = R.id.tilDateEnd;
      TextInputLayout tilDateEnd = ViewBindings.findChildViewById(rootView, id);
      if (tilDateEnd == null) {
        break missingId;
      }

      id = R.id.tilDateStart;
      TextInputLayout tilDateStart = ViewBindings.findChildViewById(rootView, id);
      if (tilDateStart == null) {
        break missingId;
      }

      id = R.id.tvKindLeave;
      TextInputEditText tvKindLeave = ViewBindings.findChildViewById(rootView, id);
      if (tvKindLeave == null) {
        break missingId;
      }

      id = R.id.tvRemainingLeave;
      TextInputEditText tvRemainingLeave = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingLeave == null) {
        break missingId;
      }

      // Casting the root comes last, so a root that is not a LinearLayout surfaces as
      // ClassCastException only after all six children were found.
      return new DialogLeaveAttendanceBinding((LinearLayout) rootView, dateEndET, dateStartET,
          tilDateEnd, tilDateStart, tvKindLeave, tvRemainingLeave);
    }
    // id still holds the id whose lookup returned null, and getResourceName turns it into a
    // readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
