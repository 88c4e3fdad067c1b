/*
 * Gives an activity typed access to the thirteen views of the product comparison creation layout,
 * including a StateLayout from the app's widget package and several Material components. Either
 * inflate overload leads into bind, which resolves each child ID in turn. bind aborts with an
 * exception naming the first missing view; otherwise it builds the binding through the private
 * constructor. The fields are public and final, so callers read views directly, and the set never
 * changes after binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import id.co.mivivik.simsalestracker.R;
import id.co.mivivik.simsalestracker.widget.StateLayout;

public final class ActivityCreateProductComparisonBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as RelativeLayout rather than plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialAutoCompleteTextView atcProduct;

  @NonNull
  public final RecyclerView competitorRV;

  @NonNull
  public final TextInputEditText etPrice;

  @NonNull
  public final FloatingActionButton fabAddProduct;

  @NonNull
  public final LinearLayout layoutAddCompetitor;

  /**
   * Declared as plain View, so bind accepts any view class with this ID. For the other fields, the
   * found view must be an instance of the declared type, or the assignment in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final View overlay;

  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final TextInputLayout tilPrice;

  @NonNull
  public final TextInputLayout tilProductName;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private constructor whose only caller is bind, which checks every reference for null before
   * calling.
   */
  private ActivityCreateProductComparisonBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull MaterialAutoCompleteTextView atcProduct,
      @NonNull RecyclerView competitorRV, @NonNull TextInputEditText etPrice,
      @NonNull FloatingActionButton fabAddProduct, @NonNull LinearLayout layoutAddCompetitor,
      @NonNull View overlay, @NonNull RecyclerView rvImages, @NonNull StateLayout stateLayout,
      @NonNull MaterialButton submitButton, @NonNull TextInputLayout tilPrice,
      @NonNull TextInputLayout tilProductName, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.atcProduct = atcProduct;
    this.competitorRV = competitorRV;
    this.etPrice = etPrice;
    this.fabAddProduct = fabAddProduct;
    this.layoutAddCompetitor = layoutAddCompetitor;
    this.overlay = overlay;
    this.rvImages = rvImages;
    this.stateLayout = stateLayout;
    this.submitButton = submitButton;
    this.tilPrice = tilPrice;
    this.tilProductName = tilProductName;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateProductComparisonBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated root has no parent-derived layout params and
    // is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateProductComparisonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets LayoutInflater create matching layout params, while attach stays
    // false so the addView below is the only attachment. When attachToParent is true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.activity_create_product_comparison, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateProductComparisonBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the view that was missing. Order
    // runs from appbar through toolbar, and only the first missing view is reported.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.atcProduct;
      MaterialAutoCompleteTextView atcProduct = ViewBindings.findChildViewById(rootView, id);
      if (atcProduct == null) {
        break missingId;
      }

      id = R.id.competitorRV;
      RecyclerView competitorRV = ViewBindings.findChildViewById(rootView, id);
      if (competitorRV == null) {
        break missingId;
      }

      id = R.id.etPrice;
      TextInputEditText etPrice = ViewBindings.findChildViewById(rootView, id);
      if (etPrice == null) {
        break missingId;
      }

      id = R.id.fabAddProduct;
      FloatingActionButton fabAddProduct = ViewBindings.findChildViewById(rootView, id);
      if (fabAddProduct == null) {
        break missingId;
      }

      id = R.id.layoutAddCompetitor;
      LinearLayout layoutAddCompetitor = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddCompetitor == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.rvImages;
      RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
      if (rvImages == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.submitButton;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.tilPrice;
      TextInputLayout tilPrice = ViewBindings.findChildViewById(rootView, id);
      if (tilPrice == null) {
        break missingId;
      }

      id = R.id.tilProductName;
      TextInputLayout tilProductName = ViewBindings.findChildViewById(rootView, id);
      if (tilProductName == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast throws a ClassCastException unless bind was given a RelativeLayout.
      return new ActivityCreateProductComparisonBinding((RelativeLayout) rootView, appbar,
          atcProduct, competitorRV, etPrice, fabAddProduct, layoutAddCompetitor, overlay, rvImages,
          stateLayout, submitButton, tilPrice, tilProductName, toolbar);
    }
    // Example: if the first ten views resolve but tilPrice does not, id equals R.id.tilPrice here,
    // and the message carries that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
