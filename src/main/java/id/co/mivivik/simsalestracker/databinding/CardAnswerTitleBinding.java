/*
 * Binds the question title card: inflate builds it, and bind requires the tvTitle text inside the
 * card and stores it with the root.
 */
package id.co.mivivik.simsalestracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.co.mivivik.simsalestracker.R;

/**
 * Binds R.layout.card_answer_title, the card that shows the question. The root must be a CardView.
 */
public final class CardAnswerTitleBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvTitle;

  private CardAnswerTitleBinding(@NonNull CardView rootView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardAnswerTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the card's own XML layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardAnswerTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the card root is returned; attachToParent true needs a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.card_answer_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardAnswerTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvTitle;
      // Searched among the card's descendants only; a view with this id but of a type other than
      // TextView throws ClassCastException.
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a CardView.
      return new CardAnswerTitleBinding((CardView) rootView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
