/*
 * Binds the dialog_view_progress layout, whose root is a LinearLayoutCompat, to its progress bar
 * and message text view. The inflate overloads create the view tree and hand it to bind, which
 * looks up both children by id. If either is missing, bind throws a NullPointerException naming
 * the first missing id; otherwise it returns an object whose references stay fixed.
 */
package id.co.mivivik.simsalestracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.co.mivivik.simsalestracker.R;

public final class DialogViewProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView progressMessageTextView;

  private DialogViewProgressBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ProgressBar progressBar, @NonNull AppCompatTextView progressMessageTextView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.progressMessageTextView = progressMessageTextView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogViewProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly; the view is added with addView only when attachToParent is
   * true, and in that case parent must be non-null or the call throws a NullPointerException.
   */
  @NonNull
  public static DialogViewProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_view_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogViewProgressBinding bind(@NonNull View rootView) {
    int id;
    // progress_bar is checked before progress_message_text_view, so when both are missing only
    // progress_bar appears in the message.
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_message_text_view;
      AppCompatTextView progressMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (progressMessageTextView == null) {
        break missingId;
      }

      // The root is cast last, so a root of another type raises a ClassCastException instead of
      // the missing-view error.
      return new DialogViewProgressBinding((LinearLayoutCompat) rootView, progressBar,
          progressMessageTextView);
    }
    // Reached only through a break, so id holds the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
