/*
 * Binds the single-line text answer layout: inflate builds it, and bind pairs the LinearLayout
 * root with the required etText field, throwing with that id's resource name when it is absent.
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
 * Binds R.layout.answer_layout_text. answerLayoutText and the private root hold the same
 * LinearLayout.
 */
public final class AnswerLayoutTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout answerLayoutText;

  @NonNull
  public final AppCompatEditText etText;

  private AnswerLayoutTextBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout answerLayoutText, @NonNull AppCompatEditText etText) {
    this.rootView = rootView;
    this.answerLayoutText = answerLayoutText;
    this.etText = etText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnswerLayoutTextBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; without a parent the root's layout_ attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnswerLayoutTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the method returns the layout root; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.answer_layout_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnswerLayoutTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast rather than searched for, since findChildViewById looks only at
      // descendants; it throws ClassCastException for any other root type.
      LinearLayout answerLayoutText = (LinearLayout) rootView;

      id = R.id.etText;
      AppCompatEditText etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      return new AnswerLayoutTextBinding((LinearLayout) rootView, answerLayoutText, etText);
    }
    // etText is the only lookup, so the message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
