/*
 * Binds the attendance history row into one object with a field for each view: a CardView holding
 * three RelativeLayout sections and sixteen text views. Either inflate overload inflates
 * R.layout.item_history_attendance and passes the tree to bind, and bind can also be called on a
 * tree that already exists. bind resolves all nineteen child ids in a fixed order and stops at the
 * first absent one, so the layout must contain every section's views at once. Only bind calls the
 * private constructor, so a built instance never has a null field.
 */
package id.co.mivivik.simsalestracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.co.mivivik.simsalestracker.R;

/**
 * Holds references only. It sets no text and no visibility, so filling the row is left to the
 * caller.
 */
public final class ItemHistoryAttendanceBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView clockInTV;

  @NonNull
  public final TextView clockOutTV;

  @NonNull
  public final TextView endTimeDesc;

  /**
   * This and the next two RelativeLayout fields are looked up in the same way as the text views.
   * bind requires all three, so removing any one of them from the layout makes every bind fail.
   */
  @NonNull
  public final RelativeLayout layoutTypeAtt;

  @NonNull
  public final RelativeLayout layoutTypeLeave;

  @NonNull
  public final RelativeLayout layoutTypeSickOrOff;

  @NonNull
  public final TextView startTimeDesc;

  @NonNull
  public final TextView tvDateAtt;

  @NonNull
  public final TextView tvDateSickOff;

  @NonNull
  public final TextView tvDescLeave;

  @NonNull
  public final TextView tvDescSickOff;

  @NonNull
  public final TextView tvEndLeaveDate;

  @NonNull
  public final TextView tvLeaveStatus;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSickStatus;

  @NonNull
  public final TextView tvStartLeaveDate;

  @NonNull
  public final TextView tvTypeLeave;

  @NonNull
  public final TextView tvTypeSickOff;

  @NonNull
  public final TextView typeTV;

  /**
   * Private, so bind is the only way in. The argument order matches the lookup order in bind, and
   * swapping two TextView arguments here would still compile but bind the wrong views.
   */
  private ItemHistoryAttendanceBinding(@NonNull CardView rootView, @NonNull TextView clockInTV,
      @NonNull TextView clockOutTV, @NonNull TextView endTimeDesc,
      @NonNull RelativeLayout layoutTypeAtt, @NonNull RelativeLayout layoutTypeLeave,
      @NonNull RelativeLayout layoutTypeSickOrOff, @NonNull TextView startTimeDesc,
      @NonNull TextView tvDateAtt, @NonNull TextView tvDateSickOff, @NonNull TextView tvDescLeave,
      @NonNull TextView tvDescSickOff, @NonNull TextView tvEndLeaveDate,
      @NonNull TextView tvLeaveStatus, @NonNull TextView tvName, @NonNull TextView tvSickStatus,
      @NonNull TextView tvStartLeaveDate, @NonNull TextView tvTypeLeave,
      @NonNull TextView tvTypeSickOff, @NonNull TextView typeTV) {
    this.rootView = rootView;
    this.clockInTV = clockInTV;
    this.clockOutTV = clockOutTV;
    this.endTimeDesc = endTimeDesc;
    this.layoutTypeAtt = layoutTypeAtt;
    this.layoutTypeLeave = layoutTypeLeave;
    this.layoutTypeSickOrOff = layoutTypeSickOrOff;
    this.startTimeDesc = startTimeDesc;
    this.tvDateAtt = tvDateAtt;
    this.tvDateSickOff = tvDateSickOff;
    this.tvDescLeave = tvDescLeave;
    this.tvDescSickOff = tvDescSickOff;
    this.tvEndLeaveDate = tvEndLeaveDate;
    this.tvLeaveStatus = tvLeaveStatus;
    this.tvName = tvName;
    this.tvSickStatus = tvSickStatus;
    this.tvStartLeaveDate = tvStartLeaveDate;
    this.tvTypeLeave = tvTypeLeave;
    this.tvTypeSickOff = tvTypeSickOff;
    this.typeTV = typeTV;
  }

  /**
   * Returns the CardView type rather than View, so callers can use card methods without a cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflater drops the root's XML layout params and leaves the row
   * unattached.
   */
  @NonNull
  public static ItemHistoryAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for the root. Attaching is left to
    // the next step, because attaching inside inflate would return the parent, not the row root
    // that bind needs.
    View root = inflater.inflate(R.layout.item_history_attendance, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryAttendanceBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // id keeps the last id tried, so when several views are missing only the earliest in this
      // order is reported. For example, clockInTV is reported before typeTV.
      id = R.id.clockInTV;
      TextView clockInTV = ViewBindings.findChildViewById(rootView, id);
      if (clockInTV == null) {
        break missingId;
      }

      id = R.id.clockOutTV;
      TextView clockOutTV = ViewBindings.findChildViewById(rootView, id);
      if (clockOutTV == null) {
        break missingId;
      }

      id = R.id.endTimeDesc;
      TextView endTimeDesc = ViewBindings.findChildViewById(rootView, id);
      if (endTimeDesc == null) {
        break missingId;
      }

      id = R.id.layoutTypeAtt;
      RelativeLayout layoutTypeAtt = ViewBindings.findChildViewById(rootView, id);
      if (layoutTypeAtt == null) {
        break missingId;
      }

      id = R.id.layoutTypeLeave;
      RelativeLayout layoutTypeLeave = ViewBindings.findChildViewById(rootView, id);
      if (layoutTypeLeave == null) {
        break missingId;
      }

      id = R.id.layoutTypeSickOrOff;
      RelativeLayout layoutTypeSickOrOff = ViewBindings.findChildViewById(rootView, id);
      if (layoutTypeSickOrOff == null) {
        break missingId;
      }

      id = R.id.startTimeDesc;
      TextView startTimeDesc = ViewBindings.findChildViewById(rootView, id);
      if (startTimeDesc == null) {
        break missingId;
      }

      id = R.id.tvDateAtt;
      TextView tvDateAtt = ViewBindings.findChildViewById(rootView, id);
      if (tvDateAtt == null) {
        break missingId;
      }

      id = R.id.tvDateSickOff;
      TextView tvDateSickOff = ViewBindings.findChildViewById(rootView, id);
      if (tvDateSickOff == null) {
        break missingId;
      }

      id = R.id.tvDescLeave;
      TextView tvDescLeave = ViewBindings.findChildViewById(rootView, id);
      if (tvDescLeave == null) {
        break missingId;
      }

      id = R.id.tvDescSickOff;
      TextView tvDescSickOff = ViewBindings.findChildViewById(rootView, id);
      if (tvDescSickOff == null) {
        break missingId;
      }

      id = R.id.tvEndLeaveDate;
      TextView tvEndLeaveDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndLeaveDate == null) {
        break missingId;
      }

      id = R.id.tvLeaveStatus;
      TextView tvLeaveStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveStatus == null) {
        break missingId;
      }

      // tvName is checked fourteenth. If tvName and typeTV are both missing, the message names
      // id/tvName, because the break happens before typeTV is tried.
      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSickStatus;
      TextView tvSickStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSickStatus == null) {
        break missingId;
      }

      id = R.id.tvStartLeaveDate;
      TextView tvStartLeaveDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartLeaveDate == null) {
        break missingId;
      }

      id = R.id.tvTypeLeave;
      TextView tvTypeLeave = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeLeave == null) {
        break missingId;
      }

      id = R.id.tvTypeSickOff;
      TextView tvTypeSickOff = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeSickOff == null) {
        break missingId;
      }

      id = R.id.typeTV;
      TextView typeTV = ViewBindings.findChildViewById(rootView, id);
      if (typeTV == null) {
        break missingId;
      }

      // The root is cast to CardView only here, after all nineteen lookups. A wrong root type
      // therefore shows up as a ClassCastException only when every child exists.
      return new ItemHistoryAttendanceBinding((CardView) rootView, clockInTV, clockOutTV,
          endTimeDesc, layoutTypeAtt, layoutTypeLeave, layoutTypeSickOrOff, startTimeDesc,
          tvDateAtt, tvDateSickOff, tvDescLeave, tvDescSickOff, tvEndLeaveDate, tvLeaveStatus,
          tvName, tvSickStatus, tvStartLeaveDate, tvTypeLeave, tvTypeSickOff, typeTV);
    }
    // Runs only after a break, when id holds the resource id that was not found. getResourceName
    // maps it to package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
