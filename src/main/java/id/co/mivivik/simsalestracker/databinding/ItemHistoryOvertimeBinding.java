/*
 * Binds the overtime history row into one object: a CardView with one ImageView and five
 * TextViews. Both inflate overloads inflate R.layout.item_history_overtime and pass the root to
 * bind. bind looks up the six children in order and calls the private constructor only when all of
 * them are found. The first missing child raises a NullPointerException that names its id.
 */
package id.co.mivivik.simsalestracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.co.mivivik.simsalestracker.R;

public final class ItemHistoryOvertimeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvHourOvertime;

  @NonNull
  public final TextView tvOvertimeStatus;

  @NonNull
  public final TextView tvTo;

  /**
   * The arguments come in the same order as the lookups in bind. Five of them are TextViews, so
   * swapping two would still compile but bind the wrong views.
   */
  private ItemHistoryOvertimeBinding(@NonNull CardView rootView, @NonNull ImageView icon,
      @NonNull TextView tvDesc, @NonNull TextView tvFrom, @NonNull TextView tvHourOvertime,
      @NonNull TextView tvOvertimeStatus, @NonNull TextView tvTo) {
    this.rootView = rootView;
    this.icon = icon;
    this.tvDesc = tvDesc;
    this.tvFrom = tvFrom;
    this.tvHourOvertime = tvHourOvertime;
    this.tvOvertimeStatus = tvOvertimeStatus;
    this.tvTo = tvTo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryOvertimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryOvertimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps inflate returning the row itself. The addView below then attaches
    // it when the caller asks for that.
    View root = inflater.inflate(R.layout.item_history_overtime, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryOvertimeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it naming the view just tried. For
      // example, if icon is present but tvDesc is absent, the message ends in id/tvDesc.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvFrom;
      TextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tvHourOvertime;
      TextView tvHourOvertime = ViewBindings.findChildViewById(rootView, id);
      if (tvHourOvertime == null) {
        break missingId;
      }

      id = R.id.tvOvertimeStatus;
      TextView tvOvertimeStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOvertimeStatus == null) {
        break missingId;
      }

      id = R.id.tvTo;
      TextView tvTo = ViewBindings.findChildViewById(rootView, id);
      if (tvTo == null) {
        break missingId;
      }

      // rootView is cast without a check. A root that is not a CardView throws a
      // ClassCastException here, after all six children have been found.
      return new ItemHistoryOvertimeBinding((CardView) rootView, icon, tvDesc, tvFrom,
          tvHourOvertime, tvOvertimeStatus, tvTo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
