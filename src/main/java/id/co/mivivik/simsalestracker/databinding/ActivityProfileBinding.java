/*
 * Holds typed references to the activity_profile layout: a RelativeLayout root with an avatar
 * ImageView, a Toolbar, two inner RelativeLayouts, and a set of LinearLayouts and TextViews.
 * inflate creates the tree and hands it to bind. bind resolves all twenty children by id in a
 * fixed order and passes them to the private constructor, which stores each in a final field. If
 * any lookup returns null, bind stops at once and throws NullPointerException naming that id, so
 * no partly filled binding can exist.
 */
package id.co.mivivik.simsalestracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.co.mivivik.simsalestracker.R;

public final class ActivityProfileBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot so that callers receive the root typed as
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avatarIV;

  @NonNull
  public final LinearLayout branchLL;

  @NonNull
  public final TextView branchTV;

  @NonNull
  public final LinearLayout companyLL;

  @NonNull
  public final TextView companyTV;

  @NonNull
  public final LinearLayout jobLL;

  @NonNull
  public final TextView jobTV;

  @NonNull
  public final LinearLayout levelLL;

  @NonNull
  public final TextView levelTV;

  @NonNull
  public final RelativeLayout loadingRL;

  @NonNull
  public final LinearLayout nameLL;

  @NonNull
  public final TextView nameTV;

  @NonNull
  public final LinearLayout npoLL;

  @NonNull
  public final TextView npoTV;

  @NonNull
  public final LinearLayout parentLL;

  @NonNull
  public final TextView parentLevelTV;

  @NonNull
  public final TextView parentTV;

  @NonNull
  public final RelativeLayout profileRL;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView usernameTV;

  /**
   * The 21 parameters are positional and many share a type; for example, parentLevelTV and
   * parentTV are both TextViews. Swapping two same-typed arguments here or in bind's call would
   * still compile but would bind the wrong views, so the order must match bind exactly.
   */
  private ActivityProfileBinding(@NonNull RelativeLayout rootView, @NonNull ImageView avatarIV,
      @NonNull LinearLayout branchLL, @NonNull TextView branchTV, @NonNull LinearLayout companyLL,
      @NonNull TextView companyTV, @NonNull LinearLayout jobLL, @NonNull TextView jobTV,
      @NonNull LinearLayout levelLL, @NonNull TextView levelTV, @NonNull RelativeLayout loadingRL,
      @NonNull LinearLayout nameLL, @NonNull TextView nameTV, @NonNull LinearLayout npoLL,
      @NonNull TextView npoTV, @NonNull LinearLayout parentLL, @NonNull TextView parentLevelTV,
      @NonNull TextView parentTV, @NonNull RelativeLayout profileRL, @NonNull Toolbar toolbar,
      @NonNull TextView usernameTV) {
    this.rootView = rootView;
    this.avatarIV = avatarIV;
    this.branchLL = branchLL;
    this.branchTV = branchTV;
    this.companyLL = companyLL;
    this.companyTV = companyTV;
    this.jobLL = jobLL;
    this.jobTV = jobTV;
    this.levelLL = levelLL;
    this.levelTV = levelTV;
    this.loadingRL = loadingRL;
    this.nameLL = nameLL;
    this.nameTV = nameTV;
    this.npoLL = npoLL;
    this.npoTV = npoTV;
    this.parentLL = parentLL;
    this.parentLevelTV = parentLevelTV;
    this.parentTV = parentTV;
    this.profileRL = profileRL;
    this.toolbar = toolbar;
    this.usernameTV = usernameTV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root can take layout params from it. Attaching happens
    // below, on request, and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Twenty lookups run in the order written, mostly alphabetical by id name. Each one overwrites
    // id before searching, so a break leaves id set to the first view that is missing. For
    // example, if nameLL exists but nameTV does not, id ends as R.id.nameTV and none of the later
    // views are looked up.
    missingId: {
      id = R.id.avatarIV;
      ImageView avatarIV = ViewBindings.findChildViewById(rootView, id);
      if (avatarIV == null) {
        break missingId;
      }

      id = R.id.branchLL;
      LinearLayout branchLL = ViewBindings.findChildViewById(rootView, id);
      if (branchLL == null) {
        break missingId;
      }

      id = R.id.branchTV;
      TextView branchTV = ViewBindings.findChildViewById(rootView, id);
      if (branchTV == null) {
        break missingId;
      }

      id = R.id.companyLL;
      LinearLayout companyLL = ViewBindings.findChildViewById(rootView, id);
      if (companyLL == null) {
        break missingId;
      }

      id = R.id.companyTV;
      TextView companyTV = ViewBindings.findChildViewById(rootView, id);
      if (companyTV == null) {
        break missingId;
      }

      id = R.id.jobLL;
      LinearLayout jobLL = ViewBindings.findChildViewById(rootView, id);
      if (jobLL == null) {
        break missingId;
      }

      id = R.id.jobTV;
      TextView jobTV = ViewBindings.findChildViewById(rootView, id);
      if (jobTV == null) {
        break missingId;
      }

      id = R.id.levelLL;
      LinearLayout levelLL = ViewBindings.findChildViewById(rootView, id);
      if (levelLL == null) {
        break missingId;
      }

      id = R.id.levelTV;
      TextView levelTV = ViewBindings.findChildViewById(rootView, id);
      if (levelTV == null) {
        break missingId;
      }

      id = R.id.loadingRL;
      // loadingRL and profileRL are looked up like any other child; neither is the root, which
      // bind takes from rootView itself.
      RelativeLayout loadingRL = ViewBindings.findChildViewById(rootView, id);
      if (loadingRL == null) {
        break missingId;
      }

      id = R.id.nameLL;
      LinearLayout nameLL = ViewBindings.findChildViewById(rootView, id);
      if (nameLL == null) {
        break missingId;
      }

      id = R.id.nameTV;
      TextView nameTV = ViewBindings.findChildViewById(rootView, id);
      if (nameTV == null) {
        break missingId;
      }

      id = R.id.npoLL;
      LinearLayout npoLL = ViewBindings.findChildViewById(rootView, id);
      if (npoLL == null) {
        break missingId;
      }

      id = R.id.npoTV;
      TextView npoTV = ViewBindings.findChildViewById(rootView, id);
      if (npoTV == null) {
        break missingId;
      }

      id = R.id.parentLL;
      LinearLayout parentLL = ViewBindings.findChildViewById(rootView, id);
      if (parentLL == null) {
        break missingId;
      }

      id = R.id.parentLevelTV;
      TextView parentLevelTV = ViewBindings.findChildViewById(rootView, id);
      if (parentLevelTV == null) {
        break missingId;
      }

      id = R.id.parentTV;
      TextView parentTV = ViewBindings.findChildViewById(rootView, id);
      if (parentTV == null) {
        break missingId;
      }

      id = R.id.profileRL;
      RelativeLayout profileRL = ViewBindings.findChildViewById(rootView, id);
      if (profileRL == null) {
        break missingId;
      }

      // The toolbar id is shared with other layouts, but the lookup is scoped to this rootView, so
      // it only finds the toolbar inside this tree.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.usernameTV;
      TextView usernameTV = ViewBindings.findChildViewById(rootView, id);
      if (usernameTV == null) {
        break missingId;
      }

      // The cast makes a layout with a non-RelativeLayout root fail with ClassCastException rather
      // than with the missing-view exception.
      return new ActivityProfileBinding((RelativeLayout) rootView, avatarIV, branchLL, branchTV,
          companyLL, companyTV, jobLL, jobTV, levelLL, levelTV, loadingRL, nameLL, nameTV, npoLL,
          npoTV, parentLL, parentLevelTV, parentTV, profileRL, toolbar, usernameTV);
    }
    // Reached only through a break, so id names the view whose lookup just returned null; the
    // message carries its "package:id/name" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
