/*
 * Gives typed access to the views of the activity_incentive layout: a filter row with month and
 * year spinners, a RecyclerView, a StateLayout and a toolbar. Either inflate overload builds the
 * tree and hands its root to bind. bind checks six ids in a fixed order and builds the binding
 * only if all six are found. Otherwise it throws, naming the first id it could not find. The
 * fields are final and all of them are non-null.
 */
package id.co.mivivik.simsalestracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaredrummler.materialspinner.MaterialSpinner;

import id.co.mivivik.simsalestracker.R;
import id.co.mivivik.simsalestracker.widget.StateLayout;

public final class ActivityIncentiveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout filterLL;

  @NonNull
  public final RecyclerView incentiveRV;

  @NonNull
  public final MaterialSpinner monthSpinner;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialSpinner yearSpinner;

  /**
   * Private, so bind is the only way to create an instance and every field has been checked for
   * null first.
   */
  private ActivityIncentiveBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout filterLL, @NonNull RecyclerView incentiveRV,
      @NonNull MaterialSpinner monthSpinner, @NonNull StateLayout stateLayout,
      @NonNull Toolbar toolbar, @NonNull MaterialSpinner yearSpinner) {
    this.rootView = rootView;
    this.filterLL = filterLL;
    this.incentiveRV = incentiveRV;
    this.monthSpinner = monthSpinner;
    this.stateLayout = stateLayout;
    this.toolbar = toolbar;
    this.yearSpinner = yearSpinner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIncentiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root is free to be attached
    // by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIncentiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is called with attach false, so it returns the layout root rather than the
    // parent; attaching is done separately just below. A true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_incentive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIncentiveBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.filterLL;
      // findChildViewById is generic, so the cast to LinearLayout happens at this assignment; a
      // view of another type with this id throws ClassCastException here.
      LinearLayout filterLL = ViewBindings.findChildViewById(rootView, id);
      if (filterLL == null) {
        break missingId;
      }

      // The order of these lookups sets which id is reported when more than one view is missing:
      // filterLL first, yearSpinner last.
      id = R.id.incentiveRV;
      RecyclerView incentiveRV = ViewBindings.findChildViewById(rootView, id);
      if (incentiveRV == null) {
        break missingId;
      }

      id = R.id.monthSpinner;
      MaterialSpinner monthSpinner = ViewBindings.findChildViewById(rootView, id);
      if (monthSpinner == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.yearSpinner;
      MaterialSpinner yearSpinner = ViewBindings.findChildViewById(rootView, id);
      if (yearSpinner == null) {
        break missingId;
      }

      // Every local view is non-null at this point, which matches the @NonNull fields.
      return new ActivityIncentiveBinding((RelativeLayout) rootView, filterLL, incentiveRV,
          monthSpinner, stateLayout, toolbar, yearSpinner);
    }
    // A missing view raises NullPointerException with a name like
    // id.co.mivivik.simsalestracker:id/yearSpinner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
