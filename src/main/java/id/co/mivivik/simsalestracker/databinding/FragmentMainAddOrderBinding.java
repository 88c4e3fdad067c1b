/*
 * Gives typed access to the fragment_main_add_order layout: a RelativeLayout root and eleven
 * children, among them two RecyclerViews, a FloatingActionButton, a MaterialButton, a CardView,
 * two LinearLayouts and four TextViews. A caller gets an instance either from inflate, which
 * creates the views and passes the root to bind, or from bind on an existing tree. bind requires
 * every one of the eleven ids to resolve before it constructs the object, so no field is ever
 * null. When an id is missing, its resource name is put into the NullPointerException that bind
 * throws.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import id.co.mivivik.simsalestracker.R;

public final class FragmentMainAddOrderBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as RelativeLayout, matching the cast done in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final CardView cvImages;

  @NonNull
  public final TextView descImages;

  @NonNull
  public final TextView descTotal;

  @NonNull
  public final FloatingActionButton fabEdit;

  @NonNull
  public final LinearLayout layoutAddOrder;

  /**
   * rvImages and rvProduct share a type and must not be swapped in the constructor call, since
   * nothing but argument position tells them apart.
   */
  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final RecyclerView rvProduct;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvTotal;

  /**
   * Argument order must match the call in bind; same-typed pairs such as bottomLayout and
   * layoutAddOrder or the four TextViews would compile even if swapped.
   */
  private FragmentMainAddOrderBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull CardView cvImages,
      @NonNull TextView descImages, @NonNull TextView descTotal,
      @NonNull FloatingActionButton fabEdit, @NonNull LinearLayout layoutAddOrder,
      @NonNull RecyclerView rvImages, @NonNull RecyclerView rvProduct,
      @NonNull MaterialButton submitButton, @NonNull TextView tvProductName,
      @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.cvImages = cvImages;
    this.descImages = descImages;
    this.descTotal = descTotal;
    this.fabEdit = fabEdit;
    this.layoutAddOrder = layoutAddOrder;
    this.rvImages = rvImages;
    this.rvProduct = rvProduct;
    this.submitButton = submitButton;
    this.tvProductName = tvProductName;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating without a parent, so the root has no container layout params and stays
   * detached.
   */
  @NonNull
  public static FragmentMainAddOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainAddOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument makes the inflater return the new root rather than parent while still
    // using parent for its layout params.
    View root = inflater.inflate(R.layout.fragment_main_add_order, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, because addView is called on it with
      // no check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainAddOrderBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so the error can name it.
    int id;
    // Ids are checked alphabetically by field name. Example: if bottomLayout, cvImages and
    // descImages resolve but descTotal does not, id holds R.id.descTotal when the block is left
    // and the remaining seven ids are never searched.
    missingId: {
      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.cvImages;
      CardView cvImages = ViewBindings.findChildViewById(rootView, id);
      if (cvImages == null) {
        break missingId;
      }

      id = R.id.descImages;
      TextView descImages = ViewBindings.findChildViewById(rootView, id);
      if (descImages == null) {
        break missingId;
      }

      id = R.id.descTotal;
      TextView descTotal = ViewBindings.findChildViewById(rootView, id);
      if (descTotal == null) {
        break missingId;
      }

      id = R.id.fabEdit;
      FloatingActionButton fabEdit = ViewBindings.findChildViewById(rootView, id);
      if (fabEdit == null) {
        break missingId;
      }

      id = R.id.layoutAddOrder;
      LinearLayout layoutAddOrder = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddOrder == null) {
        break missingId;
      }

      id = R.id.rvImages;
      RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
      if (rvImages == null) {
        break missingId;
      }

      id = R.id.rvProduct;
      RecyclerView rvProduct = ViewBindings.findChildViewById(rootView, id);
      if (rvProduct == null) {
        break missingId;
      }

      id = R.id.submitButton;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a layout with another root type throws
      // ClassCastException here.
      return new FragmentMainAddOrderBinding((RelativeLayout) rootView, bottomLayout, cvImages,
          descImages, descTotal, fabEdit, layoutAddOrder, rvImages, rvProduct, submitButton,
          tvProductName, tvTotal);
    }
    // Looks up the readable resource name for the failing id so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
