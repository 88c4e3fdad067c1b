/*
 * Binds the item_add_product layout, a CardView root with five child views, to typed final fields.
 * inflate builds the tree and calls bind. bind looks each child up in order and either constructs
 * the instance or throws, naming the first id it could not find. lytParent is the root card
 * itself, so it and getRoot return the same view.
 */
package id.co.mivivik.simsalestracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import id.co.mivivik.simsalestracker.R;

public final class ItemAddProductBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FloatingActionButton btnDelete;

  @NonNull
  public final CardView lytParent;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProduct;

  @NonNull
  public final TextView tvQty;

  @NonNull
  public final TextView tvTotalPrice;

  private ItemAddProductBinding(@NonNull CardView rootView,
      @NonNull FloatingActionButton btnDelete, @NonNull CardView lytParent,
      @NonNull TextView tvPrice, @NonNull TextView tvProduct, @NonNull TextView tvQty,
      @NonNull TextView tvTotalPrice) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.lytParent = lytParent;
    this.tvPrice = tvPrice;
    this.tvProduct = tvProduct;
    this.tvQty = tvQty;
    this.tvTotalPrice = tvTotalPrice;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so nothing is attached and the root's layout parameters are
    // not resolved against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below rather than by inflate, so root stays the card that bind
    // receives.
    View root = inflater.inflate(R.layout.item_add_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddProductBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.btnDelete;
      FloatingActionButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      // Taken by casting the root, not by lookup, because the child search covers only views below
      // rootView; this step cannot break out of the block.
      CardView lytParent = (CardView) rootView;

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvProduct;
      TextView tvProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvProduct == null) {
        break missingId;
      }

      id = R.id.tvQty;
      TextView tvQty = ViewBindings.findChildViewById(rootView, id);
      if (tvQty == null) {
        break missingId;
      }

      id = R.id.tvTotalPrice;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      // Built only after btnDelete, tvPrice, tvProduct, tvQty and tvTotalPrice were all found.
      return new ItemAddProductBinding((CardView) rootView, btnDelete, lytParent, tvPrice, tvProduct,
          tvQty, tvTotalPrice);
    }
    // id still holds the value set just before the failed lookup, for example tvQty's id if only
    // tvQty is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
