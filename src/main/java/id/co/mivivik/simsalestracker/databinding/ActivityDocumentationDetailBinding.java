/*
 * Binds the activity_documentation_detail layout, whose root is a CoordinatorLayout, to an image,
 * an image list, a state layout, a toolbar and five text views. inflate builds the layout and
 * hands the root to bind. bind checks each of the nine ids in order and throws a
 * NullPointerException naming the first id it cannot find. Because construction happens only after
 * every check passes, callers can use any field without a null test.
 */
package id.co.mivivik.simsalestracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import id.co.mivivik.simsalestracker.R;
import id.co.mivivik.simsalestracker.widget.StateLayout;

public final class ActivityDocumentationDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final RecyclerView recyclerViewImages;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvNoImages;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private and reached only through bind, which supplies views it has already found.
   */
  private ActivityDocumentationDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RoundedImageView image, @NonNull RecyclerView recyclerViewImages,
      @NonNull StateLayout stateLayout, @NonNull Toolbar toolbar, @NonNull TextView tvDate,
      @NonNull TextView tvDesc, @NonNull TextView tvNoImages, @NonNull TextView tvTitle,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.image = image;
    this.recyclerViewImages = recyclerViewImages;
    this.stateLayout = stateLayout;
    this.toolbar = toolbar;
    this.tvDate = tvDate;
    this.tvDesc = tvDesc;
    this.tvNoImages = tvNoImages;
    this.tvTitle = tvTitle;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // The return type narrows ViewBinding's View to CoordinatorLayout, so callers get the concrete
    // root type without casting.
    return rootView;
  }

  @NonNull
  public static ActivityDocumentationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDocumentationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so this call returns the inflated root itself; attaching to the
    // parent is left to the step below.
    View root = inflater.inflate(R.layout.activity_documentation_detail, parent, false);
    // Attaching needs a parent, so passing true with a null parent ends in a NullPointerException
    // from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDocumentationDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run image first and tvUserName last. With tvDate and tvTitle both missing, the break
    // happens at tvDate, and that is the id in the message.
    missingId: {
      id = R.id.image;
      // The result takes the type of the local variable, so a view under this id that is not a
      // RoundedImageView throws ClassCastException instead of breaking out.
      RoundedImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.recyclerViewImages;
      RecyclerView recyclerViewImages = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewImages == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvNoImages;
      TextView tvNoImages = ViewBindings.findChildViewById(rootView, id);
      if (tvNoImages == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Casting after the checks means a missing child is reported before a root of the wrong type
      // would throw ClassCastException.
      return new ActivityDocumentationDetailBinding((CoordinatorLayout) rootView, image,
          recyclerViewImages, stateLayout, toolbar, tvDate, tvDesc, tvNoImages, tvTitle,
          tvUserName);
    }
    // getResourceName gives the package:type/entry form of the id, so the message carries a
    // readable name such as one ending in id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
