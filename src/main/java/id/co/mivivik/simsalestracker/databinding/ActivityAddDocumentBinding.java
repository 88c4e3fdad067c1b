/*
 * Binds the activity_add_document layout to thirteen typed child views under a RelativeLayout
 * root. They cover an app bar and toolbar, title and description inputs, a category dropdown with
 * its TextInputLayout, an image list with an add-image view and an empty-images label, a
 * StateLayout and a submit button. inflate builds the tree and passes the root to bind. bind
 * resolves every child in a fixed order and returns a holder only when all are present, so no
 * field of a returned holder is null.
 */
package id.co.mivivik.simsalestracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import id.co.mivivik.simsalestracker.R;
import id.co.mivivik.simsalestracker.widget.StateLayout;

public final class ActivityAddDocumentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialAutoCompleteTextView categorySpinner;

  @NonNull
  public final TextInputEditText descET;

  @NonNull
  public final TextView descImages;

  @NonNull
  public final RecyclerView imagesRV;

  @NonNull
  public final RoundedImageView ivAddImage;

  /**
   * A RelativeLayout child distinct from the root; its id is looked up separately in bind.
   */
  @NonNull
  public final RelativeLayout layoutImage;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final TextInputLayout tilCategory;

  @NonNull
  public final TextInputEditText titleET;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvNoImages;

  /**
   * Parameters follow the same order as the lookups in bind; since several share a type (two
   * TextInputEditText, two TextView, two RelativeLayout), swapping arguments would compile but
   * bind the wrong views.
   */
  private ActivityAddDocumentBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull MaterialAutoCompleteTextView categorySpinner,
      @NonNull TextInputEditText descET, @NonNull TextView descImages,
      @NonNull RecyclerView imagesRV, @NonNull RoundedImageView ivAddImage,
      @NonNull RelativeLayout layoutImage, @NonNull StateLayout stateLayout,
      @NonNull MaterialButton submitButton, @NonNull TextInputLayout tilCategory,
      @NonNull TextInputEditText titleET, @NonNull Toolbar toolbar, @NonNull TextView tvNoImages) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.categorySpinner = categorySpinner;
    this.descET = descET;
    this.descImages = descImages;
    this.imagesRV = imagesRV;
    this.ivAddImage = ivAddImage;
    this.layoutImage = layoutImage;
    this.stateLayout = stateLayout;
    this.submitButton = submitButton;
    this.tilCategory = tilCategory;
    this.titleET = titleET;
    this.toolbar = toolbar;
    this.tvNoImages = tvNoImages;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value while still using parent for
    // layout params. The manual addView runs only when attachToParent is true and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_add_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddDocumentBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // The thirteen lookups run in field order. For example, if both descET and tvNoImages are
    // missing, the break happens at descET, so the message names only descET. Fixing that and
    // retrying would then surface tvNoImages.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.categorySpinner;
      // The expected type comes from the assignment; a view with this id of another class causes
      // ClassCastException here, not a null result.
      MaterialAutoCompleteTextView categorySpinner = ViewBindings.findChildViewById(rootView, id);
      if (categorySpinner == null) {
        break missingId;
      }

      id = R.id.descET;
      TextInputEditText descET = ViewBindings.findChildViewById(rootView, id);
      if (descET == null) {
        break missingId;
      }

      id = R.id.descImages;
      TextView descImages = ViewBindings.findChildViewById(rootView, id);
      if (descImages == null) {
        break missingId;
      }

      id = R.id.imagesRV;
      RecyclerView imagesRV = ViewBindings.findChildViewById(rootView, id);
      if (imagesRV == null) {
        break missingId;
      }

      id = R.id.ivAddImage;
      RoundedImageView ivAddImage = ViewBindings.findChildViewById(rootView, id);
      if (ivAddImage == null) {
        break missingId;
      }

      id = R.id.layoutImage;
      RelativeLayout layoutImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutImage == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      // StateLayout is the app's own widget type, so the view with this id must be that class or a
      // subclass.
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

      id = R.id.titleET;
      TextInputEditText titleET = ViewBindings.findChildViewById(rootView, id);
      if (titleET == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvNoImages;
      TextView tvNoImages = ViewBindings.findChildViewById(rootView, id);
      if (tvNoImages == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. The cast requires the
      // layout's root to be a RelativeLayout.
      return new ActivityAddDocumentBinding((RelativeLayout) rootView, appbar, categorySpinner,
          descET, descImages, imagesRV, ivAddImage, layoutImage, stateLayout, submitButton,
          tilCategory, titleET, toolbar, tvNoImages);
    }
    // Runs only after a break, with id holding the first missing view's id; getResourceName gives
    // a readable name for it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
