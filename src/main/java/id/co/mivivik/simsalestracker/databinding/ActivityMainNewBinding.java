/*
 * Binds the main screen layout, where only bottomNav is required; the date and time views are
 * optional and are passed through as null when absent. The exception below can therefore only name
 * bottomNav.
 */
package id.co.mivivik.simsalestracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import id.co.mivivik.simsalestracker.R;

/**
 * Binds R.layout.activity_main_new. tvDate and tvTime are looked up without a check, so they are
 * null when the layout has no view with that id.
 */
public final class ActivityMainNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNav;

  @Nullable
  public final TextView tvDate;

  @Nullable
  public final TextView tvTime;

  private ActivityMainNewBinding(@NonNull LinearLayout rootView,
      @NonNull BottomNavigationView bottomNav, @Nullable TextView tvDate,
      @Nullable TextView tvTime) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.tvDate = tvDate;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand only if asked, so the returned root is the layout's own;
    // a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_main_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottomNav;
      BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      // Looked up with no check and without assigning id, so a missing tvDate or tvTime never
      // fails binding; callers must test these fields for null.
      TextView tvDate = ViewBindings.findChildViewById(rootView, R.id.tvDate);

      TextView tvTime = ViewBindings.findChildViewById(rootView, R.id.tvTime);

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityMainNewBinding((LinearLayout) rootView, bottomNav, tvDate, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
