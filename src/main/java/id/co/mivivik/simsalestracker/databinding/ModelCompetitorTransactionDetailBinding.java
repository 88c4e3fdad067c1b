/*
 * Gives typed access to the six named children of the model_competitor_transaction_detail layout,
 * whose root must be a CardView: three TextInputEditText inputs, an AppCompatTextView and two
 * RecyclerViews. Both inflate overloads end in bind, which can also wrap a root inflated
 * elsewhere. bind checks competitorNameET, deleteButton, imagesRV, inventoryRV, merkET and priceET
 * in that order. The first id not found ends the lookup with a NullPointerException naming that
 * resource, so every field of a returned instance is non-null.
 */
package id.co.mivivik.simsalestracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import id.co.mivivik.simsalestracker.R;

public final class ModelCompetitorTransactionDetailBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Only the input views are held; this class reads and writes no text in them.
   */
  @NonNull
  public final TextInputEditText competitorNameET;

  /**
   * Typed as AppCompatTextView, so the view under deleteButton must be one or a subclass; no click
   * handling is set here.
   */
  @NonNull
  public final AppCompatTextView deleteButton;

  /**
   * Neither RecyclerView gets an adapter or layout manager from this class; the caller must attach
   * them.
   */
  @NonNull
  public final RecyclerView imagesRV;

  @NonNull
  public final RecyclerView inventoryRV;

  @NonNull
  public final TextInputEditText merkET;

  @NonNull
  public final TextInputEditText priceET;

  /**
   * Private so that instances come only from bind after its six null checks.
   */
  private ModelCompetitorTransactionDetailBinding(@NonNull CardView rootView,
      @NonNull TextInputEditText competitorNameET, @NonNull AppCompatTextView deleteButton,
      @NonNull RecyclerView imagesRV, @NonNull RecyclerView inventoryRV,
      @NonNull TextInputEditText merkET, @NonNull TextInputEditText priceET) {
    this.rootView = rootView;
    this.competitorNameET = competitorNameET;
    this.deleteButton = deleteButton;
    this.imagesRV = imagesRV;
    this.inventoryRV = inventoryRV;
    this.merkET = merkET;
    this.priceET = priceET;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelCompetitorTransactionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelCompetitorTransactionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated CardView, not the parent, is passed to bind.
    View root = inflater.inflate(R.layout.model_competitor_transaction_detail, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelCompetitorTransactionDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block with id holding the failed id, which the code
    // after the block reports.
    missingId: {
      id = R.id.competitorNameET;
      TextInputEditText competitorNameET = ViewBindings.findChildViewById(rootView, id);
      if (competitorNameET == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      AppCompatTextView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.imagesRV;
      RecyclerView imagesRV = ViewBindings.findChildViewById(rootView, id);
      if (imagesRV == null) {
        break missingId;
      }

      id = R.id.inventoryRV;
      RecyclerView inventoryRV = ViewBindings.findChildViewById(rootView, id);
      if (inventoryRV == null) {
        break missingId;
      }

      id = R.id.merkET;
      TextInputEditText merkET = ViewBindings.findChildViewById(rootView, id);
      if (merkET == null) {
        break missingId;
      }

      id = R.id.priceET;
      TextInputEditText priceET = ViewBindings.findChildViewById(rootView, id);
      if (priceET == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a CardView, even when all six
      // children were found.
      return new ModelCompetitorTransactionDetailBinding((CardView) rootView, competitorNameET,
          deleteButton, imagesRV, inventoryRV, merkET, priceET);
    }
    // getResourceName turns the failing numeric id into its full name so the exception message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
