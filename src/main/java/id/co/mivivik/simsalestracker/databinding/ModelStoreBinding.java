package id.co.mivivik.simsalestracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import id.co.mivivik.simsalestracker.R;

/**
 * Maps the model_store layout onto typed fields: a RelativeLayout containing name, address and
 * category TextViews, a line container, a RoundedImageView and an assign Button. inflate builds
 * the tree and delegates to bind, which locates each of the six children by ID. A binding exists
 * only when all six are present; otherwise bind throws, naming the first one missing.
 */
public final class ModelStoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addressTV;

  @NonNull
  public final Button assignButton;

  @NonNull
  public final TextView categoryTV;

  @NonNull
  public final LinearLayout lineLL;

  @NonNull
  public final TextView nameTV;

  @NonNull
  public final RoundedImageView storeIV;

  /**
   * Private because bind is the only caller, and it passes views it has already checked for null.
   */
  private ModelStoreBinding(@NonNull RelativeLayout rootView, @NonNull TextView addressTV,
      @NonNull Button assignButton, @NonNull TextView categoryTV, @NonNull LinearLayout lineLL,
      @NonNull TextView nameTV, @NonNull RoundedImageView storeIV) {
    this.rootView = rootView;
    this.addressTV = addressTV;
    this.assignButton = assignButton;
    this.categoryTV = categoryTV;
    this.lineLL = lineLL;
    this.nameTV = nameTV;
    this.storeIV = storeIV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater returns the parent instead of the inflated root when told to attach.
    // Attaching is therefore done here by hand with false, so root stays the layout's own top view
    // for bind.
    View root = inflater.inflate(R.layout.model_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelStoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.addressTV;
      TextView addressTV = ViewBindings.findChildViewById(rootView, id);
      if (addressTV == null) {
        break missingId;
      }

      id = R.id.assignButton;
      // findChildViewById is generic, so this assignment is a cast. A view with this ID but of
      // another type fails with ClassCastException rather than taking the missing-view path.
      Button assignButton = ViewBindings.findChildViewById(rootView, id);
      if (assignButton == null) {
        break missingId;
      }

      id = R.id.categoryTV;
      TextView categoryTV = ViewBindings.findChildViewById(rootView, id);
      if (categoryTV == null) {
        break missingId;
      }

      id = R.id.lineLL;
      LinearLayout lineLL = ViewBindings.findChildViewById(rootView, id);
      if (lineLL == null) {
        break missingId;
      }

      id = R.id.nameTV;
      TextView nameTV = ViewBindings.findChildViewById(rootView, id);
      if (nameTV == null) {
        break missingId;
      }

      id = R.id.storeIV;
      RoundedImageView storeIV = ViewBindings.findChildViewById(rootView, id);
      if (storeIV == null) {
        break missingId;
      }

      return new ModelStoreBinding((RelativeLayout) rootView, addressTV, assignButton, categoryTV,
          lineLL, nameTV, storeIV);
    }
    // id holds the ID whose lookup failed, because each step sets id before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
