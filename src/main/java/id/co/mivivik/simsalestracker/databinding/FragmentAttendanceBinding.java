/*
 * Gives typed access to the fragment_attendance layout: its FrameLayout root and nine child views,
 * so callers use fields instead of repeated id lookups. A caller either inflates the layout, which
 * builds the views and hands the new root to bind, or calls bind on a view tree it already has.
 * bind resolves every child id in a fixed order and constructs the object only after all nine are
 * found, so every field is non-null for the life of the instance. A missing child, or a root that
 * is not a FrameLayout, ends the call with an exception instead of returning a partly filled
 * binding.
 */
package id.co.mivivik.simsalestracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.co.mivivik.simsalestracker.R;

public final class FragmentAttendanceBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it already typed as FrameLayout
   * because bind cast it before construction.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cvAttIn;

  @NonNull
  public final CardView cvAttLeave;

  @NonNull
  public final CardView cvAttOut;

  @NonNull
  public final CardView cvAttOverTime;

  @NonNull
  public final CardView cvAttPermitt;

  @NonNull
  public final CardView cvAttSick;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private, so bind is the only place an instance is made, and bind calls it only after every
   * lookup returned a non-null view.
   */
  private FragmentAttendanceBinding(@NonNull FrameLayout rootView, @NonNull CardView cvAttIn,
      @NonNull CardView cvAttLeave, @NonNull CardView cvAttOut, @NonNull CardView cvAttOverTime,
      @NonNull CardView cvAttPermitt, @NonNull CardView cvAttSick,
      @NonNull LinearLayout layoutInfo, @NonNull TextView tvInfo, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.cvAttIn = cvAttIn;
    this.cvAttLeave = cvAttLeave;
    this.cvAttOut = cvAttOut;
    this.cvAttOverTime = cvAttOverTime;
    this.cvAttPermitt = cvAttPermitt;
    this.cvAttSick = cvAttSick;
    this.layoutInfo = layoutInfo;
    this.tvInfo = tvInfo;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params for the root from, and
   * nothing is attached.
   */
  @NonNull
  public static FragmentAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the inflater still uses parent to build the root's
    // layout params but returns the root itself rather than the parent; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.fragment_attendance, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAttendanceBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so the error can name it.
    int id;
    // Lookups run in alphabetical order of field name, not layout order. Example: if cvAttIn and
    // cvAttLeave are found but cvAttOut is not, id still holds R.id.cvAttOut at the break, and
    // later ids are never checked.
    missingId: {
      id = R.id.cvAttIn;
      CardView cvAttIn = ViewBindings.findChildViewById(rootView, id);
      if (cvAttIn == null) {
        break missingId;
      }

      id = R.id.cvAttLeave;
      CardView cvAttLeave = ViewBindings.findChildViewById(rootView, id);
      if (cvAttLeave == null) {
        break missingId;
      }

      id = R.id.cvAttOut;
      CardView cvAttOut = ViewBindings.findChildViewById(rootView, id);
      if (cvAttOut == null) {
        break missingId;
      }

      id = R.id.cvAttOverTime;
      CardView cvAttOverTime = ViewBindings.findChildViewById(rootView, id);
      if (cvAttOverTime == null) {
        break missingId;
      }

      id = R.id.cvAttPermitt;
      CardView cvAttPermitt = ViewBindings.findChildViewById(rootView, id);
      if (cvAttPermitt == null) {
        break missingId;
      }

      id = R.id.cvAttSick;
      CardView cvAttSick = ViewBindings.findChildViewById(rootView, id);
      if (cvAttSick == null) {
        break missingId;
      }

      id = R.id.layoutInfo;
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // A layout whose root is not a FrameLayout throws ClassCastException here, after all lookups
      // succeeded.
      return new FragmentAttendanceBinding((FrameLayout) rootView, cvAttIn, cvAttLeave, cvAttOut,
          cvAttOverTime, cvAttPermitt, cvAttSick, layoutInfo, tvInfo, tvUserName);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message points
    // at the exact view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
