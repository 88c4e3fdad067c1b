/*
 * Binds the home screen's parent section, a ConstraintLayout root with two MaterialTextViews. bind
 * stores the root itself as layoutHomeParent, then looks up the two text views by their snake-case
 * ids tv_clock and tv_date. It builds the instance only when both exist, and a missing one is
 * reported through its resource name.
 */
package id.co.mivivik.simsalestracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import id.co.mivivik.simsalestracker.R;

public final class LayoutHomeParentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the root view, not a child, so this field and getRoot return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout layoutHomeParent;

  @NonNull
  public final MaterialTextView tvClock;

  @NonNull
  public final MaterialTextView tvDate;

  private LayoutHomeParentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutHomeParent, @NonNull MaterialTextView tvClock,
      @NonNull MaterialTextView tvDate) {
    this.rootView = rootView;
    this.layoutHomeParent = layoutHomeParent;
    this.tvClock = tvClock;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching is done by addView below when asked, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_home_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeParentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    ConstraintLayout layoutHomeParent = (ConstraintLayout) rootView;

    // The root cast above runs before any lookup, so a root of another type throws a
    // ClassCastException before tv_clock is checked.
    int id;
    missingId: {
      id = R.id.tv_clock;
      MaterialTextView tvClock = ViewBindings.findChildViewById(rootView, id);
      if (tvClock == null) {
        break missingId;
      }

      id = R.id.tv_date;
      MaterialTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      return new LayoutHomeParentBinding((ConstraintLayout) rootView, layoutHomeParent, tvClock,
          tvDate);
    }
    // If tv_clock is missing, tv_date is not checked and the message names tv_clock alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
