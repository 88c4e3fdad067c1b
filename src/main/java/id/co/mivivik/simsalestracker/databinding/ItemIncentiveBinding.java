/*
 * Binds the incentive row into one object: a CardView with a LinearProgressIndicator, two
 * ImageViews and two TextViews. Both inflate overloads inflate R.layout.item_incentive and pass
 * the root to bind. bind looks up five children by id, takes lytParent from the root, and builds
 * the instance only when every lookup succeeds; otherwise it throws a NullPointerException naming
 * the first missing id.
 */
package id.co.mivivik.simsalestracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import id.co.mivivik.simsalestracker.R;

public final class ItemIncentiveBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearProgressIndicator itemProgress;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivDownloaded;

  /**
   * lytParent is the root CardView itself, the same object that getRoot returns.
   */
  @NonNull
  public final CardView lytParent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPeriode;

  /**
   * Private, so every instance comes through bind with all fields already checked for null.
   */
  private ItemIncentiveBinding(@NonNull CardView rootView,
      @NonNull LinearProgressIndicator itemProgress, @NonNull ImageView ivDownload,
      @NonNull ImageView ivDownloaded, @NonNull CardView lytParent, @NonNull TextView tvName,
      @NonNull TextView tvPeriode) {
    this.rootView = rootView;
    this.itemProgress = itemProgress;
    this.ivDownload = ivDownload;
    this.ivDownloaded = ivDownloaded;
    this.lytParent = lytParent;
    this.tvName = tvName;
    this.tvPeriode = tvPeriode;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIncentiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIncentiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached and added by hand, so the returned binding always wraps the
    // row root, even when it is attached to the parent.
    View root = inflater.inflate(R.layout.item_incentive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIncentiveBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.itemProgress;
      LinearProgressIndicator itemProgress = ViewBindings.findChildViewById(rootView, id);
      if (itemProgress == null) {
        break missingId;
      }

      id = R.id.ivDownload;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.ivDownloaded;
      ImageView ivDownloaded = ViewBindings.findChildViewById(rootView, id);
      if (ivDownloaded == null) {
        break missingId;
      }

      // Unlike the other fields, this one is not searched for. The cast sits between the
      // ivDownloaded and tvName lookups, so a non-CardView root fails here only if the first three
      // children exist.
      CardView lytParent = (CardView) rootView;

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPeriode;
      TextView tvPeriode = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriode == null) {
        break missingId;
      }

      return new ItemIncentiveBinding((CardView) rootView, itemProgress, ivDownload, ivDownloaded,
          lytParent, tvName, tvPeriode);
    }
    // id holds the last id set before the break. For example, the message ends in id/tvPeriode
    // when only tvPeriode is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
