/*
 * Holds typed references to the views of the dialog_promo_discount layout, so callers reach the
 * two buttons, the discount and promo inputs and the form container without doing their own
 * lookups. Both inflate overloads build the layout and pass it to bind. bind finds each child by
 * id in a fixed order and builds the object only once all six are found. A missing child ends in a
 * NullPointerException naming that id, and the stored references never change after construction.
 */
package id.co.mivivik.simsalestracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

import id.co.mivivik.simsalestracker.R;
import id.co.mivivik.simsalestracker.widget.currencyedittext.CurrencyEditText;

public final class DialogPromoDiscountBinding implements ViewBinding {
  /**
   * The root is private and reachable only through getRoot(), which returns it typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final CurrencyEditText etDiscount;

  @NonNull
  public final MaterialAutoCompleteTextView etPromo;

  @NonNull
  public final LinearLayout layoutForm;

  @NonNull
  public final TextInputLayout tilPromo;

  private DialogPromoDiscountBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnSave,
      @NonNull CurrencyEditText etDiscount, @NonNull MaterialAutoCompleteTextView etPromo,
      @NonNull LinearLayout layoutForm, @NonNull TextInputLayout tilPromo) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.etDiscount = etDiscount;
    this.etPromo = etPromo;
    this.layoutForm = layoutForm;
    this.tilPromo = tilPromo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPromoDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the parent supplies only layout params, then adds the view
   * itself when asked. Passing attachToParent true with a null parent fails at parent.addView with
   * a NullPointerException.
   */
  @NonNull
  public static DialogPromoDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_promo_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPromoDiscountBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so after a break id still names the view that was
    // not found. The first missing view in this order is the one reported: if btnSave and tilPromo
    // are both absent, the message names btnSave.
    missingId: {
      id = R.id.btnCancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSave;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.etDiscount;
      CurrencyEditText etDiscount = ViewBindings.findChildViewById(rootView, id);
      if (etDiscount == null) {
        break missingId;
      }

      id = R.id.etPromo;
      MaterialAutoCompleteTextView etPromo = ViewBindings.findChildViewById(rootView, id);
      if (etPromo == null) {
        break missingId;
      }

      id = R.id.layoutForm;
      LinearLayout layoutForm = ViewBindings.findChildViewById(rootView, id);
      if (layoutForm == null) {
        break missingId;
      }

      id = R.id.tilPromo;
      TextInputLayout tilPromo = ViewBindings.findChildViewById(rootView, id);
      if (tilPromo == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded, so a root that is not a
      // ConstraintLayout fails here with a ClassCastException rather than the missing-view error.
      return new DialogPromoDiscountBinding((ConstraintLayout) rootView, btnCancel, btnSave,
          etDiscount, etPromo, layoutForm, tilPromo);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
