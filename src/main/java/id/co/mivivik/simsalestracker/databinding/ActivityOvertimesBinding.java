/*
 * Inflates the activity_overtimes layout and binds six required views beneath a RelativeLayout
 * root: a LinearLayout, two MaterialSpinner widgets, a RecyclerView, the app's own StateLayout and
 * a Toolbar. inflate produces the tree and calls bind. bind resolves each id and calls the private
 * constructor, giving callers typed access without further lookups. Any missing id aborts binding
 * with a NullPointerException that names it.
 */
package id.co.mivivik.simsalestracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaredrummler.materialspinner.MaterialSpinner;

import id.co.mivivik.simsalestracker.R;
import id.co.mivivik.simsalestracker.widget.StateLayout;

public final class ActivityOvertimesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout filterLL;

  @NonNull
  public final MaterialSpinner monthSpinner;

  @NonNull
  public final RecyclerView rvOvertime;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialSpinner yearSpinner;

  private ActivityOvertimesBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout filterLL, @NonNull MaterialSpinner monthSpinner,
      @NonNull RecyclerView rvOvertime, @NonNull StateLayout stateLayout, @NonNull Toolbar toolbar,
      @NonNull MaterialSpinner yearSpinner) {
    this.rootView = rootView;
    this.filterLL = filterLL;
    this.monthSpinner = monthSpinner;
    this.rvOvertime = rvOvertime;
    this.stateLayout = stateLayout;
    this.toolbar = toolbar;
    this.yearSpinner = yearSpinner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOvertimesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no parent-based layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOvertimesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the RelativeLayout root, not parent, so bind's cast
    // holds; attaching is then done by hand.
    View root = inflater.inflate(R.layout.activity_overtimes, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOvertimesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Six lookups run from filterLL to yearSpinner. Whichever returns null first breaks out with
    // id set to it, so a layout missing both spinners reports monthSpinner.
    missingId: {
      id = R.id.filterLL;
      LinearLayout filterLL = ViewBindings.findChildViewById(rootView, id);
      if (filterLL == null) {
        break missingId;
      }

      id = R.id.monthSpinner;
      MaterialSpinner monthSpinner = ViewBindings.findChildViewById(rootView, id);
      if (monthSpinner == null) {
        break missingId;
      }

      id = R.id.rvOvertime;
      RecyclerView rvOvertime = ViewBindings.findChildViewById(rootView, id);
      if (rvOvertime == null) {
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

      id = R.id.yearSpinner;
      MaterialSpinner yearSpinner = ViewBindings.findChildViewById(rootView, id);
      if (yearSpinner == null) {
        break missingId;
      }

      // Reached only when all six views were found; the root cast requires a RelativeLayout at the
      // top of the layout.
      return new ActivityOvertimesBinding((RelativeLayout) rootView, filterLL, monthSpinner,
          rvOvertime, stateLayout, toolbar, yearSpinner);
    }
    // The message carries the resource name, such as one ending in id/stateLayout, rather than the
    // raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
