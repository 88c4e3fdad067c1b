/*
 * Gives typed access to six named children of the model_assignment layout, whose root must be a
 * CardView. The inflate overloads inflate the layout detached, add it to a parent only on request,
 * and then call bind, which a caller can also use on a root it already has. bind checks addressTV,
 * distanceTV, ivStore, nameTV, statusTV and storeLL in that order, and the first one not found
 * ends the lookup with a NullPointerException naming its resource.
 */
package id.co.mivivik.simsalestracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.makeramen.roundedimageview.RoundedImageView;

import id.co.mivivik.simsalestracker.R;

public final class ModelAssignmentBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView addressTV;

  /**
   * Typed as a MaterialButton, so the view under the distanceTV id must be a MaterialButton or
   * subclass; otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MaterialButton distanceTV;

  /**
   * The view under ivStore must be a RoundedImageView from the makeramen library for the typed
   * lookup in bind to succeed.
   */
  @NonNull
  public final RoundedImageView ivStore;

  @NonNull
  public final TextView nameTV;

  @NonNull
  public final TextView statusTV;

  @NonNull
  public final LinearLayout storeLL;

  /**
   * Private so that only bind, after its null checks, can create instances.
   */
  private ModelAssignmentBinding(@NonNull CardView rootView, @NonNull TextView addressTV,
      @NonNull MaterialButton distanceTV, @NonNull RoundedImageView ivStore,
      @NonNull TextView nameTV, @NonNull TextView statusTV, @NonNull LinearLayout storeLL) {
    this.rootView = rootView;
    this.addressTV = addressTV;
    this.distanceTV = distanceTV;
    this.ivStore = ivStore;
    this.nameTV = nameTV;
    this.statusTV = statusTV;
    this.storeLL = storeLL;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelAssignmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the caller is responsible for adding the returned
    // root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelAssignmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_assignment, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelAssignmentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block, and id then still holds the value that failed.
    missingId: {
      id = R.id.addressTV;
      TextView addressTV = ViewBindings.findChildViewById(rootView, id);
      if (addressTV == null) {
        break missingId;
      }

      id = R.id.distanceTV;
      MaterialButton distanceTV = ViewBindings.findChildViewById(rootView, id);
      if (distanceTV == null) {
        break missingId;
      }

      id = R.id.ivStore;
      RoundedImageView ivStore = ViewBindings.findChildViewById(rootView, id);
      if (ivStore == null) {
        break missingId;
      }

      id = R.id.nameTV;
      TextView nameTV = ViewBindings.findChildViewById(rootView, id);
      if (nameTV == null) {
        break missingId;
      }

      id = R.id.statusTV;
      TextView statusTV = ViewBindings.findChildViewById(rootView, id);
      if (statusTV == null) {
        break missingId;
      }

      id = R.id.storeLL;
      LinearLayout storeLL = ViewBindings.findChildViewById(rootView, id);
      if (storeLL == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView, independent of the six child checks
      // above.
      return new ModelAssignmentBinding((CardView) rootView, addressTV, distanceTV, ivStore, nameTV,
          statusTV, storeLL);
    }
    // Builds the exception message from the resource name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
