/*
 * Holds a LinearLayout row and its one TextView locationTV, so callers can set the text without
 * their own lookup. Both inflate overloads end in bind, which either builds the holder or throws a
 * NullPointerException naming the absent view.
 */
package id.co.mivivik.simsalestracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.co.mivivik.simsalestracker.R;

public final class ModelInventoryLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView locationTV;

  private ModelInventoryLocationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView locationTV) {
    this.rootView = rootView;
    this.locationTV = locationTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelInventoryLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes from the XML are not turned into layout params
    // until some container adds the row.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelInventoryLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is left to the next step; a true attachToParent with a null parent makes addView
    // fail on null.
    View root = inflater.inflate(R.layout.model_inventory_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelInventoryLocationBinding bind(@NonNull View rootView) {
    // Leaves the block with the resource name of the missing required view.
    String missingId;
    // The label and the String share the name missingId, which Java allows because labels have
    // their own namespace.
    missingId: {
      TextView locationTV = ViewBindings.findChildViewById(rootView, R.id.locationTV);
      if (locationTV == null) {
        missingId = rootView.getResources().getResourceName(R.id.locationTV);
        break missingId;
      }
      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ModelInventoryLocationBinding((LinearLayout) rootView, locationTV);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
