/*
 * Gives typed access to the views of the progress dialog layout: its LinearLayout root, which is
 * also exposed as llRoot, a ContentLoadingProgressBar and a TextView. inflate passes the inflated
 * root to bind, which casts the root and then checks the two children by id. bind throws at the
 * first child that is missing.
 */
package id.co.mivivik.simsalestracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.co.mivivik.simsalestracker.R;

/**
 * <p>This includes the <code>dialog_progress</code> layout.
 */
public final class DialogProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as the root; bind assigns it by cast, not by id lookup.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final ContentLoadingProgressBar pbProgress;

  @NonNull
  public final TextView tvProgress;

  private DialogProgressBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llRoot,
      @NonNull ContentLoadingProgressBar pbProgress, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.pbProgress = pbProgress;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; when attachToParent is true it must be non-null, and
    // the view is attached before its children are checked.
    View root = inflater.inflate(R.layout.dialog_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before either child is checked.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.pb_progress;
      ContentLoadingProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as llRoot, so getRoot and llRoot
      // return the same object.
      return new DialogProgressBinding((LinearLayout) rootView, llRoot, pbProgress, tvProgress);
    }
    // Only pb_progress and tv_progress can reach this point, because the root itself is never
    // looked up by id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
