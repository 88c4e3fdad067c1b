/*
 * Connects code to the activity_attendances layout, whose RelativeLayout root holds attendanceRV,
 * filterLL, two MaterialSpinners, a StateLayout and a Toolbar. inflate creates the views and
 * passes the root to bind. bind looks up the six children by id in alphabetical field order and
 * stops at the first missing one with a NullPointerException carrying its resource name. Otherwise
 * it returns one holder of final references, and callers reach the root through getRoot and each
 * child through its public field.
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

public final class ActivityAttendancesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView attendanceRV;

  @NonNull
  public final LinearLayout filterLL;

  /**
   * monthSpinner and yearSpinner share a type, so only their ids tell them apart in bind. Swapping
   * the ids in the layout would swap the fields without any error.
   */
  @NonNull
  public final MaterialSpinner monthSpinner;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialSpinner yearSpinner;

  private ActivityAttendancesBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView attendanceRV, @NonNull LinearLayout filterLL,
      @NonNull MaterialSpinner monthSpinner, @NonNull StateLayout stateLayout,
      @NonNull Toolbar toolbar, @NonNull MaterialSpinner yearSpinner) {
    this.rootView = rootView;
    this.attendanceRV = attendanceRV;
    this.filterLL = filterLL;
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
  public static ActivityAttendancesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With a parent, the root gets layout
   * params built from it but stays detached until addView.
   */
  @NonNull
  public static ActivityAttendancesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_attendances, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAttendancesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.attendanceRV;
      RecyclerView attendanceRV = ViewBindings.findChildViewById(rootView, id);
      if (attendanceRV == null) {
        break missingId;
      }

      id = R.id.filterLL;
      LinearLayout filterLL = ViewBindings.findChildViewById(rootView, id);
      if (filterLL == null) {
        break missingId;
      }

      id = R.id.monthSpinner;
      MaterialSpinner monthSpinner = ViewBindings.findChildViewById(rootView, id);
      if (monthSpinner == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      // The result is cast to the type of the local variable. An id that resolves to a view of
      // another class therefore fails with ClassCastException here, not with the missing-view
      // message.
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

      return new ActivityAttendancesBinding((RelativeLayout) rootView, attendanceRV, filterLL,
          monthSpinner, stateLayout, toolbar, yearSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
