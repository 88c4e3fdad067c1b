/*
 * Binds the activity_documentation layout to nine typed views, among them an add-images button,
 * title and description texts, an image list and a loading overlay. inflate produces the root
 * view, and bind walks the nine ids in a fixed order, stopping at the first one not found. A miss
 * becomes a NullPointerException carrying the resource name of that id. Only a full set of views
 * reaches the private constructor, which stores them in final public fields.
 */
package id.co.mivivik.simsalestracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.co.mivivik.simsalestracker.R;

public final class ActivityDocumentationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button addImagesButton;

  @NonNull
  public final TextView descriptionTV;

  @NonNull
  public final ScrollView documentationSV;

  @NonNull
  public final LinearLayout imagesLL;

  @NonNull
  public final RecyclerView imagesRV;

  @NonNull
  public final RelativeLayout loadingRL;

  @NonNull
  public final TextView noImagesTV;

  @NonNull
  public final TextView titleTV;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Reached only from bind once every view has been located, so each field is non-null for the
   * life of the binding.
   */
  private ActivityDocumentationBinding(@NonNull RelativeLayout rootView,
      @NonNull Button addImagesButton, @NonNull TextView descriptionTV,
      @NonNull ScrollView documentationSV, @NonNull LinearLayout imagesLL,
      @NonNull RecyclerView imagesRV, @NonNull RelativeLayout loadingRL,
      @NonNull TextView noImagesTV, @NonNull TextView titleTV, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addImagesButton = addImagesButton;
    this.descriptionTV = descriptionTV;
    this.documentationSV = documentationSV;
    this.imagesLL = imagesLL;
    this.imagesRV = imagesRV;
    this.loadingRL = loadingRL;
    this.noImagesTV = noImagesTV;
    this.titleTV = titleTV;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDocumentationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDocumentationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root; with true it would return
    // the parent, and the cast in bind would then be applied to the wrong view.
    View root = inflater.inflate(R.layout.activity_documentation, parent, false);
    // A true flag with a null parent makes this addView call fail.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDocumentationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The nine lookups share one id variable, so after a break it holds the failing id. If only
    // titleTV is absent, the first seven lookups succeed and the message names titleTV.
    missingId: {
      id = R.id.addImagesButton;
      Button addImagesButton = ViewBindings.findChildViewById(rootView, id);
      if (addImagesButton == null) {
        break missingId;
      }

      id = R.id.descriptionTV;
      TextView descriptionTV = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTV == null) {
        break missingId;
      }

      id = R.id.documentationSV;
      ScrollView documentationSV = ViewBindings.findChildViewById(rootView, id);
      if (documentationSV == null) {
        break missingId;
      }

      id = R.id.imagesLL;
      LinearLayout imagesLL = ViewBindings.findChildViewById(rootView, id);
      if (imagesLL == null) {
        break missingId;
      }

      id = R.id.imagesRV;
      RecyclerView imagesRV = ViewBindings.findChildViewById(rootView, id);
      if (imagesRV == null) {
        break missingId;
      }

      id = R.id.loadingRL;
      // findChildViewById returns whatever type the receiving variable asks for, so a view of
      // another class under this id would fail the assignment with ClassCastException rather than
      // return null.
      RelativeLayout loadingRL = ViewBindings.findChildViewById(rootView, id);
      if (loadingRL == null) {
        break missingId;
      }

      id = R.id.noImagesTV;
      TextView noImagesTV = ViewBindings.findChildViewById(rootView, id);
      if (noImagesTV == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, matching the type getRoot returns.
      return new ActivityDocumentationBinding((RelativeLayout) rootView, addImagesButton,
          descriptionTV, documentationSV, imagesLL, imagesRV, loadingRL, noImagesTV, titleTV,
          toolbar);
    }
    // The id name is resolved only on failure, so a successful bind never touches Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
