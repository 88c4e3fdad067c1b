/*
 * Binds the history shimmer layout, which exposes no child views: bind only checks and casts the
 * root, and getRoot returns that LinearLayout.
 */
package id.co.mivivik.simsalestracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import id.co.mivivik.simsalestracker.R;

public final class LayoutShimmerHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutShimmerHistoryBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShimmerHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShimmerHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_shimmer_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShimmerHistoryBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time. This check gives a null view a named
    // exception instead of a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws a ClassCastException if the root is not a LinearLayout.
    return new LayoutShimmerHistoryBinding((LinearLayout) rootView);
  }
}
