/*
 * Holds typed references to the views of the competitor transactions list layout. bind builds the
 * binding after confirming that five required children exist under a RelativeLayout root. Both
 * inflate overloads delegate to bind, so every path ends in the same checks and the same private
 * constructor.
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

public final class ActivityCompetitorTransactionsBinding implements ViewBinding {
  /**
   * Private root. getRoot returns it typed as RelativeLayout, so callers avoid a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton competitorFAB;

  @NonNull
  public final RecyclerView competitorRV;

  @NonNull
  public final SwipeRefreshLayout competitorSRL;

  @NonNull
  public final RelativeLayout loadingBottomRL;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Reached only from bind, after each of the five views has been found non-null.
   */
  private ActivityCompetitorTransactionsBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton competitorFAB, @NonNull RecyclerView competitorRV,
      @NonNull SwipeRefreshLayout competitorSRL, @NonNull RelativeLayout loadingBottomRL,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.competitorFAB = competitorFAB;
    this.competitorRV = competitorRV;
    this.competitorSRL = competitorSRL;
    this.loadingBottomRL = loadingBottomRL;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompetitorTransactionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent, no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompetitorTransactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. Attaching happens below, and only when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_competitor_transactions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompetitorTransactionsBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in field order, competitorFAB first and toolbar last. The first null result
    // breaks out with id still set to that view's ID.
    missingId: {
      id = R.id.competitorFAB;
      FloatingActionButton competitorFAB = ViewBindings.findChildViewById(rootView, id);
      if (competitorFAB == null) {
        break missingId;
      }

      id = R.id.competitorRV;
      RecyclerView competitorRV = ViewBindings.findChildViewById(rootView, id);
      if (competitorRV == null) {
        break missingId;
      }

      id = R.id.competitorSRL;
      SwipeRefreshLayout competitorSRL = ViewBindings.findChildViewById(rootView, id);
      if (competitorSRL == null) {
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

      // The root cast fails with a ClassCastException unless bind was given a RelativeLayout.
      return new ActivityCompetitorTransactionsBinding((RelativeLayout) rootView, competitorFAB,
          competitorRV, competitorSRL, loadingBottomRL, toolbar);
    }
    // Example: with every view present except loadingBottomRL, control reaches here with id equal
    // to R.id.loadingBottomRL. getResourceName turns that ID into the readable name used in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
