/*
 * Binds the self assignment layout, a RelativeLayout root holding an EditText, two
 * RelativeLayouts, a RecyclerView, a SwipeRefreshLayout and a Toolbar, to final typed fields.
 * inflate builds the tree and calls bind. bind checks the six child ids in field order and throws
 * a NullPointerException naming the first one it cannot find. When all six are found, the private
 * constructor stores them.
 */
package id.co.mivivik.simsalestracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.co.mivivik.simsalestracker.R;

public final class ActivitySelfAssignmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout loadingBottomRL;

  @NonNull
  public final EditText searchET;

  @NonNull
  public final RelativeLayout searchRL;

  @NonNull
  public final RecyclerView storeRV;

  @NonNull
  public final SwipeRefreshLayout storeSRL;

  @NonNull
  public final Toolbar toolbar;

  private ActivitySelfAssignmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout loadingBottomRL, @NonNull EditText searchET,
      @NonNull RelativeLayout searchRL, @NonNull RecyclerView storeRV,
      @NonNull SwipeRefreshLayout storeSRL, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.loadingBottomRL = loadingBottomRL;
    this.searchET = searchET;
    this.searchRL = searchRL;
    this.storeRV = storeRV;
    this.storeSRL = storeSRL;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelfAssignmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelfAssignmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent serves only for the root's layout params, and
    // attaching follows below.
    View root = inflater.inflate(R.layout.activity_self_assignment, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks six ids in field order. With both searchET and storeRV absent, only searchET is
   * reported, since its break skips every later lookup.
   */
  @NonNull
  public static ActivitySelfAssignmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.loadingBottomRL;
      RelativeLayout loadingBottomRL = ViewBindings.findChildViewById(rootView, id);
      if (loadingBottomRL == null) {
        break missingId;
      }

      id = R.id.searchET;
      EditText searchET = ViewBindings.findChildViewById(rootView, id);
      if (searchET == null) {
        break missingId;
      }

      id = R.id.searchRL;
      RelativeLayout searchRL = ViewBindings.findChildViewById(rootView, id);
      if (searchRL == null) {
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

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ActivitySelfAssignmentBinding((RelativeLayout) rootView, loadingBottomRL, searchET,
          searchRL, storeRV, storeSRL, toolbar);
    }
    // id still holds the failed lookup here; getResourceName turns it into a package:type/entry
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
