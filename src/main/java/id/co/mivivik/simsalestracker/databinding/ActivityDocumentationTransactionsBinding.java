/*
 * Gives typed access to the views of the activity_documentation_transactions layout through final
 * public fields. Both inflate overloads build the view tree and pass its root to bind. bind looks
 * up five ids in a fixed order and constructs the object only when every lookup succeeds;
 * otherwise it throws, naming the first id it could not find. Once built, the binding never
 * changes, and getRoot returns the same RelativeLayout that bind received.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import id.co.mivivik.simsalestracker.R;

public final class ActivityDocumentationTransactionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton documentationFAB;

  @NonNull
  public final RecyclerView documentationRV;

  @NonNull
  public final SwipeRefreshLayout documentationSRL;

  @NonNull
  public final RelativeLayout loadingBottomRL;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The constructor is private, so bind is the only way to get an instance, and bind passes only
   * non-null views.
   */
  private ActivityDocumentationTransactionsBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton documentationFAB, @NonNull RecyclerView documentationRV,
      @NonNull SwipeRefreshLayout documentationSRL, @NonNull RelativeLayout loadingBottomRL,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.documentationFAB = documentationFAB;
    this.documentationRV = documentationRV;
    this.documentationSRL = documentationSRL;
    this.loadingBottomRL = loadingBottomRL;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDocumentationTransactionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the root is not attached anywhere, and its layout params are not built
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDocumentationTransactionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attach false, so it returns the layout root rather than
    // the parent; the parent is still used to build layout params. Attaching happens just below. A
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_documentation_transactions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads and outside callers go through bind, so the same missing-view checks
    // apply to all of them.
    return bind(root);
  }

  @NonNull
  public static ActivityDocumentationTransactionsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.documentationFAB;
      // findChildViewById is generic, so the cast to FloatingActionButton happens at this
      // assignment; a view of another type with this id throws ClassCastException here.
      FloatingActionButton documentationFAB = ViewBindings.findChildViewById(rootView, id);
      if (documentationFAB == null) {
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

      // Reached only when all five lookups returned non-null views.
      return new ActivityDocumentationTransactionsBinding((RelativeLayout) rootView,
          documentationFAB, documentationRV, documentationSRL, loadingBottomRL, toolbar);
    }
    // The name has the form package:id/entry, e.g. id.co.mivivik.simsalestracker:id/toolbar when
    // the toolbar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
