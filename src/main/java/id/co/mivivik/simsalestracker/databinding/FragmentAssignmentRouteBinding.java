/*
 * Binds the fragment_assignment_route layout, with a RelativeLayout root, to its RecyclerView and
 * SwipeRefreshLayout. It uses the same storeRV and storeSRL ids as the nearby layout but has no
 * search or control views. Inflate passes the new tree to bind, which checks storeRV and then
 * storeSRL and throws a NullPointerException naming the first one missing.
 */
package id.co.mivivik.simsalestracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.co.mivivik.simsalestracker.R;

public final class FragmentAssignmentRouteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView storeRV;

  @NonNull
  public final SwipeRefreshLayout storeSRL;

  private FragmentAssignmentRouteBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView storeRV, @NonNull SwipeRefreshLayout storeSRL) {
    this.rootView = rootView;
    this.storeRV = storeRV;
    this.storeSRL = storeSRL;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssignmentRouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false during inflation; attaching is done by addView only when
   * requested, so a null parent with attachToParent true throws a NullPointerException.
   */
  @NonNull
  public static FragmentAssignmentRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_assignment_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssignmentRouteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.storeRV;
      RecyclerView storeRV = ViewBindings.findChildViewById(rootView, id);
      if (storeRV == null) {
        break missingId;
      }

      id = R.id.storeSRL;
      SwipeRefreshLayout storeSRL = ViewBindings.findChildViewById(rootView, id);
      if (storeSRL == null) {
        break missingId;
      }

      // The root is cast only after both lookups pass, so a non-RelativeLayout root fails with a
      // ClassCastException.
      return new FragmentAssignmentRouteBinding((RelativeLayout) rootView, storeRV, storeSRL);
    }
    // Reached only through a break, with id still set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
