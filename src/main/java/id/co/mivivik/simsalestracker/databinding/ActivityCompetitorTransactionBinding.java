/*
 * Binds the views of the competitor transaction layout to typed fields, so an activity can reach
 * them without repeated lookups. Either inflate overload inflates the layout and hands its root to
 * bind. bind finds each required child by ID and stops at the first one absent; otherwise it
 * passes all eleven to the private constructor. The binding holds only final references, so it
 * reflects the view tree as it was when bound, and getRoot returns the same root that bind
 * received.
 */
package id.co.mivivik.simsalestracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.co.mivivik.simsalestracker.R;

public final class ActivityCompetitorTransactionBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed from View to
   * RelativeLayout so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button addButton;

  @NonNull
  public final RecyclerView competitorRV;

  @NonNull
  public final TextView competitorTV;

  @NonNull
  public final RecyclerView imagesRV;

  @NonNull
  public final RelativeLayout loadingRL;

  @NonNull
  public final EditText priceET;

  @NonNull
  public final TextView productLabelTV;

  @NonNull
  public final RelativeLayout productRL;

  @NonNull
  public final Spinner productSpinner;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling.
   */
  private ActivityCompetitorTransactionBinding(@NonNull RelativeLayout rootView,
      @NonNull Button addButton, @NonNull RecyclerView competitorRV,
      @NonNull TextView competitorTV, @NonNull RecyclerView imagesRV,
      @NonNull RelativeLayout loadingRL, @NonNull EditText priceET,
      @NonNull TextView productLabelTV, @NonNull RelativeLayout productRL,
      @NonNull Spinner productSpinner, @NonNull Button submitButton, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.competitorRV = competitorRV;
    this.competitorTV = competitorTV;
    this.imagesRV = imagesRV;
    this.loadingRL = loadingRL;
    this.priceET = priceET;
    this.productLabelTV = productLabelTV;
    this.productRL = productRL;
    this.productSpinner = productSpinner;
    this.submitButton = submitButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompetitorTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): with no parent, the root gets no layout params from
    // one and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompetitorTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so LayoutInflater can build layout params
    // from it while adding the view is left to the next step. When attachToParent is true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_competitor_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompetitorTransactionBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so breaking out of this labeled block leaves
    // id holding the first view not found. The checks run in field order, from addButton to
    // toolbar.
    missingId: {
      id = R.id.addButton;
      Button addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.competitorRV;
      RecyclerView competitorRV = ViewBindings.findChildViewById(rootView, id);
      if (competitorRV == null) {
        break missingId;
      }

      id = R.id.competitorTV;
      TextView competitorTV = ViewBindings.findChildViewById(rootView, id);
      if (competitorTV == null) {
        break missingId;
      }

      id = R.id.imagesRV;
      RecyclerView imagesRV = ViewBindings.findChildViewById(rootView, id);
      if (imagesRV == null) {
        break missingId;
      }

      id = R.id.loadingRL;
      RelativeLayout loadingRL = ViewBindings.findChildViewById(rootView, id);
      if (loadingRL == null) {
        break missingId;
      }

      id = R.id.priceET;
      EditText priceET = ViewBindings.findChildViewById(rootView, id);
      if (priceET == null) {
        break missingId;
      }

      id = R.id.productLabelTV;
      TextView productLabelTV = ViewBindings.findChildViewById(rootView, id);
      if (productLabelTV == null) {
        break missingId;
      }

      id = R.id.productRL;
      RelativeLayout productRL = ViewBindings.findChildViewById(rootView, id);
      if (productRL == null) {
        break missingId;
      }

      id = R.id.productSpinner;
      Spinner productSpinner = ViewBindings.findChildViewById(rootView, id);
      if (productSpinner == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws a ClassCastException if the view given to bind is not a RelativeLayout, even when
      // every child was found.
      return new ActivityCompetitorTransactionBinding((RelativeLayout) rootView, addButton,
          competitorRV, competitorTV, imagesRV, loadingRL, priceET, productLabelTV, productRL,
          productSpinner, submitButton, toolbar);
    }
    // Example: if addButton and competitorRV are found but competitorTV is not, id still holds
    // R.id.competitorTV here, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
