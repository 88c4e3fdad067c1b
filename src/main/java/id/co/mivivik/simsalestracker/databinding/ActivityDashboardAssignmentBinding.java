/*
 * Binds the activity_dashboard_assignment layout to its check-out button, list, state layout and
 * toolbar. inflate builds the layout, optionally adds it to a parent, and passes the root to bind.
 * bind checks the four children in order and throws a NullPointerException naming the first one
 * missing. It builds the binding only when all four are found.
 */
package id.co.mivivik.simsalestracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import id.co.mivivik.simsalestracker.R;
import id.co.mivivik.simsalestracker.widget.StateLayout;

public final class ActivityDashboardAssignmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton checkOutButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so the only way to get an instance is through bind, which has already confirmed each
   * view exists.
   */
  private ActivityDashboardAssignmentBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton checkOutButton, @NonNull RecyclerView recyclerView,
      @NonNull StateLayout stateLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.checkOutButton = checkOutButton;
    this.recyclerView = recyclerView;
    this.stateLayout = stateLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDashboardAssignmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDashboardAssignmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that the inflated root, not the parent, comes back and
    // can be given to bind. Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.activity_dashboard_assignment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDashboardAssignmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order of checks decides which id is reported. If recyclerView and toolbar are both
    // missing, the loop breaks at recyclerView first.
    missingId: {
      id = R.id.checkOutButton;
      MaterialButton checkOutButton = ViewBindings.findChildViewById(rootView, id);
      if (checkOutButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      // The root is cast to RelativeLayout only after all four lookups succeed, so a missing child
      // is reported before any root-type mismatch, which would throw ClassCastException.
      return new ActivityDashboardAssignmentBinding((RelativeLayout) rootView, checkOutButton,
          recyclerView, stateLayout, toolbar);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message ends
    // in something like id/toolbar rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
