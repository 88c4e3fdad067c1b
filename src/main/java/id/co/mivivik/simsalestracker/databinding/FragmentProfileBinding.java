/*
 * Holds typed references to every view with an id in the fragment_profile layout, so callers read
 * them as fields instead of looking each one up. Either inflate overload builds the view tree and
 * hands it to bind. bind finds all twenty-two child views and throws on the first one that is
 * absent. Otherwise it passes them, with the root, to the private constructor. Code that already
 * has an inflated view calls bind directly, and every field of the result is final, so the
 * references stay fixed for the life of the instance.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import id.co.mivivik.simsalestracker.R;

public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot. bind casts the view it
   * receives to NestedScrollView, so a layout with any other root type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RoundedImageView avatarIV;

  @NonNull
  public final TextView branchTV;

  @NonNull
  public final TextView companyTV;

  @NonNull
  public final CardView cvAttHistory;

  @NonNull
  public final CardView cvAttOverTime;

  @NonNull
  public final CardView cvChangePassword;

  @NonNull
  public final CardView cvIncentive;

  @NonNull
  public final CardView cvLogOut;

  @NonNull
  public final LinearLayout gradingLayout;

  @NonNull
  public final TextView gradingTV;

  @NonNull
  public final LinearLayout infoMapsLayout;

  @NonNull
  public final TextView jobTV;

  @NonNull
  public final TextView leaderTV;

  @NonNull
  public final TextView levelTV;

  @NonNull
  public final LinearLayout llChangePassword;

  @NonNull
  public final LinearLayout llSignOut;

  @NonNull
  public final TextView locationTV;

  @NonNull
  public final TextView nameTV;

  @NonNull
  public final TextView tokoTV;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView usernameTV;

  /**
   * Bound to the child whose id is view; it is typed as plain View, so only View methods are
   * available without a cast.
   */
  @NonNull
  public final View view;

  /**
   * Only bind calls this, and only after every argument has been found non-null, so each field
   * meets its NonNull annotation.
   */
  private FragmentProfileBinding(@NonNull NestedScrollView rootView,
      @NonNull RoundedImageView avatarIV, @NonNull TextView branchTV, @NonNull TextView companyTV,
      @NonNull CardView cvAttHistory, @NonNull CardView cvAttOverTime,
      @NonNull CardView cvChangePassword, @NonNull CardView cvIncentive,
      @NonNull CardView cvLogOut, @NonNull LinearLayout gradingLayout, @NonNull TextView gradingTV,
      @NonNull LinearLayout infoMapsLayout, @NonNull TextView jobTV, @NonNull TextView leaderTV,
      @NonNull TextView levelTV, @NonNull LinearLayout llChangePassword,
      @NonNull LinearLayout llSignOut, @NonNull TextView locationTV, @NonNull TextView nameTV,
      @NonNull TextView tokoTV, @NonNull TextView tvVersion, @NonNull TextView usernameTV,
      @NonNull View view) {
    this.rootView = rootView;
    this.avatarIV = avatarIV;
    this.branchTV = branchTV;
    this.companyTV = companyTV;
    this.cvAttHistory = cvAttHistory;
    this.cvAttOverTime = cvAttOverTime;
    this.cvChangePassword = cvChangePassword;
    this.cvIncentive = cvIncentive;
    this.cvLogOut = cvLogOut;
    this.gradingLayout = gradingLayout;
    this.gradingTV = gradingTV;
    this.infoMapsLayout = infoMapsLayout;
    this.jobTV = jobTV;
    this.leaderTV = leaderTV;
    this.levelTV = levelTV;
    this.llChangePassword = llChangePassword;
    this.llSignOut = llSignOut;
    this.locationTV = locationTV;
    this.nameTV = nameTV;
    this.tokoTV = tokoTV;
    this.tvVersion = tvVersion;
    this.usernameTV = usernameTV;
    this.view = view;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so the root's layout parameters are not resolved
   * against any container.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so the parent only supplies layout
    // parameters and the returned view stays the scroll view root. Passing true here would make
    // inflate return the parent instead.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in field order. Any null lookup ends the labelled block early,
   * and the method then throws instead of returning a partial binding.
   */
  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // id is set before each lookup so that, on a break, it still names the view that was not
      // found. If avatarIV and usernameTV are both absent, only avatarIV is reported because it is
      // tried first.
      id = R.id.avatarIV;
      RoundedImageView avatarIV = ViewBindings.findChildViewById(rootView, id);
      if (avatarIV == null) {
        break missingId;
      }

      id = R.id.branchTV;
      TextView branchTV = ViewBindings.findChildViewById(rootView, id);
      if (branchTV == null) {
        break missingId;
      }

      id = R.id.companyTV;
      TextView companyTV = ViewBindings.findChildViewById(rootView, id);
      if (companyTV == null) {
        break missingId;
      }

      id = R.id.cvAttHistory;
      CardView cvAttHistory = ViewBindings.findChildViewById(rootView, id);
      if (cvAttHistory == null) {
        break missingId;
      }

      id = R.id.cvAttOverTime;
      CardView cvAttOverTime = ViewBindings.findChildViewById(rootView, id);
      if (cvAttOverTime == null) {
        break missingId;
      }

      id = R.id.cvChangePassword;
      CardView cvChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (cvChangePassword == null) {
        break missingId;
      }

      id = R.id.cvIncentive;
      CardView cvIncentive = ViewBindings.findChildViewById(rootView, id);
      if (cvIncentive == null) {
        break missingId;
      }

      id = R.id.cvLogOut;
      CardView cvLogOut = ViewBindings.findChildViewById(rootView, id);
      if (cvLogOut == null) {
        break missingId;
      }

      id = R.id.grading_layout;
      LinearLayout gradingLayout = ViewBindings.findChildViewById(rootView, id);
      if (gradingLayout == null) {
        break missingId;
      }

      id = R.id.gradingTV;
      TextView gradingTV = ViewBindings.findChildViewById(rootView, id);
      if (gradingTV == null) {
        break missingId;
      }

      id = R.id.info_maps_layout;
      LinearLayout infoMapsLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoMapsLayout == null) {
        break missingId;
      }

      id = R.id.jobTV;
      TextView jobTV = ViewBindings.findChildViewById(rootView, id);
      if (jobTV == null) {
        break missingId;
      }

      id = R.id.leaderTV;
      TextView leaderTV = ViewBindings.findChildViewById(rootView, id);
      if (leaderTV == null) {
        break missingId;
      }

      id = R.id.levelTV;
      TextView levelTV = ViewBindings.findChildViewById(rootView, id);
      if (levelTV == null) {
        break missingId;
      }

      id = R.id.llChangePassword;
      LinearLayout llChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (llChangePassword == null) {
        break missingId;
      }

      id = R.id.llSignOut;
      LinearLayout llSignOut = ViewBindings.findChildViewById(rootView, id);
      if (llSignOut == null) {
        break missingId;
      }

      id = R.id.locationTV;
      TextView locationTV = ViewBindings.findChildViewById(rootView, id);
      if (locationTV == null) {
        break missingId;
      }

      id = R.id.nameTV;
      TextView nameTV = ViewBindings.findChildViewById(rootView, id);
      if (nameTV == null) {
        break missingId;
      }

      id = R.id.tokoTV;
      TextView tokoTV = ViewBindings.findChildViewById(rootView, id);
      if (tokoTV == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.usernameTV;
      TextView usernameTV = ViewBindings.findChildViewById(rootView, id);
      if (usernameTV == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeeded; the cast assumes the layout's root is
      // a NestedScrollView.
      return new FragmentProfileBinding((NestedScrollView) rootView, avatarIV, branchTV, companyTV,
          cvAttHistory, cvAttOverTime, cvChangePassword, cvIncentive, cvLogOut, gradingLayout,
          gradingTV, infoMapsLayout, jobTV, leaderTV, levelTV, llChangePassword, llSignOut,
          locationTV, nameTV, tokoTV, tvVersion, usernameTV, view);
    }
    // getResourceName turns the int id into a package:type/entry name, for example one ending in
    // id/tvVersion, so the message names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, means callers never receive a binding with a
    // missing field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
