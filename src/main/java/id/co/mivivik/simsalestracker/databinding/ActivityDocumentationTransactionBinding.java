/*
 * Binds the activity_documentation_transaction layout to nine typed views, including an add-image
 * button, a category dropdown and its card, a documentation list, an overlay, a state layout and a
 * submit button. inflate creates the layout and gives its root to bind. bind checks each id in a
 * fixed order and stops at the first one that is not found, throwing a NullPointerException with
 * that id's resource name. Only when all nine are present does it build the binding, whose final
 * fields then never hold null.
 */
package id.co.mivivik.simsalestracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

import id.co.mivivik.simsalestracker.R;
import id.co.mivivik.simsalestracker.widget.StateLayout;

public final class ActivityDocumentationTransactionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton addImageFAB;

  @NonNull
  public final MaterialAutoCompleteTextView categorySpinner;

  @NonNull
  public final CardView cvSpinnerCategory;

  @NonNull
  public final RecyclerView documentationRV;

  /**
   * Typed as plain View, so any view class placed under this id passes the lookup, and callers get
   * only View methods on it.
   */
  @NonNull
  public final View overlayView;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final TextInputLayout tilCategory;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind after each of the nine views has been found.
   */
  private ActivityDocumentationTransactionBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton addImageFAB,
      @NonNull MaterialAutoCompleteTextView categorySpinner, @NonNull CardView cvSpinnerCategory,
      @NonNull RecyclerView documentationRV, @NonNull View overlayView,
      @NonNull StateLayout stateLayout, @NonNull MaterialButton submitButton,
      @NonNull TextInputLayout tilCategory, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addImageFAB = addImageFAB;
    this.categorySpinner = categorySpinner;
    this.cvSpinnerCategory = cvSpinnerCategory;
    this.documentationRV = documentationRV;
    this.overlayView = overlayView;
    this.stateLayout = stateLayout;
    this.submitButton = submitButton;
    this.tilCategory = tilCategory;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDocumentationTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the returned root is not in any view tree yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDocumentationTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout's root, which bind needs; with
    // true, inflate would return the parent.
    View root = inflater.inflate(R.layout.activity_documentation_transaction, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDocumentationTransactionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // All lookups write the same id variable, so on a break it holds the failing id. If
    // categorySpinner and submitButton are both missing, the break happens at categorySpinner, the
    // second check, and that id is reported.
    missingId: {
      id = R.id.addImageFAB;
      FloatingActionButton addImageFAB = ViewBindings.findChildViewById(rootView, id);
      if (addImageFAB == null) {
        break missingId;
      }

      id = R.id.categorySpinner;
      // The generic lookup takes its type from this variable, so a view of another class under
      // categorySpinner throws ClassCastException rather than triggering the break.
      MaterialAutoCompleteTextView categorySpinner = ViewBindings.findChildViewById(rootView, id);
      if (categorySpinner == null) {
        break missingId;
      }

      id = R.id.cvSpinnerCategory;
      CardView cvSpinnerCategory = ViewBindings.findChildViewById(rootView, id);
      if (cvSpinnerCategory == null) {
        break missingId;
      }

      id = R.id.documentationRV;
      RecyclerView documentationRV = ViewBindings.findChildViewById(rootView, id);
      if (documentationRV == null) {
        break missingId;
      }

      id = R.id.overlayView;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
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

      id = R.id.tilCategory;
      TextInputLayout tilCategory = ViewBindings.findChildViewById(rootView, id);
      if (tilCategory == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after the nine lookups succeed, so a missing child
      // is reported before a root-type mismatch.
      return new ActivityDocumentationTransactionBinding((RelativeLayout) rootView, addImageFAB,
          categorySpinner, cvSpinnerCategory, documentationRV, overlayView, stateLayout,
          submitButton, tilCategory, toolbar);
    }
    // getResourceName returns the package:type/entry form, so the message reads like one ending in
    // id/submitButton instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
