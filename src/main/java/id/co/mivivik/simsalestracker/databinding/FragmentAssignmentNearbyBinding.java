/*
 * Binds the fragment_assignment_nearby layout to a control RelativeLayout, a search EditText, a
 * RecyclerView and a SwipeRefreshLayout, all under a RelativeLayout root. Inflate creates the tree
 * and hands it to bind, which finds the four children by id. The binding is built only when all of
 * them are present; otherwise the first missing id ends in a NullPointerException carrying its
 * resource name. Every field is final and set once.
 */
package id.co.mivivik.simsalestracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.co.mivivik.simsalestracker.R;

public final class FragmentAssignmentNearbyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout controlRL;

  @NonNull
  public final EditText searchET;

  @NonNull
  public final RecyclerView storeRV;

  @NonNull
  public final SwipeRefreshLayout storeSRL;

  private FragmentAssignmentNearbyBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout controlRL, @NonNull EditText searchET,
      @NonNull RecyclerView storeRV, @NonNull SwipeRefreshLayout storeSRL) {
    this.rootView = rootView;
    this.controlRL = controlRL;
    this.searchET = searchET;
    this.storeRV = storeRV;
    this.storeSRL = storeSRL;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssignmentNearbyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated unattached so the parent gives only layout params. It is added with
   * addView when attachToParent is true, which needs a non-null parent or a NullPointerException
   * follows.
   */
  @NonNull
  public static FragmentAssignmentNearbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_assignment_nearby, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssignmentNearbyBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in the order controlRL, searchET, storeRV, storeSRL. If searchET and storeSRL
    // are both missing, the message names searchET, since id still holds it when the block breaks.
    missingId: {
      id = R.id.controlRL;
      RelativeLayout controlRL = ViewBindings.findChildViewById(rootView, id);
      if (controlRL == null) {
        break missingId;
      }

      id = R.id.searchET;
      EditText searchET = ViewBindings.findChildViewById(rootView, id);
      if (searchET == null) {
        break missingId;
      }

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

      // The root is cast only after every child was found, so a root of another type fails with a
      // ClassCastException.
      return new FragmentAssignmentNearbyBinding((RelativeLayout) rootView, controlRL, searchET,
          storeRV, storeSRL);
    }
    // Converts the stored numeric id into its package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
