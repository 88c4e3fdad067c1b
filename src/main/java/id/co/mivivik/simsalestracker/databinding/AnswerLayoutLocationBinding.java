/*
 * Wraps a location-answer layout. Inflate builds R.layout.answer_layout_location, and bind
 * resolves ten required children by id before building the holder: containers, a map frame, two
 * image views, two cards, an image-picking row and three text views. The root LinearLayout is
 * exposed both through getRoot and as answerLayoutLocation. Any absent child aborts the build with
 * a NullPointerException naming its id, so callers may use every field without null checks.
 */
package id.co.mivivik.simsalestracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.co.mivivik.simsalestracker.R;

public final class AnswerLayoutLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Alias of rootView produced by casting the root, so it is never looked up and cannot be
   * missing.
   */
  @NonNull
  public final LinearLayout answerLayoutLocation;

  /**
   * Typed as a LinearLayout; bind assigns whatever view carries this id to that class, so a
   * different class there raises ClassCastException.
   */
  @NonNull
  public final LinearLayout cvLocation;

  @NonNull
  public final FrameLayout cvMap;

  @NonNull
  public final ImageView imageView;

  /**
   * imageView and ivClose are both ImageViews; only their ids separate them in bind.
   */
  @NonNull
  public final ImageView ivClose;

  /**
   * layoutImage and layoutLocation are both CardViews, distinguished solely by id.
   */
  @NonNull
  public final CardView layoutImage;

  @NonNull
  public final CardView layoutLocation;

  @NonNull
  public final LinearLayout layoutPickImage;

  @NonNull
  public final TextView titleImg;

  @NonNull
  public final AppCompatTextView tvLocation;

  @NonNull
  public final TextView tvTitleLoc;

  private AnswerLayoutLocationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout answerLayoutLocation, @NonNull LinearLayout cvLocation,
      @NonNull FrameLayout cvMap, @NonNull ImageView imageView, @NonNull ImageView ivClose,
      @NonNull CardView layoutImage, @NonNull CardView layoutLocation,
      @NonNull LinearLayout layoutPickImage, @NonNull TextView titleImg,
      @NonNull AppCompatTextView tvLocation, @NonNull TextView tvTitleLoc) {
    this.rootView = rootView;
    this.answerLayoutLocation = answerLayoutLocation;
    this.cvLocation = cvLocation;
    this.cvMap = cvMap;
    this.imageView = imageView;
    this.ivClose = ivClose;
    this.layoutImage = layoutImage;
    this.layoutLocation = layoutLocation;
    this.layoutPickImage = layoutPickImage;
    this.titleImg = titleImg;
    this.tvLocation = tvLocation;
    this.tvTitleLoc = tvTitleLoc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnswerLayoutLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnswerLayoutLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so this returns the layout root; layout params still come from parent when
    // one is supplied.
    View root = inflater.inflate(R.layout.answer_layout_location, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnswerLayoutLocationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      LinearLayout answerLayoutLocation = (LinearLayout) rootView;

      // The ten lookups run in field order and stop at the first null; with cvMap and tvTitleLoc
      // both gone, only cvMap is reported.
      id = R.id.cvLocation;
      LinearLayout cvLocation = ViewBindings.findChildViewById(rootView, id);
      if (cvLocation == null) {
        break missingId;
      }

      id = R.id.cvMap;
      FrameLayout cvMap = ViewBindings.findChildViewById(rootView, id);
      if (cvMap == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layoutImage;
      CardView layoutImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutImage == null) {
        break missingId;
      }

      id = R.id.layoutLocation;
      CardView layoutLocation = ViewBindings.findChildViewById(rootView, id);
      if (layoutLocation == null) {
        break missingId;
      }

      id = R.id.layoutPickImage;
      LinearLayout layoutPickImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutPickImage == null) {
        break missingId;
      }

      id = R.id.titleImg;
      TextView titleImg = ViewBindings.findChildViewById(rootView, id);
      if (titleImg == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      AppCompatTextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvTitleLoc;
      TextView tvTitleLoc = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLoc == null) {
        break missingId;
      }

      // Reached only after every lookup returned a view, so all twelve constructor arguments are
      // non-null.
      return new AnswerLayoutLocationBinding((LinearLayout) rootView, answerLayoutLocation,
          cvLocation, cvMap, imageView, ivClose, layoutImage, layoutLocation, layoutPickImage,
          titleImg, tvLocation, tvTitleLoc);
    }
    // Converts the failing id into its "package:type/entry" resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
