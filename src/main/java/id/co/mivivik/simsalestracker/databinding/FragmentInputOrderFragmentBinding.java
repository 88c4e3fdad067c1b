/*
 * Gives typed access to the fragment_input_order_fragment layout: a RelativeLayout root holding
 * fifteen children, among them an auto-complete field, three TextInputEditText fields each with
 * its own TextInputLayout, a MaterialButton and five TextViews. inflate builds the views and
 * passes the new root to bind; bind can also be called alone on a tree that was inflated
 * elsewhere. bind finds every child by id before constructing anything, so the instance either has
 * all fifteen fields set or is never created. The first id that is missing is reported by name in
 * a NullPointerException.
 */
package id.co.mivivik.simsalestracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import id.co.mivivik.simsalestracker.R;

public final class FragmentInputOrderFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot with its concrete RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialAutoCompleteTextView atcProduct;

  @NonNull
  public final TextView descHargaKotor;

  /**
   * etBoxQty and tilBoxQty are looked up separately; bind does not check that the text field sits
   * inside that TextInputLayout, and the same holds for the discount and unit pairs.
   */
  @NonNull
  public final TextInputEditText etBoxQty;

  @NonNull
  public final TextInputEditText etDiscount;

  @NonNull
  public final TextInputEditText etUnitQty;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final TextInputLayout tilBoxQty;

  @NonNull
  public final TextInputLayout tilDiscount;

  @NonNull
  public final TextInputLayout tilProductName;

  @NonNull
  public final TextInputLayout tilUnitQty;

  @NonNull
  public final TextView tvHargaBersih;

  @NonNull
  public final TextView tvHargaDiskon;

  @NonNull
  public final TextView tvHargaKotor;

  @NonNull
  public final TextView tvProductName;

  /**
   * Several parameters share a type (five TextViews, four TextInputLayouts, three
   * TextInputEditTexts), so the compiler cannot catch arguments given out of order; the call in
   * bind must use this exact sequence or views are wired to the wrong fields.
   */
  private FragmentInputOrderFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialAutoCompleteTextView atcProduct, @NonNull TextView descHargaKotor,
      @NonNull TextInputEditText etBoxQty, @NonNull TextInputEditText etDiscount,
      @NonNull TextInputEditText etUnitQty, @NonNull LinearLayout layoutBottom,
      @NonNull MaterialButton saveButton, @NonNull TextInputLayout tilBoxQty,
      @NonNull TextInputLayout tilDiscount, @NonNull TextInputLayout tilProductName,
      @NonNull TextInputLayout tilUnitQty, @NonNull TextView tvHargaBersih,
      @NonNull TextView tvHargaDiskon, @NonNull TextView tvHargaKotor,
      @NonNull TextView tvProductName) {
    this.rootView = rootView;
    this.atcProduct = atcProduct;
    this.descHargaKotor = descHargaKotor;
    this.etBoxQty = etBoxQty;
    this.etDiscount = etDiscount;
    this.etUnitQty = etUnitQty;
    this.layoutBottom = layoutBottom;
    this.saveButton = saveButton;
    this.tilBoxQty = tilBoxQty;
    this.tilDiscount = tilDiscount;
    this.tilProductName = tilProductName;
    this.tilUnitQty = tilUnitQty;
    this.tvHargaBersih = tvHargaBersih;
    this.tvHargaDiskon = tvHargaDiskon;
    this.tvHargaKotor = tvHargaKotor;
    this.tvProductName = tvProductName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a container.
   */
  @NonNull
  public static FragmentInputOrderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInputOrderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning the root rather than parent while still letting parent
    // supply the root's layout params; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_input_order_fragment, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws at this addView call, so callers that
      // attach must supply the container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInputOrderFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so the error can name it.
    int id;
    // Lookups go in alphabetical order of field name. Example: with atcProduct present but
    // descHargaKotor absent, the block exits on the second check with id set to
    // R.id.descHargaKotor, and none of the thirteen later ids are looked up.
    missingId: {
      id = R.id.atcProduct;
      MaterialAutoCompleteTextView atcProduct = ViewBindings.findChildViewById(rootView, id);
      if (atcProduct == null) {
        break missingId;
      }

      id = R.id.descHargaKotor;
      TextView descHargaKotor = ViewBindings.findChildViewById(rootView, id);
      if (descHargaKotor == null) {
        break missingId;
      }

      id = R.id.etBoxQty;
      TextInputEditText etBoxQty = ViewBindings.findChildViewById(rootView, id);
      if (etBoxQty == null) {
        break missingId;
      }

      id = R.id.etDiscount;
      TextInputEditText etDiscount = ViewBindings.findChildViewById(rootView, id);
      if (etDiscount == null) {
        break missingId;
      }

      id = R.id.etUnitQty;
      TextInputEditText etUnitQty = ViewBindings.findChildViewById(rootView, id);
      if (etUnitQty == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.saveButton;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.tilBoxQty;
      TextInputLayout tilBoxQty = ViewBindings.findChildViewById(rootView, id);
      if (tilBoxQty == null) {
        break missingId;
      }

      id = R.id.tilDiscount;
      TextInputLayout tilDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tilDiscount == null) {
        break missingId;
      }

      // tilProductName and tvProductName are distinct ids, and both must exist in the layout for
      // bind to succeed.
      id = R.id.tilProductName;
      TextInputLayout tilProductName = ViewBindings.findChildViewById(rootView, id);
      if (tilProductName == null) {
        break missingId;
      }

      id = R.id.tilUnitQty;
      TextInputLayout tilUnitQty = ViewBindings.findChildViewById(rootView, id);
      if (tilUnitQty == null) {
        break missingId;
      }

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

      // The cast requires the layout root to be a RelativeLayout; any other type throws
      // ClassCastException after all lookups passed.
      return new FragmentInputOrderFragmentBinding((RelativeLayout) rootView, atcProduct,
          descHargaKotor, etBoxQty, etDiscount, etUnitQty, layoutBottom, saveButton, tilBoxQty,
          tilDiscount, tilProductName, tilUnitQty, tvHargaBersih, tvHargaDiskon, tvHargaKotor,
          tvProductName);
    }
    // Converts the last id assigned before the break into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
