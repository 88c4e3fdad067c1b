/*
 * Gives typed access to the views of the activity_documentations layout, whose root is a
 * CoordinatorLayout. Callers either inflate the layout or pass an existing root to bind. bind
 * resolves addFab, the list, the refresh layout, the bottom loading container and the toolbar in
 * that order, and it returns a binding only when all of them are present. The fields are final, so
 * a binding always refers to the one view tree it was built from.
 */
package id.co.mivivik.simsalestracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import id.co.mivivik.simsalestracker.R;

public final class ActivityDocumentationsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton addFab;

  @NonNull
  public final RecyclerView documentationRV;

  @NonNull
  public final SwipeRefreshLayout documentationSRL;

  @NonNull
  public final RelativeLayout loadingBottomRL;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances exist only after bind has checked all five views.
   */
  private ActivityDocumentationsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton addFab, @NonNull RecyclerView documentationRV,
      @NonNull SwipeRefreshLayout documentationSRL, @NonNull RelativeLayout loadingBottomRL,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addFab = addFab;
    this.documentationRV = documentationRV;
    this.documentationSRL = documentationSRL;
    this.loadingBottomRL = loadingBottomRL;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDocumentationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the returned root is detached and its layout params are not
    // built against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDocumentationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root; if true were passed, the inflater
    // would return the parent. A true attachToParent needs a non-null parent, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.activity_documentations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDocumentationsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The order of these checks decides which id is reported when several views are missing;
      // addFab is checked first.
      id = R.id.addFab;
      FloatingActionButton addFab = ViewBindings.findChildViewById(rootView, id);
      if (addFab == null) {
        break missingId;
      }

      id = R.id.documentationRV;
      RecyclerView documentationRV = ViewBindings.findChildViewById(rootView, id);
      if (documentationRV == null) {
        break missingId;
      }

      id = R.id.documentationSRL;
      SwipeRefreshLayout documentationSRL = ViewBindings.findChildViewById(rootView, id);
      if (documentationSRL == null) {
        break missingId;
      }

      id = R.id.loadingBottomRL;
      RelativeLayout loadingBottomRL = ViewBindings.findChildViewById(rootView, id);
      if (loadingBottomRL == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All five local views are non-null by this point, which matches the @NonNull fields.
      return new ActivityDocumentationsBinding((CoordinatorLayout) rootView, addFab,
          documentationRV, documentationSRL, loadingBottomRL, toolbar);
    }
    // A missing view raises NullPointerException rather than yielding a partial binding, e.g.
    // "Missing required view with ID: id.co.mivivik.simsalestracker:id/addFab".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
