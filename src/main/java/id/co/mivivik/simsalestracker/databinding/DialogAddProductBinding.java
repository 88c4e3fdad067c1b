/*
 * Gives typed access to the views of the add-product dialog layout: its RelativeLayout root and
 * sixteen child views found by id. Callers either use inflate, which inflates the layout and hands
 * the root to bind, or call bind on a view they have already inflated. bind looks up every child,
 * stops at the first one that is missing, and only then builds the instance through the private
 * constructor. Because of this, a returned binding never has a null field. All fields are final
 * and set once, so each binding stays tied to the one view hierarchy it was built from.
 */
package id.co.mivivik.simsalestracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import id.co.mivivik.simsalestracker.R;
import id.co.mivivik.simsalestracker.widget.currencyedittext.CurrencyEditText;

public final class DialogAddProductBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final MaterialAutoCompleteTextView categorySpinner;

  @NonNull
  public final MaterialAutoCompleteTextView categorySubSpinner;

  /**
   * Declared as the app's CurrencyEditText, so a layout that puts any other view class under
   * etPrice makes bind throw ClassCastException where the lookup result is assigned.
   */
  @NonNull
  public final CurrencyEditText etPrice;

  @NonNull
  public final TextInputEditText etQty;

  @NonNull
  public final LinearLayout layoutForm;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final MaterialAutoCompleteTextView productSpinner;

  @NonNull
  public final MaterialAutoCompleteTextView statusProductSpinner;

  @NonNull
  public final TextInputLayout tilCategory;

  @NonNull
  public final TextInputLayout tilCategoryLv2;

  @NonNull
  public final TextInputLayout tilPrice;

  @NonNull
  public final TextInputLayout tilProduct;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so every instance comes from bind, which has already rejected any null child; the
   * constructor itself only stores its arguments and checks nothing.
   */
  private DialogAddProductBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnSave,
      @NonNull MaterialAutoCompleteTextView categorySpinner,
      @NonNull MaterialAutoCompleteTextView categorySubSpinner, @NonNull CurrencyEditText etPrice,
      @NonNull TextInputEditText etQty, @NonNull LinearLayout layoutForm,
      @NonNull LinearLayout linearLayout3, @NonNull MaterialAutoCompleteTextView productSpinner,
      @NonNull MaterialAutoCompleteTextView statusProductSpinner,
      @NonNull TextInputLayout tilCategory, @NonNull TextInputLayout tilCategoryLv2,
      @NonNull TextInputLayout tilPrice, @NonNull TextInputLayout tilProduct,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.categorySpinner = categorySpinner;
    this.categorySubSpinner = categorySubSpinner;
    this.etPrice = etPrice;
    this.etQty = etQty;
    this.layoutForm = layoutForm;
    this.linearLayout3 = linearLayout3;
    this.productSpinner = productSpinner;
    this.statusProductSpinner = statusProductSpinner;
    this.tilCategory = tilCategory;
    this.tilCategoryLv2 = tilCategoryLv2;
    this.tilPrice = tilPrice;
    this.tilProduct = tilProduct;
    this.toolbar = toolbar;
  }

  /**
   * Returns the same view that was passed to bind, which is the outermost element of the layout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's own layout_ attributes get no container to resolve
   * against and the view stays detached; the caller has to add it to a dialog or window.
   */
  @NonNull
  public static DialogAddProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so the root gets layout params that suit it;
   * attaching is never done by the inflater. Attaching separately lets inflate return the inflated
   * root rather than the parent.
   */
  @NonNull
  public static DialogAddProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_add_product, parent, false);
    // With attachToParent true the parent must be non-null, otherwise addView is called on null
    // and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view has been attached, so if a child is missing the view is already
    // inside parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static DialogAddProductBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is overwritten before each lookup, so after a break it still holds the id that failed.
    // The error therefore names the first missing view in this fixed order, even when later views
    // are missing too.
    missingId: {
      id = R.id.appbar;
      // findChildViewById searches the root's descendants and returns null when none of them has
      // the id; the generic result is cast to the declared type at this assignment.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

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

      id = R.id.categorySpinner;
      MaterialAutoCompleteTextView categorySpinner = ViewBindings.findChildViewById(rootView, id);
      if (categorySpinner == null) {
        break missingId;
      }

      id = R.id.categorySubSpinner;
      MaterialAutoCompleteTextView categorySubSpinner = ViewBindings.findChildViewById(rootView, id);
      if (categorySubSpinner == null) {
        break missingId;
      }

      id = R.id.etPrice;
      CurrencyEditText etPrice = ViewBindings.findChildViewById(rootView, id);
      if (etPrice == null) {
        break missingId;
      }

      id = R.id.etQty;
      TextInputEditText etQty = ViewBindings.findChildViewById(rootView, id);
      if (etQty == null) {
        break missingId;
      }

      id = R.id.layoutForm;
      LinearLayout layoutForm = ViewBindings.findChildViewById(rootView, id);
      if (layoutForm == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.productSpinner;
      MaterialAutoCompleteTextView productSpinner = ViewBindings.findChildViewById(rootView, id);
      if (productSpinner == null) {
        break missingId;
      }

      id = R.id.statusProductSpinner;
      MaterialAutoCompleteTextView statusProductSpinner = ViewBindings.findChildViewById(rootView, id);
      if (statusProductSpinner == null) {
        break missingId;
      }

      id = R.id.tilCategory;
      TextInputLayout tilCategory = ViewBindings.findChildViewById(rootView, id);
      if (tilCategory == null) {
        break missingId;
      }

      id = R.id.tilCategoryLv2;
      TextInputLayout tilCategoryLv2 = ViewBindings.findChildViewById(rootView, id);
      if (tilCategoryLv2 == null) {
        break missingId;
      }

      id = R.id.tilPrice;
      TextInputLayout tilPrice = ViewBindings.findChildViewById(rootView, id);
      if (tilPrice == null) {
        break missingId;
      }

      id = R.id.tilProduct;
      TextInputLayout tilProduct = ViewBindings.findChildViewById(rootView, id);
      if (tilProduct == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Every child has been found by this point; the root cast still requires the layout's top
      // element to be a RelativeLayout, and any other class throws ClassCastException here.
      return new DialogAddProductBinding((RelativeLayout) rootView, appbar, btnCancel, btnSave,
          categorySpinner, categorySubSpinner, etPrice, etQty, layoutForm, linearLayout3,
          productSpinner, statusProductSpinner, tilCategory, tilCategoryLv2, tilPrice, tilProduct,
          toolbar);
    }
    // Reached only through a break. The name has the form package:type/entry, for example
    // id.co.mivivik.simsalestracker:id/btnSave.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the failure as a NullPointerException whose message carries the full resource name
    // of the id that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
