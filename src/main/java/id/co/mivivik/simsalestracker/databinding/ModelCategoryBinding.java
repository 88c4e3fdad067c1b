/*
 * Binds the model_category layout, whose root must be a LinearLayout, to a nested RecyclerView, a
 * TextView and a MaterialButton. Both inflate overloads route through bind, which looks up
 * childsRV, nameTV and selectButton in that order. The first one missing stops the lookup with a
 * NullPointerException carrying its resource name, so no instance is built with a null field.
 */
package id.co.mivivik.simsalestracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import id.co.mivivik.simsalestracker.R;

public final class ModelCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the view reference is held; this class sets no adapter or layout manager on it, so the
   * caller must supply them.
   */
  @NonNull
  public final RecyclerView childsRV;

  @NonNull
  public final TextView nameTV;

  /**
   * The view under selectButton must be a MaterialButton or subclass, or the typed lookup in bind
   * throws ClassCastException.
   */
  @NonNull
  public final MaterialButton selectButton;

  private ModelCategoryBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView childsRV,
      @NonNull TextView nameTV, @NonNull MaterialButton selectButton) {
    this.rootView = rootView;
    this.childsRV = childsRV;
    this.nameTV = nameTV;
    this.selectButton = selectButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind works on the layout root, with optional attaching done on the
    // next lines.
    View root = inflater.inflate(R.layout.model_category, parent, false);
    if (attachToParent) {
      // parent must be non-null here, since attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelCategoryBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor call and leads straight to the exception.
    missingId: {
      id = R.id.childsRV;
      RecyclerView childsRV = ViewBindings.findChildViewById(rootView, id);
      if (childsRV == null) {
        break missingId;
      }

      id = R.id.nameTV;
      TextView nameTV = ViewBindings.findChildViewById(rootView, id);
      if (nameTV == null) {
        break missingId;
      }

      id = R.id.selectButton;
      MaterialButton selectButton = ViewBindings.findChildViewById(rootView, id);
      if (selectButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ModelCategoryBinding((LinearLayout) rootView, childsRV, nameTV, selectButton);
    }
    // The name of the missing id is resolved from resources for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
