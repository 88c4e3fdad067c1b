/*
 * Binds the multi-line text answer layout: inflate builds the tree, and bind keeps the
 * LinearLayout root and requires etTextArea below it. A missing etTextArea ends in a
 * NullPointerException naming that id.
 */
package id.co.mivivik.simsalestracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.co.mivivik.simsalestracker.R;

/**
 * Binds R.layout.answer_layout_textarea. answerLayoutTextArea and the private root hold the same
 * LinearLayout.
 */
public final class AnswerLayoutTextareaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout answerLayoutTextArea;

  @NonNull
  public final AppCompatEditText etTextArea;

  private AnswerLayoutTextareaBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout answerLayoutTextArea, @NonNull AppCompatEditText etTextArea) {
    this.rootView = rootView;
    this.answerLayoutTextArea = answerLayoutTextArea;
    this.etTextArea = etTextArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnswerLayoutTextareaBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching; the root then carries no layout
    // params from XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnswerLayoutTextareaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view the layout root. Attaching is done afterwards
    // only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.answer_layout_textarea, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnswerLayoutTextareaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Comes from a cast, because findChildViewById never matches rootView itself; a root of
      // another type throws ClassCastException.
      LinearLayout answerLayoutTextArea = (LinearLayout) rootView;

      id = R.id.etTextArea;
      AppCompatEditText etTextArea = ViewBindings.findChildViewById(rootView, id);
      if (etTextArea == null) {
        break missingId;
      }

      return new AnswerLayoutTextareaBinding((LinearLayout) rootView, answerLayoutTextArea,
          etTextArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only etTextArea is looked up, so this message can name nothing else.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
