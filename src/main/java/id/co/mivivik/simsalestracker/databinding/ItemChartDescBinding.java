/*
 * Binds the item_chart_desc layout, a RelativeLayout root holding an image and two text views, to
 * typed final fields. The inflate overloads create the tree and defer to bind. bind looks up
 * ivCircle, tvName and tvValue in that order and throws, naming the first one missing. Unlike the
 * card-based item bindings, no field refers to the root; it is reachable only through getRoot.
 */
package id.co.mivivik.simsalestracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.co.mivivik.simsalestracker.R;

public final class ItemChartDescBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivCircle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvValue;

  private ItemChartDescBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivCircle, @NonNull TextView tvName, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.ivCircle = ivCircle;
    this.tvName = tvName;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChartDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChartDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; a given parent supplies layout parameters, and the view is attached only
    // by addView when attachToParent is true.
    View root = inflater.inflate(R.layout.item_chart_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChartDescBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.ivCircle;
      AppCompatImageView ivCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivCircle == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other type ends in
      // ClassCastException here.
      return new ItemChartDescBinding((RelativeLayout) rootView, ivCircle, tvName, tvValue);
    }
    // Reports the id held at the break, for example tvName's name if ivCircle was found but tvName
    // was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
