/*
 * Binds the item_add_order layout, whose root is a CardView, to typed fields for its nine child
 * views plus the card itself. The inflate overloads create the tree and defer to bind. bind looks
 * up each child and throws, naming the first id it could not find; otherwise it builds the
 * instance through the private constructor. itemCv and getRoot refer to one object, because bind
 * takes the card from its argument instead of searching for it.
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

public final class ItemAddOrderBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView descHargaKotor;

  @NonNull
  public final FloatingActionButton fabDelete;

  @NonNull
  public final FloatingActionButton fabEdit;

  /**
   * Same object that getRoot returns, exposed again under its own field.
   */
  @NonNull
  public final CardView itemCv;

  @NonNull
  public final TextView tvHargaBersih;

  @NonNull
  public final TextView tvHargaDiskon;

  @NonNull
  public final TextView tvHargaKotor;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvTotalBox;

  @NonNull
  public final TextView tvTotalUnit;

  private ItemAddOrderBinding(@NonNull CardView rootView, @NonNull TextView descHargaKotor,
      @NonNull FloatingActionButton fabDelete, @NonNull FloatingActionButton fabEdit,
      @NonNull CardView itemCv, @NonNull TextView tvHargaBersih, @NonNull TextView tvHargaDiskon,
      @NonNull TextView tvHargaKotor, @NonNull TextView tvProductName,
      @NonNull TextView tvTotalBox, @NonNull TextView tvTotalUnit) {
    this.rootView = rootView;
    this.descHargaKotor = descHargaKotor;
    this.fabDelete = fabDelete;
    this.fabEdit = fabEdit;
    this.itemCv = itemCv;
    this.tvHargaBersih = tvHargaBersih;
    this.tvHargaDiskon = tvHargaDiskon;
    this.tvHargaKotor = tvHargaKotor;
    this.tvProductName = tvProductName;
    this.tvTotalBox = tvTotalBox;
    this.tvTotalUnit = tvTotalUnit;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so nothing is added to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds afterwards only if asked, so the returned root is always the
    // card and never the parent. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_add_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddOrderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups run in field order and id is updated before each one, so the error below names the
      // first missing child.
      id = R.id.descHargaKotor;
      TextView descHargaKotor = ViewBindings.findChildViewById(rootView, id);
      if (descHargaKotor == null) {
        break missingId;
      }

      id = R.id.fabDelete;
      FloatingActionButton fabDelete = ViewBindings.findChildViewById(rootView, id);
      if (fabDelete == null) {
        break missingId;
      }

      id = R.id.fabEdit;
      FloatingActionButton fabEdit = ViewBindings.findChildViewById(rootView, id);
      if (fabEdit == null) {
        break missingId;
      }

      // The card is the root itself, so it is cast rather than looked up: the child search covers
      // only views below rootView. This step cannot trigger the missing-view error and leaves id
      // unchanged. The cast throws ClassCastException if the layout root is not a CardView.
      CardView itemCv = (CardView) rootView;

      id = R.id.tvHargaBersih;
      TextView tvHargaBersih = ViewBindings.findChildViewById(rootView, id);
      if (tvHargaBersih == null) {
        break missingId;
      }

      id = R.id.tvHargaDiskon;
      TextView tvHargaDiskon = ViewBindings.findChildViewById(rootView, id);
      if (tvHargaDiskon == null) {
        break missingId;
      }

      id = R.id.tvHargaKotor;
      TextView tvHargaKotor = ViewBindings.findChildViewById(rootView, id);
      if (tvHargaKotor == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tvTotalBox;
      TextView tvTotalBox = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalBox == null) {
        break missingId;
      }

      id = R.id.tvTotalUnit;
      TextView tvTotalUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalUnit == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null; the root is passed twice, as
      // rootView and as itemCv.
      return new ItemAddOrderBinding((CardView) rootView, descHargaKotor, fabDelete, fabEdit,
          itemCv, tvHargaBersih, tvHargaDiskon, tvHargaKotor, tvProductName, tvTotalBox,
          tvTotalUnit);
    }
    // Converts the failing int id into its resource name for the message, for example one ending
    // in id/fabEdit when that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
