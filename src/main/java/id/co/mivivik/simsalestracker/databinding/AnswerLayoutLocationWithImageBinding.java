/*
 * Wraps an answer layout with no required children. Bind only casts the inflated root to
 * LinearLayout and stores it twice, as rootView and answerLayoutLocationWithImage, so no id lookup
 * can fail.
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

public final class AnswerLayoutLocationWithImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout answerLayoutLocationWithImage;

  private AnswerLayoutLocationWithImageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout answerLayoutLocationWithImage) {
    this.rootView = rootView;
    this.answerLayoutLocationWithImage = answerLayoutLocationWithImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnswerLayoutLocationWithImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnswerLayoutLocationWithImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false so the root itself is returned; the flag is applied by addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.answer_layout_location_with_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnswerLayoutLocationWithImageBinding bind(@NonNull View rootView) {
    // With no child lookups there is no id to report, so a null root gets its own
    // NullPointerException with a fixed message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    LinearLayout answerLayoutLocationWithImage = (LinearLayout) rootView;

    return new AnswerLayoutLocationWithImageBinding((LinearLayout) rootView,
        answerLayoutLocationWithImage);
  }
}
