/*
 * Gives typed access to the fragment_home layout: a NestedScrollView root plus eight children,
 * among them a RecyclerView, two rounded image views, an expandable layout and the app's own
 * StateLayout widget. Both inflate overloads build the view tree and then route it through bind,
 * which is also the entry point for an existing tree. bind checks each child id in sequence and
 * constructs the object only when none is missing, which is why every public field can be declared
 * non-null. The first absent id is turned into a readable resource name and thrown as a
 * NullPointerException.
 */
package id.co.mivivik.simsalestracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.skydoves.expandablelayout.ExpandableLayout;

import id.co.mivivik.simsalestracker.R;
import id.co.mivivik.simsalestracker.widget.StateLayout;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Stored privately and handed out by getRoot with its concrete NestedScrollView type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ExpandableLayout expandable2;

  @NonNull
  public final RecyclerView homeRv;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final RoundedImageView ivNotification;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final MaterialTextView tvFullName;

  @NonNull
  public final MaterialTextView tvJob;

  /**
   * Private; bind is the sole caller and passes views in the same order they are declared here.
   */
  private FragmentHomeBinding(@NonNull NestedScrollView rootView,
      @NonNull ExpandableLayout expandable2, @NonNull RecyclerView homeRv,
      @NonNull RoundedImageView ivAvatar, @NonNull RoundedImageView ivNotification,
      @NonNull LinearLayoutCompat linearLayoutCompat, @NonNull StateLayout stateLayout,
      @NonNull MaterialTextView tvFullName, @NonNull MaterialTextView tvJob) {
    this.rootView = rootView;
    this.expandable2 = expandable2;
    this.homeRv = homeRv;
    this.ivAvatar = ivAvatar;
    this.ivNotification = ivNotification;
    this.linearLayoutCompat = linearLayoutCompat;
    this.stateLayout = stateLayout;
    this.tvFullName = tvFullName;
    this.tvJob = tvJob;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the returned root has no layout params from
   * a container.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root instead of parent; parent is still
    // used for the root's layout params.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true, since addView is called on
      // it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so the error can name it.
    int id;
    // Checks proceed alphabetically by field name, so when several views are missing the one
    // reported is the alphabetically first, e.g. expandable2 before homeRv.
    missingId: {
      id = R.id.expandable2;
      ExpandableLayout expandable2 = ViewBindings.findChildViewById(rootView, id);
      if (expandable2 == null) {
        break missingId;
      }

      id = R.id.homeRv;
      RecyclerView homeRv = ViewBindings.findChildViewById(rootView, id);
      if (homeRv == null) {
        break missingId;
      }

      // The id in the layout is iv_avatar while the field is ivAvatar; an error message shows the
      // id form, not the field name.
      id = R.id.iv_avatar;
      RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_notification;
      RoundedImageView ivNotification = ViewBindings.findChildViewById(rootView, id);
      if (ivNotification == null) {
        break missingId;
      }

      id = R.id.linearLayoutCompat;
      LinearLayoutCompat linearLayoutCompat = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.tv_full_name;
      MaterialTextView tvFullName = ViewBindings.findChildViewById(rootView, id);
      if (tvFullName == null) {
        break missingId;
      }

      id = R.id.tv_job;
      MaterialTextView tvJob = ViewBindings.findChildViewById(rootView, id);
      if (tvJob == null) {
        break missingId;
      }

      // The cast assumes the layout root is a NestedScrollView; any other root type throws
      // ClassCastException here.
      return new FragmentHomeBinding((NestedScrollView) rootView, expandable2, homeRv, ivAvatar,
          ivNotification, linearLayoutCompat, stateLayout, tvFullName, tvJob);
    }
    // Resolves the id stored at the break into its full resource name so the exception names the
    // view's layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
