/*
 * Gives typed access to the model_documentation_transaction layout, a CardView root with three
 * TextViews: categoryTV, dateTimeTV and tvHour. Every instance is built by bind, called directly
 * or through either inflate overload. bind looks the views up in that order and, when one is
 * missing, throws with its resource name instead of returning a partial binding.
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

public final class ModelDocumentationTransactionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView categoryTV;

  @NonNull
  public final TextView dateTimeTV;

  @NonNull
  public final TextView tvHour;

  private ModelDocumentationTransactionBinding(@NonNull CardView rootView,
      @NonNull TextView categoryTV, @NonNull TextView dateTimeTV, @NonNull TextView tvHour) {
    this.rootView = rootView;
    this.categoryTV = categoryTV;
    this.dateTimeTV = dateTimeTV;
    this.tvHour = tvHour;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelDocumentationTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent with attachToParent set to false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelDocumentationTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation makes the returned view the CardView root, which bind needs.
    View root = inflater.inflate(R.layout.model_documentation_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelDocumentationTransactionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.categoryTV;
      TextView categoryTV = ViewBindings.findChildViewById(rootView, id);
      if (categoryTV == null) {
        break missingId;
      }

      // Reached only after categoryTV was found; a missing dateTimeTV leaves id at R.id.dateTimeTV
      // when the block is exited.
      id = R.id.dateTimeTV;
      TextView dateTimeTV = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeTV == null) {
        break missingId;
      }

      id = R.id.tvHour;
      TextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      return new ModelDocumentationTransactionBinding((CardView) rootView, categoryTV, dateTimeTV,
          tvHour);
    }
    String missingId =
        rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name, for example the tvHour id
    // resolved to its full package:type/entry form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
